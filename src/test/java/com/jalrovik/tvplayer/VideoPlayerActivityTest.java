/*
 * Robolectric tests for the video player activity, run against a local HTTP server that records
 * each request's headers and answers with a chosen status and no body. Each test starts the
 * activity through an intent carrying a url, name, cover image and header pairs, then waits on
 * conditions while idling the main looper. Static audio, brightness and volume state is reset
 * before each test and the activity is torn down after it, so tests do not leak state into one
 * another.
 */
package com.jalrovik.tvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private HttpServer server;
    /**
     * Copy-on-write because the server's handler threads add to it while the test thread reads it.
     */
    private final List<Headers> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile so a status set by a test is seen by the server threads; stays 200 unless a test
     * changes it.
     */
    private volatile int status = 200;
    private ActivityController<VideoPlayerActivity> controller;

    @Before
    public void startServer() throws IOException {
        // The activity keeps these as statics, so without this reset they would carry over between
        // tests.
        VideoPlayerActivity.audioManager = null;
        VideoPlayerActivity.brightnessLevel = 0;
        VideoPlayerActivity.volumeLevel = 0;
        // Port 0 lets the system choose a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestHeaders());
            // A length of -1 sends the headers with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        if (controller != null) {
            // Driving the lifecycle through destroy releases the player before the server is
            // stopped.
            controller.pause().stop().destroy();
        }
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private VideoPlayerActivity start(String url) {
        // Headers travel as a flat array of name then value, so here X-Token maps to abc and
        // Referer to the value after it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("url", url)
                .putExtra("name", "Evening News")
                .putExtra("coverImage", "http://127.0.0.1/cover.jpg")
                .putExtra("headers", new String[]{"X-Token", "abc", "Referer", "http://r"});
        // setup() runs create, start, resume and visible, so the activity is on screen before the
        // test begins.
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Polls up to 500 times 10 ms apart, about five seconds, idling the main looper each round so
     * posted player callbacks run; fails if the condition is still false at the end.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static int imageOf(ImageButton button) {
        // Compares buttons by the resource id their drawable was created from, as Robolectric
        // records it.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsTheUrlWithItsHeaders() throws Exception {
        VideoPlayerActivity activity = start(url("/video.mp4"));
        assertEquals("Evening News", ((TextView) activity.findViewById(R.id.videoTitle)).getText().toString());

        // Once playback has started the request has reached the server, so the first recorded
        // headers can be checked.
        await(() -> activity.player.isPlaying());
        assertEquals(1, activity.player.o.size());
        assertEquals("abc", requests.get(0).getFirst("X-Token"));
        assertEquals("http://r", requests.get(0).getFirst("Referer"));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Once playing, the loading bar is hidden and the button shows the pause icon.
        assertEquals(R.drawable.ic_pause, imageOf(activity.playPauseButton));
    }

    @Test
    public void picksTheSourceForTheStreamType() throws Exception {
        VideoPlayerActivity activity = start(url("/video.mp4"));
        // The source type follows the URL: mpd gives DASH, an ism Manifest gives Smooth Streaming,
        // m3u8 gives HLS and other extensions progressive, while an rtsp URL is rejected with an
        // IllegalStateException.
        assertTrue(activity.buildMediaSource(Uri.parse("http://h/a.mpd"), "http://h/a.mpd") instanceof DashMediaSource);
        String ss = "http://h/a.ism/Manifest";
        assertTrue(activity.buildMediaSource(Uri.parse(ss), ss) instanceof SsMediaSource);
        assertTrue(activity.buildMediaSource(Uri.parse("http://h/a.m3u8"), "http://h/a.m3u8") instanceof HlsMediaSource);
        assertTrue(activity.buildMediaSource(Uri.parse("http://h/a.mkv"), "http://h/a.mkv") instanceof ProgressiveMediaSource);
        IllegalStateException rtsp = assertThrows(IllegalStateException.class,
                () -> activity.buildMediaSource(Uri.parse("rtsp://h/a"), "rtsp://h/a"));
        assertEquals("Unsupported type: 3", rtsp.getMessage());
    }

    @Test
    public void buttonsPauseMuteAndGoBack() throws Exception {
        VideoPlayerActivity activity = start(url("/video.mp4"));
        await(() -> activity.player.isPlaying());

        // Each click toggles the play state and swaps the icon to the action the next click will
        // take.
        activity.playPauseButton.performClick();
        assertFalse(activity.player.isPlaying());
        assertEquals(R.drawable.ic_play, imageOf(activity.playPauseButton));
        activity.playPauseButton.performClick();
        assertTrue(activity.player.isPlaying());
        assertEquals(R.drawable.ic_pause, imageOf(activity.playPauseButton));

        // Mute sets the player volume to 0 and unmute brings it back to 0.5 here, swapping the
        // icon each time.
        activity.muteUnmuteButton.performClick();
        assertEquals(0f, activity.player.volume, 0f);
        assertEquals(R.drawable.ic_un_mute, imageOf(activity.muteUnmuteButton));
        activity.muteUnmuteButton.performClick();
        assertEquals(0.5f, activity.player.volume, 0f);
        assertEquals(R.drawable.ic_mute, imageOf(activity.muteUnmuteButton));

        activity.backBtn.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cropCyclesTheScalingModes() throws Exception {
        VideoPlayerActivity activity = start(url("/video.mp4"));
        // Three clicks step through modes 4, 0 and 3 in that order, each showing its own icon and
        // label.
        int[] images = {R.drawable.ic_scale_zoom, R.drawable.ic_scale_fit, R.drawable.ic_fill};
        String[] texts = {"Crop to Screen", "Origional", "Fit to Screen"};
        int[] modes = {4, 0, 3};
        for (int i = 0; i < 3; i++) {
            activity.cropButton.performClick();
            assertEquals(modes[i], activity.playerView.resizeMode);
            assertEquals(images[i], imageOf(activity.cropButton));
            assertEquals(texts[i], activity.scalingModeText.getText().toString());
            assertEquals(View.VISIBLE, activity.scalingModeText.getVisibility());
        }
        // Three seconds of looper time is enough for the delayed hide of the label to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.scalingModeText.getVisibility());
    }

    @Test
    public void badStatusShowsTheExitDialog() throws Exception {
        // A 404 makes the load fail, which the activity answers with a non-cancelable dialog whose
        // ok button has focus.
        status = 404;
        VideoPlayerActivity activity = start(url("/missing.mp4"));
        await(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Unable To Play This Link", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("ok", ok.getText().toString());
        assertTrue(ok.isFocused());
        ok.performClick();
        // Idling lets the dismissal and finish triggered by the click run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedConnectionPreparesAgain() throws Exception {
        int port;
        // Opening and then closing a socket yields a port that nothing listens on, so the
        // connection is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        VideoPlayerActivity activity = start("http://127.0.0.1:" + port + "/video.mp4");
        BaseMediaSource first = activity.mediaSource;
        // A retry replaces the media source, so waiting for a new instance detects it; the log
        // line confirms the retry path and no error dialog appears.
        await(() -> activity.mediaSource != first);
        assertTrue(ShadowLog.getLogsForTag("PLAYERTAG").stream().anyMatch(log -> log.msg.equals("onPlayerError: retrying")));
        assertEquals(2, activity.player.g0.e);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Sends a down and then a move 20 ms later at the same x and dy pixels lower; a negative dy
     * drags upward.
     */
    private static void drag(View view, float x, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 300 + dy, 0));
    }

    @Test
    public void dragsStepBrightnessAndVolume() throws Exception {
        VideoPlayerActivity activity = start(url("/video.mp4"));
        View view = activity.playerView;
        // x 20 lands on the brightness side and x 300 on the volume side; a downward drag at level
        // 0 stays at 0, and an upward 60 pixel drag steps up by one.
        drag(view, 20, 60);
        assertEquals(0, VideoPlayerActivity.brightnessLevel);
        drag(view, 20, -60);
        assertEquals(1, VideoPlayerActivity.brightnessLevel);
        // Brightness level 1 maps to 1/30 of full window brightness, so level 15 later gives 0.5.
        assertEquals(1 / 30f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
        assertEquals(View.VISIBLE, activity.binding.brightnessIcon.getVisibility());
        assertEquals("1", activity.binding.brightnessIcon.getText().toString());

        drag(view, 300, -60);
        assertEquals(1, ((AudioManager) activity.getSystemService(AudioManager.class)).getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("1", activity.binding.volumeIcon.getText().toString());
        // Only one level label shows at a time, so adjusting volume hides the brightness label.
        assertEquals(View.GONE, activity.binding.brightnessIcon.getVisibility());

        long t = SystemClock.uptimeMillis();
        // Lifting the finger hides the volume label and leaves the system bars showing transiently
        // on swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 240, 0));
        assertEquals(View.GONE, activity.binding.volumeIcon.getVisibility());
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
                view.getWindowInsetsController().getSystemBarsBehavior());
    }

    @Test
    public void focusLossPausesAndResumeKeepsBrightness() throws Exception {
        VideoPlayerActivity activity = start(url("/video.mp4"));
        await(() -> activity.player.isPlaying());
        // A transient focus loss pauses playback and shows the play icon.
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(activity.player.isPlaying());
        assertEquals(R.drawable.ic_play, imageOf(activity.playPauseButton));

        // Level 15 of 30 must come back as 0.5 window brightness when the activity resumes.
        VideoPlayerActivity.brightnessLevel = 15;
        controller.pause().resume();
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
    }

    @Test
    public void orientationFollowsTheLandscapeSide() throws Exception {
        VideoPlayerActivity activity = start(url("/video.mp4"));
        int unchanged = activity.getRequestedOrientation();
        // Angle 0 leaves the requested orientation as it was; 90 and 180 pick reverse landscape
        // and 270 normal landscape.
        activity.orientationListener.onOrientationChanged(0);
        assertEquals(unchanged, activity.getRequestedOrientation());
        activity.orientationListener.onOrientationChanged(90);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        activity.orientationListener.onOrientationChanged(180);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        activity.orientationListener.onOrientationChanged(270);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void castSessionTakesThePlayback() throws Exception {
        VideoPlayerActivity activity = start(url("/video.mp4"));
        // The cast context may not be ready right after setup, so the test waits for it before
        // starting a session.
        await(() -> activity.castContext != null);
        SessionManager sessions = CastContext.getSharedInstance().getSessionManager();
        sessions.startSession(new Intent());
        try {
            CastSession session = sessions.getCurrentCastSession();
            assertEquals(session, activity.castSession);
            // Starting a session pauses local playback and sends the current URL, title and cover
            // image as buffered video/mp4 media.
            assertEquals(R.drawable.ic_play, imageOf(activity.playPauseButton));
            assertFalse(activity.player.m());
            MediaInfo media = session.getRemoteMediaClient().getMediaInfo();
            assertEquals(url("/video.mp4"), media.getContentId());
            assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, media.getStreamType());
            assertEquals("video/mp4", media.getContentType());
            assertEquals("Evening News", media.getMetadata().getString(MediaMetadata.KEY_TITLE));
            assertEquals("http://127.0.0.1/cover.jpg", media.getMetadata().getImages().get(0).getUrl().toString());
            assertTrue(ShadowLog.getLogsForTag("PLAYERTAG").stream().anyMatch(log -> log.msg.contains("loaded")));
            // The content type follows the extension: m3u8, mpd and mp3 map to their own types and
            // anything else falls back to video/mp4.
            String[][] types = {{"a.m3u8", "application/vnd.apple.mpegurl"}, {"a.mpd", "application/dash+xml"},
                    {"a.mp3", "audio/mpeg"}, {"a.mkv", "video/mp4"}};
            for (String[] type : types) {
                activity.loadMediaToChromecast("http://h/" + type[0]);
                assertEquals(type[1], session.getRemoteMediaClient().getMediaInfo().getContentType());
            }

            // With a session open the volume key is consumed and the session volume ends at 0.55.
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
            assertEquals(0.55, session.getVolume(), 1e-9);
        } finally {
            sessions.endCurrentSession(true);
        }
        // Ending the session clears the activity's session reference.
        assertNull(activity.castSession);

        // While the activity is paused, a session that starts and ends still leaves the reference
        // null.
        controller.pause();
        sessions.startSession(new Intent());
        sessions.endCurrentSession(true);
        assertNull(activity.castSession);
        controller.resume();
    }

    @Test
    public void destroyReleasesThePlayer() throws Exception {
        VideoPlayerActivity activity = start(url("/video.mp4"));
        // The thread is taken before destroy so the test can check that it ends within two
        // seconds.
        Thread internal = activity.player.k.j.getThread();
        controller.pause().stop().destroy();
        controller = null;
        internal.join(2000);
        assertFalse(internal.isAlive());
        assertTrue(activity.player.k.z);
    }
}
