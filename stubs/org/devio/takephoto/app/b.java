package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.devio.takephoto.b.k;

/**
 * Stand-in for the photo library: the camera and the picker are other apps started for a result,
 * and a picked photo is copied into the output file. Cropping and compressing are not rebuilt.
 */
public class b implements a_2 {

    private static final int CAPTURE = 0x3001;
    private static final int DOCUMENTS = 0x3002;

    private final Activity activity;
    private final a_3 listener;
    private Uri outputUri;

    public b(Activity activity, a_3 listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onEnableCompress(org.devio.takephoto.a.a_2 config, boolean showProgress) {
    }

    /**
     * The options are dropped here; the real library keeps them for its later picks.
     */
    @Override
    public void setTakePhotoOptions(k options) {
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outputUri, org.devio.takephoto.b.a_2 options) {
        this.outputUri = outputUri;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outputUri), CAPTURE);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outputUri, org.devio.takephoto.b.a_2 options) {
        this.outputUri = outputUri;
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), DOCUMENTS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE && requestCode != DOCUMENTS)
            return;
        if (resultCode != Activity.RESULT_OK) {
            listener.b("No photo was taken");
            return;
        }
        if (requestCode == DOCUMENTS) {
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                Files.copy(in, Paths.get(outputUri.getPath()), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                listener.b(e.toString());
                return;
            }
        }
        listener.a(outputUri.getPath());
    }
}
