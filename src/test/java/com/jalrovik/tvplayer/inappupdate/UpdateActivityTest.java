/*
 * Robolectric tests for the in-app update screen, driven by one local HTTP server shared by all
 * tests. Each test starts the activity with a download URL, version, description and urgency flag
 * and waits for the Update button, then checks the shown texts, download progress on screen and in
 * notification 1, the saved file and preferences, the install intent, link clicks, back handling
 * and focus colors. Static download state is reset before each test because it outlives any one
 * activity.
 */
package com.jalrovik.tvplayer.inappupdate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.view.*;
import android.widget.TextView;
import com.jalrovik.tvplayer.R;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    /**
     * 4096 bytes, sent as two halves of 2048 bytes.
     */
    private static final byte[] APK = "apk!".repeat(1024).getBytes();
    private static final String GUIDE = "New guide https://example.org/guide";
    private static HttpServer server;
    private static String url;
    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowApplication app = shadowOf(context);

    // The APK in halves 300 ms apart (to see it half way), chunked under /chunked; other paths get a 404
    @BeforeClass
    public static void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            String path = x.getRequestURI().getPath();
            boolean apk = path.endsWith("/app-7.apk");
            // A non-APK path gets a 404 with no body; under /chunked a length of 0 selects chunked
            // transfer, so the client learns no total size; otherwise the full length is declared.
            x.sendResponseHeaders(apk ? 200 : 404, !apk ? -1 : path.startsWith("/chunked") ? 0 : APK.length);
            for (int i = 0; apk && i < 2; i++) {
                // The pause is i times 300 ms, so 0 before the first half and 300 ms before the
                // second.
                LockSupport.parkNanos(i * 300_000_000L);
                x.getResponseBody().write(APK, i * 2048, 2048);
                x.getResponseBody().flush();
            }
            x.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app-7.apk";
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Before
    public void reset() {
        // Left over from a previous test, this state would mark a download as still running.
        UpdateActivity.downloadProgress = null;
        ApkDownloader.downloading = false;
    }

    private static void await(BooleanSupplier done) {
        // Unlike the player test's helper this one does not assert; callers check their own
        // results after at most about five seconds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private UpdateActivity start(String url, String version, boolean urgent) {
        Intent intent = new Intent(context, UpdateActivity.class)
                .putExtra("KEY_DOWNLOAD_URL", url)
                .putExtra("KEY_VERSION", version)
                .putExtra("KEY_DESCRIPTION", "Faster start\n" + GUIDE)
                .putExtra("KEY_URGENT", urgent);
        UpdateActivity a = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        // The Update button is added by a runnable posted to the UI thread, so it is awaited
        // before returning.
        await(() -> a.updateButton != null);
        return a;
    }

    // Presses Update, waits for the toast; returns each new "progress text|title|progress" seen
    private static List<String> download(UpdateActivity a) {
        a.updateButton.performClick();
        List<String> seen = new ArrayList<>();
        await(() -> {
            // Sampling happens once per poll, so states that come and go between polls can be
            // missed; the list keeps first-seen order.
            Bundle n = notification(a).extras;
            String s = a.progressText.getText() + "|" + n.getCharSequence(Notification.EXTRA_TITLE)
                    + "|" + n.getInt(Notification.EXTRA_PROGRESS);
            if (!seen.contains(s)) seen.add(s);
            return ShadowToast.getTextOfLatestToast() != null;
        });
        return seen;
    }

    private static Notification notification(UpdateActivity a) {
        // Notification id 1 is the one the download posts and keeps updating.
        return shadowOf(a.getSystemService(NotificationManager.class)).getNotification(1);
    }

    private void assertInstalls() throws Exception {
        Intent[] i = new Intent[1];
        // The one-element array lets the lambda hand out the intent it found.
        await(() -> (i[0] = app.getNextStartedActivity()) != null);
        // The install intent is a VIEW of a content URI from the app's provider with the
        // package-archive type, and its flags are checked through toString.
        assertEquals("Intent { act=android.intent.action.VIEW dat=content://com.jalrovik.tvplayer.provider/..."
                + " typ=application/vnd.android.package-archive flg=0x10000001 }", i[0].toString());
        // Left open: closing fails on Java 17 (java.io is not opened to Robolectric)
        assertArrayEquals(APK, context.getContentResolver().openInputStream(i[0].getData()).readAllBytes());
    }

    /**
     * Collects texts depth first, a view's own text before those of its children.
     */
    private static List<String> texts(View v) {
        List<String> all = new ArrayList<>();
        if (v instanceof TextView) all.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all;
    }

    private static View find(UpdateActivity a, String text) {
        // Matches only direct children of the notes layout, and the first match wins.
        for (int i = 0; ; i++) {
            View v = a.notesLayout.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        }
    }

    private static int color(View v) {
        // The buttons are colored with setBackgroundColor, so their background is a ColorDrawable.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    // 1. Show
    @Test
    public void showsTheUpdateAndItsNotes() {
        UpdateActivity a = start(url, "7", false);
        List<String> shown = texts(a.contentLayout);
        // Order of content: app name, the version with .0 added, a blank line, the notes heading,
        // each description line, then the button; the note follows with text starting with "Note:
        // ".
        assertEquals(List.of("TV Player", "Update Available 7.0", "", "What's New:", "Faster start",
                GUIDE, "Update"), shown.subList(0, 7));
        assertTrue(shown.get(7).startsWith("Note: "));
        assertTrue(a.updateButton.isFocused());
    }

    // 2. Refuse
    @Test
    public void refusesAnUpdateWithoutUrlOrVersion() {
        // An empty URL or version makes the activity finish at once.
        assertTrue(start("", "7", false).isFinishing());
        assertTrue(start(url, "", false).isFinishing());
    }

    // 3. Download
    @Test
    public void downloadsWithProgressThenOffersInstall() throws Exception {
        UpdateActivity a = start(url, "7", false);
        List<String> seen = download(a);
        // After the click the button stays disabled and grey while the progress bar stays visible.
        assertFalse(a.updateButton.isEnabled());
        assertEquals(a.getColor(R.color.grey), color(a.updateButton));
        assertEquals(View.VISIBLE, a.progressIndicator.getVisibility());
        assertTrue(seen.toString(), seen.contains("50 %|Downloading... 50 %|50"));
        // The final state is 100 % on screen, a completed title and progress 0 in the
        // notification.
        assertEquals("100 %|Download Complete|0", seen.get(seen.size() - 1));
        Notification n = notification(a);
        assertEquals("download_channel_id Install", n.getChannelId() + " " + n.actions[0].title);
        // Install is added to the notes layout before the note.
        assertEquals(List.of("100 %", "What's New:", "Faster start", GUIDE,
                "Install", a.noteView.getText().toString()), texts(a.notesLayout));
        File file = new File(a.getExternalFilesDir("Versions"), "app-7.apk");
        assertArrayEquals(APK, Files.readAllBytes(file.toPath()));
        // The download records completion and the file path in MyPrefs, which the notification's
        // install action later reads.
        assertEquals(Map.of("fileDownloaded", true, "filePath", file.getPath()),
                a.getSharedPreferences("MyPrefs", 0).getAll());
        assertEquals("Downloaded successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chunkedDownloadEndsAt100AndOffersInstall() {
        // Without a declared length the download still reaches 100 % and offers Install.
        UpdateActivity a = start(url.replace("/app-7", "/chunked/app-7"), "7", false);
        List<String> seen = download(a);
        assertEquals("100 %|Download Complete|0", seen.get(seen.size() - 1));
        assertTrue(texts(a.notesLayout).contains("Install"));
    }

    @Test
    public void reportsAFailedDownload() {
        // The server's status code appears in the failure toast and no Install button is added.
        UpdateActivity a = start(url.replace("app-7", "gone"), "7", false);
        download(a);
        assertEquals("Failed to download. Server returned HTTP code: 404", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(a.notesLayout).contains("Install"));
    }

    // 4. Install
    @Test
    public void installButtonInstallsTheApk() throws Exception {
        UpdateActivity a = start(url, "7", false);
        download(a);
        find(a, "Install").performClick();
        assertInstalls();
    }

    // 5. Notification actions
    @Test
    public void notificationInstallsAndItsDismissalStopsUpdates() throws Exception {
        UpdateActivity a = start(url, "7", false);
        download(a);
        // The action's pending intent installs from the saved preferences; downloading stays true
        // until the notification is dismissed.
        notification(a).actions[0].actionIntent.send();
        assertInstalls();
        assertTrue(ApkDownloader.downloading);
        // Dismissal fires the delete intent, whose effect shows only after idling the looper.
        notification(a).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ApkDownloader.downloading);
    }

    // 6. Back
    @Test
    public void backLeavesUnlessUrgent() {
        // Urgent updates ignore back, while non-urgent ones finish.
        for (boolean urgent : new boolean[]{true, false}) {
            UpdateActivity a = start(url, "7", urgent);
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(!urgent, a.isFinishing());
        }
    }

    // 7. Links
    private String opens(View v) {
        // Returns the started intent's action and data, or null when the click opened nothing.
        v.performClick();
        Intent i = app.getNextStartedActivity();
        return i == null ? null : i.getAction() + " " + i.getDataString();
    }

    @Test
    public void clickedLinesOpenTheirLink() {
        UpdateActivity a = start(url, "7", false);
        // A line without a link opens nothing, while the note opens its own link.
        assertNull(opens(find(a, "Faster start")));
        assertEquals(Intent.ACTION_VIEW + " https://example.org/guide", opens(find(a, GUIDE)));
        assertEquals(Intent.ACTION_VIEW + " https://updates.example", opens(a.noteView));
    }

    // 8. Focus
    @Test
    public void focusedButtonsAreHighlighted() {
        UpdateActivity a = start(url, "7", false);
        int violet = a.getColor(R.color.blueViolet), orange = a.getColor(R.color.orange);
        View update = a.updateButton;
        // The Update button starts focused and so violet; losing focus turns it orange, and the
        // Install button behaves the same.
        assertEquals(violet, color(update));
        update.getOnFocusChangeListener().onFocusChange(update, false);
        assertEquals(orange, color(update));
        download(a);
        View install = find(a, "Install");
        assertTrue(install.requestFocus());
        assertEquals(violet, color(install));
        install.getOnFocusChangeListener().onFocusChange(install, false);
        assertEquals(orange, color(install));
    }
}
