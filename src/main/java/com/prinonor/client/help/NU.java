/*
 * Gathers the native services that script reaches through static calls: closing the activity,
 * fixed values, analytics events, sharing, screen orientation, photo capture with upload,
 * vibration, file upload, and relaying results back to script. Results go back by building a
 * cc.ni.onJavaCallback(...) string and evaluating it on the GL thread through exeFunc. Static
 * fields set by init, initTakePhoto and UAT are read by later calls, and UF sends the token stored
 * by UAT. onTakePhotoSuccess uploads a finished file and posts back the image URL, while
 * onTakePhotoFail posts back only a message.
 */
package com.prinonor.client.help;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prinonor.client.AppActivity;
import com.prinonor.client.AppContextHolder;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.okhttp3.MediaType;
import org.cocos2dx.okhttp3.MultipartBody;
import org.cocos2dx.okhttp3.OkHttpClient;
import org.cocos2dx.okhttp3.Request;
import org.cocos2dx.okhttp3.RequestBody;
import org.cocos2dx.okhttp3.Response;
import org.devio.takephoto.app.a_2;
import org.devio.takephoto.b.c;
import org.devio.takephoto.b.k;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static bridge called from script. init and initTakePhoto must run before the methods that use
 * analytics, activity or takePhotoHost.
 */
public class NU {

    /**
     * Set only in init and read by LE.
     */
    private static FirebaseAnalytics analytics;

    /**
     * Casts the held context to AppActivity, so the holder must hold the activity itself rather
     * than an application context.
     */
    public static void EA() {
        ((AppActivity) AppContextHolder.getInstance().getContext()).finish();
    }

    public static int GNV() {
        return 16;
    }

    public static String GPC() {
        return "bus";
    }

