// Stand-in for the Android Image Cropper library's CropImage: starts the crop screen
// (CropImageActivity) for a result, reads that result back, and tells whether reading a URI needs
// the storage permission (the library is not available from any registry here).
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import java.io.InputStream;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 7301;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 7302;

    static final String EXTRA_RESULT = "com.theartofdev.edmodo.cropper.RESULT";
    static final String EXTRA_GUIDELINES = "com.theartofdev.edmodo.cropper.GUIDELINES";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result the crop screen put into its result Intent, or null when there is none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        data.setExtrasClassLoader(ActivityResult.class.getClassLoader());
        return data.getParcelableExtra(EXTRA_RESULT);
    }

    /**
     * True only when READ_EXTERNAL_STORAGE is not granted and the URI cannot be opened through the
     * ContentResolver as things stand.
     */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        if (context.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return true;
            }
            in.close();
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    public static final class ActivityBuilder {
        private final Uri uri;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;

        ActivityBuilder(Uri uri) {
            this.uri = uri;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /** The crop window here always follows a single finger, so this changes nothing. */
        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.setData(uri);
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** What the crop screen returns: the cropped image's Uri, or the error that stopped it. */
    public static final class ActivityResult implements Parcelable {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        ActivityResult(Parcel in) {
            uri = in.readParcelable(Uri.class.getClassLoader());
            error = (Exception) in.readSerializable();
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
