// Stand-in for the Croperino library's Croperino: asks the system camera app by intent for a
// picture that lands in CroperinoFileUtil's temp file (the library is not available
// from any registry here).
package com.mikelau.croperino;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class Croperino {
    public static final int REQUEST_CODE_TAKE_PICTURE = 1;

    /** Starts the camera app, which writes the photo into the temp file. */
    public static void prepareCamera(Activity activity) {
        if (CroperinoFileUtil.getmFileTemp() == null) {
            CroperinoFileUtil.setupDirectory(activity);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(CroperinoFileUtil.getmFileTemp()));
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
    }
}
