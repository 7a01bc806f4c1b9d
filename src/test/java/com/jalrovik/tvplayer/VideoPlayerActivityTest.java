package com.jalrovik.tvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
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

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private HttpServer server;
    private final List<Headers> requests = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private ActivityController<VideoPlayerActivity> controller;

    @Before
    public void startServer() throws IOException {
        VideoPlayerActivity.audioManager = null;
        VideoPlayerActivity.brightnessLevel = 0;
        VideoPlayerActivity.volumeLevel = 0;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestHeaders());
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private VideoPlayerActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("url", url)
                .putExtra("name", "Evening News")
                .putExtra("coverImage", "http://127.0.0.1/cover.jpg")
                .putExtra("headers", new String[]{"X-Token", "abc", "Referer", "http://r"});
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        return controller.get();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static int imageOf(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsTheUrlWithItsHeaders() throws Exception {
        VideoPlayerActivity activity = start(url("/video.mp4"));
        assertEquals("Evening News", ((TextView) activity.findViewById(R.id.videoTitle)).getText().toString());

        await(() -> activity.player.isPlaying());
        assertEquals("abc", requests.get(0).getFirst("X-Token"));
        assertEquals("http://r", requests.get(0).getFirst("Referer"));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(R.drawable.ic_pause, imageOf(activity.playPauseButton));
    }
}
