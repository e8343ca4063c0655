/*
 * Starts the game activity and wires it to the static NU methods: onCreate registers it in
 * AppContextHolder, calls NU.init, and builds the photo helper whose callbacks forward to NU
 * before handing that helper to NU. Activity results reach the photo helper first and NU second,
 * while the back key goes only to NU.
 */
package com.prinonor.client;

import android.content.Intent;
import android.os.Bundle;

import com.prinonor.client.help.NU;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.devio.takephoto.app.a_2;
import org.devio.takephoto.app.b;

/** The app's start: it hands itself to the static bridges. */
public class AppActivity extends Cocos2dxActivity {

    private a_2 takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContextHolder.getInstance().setContext(this);
        NU.init(this);
        takePhoto = new b(this, new a_2.a_3() {
            @Override
            public void a(final String path) {
                // The upload blocks, so it runs off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NU.onTakePhotoSuccess(path);
                    }
                }).start();
            }

            @Override
            public void b(String msg) {
                // Unlike success, failure is forwarded on the thread that delivers it, with no new
                // thread started.
                NU.onTakePhotoFail(msg);
            }
        });
        NU.initTakePhoto(takePhoto);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        takePhoto.onActivityResult(requestCode, resultCode, data);
        NU.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With no super call, the default back action of finishing the activity never runs.
        NU.onBackPressed();
    }
}
