package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import org.devio.takephoto.b.k;

/** Stand-in for the photo library's pick, crop and compress interface, which can't be had. */
public interface a_2 {

    void onEnableCompress(org.devio.takephoto.a.a_2 config, boolean showProgress);

    void setTakePhotoOptions(k options);

    void onPickFromCaptureWithCrop(Uri outputUri, org.devio.takephoto.b.a_2 options);

    void onPickFromDocumentsWithCrop(Uri outputUri, org.devio.takephoto.b.a_2 options);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** The listener: a gets the photo's path, b why there is none. */
    interface a_3 {

        void a(String path);

        void b(String msg);
    }
}
