/*
 * Plays a stream URL from the launching intent full screen with ExoPlayer, and can hand the same
 * URL to a Cast receiver. onCreate reads the intent extras "url", "name", "coverImage" and
 * "headers", builds a data source that sends those headers, builds the player, queues a source
 * from buildMediaSource, then wires the buttons, touch gestures and a listener that retries or
 * shows a dialog on errors. onResume looks up the shared CastContext on a single-thread executor,
 * registers SessionListener and the cast state callback, and requests audio focus; onPause undoes
 * these and stops playback. Vertical drags change window brightness or the music stream volume
 * through onScroll, and onDestroy tears the player down.
 */
package com.jalrovik.tvplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.ExoPlayerImplInternal;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import callbacks.MediaLoadResultCallback;
import callbacks.ScalingModeTextTimeout;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import databinding.ActivityVideoPlayerBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import k1.h0_2;
import k1.j0_2;

import n1.n_2;

import org.json.JSONException;
import org.json.JSONObject;

import s1.o0_2;
import s1.r0_2;

/**
 * The activity is its own audio focus listener, so onAudioFocusChange receives the focus requested
 * in onResume, and its own gesture listener, so the detector built in onCreate calls onDown and
 * onScroll here.
 */
public class VideoPlayerActivity extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener, GestureDetector.OnGestureListener {

    public OrientationEventListener orientationListener;
    public DefaultDataSource.Factory dataSourceFactory;
    public TextView titleView;
    public ImageButton backBtn, muteUnmuteButton, playPauseButton, cropButton;
    public PlayerView playerView;
    public BaseMediaSource mediaSource;
    public ProgressBar progressBar;

    /**
     * Static, so the last brightness and volume steps carry over to the next instance of this
     * activity; both start at 0 and only onScroll changes them.
     */
    public static int volumeLevel;
    public static int brightnessLevel;
    /**
     * Holds the log tag plus the intent's "name", "coverImage" and "url" extras, which onCreate
     * fills before anything reads them.
     */
    public String tag = "PLAYERTAG", title, coverImage = null, url;
    /**
     * Static and created lazily in onResume; onScroll and onPause use it, so both rely on onResume
     * having run first.
     */
    public static AudioManager audioManager;
    public ExoPlayerImpl player;
    /**
     * Raw "headers" extra: names sit at even indices, each value at the odd index after its name;
     * onCreate turns it into playerHeaders.
     */
    public String[] headers = null;
    public HashMap<String, String> playerHeaders;
    public ActivityVideoPlayerBinding binding;
    public MediaItem mediaItem;
    /**
     * Vertical scroll distance gathered since the last step or touch-down; onScroll acts only once
     * its magnitude passes 50 pixels.
     */
    public float scrollDistance = 0.0F;
    public DefaultBandwidthMeter bandwidthMeter;
    public GestureDetectorCompat gestureDetector;
    public TextView scalingModeText;
    /**
     * Current resize mode; the crop button cycles it, and because it starts at fill the first tap
     * moves to zoom.
     */
    public int scaleMode = AspectRatioFrameLayout.RESIZE_MODE_FILL;

    @Nullable
    public CastContext castContext;
    @Nullable
    public CastSession castSession;
    /**
     * A single instance, so the same listener object is added in onResume and removed in onPause.
     */
    public final SessionListener sessionListener = new SessionListener();
    public CastStateListener castStateCallback;
    /**
     * One background thread passed to CastContext.getSharedInstance in onResume; onDestroy shuts
     * it down.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * @return DataSource Factory Variable
     */
    public final DefaultDataSource.Factory createDataSourceFactory(boolean useBandwidthMeter) {
        // Only the data source built during onCreate (useBandwidthMeter true) reports its
        // transfers to the bandwidth meter; the DASH and SmoothStreaming manifest factories pass
        // false and get none.
        DefaultBandwidthMeter transferListener = useBandwidthMeter ? this.bandwidthMeter : null;
        // Each call makes a new HTTP factory, so headers added to one factory's request properties
        // do not reach factories from later calls, such as the DASH and SmoothStreaming manifest
        // factories.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();

        // If the package lookup fails the version stays "?". Example: version name 2.0 on Android
        // 13 gives "ExoPlayerDemo/2.0 (Linux;Android 13) AndroidXMedia3/1.1.1".
        String versionName = "?";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        httpDataSourceFactory.userAgent = "ExoPlayerDemo" + "/" + versionName + " (Linux;Android "
                + Build.VERSION.RELEASE + ") " + "AndroidXMedia3/1.1.1";
        httpDataSourceFactory.transferListener = transferListener;

        // The returned factory wraps the HTTP factory as its base, which is how onCreate later
        // reaches it through baseDataSourceFactory to add the intent headers.
        return new DefaultDataSource.Factory(this, httpDataSourceFactory);
    }

