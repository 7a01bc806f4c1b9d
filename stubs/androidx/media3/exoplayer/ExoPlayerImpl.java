// Stand-in for media3's ExoPlayerImpl: a plain engine. It opens the current playlist item over HTTP on its
// internal thread and reports buffering, ready or the error; it decodes and renders nothing.
package androidx.media3.exoplayer;

import android.media.AudioTrack;
import android.os.Looper;
import android.view.Surface;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import k1.h0_2;

import s1.o0_2;
import s1.r0_2;

public final class ExoPlayerImpl {
    public final DefaultMediaSourceFactory mediaSourceFactory;
    public final ArrayList<MediaSource> o = new ArrayList<>();
    public final Listeners l = new Listeners();
    public final ExoPlayerImplInternal k;
    public final s1.d_2 A = new s1.d_2();
    public final Part z = new Part(), i = new Part(), t = new Part(), r = new Part(), h = new Part();
    public Order L = new Order();
    public o0_2 g0 = new o0_2(new r0_2(o, L), 1);
    public int G;
    public float volume = 1f;
    public AudioTrack O;
    public Surface Q;
    public m1.b_2 b0 = m1.b_2.c;
    private final Looper looper = Looper.myLooper();
    private boolean playWhenReady;

    public ExoPlayerImpl(ExoPlayer.Builder builder) {
        mediaSourceFactory = (DefaultMediaSourceFactory) builder.mediaSourceFactorySupplier.get();
        k = new ExoPlayerImplInternal(this, looper);
    }

    public void D0() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public void setMediaSources(List<MediaSource> sources, boolean resetPosition) {
        D0();
        o.clear();
        o.addAll(sources);
    }

    /** Prepares: buffering while the internal thread opens the current item. */
    public void prepare() {
        D0();
        update(g0.g(2));
        // An empty playlist throws here; media3 instead goes to the ended state.
        k.h.d(o.get(0), 0, 0, 0).a();
    }

    void onPrepared(ExoPlaybackException error) {
        if (k.z) {
            return;
        }
        update(g0.g(error == null ? 3 : 1));
        if (error != null) {
            l.e(10, listener -> listener.onPlayerError(error));
        }
    }

    private void update(o0_2 info) {
        boolean changed = info.e != g0.e;
        g0 = info;
        if (changed) {
            l.e(4, listener -> listener.onPlaybackStateChanged(info.e));
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        D0();
        // No listener hears of this; media3 reports the change.
        this.playWhenReady = playWhenReady;
    }

    public boolean m() {
        return playWhenReady;
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public boolean isPlaying() {
        return g0.e == 3 && playWhenReady;
    }

    public void setVolume(float volume) {
        D0();
        // Stored as given; media3 clamps the volume to 0 through 1.
        this.volume = volume;
    }

    public void y0(ExoPlaybackException error) {
        D0();
        update(g0.g(1));
    }

    /** The current item: always the first, as this player does not seek. */
    public int l0(o0_2 info) {
        return 0;
    }

    public long j0(o0_2 info) {
        return info.r;
    }

    public long k0(o0_2 info) {
        return info.p;
    }

    public Long m0(h0_2 oldTimeline, h0_2 newTimeline, int index, long position) {
        return index < newTimeline.o() ? position : 0L;
    }

    public o0_2 o0(o0_2 info, h0_2 timeline, Long position) {
        o0_2 copy = info.copy();
        copy.a = timeline;
        copy.r = position;
        return copy;
    }

    public void B0(o0_2 info, int reason, int discontinuity, boolean itemChanged, int transition, long position,
                   int oldIndex, boolean repeat) {
        update(info);
    }

    /** Removes the surface callbacks: this player sets none. */
    public void r0() {
    }

    public static final class Listeners {
        private final List<Player.Listener> listeners = new CopyOnWriteArrayList<>();

        public void a(Player.Listener listener) {
            listeners.add(listener);
        }

        public void e(int eventId, Consumer<Player.Listener> event) {
            for (Player.Listener listener : listeners) {
                event.accept(listener);
            }
        }

        public void d() {
            listeners.clear();
        }
    }

    /** The shuffle order: this player plays in order, so removing items leaves it as it is. */
    public static final class Order {
        public Order b(int removed) {
            return this;
        }
    }

    /** A part of a real player that this one does not have (noisy-audio receiver, wake lock, bandwidth
     *  listener, analytics, track selector): releasing it does nothing. */
    public static final class Part {
        public void a() {
        }

        public void g() {
        }

        public void g(Object listener) {
        }

        public void release() {
        }

        public void d() {
        }
    }
}
