package com.jalrovik.tvplayer.inappupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Before
    public void reset() {
        UpdateActivity.downloadProgress = null;
        ApkDownloader.downloading = false;
    }

    private UpdateActivity start(String downloadUrl, boolean urgent) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class)
                .putExtra("KEY_DOWNLOAD_URL", downloadUrl)
                .putExtra("KEY_VERSION", "7")
                .putExtra("KEY_DESCRIPTION", "Faster start\nNew guide https://example.org/guide")
                .putExtra("KEY_URGENT", urgent);
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.updateButton == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void showsTheUpdateAndItsNotes() throws Exception {
        UpdateActivity activity = start("http://127.0.0.1/app-7.apk", false);
        List<String> shown = texts(activity.contentLayout, new ArrayList<>());

        assertEquals("TV Player", shown.get(0));
        assertEquals("Update Available 7.0", shown.get(1));
        assertTrue(shown.contains("What's New:"));
        assertTrue(shown.contains("Faster start"));
        assertTrue(shown.contains("New guide https://example.org/guide"));
        assertEquals("Update", activity.updateButton.getText().toString());
        assertTrue(activity.updateButton.isFocused());
        assertTrue(shown.get(shown.size() - 1).startsWith("Note: "));
    }
}
