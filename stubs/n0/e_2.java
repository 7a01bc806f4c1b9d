// Stand-in for androidx.core's GestureDetectorCompat: holds a framework GestureDetector.
package n0;

import android.content.Context;
import android.view.GestureDetector;

public final class e_2 {
    public final b_2 a;

    public e_2(Context context, GestureDetector.OnGestureListener listener) {
        a = new b_2(new GestureDetector(context, listener));
    }

    public static final class b_2 {
        public final GestureDetector a;

        b_2(GestureDetector detector) {
            a = detector;
        }
    }
}