    /**
     * Params must be the text of a JSON object. Each value is copied into the Bundle by its
     * runtime type, and values of other types, such as nested objects, arrays or JSON null, are
     * dropped without error. For {"level":3,"name":"x"}, the bundle gets an int level of 3 and a
     * string name of x.
     */
    public static void LE(String eventName, String params) throws JSONException {
        Bundle bundle = new Bundle();
        JSONObject jsonObject = new JSONObject(params);
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = jsonObject.get(key);
            if (value instanceof String)
                bundle.putString(key, (String) value);
            else if (value instanceof Integer)
                bundle.putInt(key, (int) value);
            else if (value instanceof Long)
                bundle.putLong(key, (long) value);
            else if (value instanceof Float)
                bundle.putFloat(key, (float) value);
            else if (value instanceof Double)
                bundle.putDouble(key, (double) value);
            else if (value instanceof Boolean)
                bundle.putBoolean(key, (boolean) value);
        }
        analytics.logEvent(eventName, bundle);
    }

    /**
     * Wraps a plain-text send intent in a chooser with the same title, and starts it from the
     * activity stored by init.
     */
    public static void S(String title, String url) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent = Intent.createChooser(shareIntent, title);
        activity.startActivity(shareIntent);
    }

    /**
     * Orientation 1 selects sensor landscape and every other value selects sensor portrait, so 0
     * and 2 both give portrait.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public static void SO(int orientation) {
        ((AppActivity) AppContextHolder.getInstance().getContext()).setRequestedOrientation(orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * Builds the target file, the compression config and the crop options, then hands them to the
     * host stored by initTakePhoto. Type 0 starts camera capture with crop, and any other type
     * picks from documents with crop. Width and height go to the crop options, while width2,
     * circle and fileSize go to the compression config.
     */
    public static void TP(int type, int width, int height, int circle, int width2, int fileSize) {
        Context context = AppContextHolder.getInstance().getContext();
        //save cropped image to the file
        File file = new File(context.getExternalFilesDir("image"), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The temp folder may not exist on first use, so it is created before the URI is handed to
        // the host.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        org.devio.takephoto.a.a_2 compressConfig = org.devio.takephoto.a.a_2.a(new c.a_2().b(width2).c(circle).a(fileSize).a());
        compressConfig.a(false);
        takePhotoHost.onEnableCompress(compressConfig, true);

        k.a_2 optionsBuilder = new k.a_2();
        optionsBuilder.a(true);
        optionsBuilder.b(true);
        k options = optionsBuilder.a();
        takePhotoHost.setTakePhotoOptions(options);
        org.devio.takephoto.b.a_2.a_3 ownOptionsBuilder = new org.devio.takephoto.b.a_2.a_3();
        ownOptionsBuilder.a(width).b(height);
        ownOptionsBuilder.a(false);
        if (type == 0)
            takePhotoHost.onPickFromCaptureWithCrop(imageUri, ownOptionsBuilder.a());
        else
            takePhotoHost.onPickFromDocumentsWithCrop(imageUri, ownOptionsBuilder.a());
    }

    public static void TV(int duration) {
        Vibrator vibrator = (Vibrator) AppContextHolder.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService can return null, and in that case no vibration happens; duration is in
        // milliseconds.
        if (vibrator != null)
            vibrator.vibrate(duration);
    }

    /**
     * Stored by UAT and sent as the x-access-token header on each UF upload.
     */
    private static String accessToken;

    public static void UAT(String accessToken) {
        NU.accessToken = accessToken;
    }

    /**
     * Posts the file at filePath as a multipart form field named file, with type as its filename,
     * and blocks the calling thread until the response arrives.
     */
    public static String UF(String url, String filePath, String type) throws IOException {
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", type, RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)))
                .build();
        Request request = new Request.Builder()
                .header("x-access-token", accessToken)
                .url(url)
                .post(requestBody)
                .build();
        Response response = client.newCall(request).execute();
        // A non-2xx status closes the body and throws IOException with the response description,
        // so callers only get bodies of successful calls.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Unexpected code " + response);
        }

        assert response.body() != null;
        // string() reads the whole body and closes it.
        return response.body().string();
    }

    /**
     * Evaluation must happen on the GL thread, so the string is queued there with runOnGLThread
     * and runs after this method returns; it is logged just before evaluation.
     */
    public static void exeFunc(final String evalJsString) {
        ((AppActivity) AppContextHolder.getInstance().getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d("evalJsString = ", evalJsString);
                Cocos2dxJavascriptJavaBridge.evalString(evalJsString);
            }
        });
    }

    // Escapes a value so it can be placed inside a single-quoted JS string literal
    private static String escapeJsString(String value) {
        if (value == null)
            return null;
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again; for example, it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    private static a_2 takePhotoHost;

    public static void initTakePhoto(a_2 takePhotoHost) {
        NU.takePhotoHost = takePhotoHost;
    }

    /**
     * The upload host comes from the upload.host system property, with a built-in default when it
     * is unset. The reply must be JSON with succ true and data.img. A false succ throws with msg,
     * and any network, JSON or server failure becomes a take_photo_fail callback carrying the
     * exception message.
     */
    public static void onTakePhotoSuccess(String filePath) {
        try {
            String hostUrl = System.getProperty("upload.host", "https://upload.example:20040");
            String postResponse = UF(hostUrl + "/img/upload", filePath, "img");
            JSONObject jsonObject = new JSONObject(postResponse);
            if (!jsonObject.getBoolean("succ")) {
                throw new Exception(jsonObject.getString("msg"));
            }
            String imgUrl = jsonObject.getJSONObject("data").getString("img");
            // The URL is escaped so that a quote or backslash in it cannot end the JS string
            // literal early.
            exeFunc(String.format("cc.ni.onJavaCallback('%s','%s')", "take_photo_success", escapeJsString(imgUrl)));
        } catch (Exception e) {
            // getMessage may be null; escapeJsString then returns null and format writes the text
            // null.
            exeFunc(String.format("cc.ni.onJavaCallback('%s','%s')", "take_photo_fail", escapeJsString(e.getMessage())));
        }
    }

    public static void onTakePhotoFail(String msg) {
        exeFunc(String.format("cc.ni.onJavaCallback('%s','%s')", "take_photo_fail", escapeJsString(msg)));
    }

    private static AppActivity activity;

    /**
     * Stores the activity for S and creates the analytics instance from the held context.
     */
    public static void init(AppActivity activity) {
        NU.activity = activity;
        analytics = FirebaseAnalytics.getInstance(AppContextHolder.getInstance().getContext());
    }

    /**
     * Only requestCode 0x88 with non-null data produces a callback. A missing response extra gives
     * null, which format writes as the text null.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // recharge result returned by the started activity
        if (requestCode == 0x88) {
            if (data != null) {
                exeFunc(String.format("cc.ni.onJavaCallback('%s','%s')", "recharge_response",
                        escapeJsString(data.getStringExtra("response"))
                ));
            }
        }
    }

    /**
     * Sends the back press to script as back_btn_pressed, with no second argument.
     */
    public static void onBackPressed() {
        NU.exeFunc(String.format("cc.ni.onJavaCallback('%s')",
                "back_btn_pressed"
        ));
    }
}
