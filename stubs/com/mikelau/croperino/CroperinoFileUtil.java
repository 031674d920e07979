// Stand-in for the Croperino library's CroperinoFileUtil: sets up the temporary image file, asks
// for the storage permissions and copies a picked gallery image into the temp file (the library
// is not available from any registry here).
package com.mikelau.croperino;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CroperinoFileUtil {
    private static final String TAG = "CroperinoFileUtil";
    private static final int REQUEST_STORAGE_PERMISSIONS = 3;
    private static File mFileTemp;

    public static File getmFileTemp() {
        return mFileTemp;
    }

    /** Creates the configured folder and points the temp file at the configured name in it. */
    public static void setupDirectory(Activity activity) {
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory()
                : activity.getFilesDir();
        File dir = new File(base, CroperinoConfig.directory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            // External storage not writable: fall back to the app's own files folder.
            dir = new File(activity.getFilesDir(), CroperinoConfig.directory);
            dir.mkdirs();
        }
        mFileTemp = new File(dir, CroperinoConfig.imageName);
    }

    /** Asks for read and write storage access when either is not granted yet. */
    public static void verifyStoragePermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(permissions, REQUEST_STORAGE_PERMISSIONS);
                return;
            }
        }
    }

    /** Copies the image picked in the gallery (data.getData()) into the temp file. */
    public static void newGalleryFile(Intent data, Activity activity) {
        if (data == null || data.getData() == null) {
            return;
        }
        if (mFileTemp == null) {
            setupDirectory(activity);
        }
        try {
            InputStream in = activity.getContentResolver().openInputStream(data.getData());
            if (in == null) {
                throw new IOException("Cannot open " + data.getData());
            }
            try {
                OutputStream out = new FileOutputStream(mFileTemp);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "Could not copy the picked image", e);
        }
    }
}
