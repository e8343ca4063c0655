/*
 * Robolectric tests of the NU methods and the AppActivity wiring over the stubs. The MockWebServer
 * rule answers HTTP calls from a queue, and start() builds the activity and calls NU.UAT("token"),
 * the header value that uploadsFileWithToken expects. Engine scripts are read from the bridge
 * stub's log through script(n), which FCUTest also uses.
 */
package com.prinonor.client.help;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;

import com.prinonor.client.AppActivity;
import com.prinonor.client.AppContextHolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NUTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        NU.UAT("token");
    }

    /** The n-th script that reached the engine, waited for up to 10 s. */
    static String script(int n) throws InterruptedException {
        // Idles the main looper so that posted work runs, then reads the bridge log. The 200
        // sleeps of 50 ms allow for scripts sent from the upload thread that AppActivity starts.
        // After the last try it returns anyway, so too few scripts end in
        // IndexOutOfBoundsException.
        for (int i = 0; ; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            var logs = ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge");
            if (logs.size() >= n || i == 200)
                return logs.get(n - 1).msg;
            Thread.sleep(50);
        }
    }

    private static File file(String content) throws IOException {
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    /**
     * Queues the server's answer, points upload.host at the mock server, calls NU.TP and returns
     * the intent that the photo stub started. Type 0 is expected to open the camera and type 1 the
     * picker.
     */
    private Intent takePhoto(int type, String answer) {
        server.enqueue(new MockResponse().setBody(answer));
        System.setProperty("upload.host", "http://localhost:" + server.getPort());
        NU.TP(type, 100, 100, 1, 800, 102400);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void appStarts() {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage("com.prinonor.client");
        AppActivity started = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        assertSame(started, AppContextHolder.getInstance().getContext());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void exitVersionAndChannel() {
        assertEquals(16, NU.GNV());
        assertEquals("bus", NU.GPC());
        NU.EA();
        assertTrue(activity.isFinishing());
    }

    /**
     * The stub logs "name key:Type=value" pieces in Bundle order, so the test sorts them. It
     * expects 3 to stay Integer, 1.5 Double and true Boolean, the object o and the array a to be
     * absent, and "{" to throw JSONException.
     */
    @Test
    public void logEventKeepsTypes() throws Exception {
        NU.LE("win", "{\"s\":\"a\",\"i\":3,\"d\":1.5,\"b\":true,\"o\":{},\"a\":[]}");
        String[] event = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.split(" ");
        Arrays.sort(event);
        assertEquals("[b:Boolean=true, d:Double=1.5, i:Integer=3, s:String=a, win]", Arrays.toString(event));
        assertThrows(JSONException.class, () -> NU.LE("win", "{"));
    }

    @Test
    public void shareStartsChooser() {
        NU.S("Title", "https://x");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Title", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("#Intent;action=android.intent.action.SEND;type=text/plain;S.android.intent.extra.SUBJECT=Title;"
                + "S.android.intent.extra.TEXT=https%3A%2F%2Fx;end", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).toUri(0));
    }

    /**
     * 6 and 7 are ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE and
     * SCREEN_ORIENTATION_SENSOR_PORTRAIT.
     */
    @Test
    public void orientation() {
        NU.SO(1);
        assertEquals(6, activity.getRequestedOrientation());
        NU.SO(0);
        assertEquals(7, activity.getRequestedOrientation());
    }

    @Test
    public void vibrates() {
        NU.TV(250);
        assertEquals(250, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    /**
     * The first call gets 200 "stored" back as text and must send a multipart part named file,
     * with filename img and the file's bytes; (?s) lets .* span the body's line breaks. The second
     * call gets 500 and is expected to throw IOException.
     */
    @Test
    public void uploadsFileWithToken() throws Exception {
        server.enqueue(new MockResponse().setBody("stored"));
        server.enqueue(new MockResponse().setResponseCode(500));
        String path = file("jpeg-bytes").getPath();
        String url = server.url("/").toString();
        assertEquals("stored", NU.UF(url, path, "img"));
        var request = server.takeRequest();
        assertEquals("token", request.getHeader("x-access-token"));
        assertTrue(request.getBody().readUtf8().matches("(?s).*name=\"file\"; filename=\"img\".*jpeg-bytes.*"));
        assertThrows(IOException.class, () -> NU.UF(url, path, "img"));
    }

    /**
     * The test writes "camera" to EXTRA_OUTPUT, as a camera app would. On RESULT_OK the photo stub
     * reports that path, and the data.img URL of the succ answer is expected in
     * take_photo_success, uploaded to /img/upload under upload.host.
     */
    @Test
    public void cameraPhotoIsUploaded() throws Exception {
        Intent capture = takePhoto(0, "{\"succ\":true,\"data\":{\"img\":\"https://cdn/1.jpg\"}}");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        String output = ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        assertTrue(output.startsWith(activity.getExternalFilesDir("image") + "/temp/"));
        Files.write(new File(output).toPath(), "camera".getBytes());
        shadowOf(activity).receiveResult(capture, AppActivity.RESULT_OK, null);
        assertEquals("cc.ni.onJavaCallback('take_photo_success','https://cdn/1.jpg')", script(1));
        assertEquals("/img/upload", server.takeRequest().getPath());
    }

    /**
     * The stub copies the picked file into the output file, so the upload holds "gallery", and
     * succ false is expected to pass msg on. A cancelled capture gives the stub's "No photo was
     * taken" as script(2).
     */
    @Test
    public void pickedPhotoRefusedOrCancelled() throws Exception {
        Intent pick = takePhoto(1, "{\"succ\":false,\"msg\":\"too big\"}");
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, AppActivity.RESULT_OK, new Intent().setData(Uri.fromFile(file("gallery"))));
        assertEquals("cc.ni.onJavaCallback('take_photo_fail','too big')", script(1));
        assertTrue(server.takeRequest().getBody().readUtf8().contains("gallery"));
        shadowOf(activity).receiveResult(takePhoto(0, ""), AppActivity.RESULT_CANCELED, null);
        assertEquals("cc.ni.onJavaCallback('take_photo_fail','No photo was taken')", script(2));
    }

    /**
     * 0x88 is outside the photo stub's two codes, so only NU acts on it. The cancelled result is
     * expected to send no script. The reply it's \ok is expected to arrive escaped for a
     * single-quoted script string, as it\'s \\ok.
     */
    @Test
    public void rechargeResult() throws Exception {
        Intent recharge = new Intent("recharge");
        activity.startActivityForResult(recharge, 0x88);
        shadowOf(activity).receiveResult(recharge, AppActivity.RESULT_CANCELED, null);
        activity.startActivityForResult(recharge, 0x88);
        shadowOf(activity).receiveResult(recharge, AppActivity.RESULT_OK, new Intent().putExtra("response", "it's \\ok"));
        assertEquals("cc.ni.onJavaCallback('recharge_response','it\\'s \\\\ok')", script(1));
    }

    @Test
    public void backButton() throws Exception {
        activity.onBackPressed();
        assertEquals("cc.ni.onJavaCallback('back_btn_pressed')", script(1));
    }
}