    /**
     * @return Media Source Variable
     */
    public final BaseMediaSource buildMediaSource(Uri uri, @Nullable String extension) {
        // Util.inferContentType maps the URI to C's content type values; 3 (RTSP) has no case and
        // reaches the default branch. Example: ".../live.m3u8" gives 2 and an HLS source.
        int type = Util.inferContentType(uri);

        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        // The item's URI comes from the extension argument, not from uri, which only decides the
        // type; a null extension gives an item with no URI.
        mediaItemBuilder.uri = extension == null ? null : Uri.parse(extension);
        MediaItem mediaItem = mediaItemBuilder.build();

        //Build an associate the correct mediasource according to the type
        Log.d(tag, "buildMediaSource: " + type);
        switch (type) {
            case 0: // DASH
                Log.d(tag, "buildMediaSource: ");
                // Chunks load through dataSourceFactory, which carries the bandwidth meter and the
                // intent headers; the manifest loads through a fresh factory from
                // createDataSourceFactory(false) that has neither.
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), createDataSourceFactory(false)).createMediaSource(mediaItem);
            case 1: // Smooth streaming
                Log.d(tag, "buildMediaSource: C.TYPE_SS");
                // Same split as DASH: chunk requests go through dataSourceFactory, the manifest
                // through a new factory without meter or added headers.
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory), createDataSourceFactory(false)).createMediaSource(mediaItem);
            case 2: // HLS
                Log.d(tag, "buildMediaSource: C.TYPE_HLS");
                // HLS playlists and segments both load through dataSourceFactory, so both carry
                // the meter and the headers.
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            case 4: // Other (progressive)
                Log.d(tag, "buildMediaSource: C.TYPE_OTHER");
                // The lambda ignores the player id and makes a fresh extractor adapter over the
                // bundled extractors on each call; reads go through dataSourceFactory.
                return new ProgressiveMediaSource(
                        mediaItem,
                        dataSourceFactory,
                        playerId -> new BundledExtractorsAdapter(new DefaultExtractorsFactory()),
                        x1.g_2.a,
                        new DefaultLoadErrorHandlingPolicy(),
                        1048576);
            default: {
                Log.d(tag, "buildMediaSource: Default");
                // The exception propagates to whichever caller ran this, onCreate or the error
                // listener's retry path.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // castContext is set only after the asynchronous lookup in onResume completes, so earlier
        // key events skip this branch; when the cast context consumes a volume key, ||
        // short-circuits and the default handling is skipped.
        if (castContext != null) {
            return castContext.onDispatchVolumeKeyEventBeforeJellyBean(event)
                    || super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public final void loadMediaToChromecast(String url) {
        // Local playback is paused and the button shows play before the receiver is asked to load
        // the same URL.
        playPauseButton.setImageResource(R.drawable.ic_play);
        player.pause();
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        // The intent's cover image URI and title become the receiver's metadata.
        movieMetadata.addImage(new WebImage(Uri.parse(coverImage)));
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);

        Log.d(tag, "loadMediaToChromecast: " + url);

        Log.d(tag, "loadMediaToChromecast:\n" + "headers=" + headers.length + "\n" + "playerHeaders=" + playerHeaders.size());

        // Create a JSONObject to hold the headers
        JSONObject headersJson = new JSONObject();

        // Add your headers to the JSONObject
        try {
            // Copies playerHeaders into headersJson; a JSONException stops the copy at that entry,
            // and the method still goes on to load the media.
            for (Map.Entry<String, String> entry : playerHeaders.entrySet()) {
                String headerName = entry.getKey();
                String headerValue = entry.getValue();
                headersJson.put(headerName, headerValue);
            }
            // Only the header names are logged, values may hold credentials
            Log.d(tag, "loadMediaToChromecast: " + headersJson.names());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // Pick the MIME type from the URL extension
        String mimeType;

        // Suffix match on the whole URL string, case-sensitive: "clip.MP4" or ".../list.m3u8?t=1"
        // match nothing and fall back to video/mp4, while ".../a.mpd" gives application/dash+xml.
        if (url.endsWith(".mp4")) {
            mimeType = "video/mp4";
        } else if (url.endsWith(".m3u8")) {
            mimeType = "application/vnd.apple.mpegurl";
        } else if (url.endsWith(".mpd")) {
            mimeType = "application/dash+xml";
        } else if (url.endsWith(".mp3")) {
            mimeType = "audio/mpeg";
        } else {
            mimeType = "video/mp4";
        }

        // Create a MediaInfo object with the MIME type
        MediaInfo mediaInfo = new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(mimeType)
                .setMetadata(movieMetadata)
                .build();

        // Looks up the shared context again rather than using castContext, so this works even
        // before onResume's lookup has stored it; it needs a current cast session.
        RemoteMediaClient remoteMediaClient = CastContext.getSharedInstance(this)
                .getSessionManager()
                .getCurrentCastSession()
                .getRemoteMediaClient();

        if (remoteMediaClient != null) {
            // Loads with autoplay on from position 0, so the receiver starts at the beginning
            // whatever the local position was; MediaLoadResultCallback receives the outcome.
            remoteMediaClient.load(mediaInfo, true, 0)
                    .setResultCallback(new MediaLoadResultCallback(this));
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // AudioManager loss codes are negative (loss, transient loss, transient loss that allows
        // ducking) and gains positive, so every kind of loss pauses, including a duckable one;
        // regaining focus does not resume.
        if (focusChange <= 0) {
            //LOSS -> PAUSE
            playPauseButton.setImageResource(R.drawable.ic_play);
            player.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing directly skips the default back handling; the on-screen back button calls this
        // too.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Full screen and keep-screen-on hold for the whole window; the player view switches its
        // own keep-screen-on with playback state further down.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Gesture events reach this detector only through the player view's touch listener set
        // further down.
        gestureDetector = new GestureDetectorCompat(this, this);
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Values 45–134 and 225–314 lock one of the two landscape orientations; all
                // others, including -1 for unknown, leave the request unchanged, so holding the
                // device upright keeps the last landscape choice. Example: 90 requests reverse
                // landscape, 270 landscape.
                if (orientation >= 45 && orientation < 135) {
                    // Device is in reverse landscape orientation
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (orientation >= 225 && orientation < 315) {
                    // Device is in landscape orientation
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        };

        // Enabled only when the sensor can report orientation; otherwise the activity keeps the
        // orientation the system gives it.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }

        // Immersive flags hide the status and navigation bars; the touch listener hides them again
        // each time a finger lifts.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE);

        // The binding's root becomes the content view, so the findViewById calls below and the
        // binding fields refer to the same inflated views.
        binding = ActivityVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // On API 28 and up the window may lay out into display cutouts on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        titleView = findViewById(R.id.videoTitle);
        backBtn = findViewById(R.id.backBtn);
        muteUnmuteButton = findViewById(R.id.muteUnmuteButton);
        playPauseButton = findViewById(R.id.playPauseBtn);
        cropButton = findViewById(R.id.cropButton);
        ImageButton castBtn = findViewById(R.id.castButton);

        playerView = findViewById(R.id.player_view);
        progressBar = findViewById(R.id.progressBar);
        scalingModeText = findViewById(R.id.scalingModeText);

        // Intent extras; "headers" must be present with an even length, since the loop below reads
        // it in pairs.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("name");
        coverImage = getIntent().getStringExtra("coverImage");
        headers = getIntent().getStringArrayExtra("headers");

        titleView.setText(title);

        // The meter must exist before createDataSourceFactory(true) runs just below, which reads
        // this.bandwidthMeter; built later, that data source would get a null listener. It is
        // constructed from the builder's fields rather than by a build call.
        DefaultBandwidthMeter.Builder bandwidthMeterBuilder = new DefaultBandwidthMeter.Builder(this);
        bandwidthMeter = new DefaultBandwidthMeter(
                bandwidthMeterBuilder.context,
                bandwidthMeterBuilder.initialBitrateEstimates,
                bandwidthMeterBuilder.slidingWindowMaxWeight,
                bandwidthMeterBuilder.shared,
                bandwidthMeterBuilder.resetOnNetworkTypeChange);

        // This metered factory is the one buildMediaSource passes to DASH and SmoothStreaming
        // chunks, HLS and progressive loads.
        dataSourceFactory = createDataSourceFactory(true);

        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);

        playerHeaders = new HashMap<>();

        // Pairs the array into a map: {"Referer", "a", "Cookie", "b"} gives two entries; a
        // repeated name keeps its last value.
        for (int i = 0; i < headers.length; i += 2) {
            playerHeaders.put(headers[i], headers[i + 1]);
        }

        // HTTP data source that sends the intent's headers with every request
        DefaultHttpDataSource.Factory dataSourceFactory2 = new DefaultHttpDataSource.Factory();
        HttpDataSource.RequestProperties requestProperties = dataSourceFactory2.defaultRequestProperties;
        // Clearing the cached snapshot under the properties' lock makes the next request rebuild
        // the header set from the refilled map, so a stale set is not sent.
        synchronized (requestProperties) {
            requestProperties.requestPropertiesSnapshot = null;
            requestProperties.requestProperties.clear();
            requestProperties.requestProperties.putAll(playerHeaders);
        }
        // The sources that buildMediaSource makes send the same headers.
        dataSourceFactory.baseDataSourceFactory.defaultRequestProperties.requestProperties.putAll(playerHeaders);
        DefaultExtractorsFactory extractorsFactory2 = new DefaultExtractorsFactory();
        // Used for sources created from the player's mediaSourceFactory below; it sends the
        // headers through dataSourceFactory2 but reports nothing to the bandwidth meter.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(
                dataSourceFactory2,
                extractorsFactory2);

        // Guards the builder as a build call would: each change runs only while buildCalled is
        // false, and once it is set to true any later checkNotBuilt on this builder throws.
        checkNotBuilt(playerBuilder);
        playerBuilder.mediaSourceFactorySupplier = () -> mediaSourceFactory;
        checkNotBuilt(playerBuilder);
        playerBuilder.buildCalled = true;
        // The player takes its media source factory from the builder, so the header-carrying
        // factory must be set before this line to reach the requests of the items it builds.
        player = new ExoPlayerImpl(playerBuilder);

        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        // A missing "url" extra gives a media item without a URI.
        mediaItemBuilder.uri = url != null ? Uri.parse(url) : null;
        mediaItem = mediaItemBuilder.build();

        // Remove any media items already set on the player
        player.D0();
        // removeCount is min(Integer.MAX_VALUE, itemCount), which always equals itemCount, so
        // every existing holder is removed.
        int itemCount = player.o.size();
        int removeCount = Math.min(Integer.MAX_VALUE, itemCount);
        if (itemCount > 0 && removeCount != 0) {
            o0_2 oldPlaybackInfo = player.g0;
            int currentIndex = player.l0(oldPlaybackInfo);
            long currentPosition = player.j0(oldPlaybackInfo);
            h0_2 oldTimeline = oldPlaybackInfo.a;
            int holderCount = player.o.size();
            player.G++;
            // Removes from the highest index down so each remaining index still exists as the list
            // shrinks; with 3 holders it removes 2, 1, then 0.
            for (int index = removeCount - 1; index >= 0; index--) {
                player.o.remove(index);
            }
            player.L = player.L.b(removeCount);
            r0_2 newTimeline = new r0_2(player.o, player.L);
            o0_2 newPlaybackInfo = player.o0(oldPlaybackInfo, newTimeline,
                    player.m0(oldTimeline, newTimeline, currentIndex, currentPosition));
            int state = newPlaybackInfo.e;
            // Switches to state 4 (Player.STATE_ENDED) only when the state was neither 1 nor 4
            // (idle or ended), all holders were removed and the current index is not below
            // newPlaybackInfo.a.o(); otherwise the new info stands.
            o0_2 finalPlaybackInfo = state != 1 && state != 4 && removeCount > 0 && removeCount == holderCount
                    && currentIndex >= newPlaybackInfo.a.o() ? newPlaybackInfo.g(4) : newPlaybackInfo;
            player.k.h.d(player.L, 20, 0, removeCount).a();
            player.B0(finalPlaybackInfo, 0, 1, !finalPlaybackInfo.b.a.equals(player.g0.b.a), 4,
                    player.k0(finalPlaybackInfo), -1, false);
        }

        // Set the media item on the player
        ImmutableList<MediaItem> mediaItems = ImmutableList.of(mediaItem);
        player.D0();
        ArrayList<MediaSource> mediaSources = new ArrayList<>();
        // Builds one source per item through the player's mediaSourceFactory; passing true to
        // setMediaSources resets the position to the start.
        for (int index = 0; index < mediaItems.size(); index++) {
            mediaSources.add(player.mediaSourceFactory.createMediaSource(mediaItems.get(index)));
        }
        player.setMediaSources(mediaSources, true);

        // A second source is built for the same URL and replaces the first, so the stream is queued
        // once. buildMediaSource receives the full URL string as its "extension" argument, which it
        // parses as the media item URI.
        Uri uri = Uri.parse(url);
        // Built with the full URL as both arguments, so the inferred type and the item URI come
        // from the same string.
        mediaSource = buildMediaSource(uri, url);

        // Replaces the list set just above, again resetting the position; the view is attached
        // before prepare, and its controller stays hidden until a touch or key enables it.
        player.setMediaSources(Collections.singletonList(mediaSource), true);
        playerView.setPlayer(player);
        playerView.setUseController(false);
        playerView.requestFocus();
        player.prepare();
        player.setPlayWhenReady(true);
        playPauseButton.setImageResource(R.drawable.ic_pause);
        player.play();

        // As an inner class the listener reads progressBar, player, playerView and url straight
        // from this activity.
        player.l.a(new ExitPrompt() {

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Log.d(tag, "onPlaybackStateChanged: " + playbackState);
                // 3 -> ready
                if (playbackState == 3) {
                    progressBar.setVisibility(View.GONE);
                }

                // Both state-3 branches hide the spinner; only this second one also keeps the
                // screen on.
                if (playbackState == 3) {
                    progressBar.setVisibility(View.GONE);
                    playerView.setKeepScreenOn(true); // Enable screen to remain on
                } else if (playbackState == 2) {
                    // Player is buffering content
                    progressBar.setVisibility(View.VISIBLE);
                    // Each entry into buffering sets playWhenReady back to true, so a pause made
                    // earlier is undone when the player buffers again.
                    player.setPlayWhenReady(true);
                } else {
                    progressBar.setVisibility(View.GONE);
                    playerView.setKeepScreenOn(false); // Release the screen from being held on
                    // Player is idle or ended
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.d(tag, "onPlayerError: " + error.errorCode);
                // Only these three codes end in the dialog; any other code rebuilds the source
                // from url and starts again, with no count of attempts, so a recurring error
                // triggers a rebuild each time.
                if (error.errorCode == 2002 ||
                        error.errorCode == 3002
                        || error.errorCode == 2004) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(VideoPlayerActivity.this);
                    AlertController.AlertParams alertParams = alert.P;
                    alertParams.mTitle = "Unable To Play This Link";

                    // Inside this anonymous class, this refers to the ExitPrompt instance, not the
                    // activity.
                    ExitDialogClickListener exitDialogClickListener = new ExitDialogClickListener(this);

                    alertParams.mPositiveButtonText = "ok";
                    alertParams.mPositiveButtonListener = exitDialogClickListener;

                    // Not cancelable, so back or an outside tap cannot dismiss it; the ok button
                    // is the only way out.
                    alertParams.mCancelable = false;
                    AlertDialog dialog = alert.create();
                    DialogFocusListener dialogFocusListener = new DialogFocusListener(dialog);
                    dialog.setOnShowListener(dialogFocusListener);
                    dialog.show();
                } else {
                    Log.d(tag, "onPlayerError: retrying");
                    //Try Again
                    Uri uri = Uri.parse(url);

                    String uri1 = url;
                    // Same call as in onCreate: the URL serves both to infer the type and as the
                    // item URI.
                    mediaSource = buildMediaSource(uri, uri1);

                    player.setMediaSources(Collections.singletonList(mediaSource), true);
                    playerView.setPlayer(player);
                    playerView.setUseController(false);
                    playerView.requestFocus();
                    player.prepare();
                    player.setPlayWhenReady(true);
                    playPauseButton.setImageResource(R.drawable.ic_pause);
                    player.play();
                }
            }
        });

        backBtn.setOnClickListener(v -> {
            onBackPressed();
        });

        playPauseButton.setOnClickListener(v -> {
            // isPlaying is false while paused and also while buffering, so a tap during buffering
            // calls play rather than pause.
            if (player.isPlaying()) {
                playPauseButton.setImageResource(R.drawable.ic_play);
                player.pause();
            } else {
                playPauseButton.setImageResource(R.drawable.ic_pause);
                player.play();
            }
        });

        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch re-enables the controller that onCreate turned off.
                playerView.setUseController(true);

                // Every event goes to the detector, which drives onDown and onScroll; returning
                // false leaves the event to the view as well.
                gestureDetector.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Finger lifted: hide the brightness and volume indicators
                    Log.d(tag, "onTouch: " + "up");
                    binding.brightnessIcon.setVisibility(View.GONE);
                    binding.volumeIcon.setVisibility(View.GONE);

                    // Both API paths let the content draw behind the system bars before the bars
                    // are hidden again.
                    Window window = getWindow();
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowCompat.Api30Impl.setDecorFitsSystemWindows(window, false);
                    } else {
                        // noinspection deprecation
                        WindowCompat.Api16Impl.setDecorFitsSystemWindows(window, false);
                    }
                    View root = binding.getRoot();
                    WindowInsetsControllerCompat insetsController = null;
                    if (Build.VERSION.SDK_INT < 30) {
                        // Find the activity window behind the view's context
                        Context context = root.getContext();
                        // Below API 30 the window comes from the activity found by unwrapping the
                        // context chain; the loop stops at the first Activity, or when the context
                        // is no longer a wrapper, leaving the controller null.
                        while (context instanceof ContextWrapper) {
                            if (context instanceof Activity) {
                                Window activityWindow = ((Activity) context).getWindow();
                                if (activityWindow != null) {
                                    insetsController = new WindowInsetsControllerCompat(activityWindow);
                                }
                                break;
                            }
                            context = ((ContextWrapper) context).getBaseContext();
                        }
                    } else {
                        insetsController = ViewCompat.Api30Impl.getWindowInsetsController(root);
                    }
                    // A null controller skips hiding; otherwise the bars hide and reappear only
                    // briefly after a swipe.
                    if (insetsController != null) {
                        insetsController.hide(WindowInsetsCompat.Type.systemBars());
                        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    }
                }
                return false;
            }
        });
        muteUnmuteButton.setOnClickListener(v -> {
            // Tests for exactly 0, and unmuting always restores 0.5 rather than the earlier
            // volume. Example: at 1.0 a tap gives 0, the next tap 0.5.
            player.D0();
            //Mute -> unMute
            if (player.volume == 0f) {

                muteUnmuteButton.setImageResource(R.drawable.ic_mute);
                player.setVolume(0.5f);
            }
            //unmute -> mute
            else {

                muteUnmuteButton.setImageResource(R.drawable.ic_un_mute);
                player.setVolume(0f);

            }
        });

        cropButton.setOnClickListener(view -> {
            // 0 -> fit
            // 3 -> fill screen
            // 4 -> crop to screen
            int newScaleMode;
            // Cycle is fit, fill, zoom, then fit again; any other resize mode also returns to fit.
            // The icon and label below are chosen from newScaleMode.
            if (scaleMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                newScaleMode = AspectRatioFrameLayout.RESIZE_MODE_FILL;
                scaleMode = AspectRatioFrameLayout.RESIZE_MODE_FILL;
            } else if (scaleMode == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                newScaleMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
                scaleMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
            } else {
                newScaleMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                scaleMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
            }

            Log.d(tag, "onClick: " + newScaleMode);

            playerView.setResizeMode(newScaleMode);

            switch (newScaleMode) {
                case AspectRatioFrameLayout.RESIZE_MODE_FIT:
                    cropButton.setImageResource(R.drawable.ic_scale_fit);
                    break;
                case AspectRatioFrameLayout.RESIZE_MODE_FILL:
                    cropButton.setImageResource(R.drawable.ic_fill);
                    break;
                case AspectRatioFrameLayout.RESIZE_MODE_ZOOM:
                    cropButton.setImageResource(R.drawable.ic_scale_zoom);
                    break;
            }

            scalingModeText.setVisibility(View.VISIBLE);
            String text = "";

            switch (newScaleMode) {
                case AspectRatioFrameLayout.RESIZE_MODE_FIT:
                    text = "Origional";
                    break;
                case AspectRatioFrameLayout.RESIZE_MODE_FILL:
                    text = "Fit to Screen";
                    break;
                case AspectRatioFrameLayout.RESIZE_MODE_ZOOM:
                    text = "Crop to Screen";
                    break;
            }

            // The label stays visible until ScalingModeTextTimeout runs 3000 ms later on a Handler
            // bound to this thread's looper; in this lambda this is the activity.
            scalingModeText.setText(text);

            // Run the scaling mode text timeout after 3 seconds
            new Handler().postDelayed(new ScalingModeTextTimeout(this), 3000);
        });

        // Only logs state changes; it must be assigned here because onResume registers it and
        // onPause removes it.
        castStateCallback = new CastStateListener() {
            public void onCastStateChanged(int newState) {
                Log.d(tag, "onCastStateChanged: " + newState);
            }
        };

    }

    // Player.checkState equivalent used while configuring the builder
    private static void checkNotBuilt(ExoPlayer.Builder playerBuilder) {
        // Throws IllegalStateException once buildCalled is true.
        Preconditions.checkState(!playerBuilder.buildCalled);
    }

    @Override
    public final void onDestroy() {
        if (player != null) {
            // The teardown below runs only when onCreate got as far as building the player.
            player.setPlayWhenReady(false);

            // Stop playback
            player.D0();
            player.A.e(1, player.m());
            player.y0(null);
            player.b0 = new m1.b_2(ImmutableList.of(), player.g0.r);

            // Release the player
            StringBuilder builder = new StringBuilder().append("Release ")
                    .append(Integer.toHexString(System.identityHashCode(player))).append(" [")
                    .append("AndroidXMedia3/1.1.1").append("] [").append(Util.DEVICE_DEBUG_INFO).append("] [");
            // The release log line joins the player's identity hash in hex, the library version
            // string, device info and the string read from k1.t_2.b under a lock on that class,
            // and n_2.e receives it with the tag "ExoPlayerImpl".
            String registeredModules;
            synchronized (k1.t_2.class) {
                registeredModules = k1.t_2.b;
            }
            n_2.e("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
            player.D0();
            // The AudioTrack field is released and cleared only below API 21.
            if (Util.SDK_INT < 21) {
                AudioTrack track = player.O;
                if (track != null) {
                    track.release();
                    player.O = null;
                }
            }
            player.z.a();
            s1.d_2 audioFocusManager = player.A;
            audioFocusManager.c = null;
            audioFocusManager.a();
            ExoPlayerImplInternal internalPlayer = player.k;
            boolean released;
            // released is true when internalPlayer.z is already set or the j thread is no longer
            // alive; otherwise message 7 is sent, f0 is called with a supplier of z and the value
            // v, and released takes z's value afterwards. Only a false result leads to the call on
            // player.l.e.
            synchronized (internalPlayer) {
                if (!internalPlayer.z && internalPlayer.j.getThread().isAlive()) {
                    internalPlayer.h.i(7);
                    internalPlayer.f0(() -> internalPlayer.z, internalPlayer.v);
                    released = internalPlayer.z;
                } else {
                    released = true;
                }
            }
            if (!released) {
                player.l.e(10, new j0_2(8));
            }
            player.l.d();
            player.i.g();
            player.t.g(player.r);
            o0_2 playbackInfo = player.g0;
            // g0 is replaced by its a() form only when its o flag is set; then it moves to state
            // 1, p is copied from r and q is set to 0.
            if (playbackInfo.o) {
                player.g0 = playbackInfo.a();
            }
            o0_2 idlePlaybackInfo = player.g0.g(1);
            player.g0 = idlePlaybackInfo;
            o0_2 resetPlaybackInfo = idlePlaybackInfo.b(idlePlaybackInfo.b);
            player.g0 = resetPlaybackInfo;
            resetPlaybackInfo.p = resetPlaybackInfo.r;
            player.g0.q = 0L;
            player.r.release();
            player.h.d();
            player.r0();
            // The surface is released once and its field cleared, so the player no longer holds
            // it.
            Surface surface = player.Q;
            if (surface != null) {
                surface.release();
                player.Q = null;
            }
            player.b0 = m1.b_2.c;
        }
        // Runs even when no player was built; the orientation listener and executor exist from
        // onCreate and field initialisation.
        orientationListener.disable();
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onDown(@NonNull MotionEvent motionEvent) {
        // Resets the running total at each touch-down, so distance left over from an earlier drag
        // never counts.
        scrollDistance = 0.0F;
        return false;
    }

    @Override
    public void onShowPress(@NonNull MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        Log.d(tag, "onScroll: ");
        int step = 1;
        // distanceY is the previous Y minus the current Y, so an upward drag gives positive values
        // and raises the level.
        scrollDistance += distanceY;
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        // Acts only on mostly vertical motion once the running total passes 50 pixels, then takes
        // one step and clears the total. Example: upward moves of 20, 20 and 15 pixels total 55
        // and raise the level by 1.
        if ((Math.abs(distanceX) < Math.abs(distanceY))
                && Math.abs(scrollDistance) > 50) {
            // The side comes from where the gesture started: the left half of the display width
            // controls brightness, the right half volume.
            if (e1.getX() < screenWidth / 2) {
                binding.brightnessIcon.setVisibility(View.VISIBLE);
                binding.volumeIcon.setVisibility(View.GONE);
                boolean minus = distanceY > 0;
                int newBrightnessLevel;
                if (minus) {
                    newBrightnessLevel = brightnessLevel + step;
                } else {
                    newBrightnessLevel = brightnessLevel - step;
                }

                int valLimitFrom = 0;
                int valLimitTo = 30;
                // A step that would leave 0–30 is dropped, so the level sticks at either end.
                if (newBrightnessLevel >= valLimitFrom &&
                        newBrightnessLevel <= valLimitTo) {
                    brightnessLevel = newBrightnessLevel;
                }
                binding.brightnessIcon.setText(String.valueOf(brightnessLevel));

                float brightness = brightnessLevel;
                WindowManager.LayoutParams layout = getWindow().getAttributes();
                // Maps level 0–30 onto 0.0–1.0; level 15 gives 0.5 and level 0 gives 0.0.
                float newBrightness = (float) brightness * ((float) 1 / (float) 30);
                layout.screenBrightness = newBrightness;
                getWindow().setAttributes(layout);
            } else {
                binding.brightnessIcon.setVisibility(View.GONE);
                binding.volumeIcon.setVisibility(View.VISIBLE);

                // The upper bound is the device's maximum for the music stream.
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                boolean minus = distanceY > 0;

                int newVolumeLevel;
                if (minus) {
                    // volumeLevel is the activity's own static counter, not read back from the
                    // stream, so the first step after start moves from 0.
                    newVolumeLevel = volumeLevel + step;
                } else {
                    newVolumeLevel = volumeLevel - step;
                }
                int valLimitFrom = 0;
                int valLimitTo = maxVolume;
                if (newVolumeLevel >= valLimitFrom &&
                        newVolumeLevel <= valLimitTo) {
                    volumeLevel = newVolumeLevel;
                }
                binding.volumeIcon.setText(String.valueOf(volumeLevel));
                // Flag 0 sets the stream volume without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0);
            }

            scrollDistance = 0.0F;

        }
        // Returns true for every scroll, even one still below the threshold.
        return true;
    }

    @Override
    public void onLongPress(@NonNull MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float v, float v1) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press enables the controller, then default key handling runs.
        playerView.setUseController(true);
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public final void onPause() {
        // The session listener is removed only off TV devices, and the cast state listener only
        // once castContext has been stored.
        if (!Util.isTv(this)) {
            CastContext.getSharedInstance().getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }
        if (castContext != null) {
            castContext.removeCastStateListener(castStateCallback);
        }
        // Playback stops by clearing playWhenReady, and giving up focus means focus changes no
        // longer reach onAudioFocusChange.
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both lookups finish asynchronously; Task listeners added without an executor run on the
        // main thread, so the castSession check below sees only a session stored earlier by a
        // previous resume or by SessionListener.
        CastContext.getSharedInstance(this, executor).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                CastContext castContext1 = task.getResult();
                castContext1.addCastStateListener(castStateCallback);
                castContext1.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            }
        });
        // Only while no session is known, the shared context and its current session are stored
        // for dispatchKeyEvent and later resumes.
        if (castSession == null) {
            CastContext.getSharedInstance(this, executor).addOnCompleteListener(new OnCompleteListener<CastContext>() {
                @Override
                public void onComplete(@NonNull Task<CastContext> task) {
                    if (task.isSuccessful()) {
                        castContext = task.getResult();
                        SessionManager sessionManager = castContext.getSessionManager();
                        castSession = sessionManager.getCurrentCastSession();
                    }
                }
            });
        }
        // A connected session found on resume is sent the URL again.
        if (castSession != null && castSession.isConnected()) {
            loadMediaToChromecast(url);
        }
        // A GLSurfaceView needs onResume to restart rendering; other surface types need nothing
        // here.
        View view = playerView.surfaceView;
        if (view instanceof GLSurfaceView) {
            ((GLSurfaceView) view).onResume();
        }
        if (audioManager == null) {
            //Setup Audio Manager
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        // Gain requests focus for music; a later loss calls onAudioFocusChange.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // Level 0 counts as never set, so the window keeps its default brightness; otherwise the
        // last onScroll level is applied again, e.g. 30 gives full brightness.
        if (brightnessLevel != 0) {
            float brightness = brightnessLevel;
            WindowManager.LayoutParams layout = getWindow().getAttributes();
            float newBrightness = (float) brightness * ((float) 1 / (float) 30);
            layout.screenBrightness = newBrightness;
            getWindow().setAttributes(layout);
        }
    }

    /** The player listener; its error dialog's button finishes {@link #activity}. */
    public abstract class ExitPrompt implements Player.Listener {
        public final VideoPlayerActivity activity = VideoPlayerActivity.this;
    }

    /**
     * Keeps castSession current; only a started session is sent the URL, while a resumed one just
     * refreshes the menu and route button.
     */
    public final class SessionListener implements SessionManagerListener {

        @Override
        public void onSessionStarting(com.google.android.gms.cast.framework.Session session) {
            Log.d(tag, "onSessionStarting: ");
        }

        @Override
        public void onSessionSuspended(com.google.android.gms.cast.framework.Session session, int i) {
            Log.d(tag, "onSessionSuspended: ");
        }

        @Override
        public void onSessionResuming(com.google.android.gms.cast.framework.Session session, String s) {
            Log.d(tag, "onSessionResuming: ");
        }

        @Override
        public void onSessionEnded(com.google.android.gms.cast.framework.Session session, int i) {
            Log.d(tag, "onSessionEnded: ");
            // Cleared only when the ending session is the stored one, so an end event for another
            // session leaves the stored one in place.
            if (session == castSession)
                castSession = null;

        }

        @Override
        public void onSessionStartFailed(com.google.android.gms.cast.framework.Session session, int i) {
            Log.d(tag, "onSessionStartFailed: ");
        }

        @SuppressLint("VisibleForTests")
        @Override
        public void onSessionStarted(com.google.android.gms.cast.framework.Session session, @NonNull String sessionId) {
            Log.d(tag, "onSessionStarted: ");
            // Stored before loadMediaToChromecast, which takes its client from the shared
            // context's current session.
            castSession = (CastSession) session;
            loadMediaToChromecast(url);

            invalidateOptionsMenu();

            // Wires the media route button after each start and each resume.
            CastButtonFactory.setUpMediaRouteButton(VideoPlayerActivity.this, findViewById(R.id.btnMediaRoute));
        }

        @Override
        public void onSessionResumed(com.google.android.gms.cast.framework.Session session, boolean wasSuspended) {
            Log.d(tag, "onSessionResumed: ");

            castSession = (CastSession) session;
            invalidateOptionsMenu();
            CastButtonFactory.setUpMediaRouteButton(VideoPlayerActivity.this, findViewById(R.id.btnMediaRoute));
        }

        @Override
        public void onSessionResumeFailed(com.google.android.gms.cast.framework.Session session, int i) {
            Log.d(tag, "onSessionResumeFailed: ");
        }

        @Override
        public void onSessionEnding(com.google.android.gms.cast.framework.Session session) {
            Log.d(tag, "onSessionEnding: ");
        }

    }
}
