// Stand-in for media3's Util.isTv: true when the UI mode is television.
package o2;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public final class m_2 {
    public static boolean q0(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
