/*
 * Lists the objects under android/ in the bucket on a background task. For each .zip key not yet
 * on disk, it streams the object into LOGO on external storage, then calls the host activity's
 * unzipCall with the zip path and the target folder LOGO/.<name>. The host activity must implement
 * DownloadListnerComplete, because onCreate casts it, and nothing starts without an active
 * connection. A failed download is deleted and skipped, so a later run tries it again.
 */
package s3transferutility;

import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Fragment without a view that, when a network is there, downloads the bucket's zip packs under
 * android/ to external storage and hands each one to the host activity, which extracts it into
 * LOGO/.<pack name>. A pack already on storage is not fetched again.
 */
public class AmazoneS3Main extends Fragment {
    private DownloadActivity.DownloadListnerComplete listener;
    private AmazonS3Client s3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException during creation if the host activity does not
        // implement the callback.
        listener = (DownloadActivity.DownloadListnerComplete) getActivity();
        s3 = Util.getS3Client(getActivity());
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no network; then no task runs, and this
        // fragment does not try again later.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            new DownloadPacksTask().execute();
        }
    }

    private class DownloadPacksTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            File logoFolder = new File(Environment.getExternalStorageDirectory(), "LOGO");
            try {
                for (S3ObjectSummary summary : s3.listObjects(Util.BUCKET, "android/").getObjectSummaries()) {
                    String key = summary.getKey();
                    if (!key.endsWith(".zip")) {
                        continue;
                    }
                    // For the key "android/PACKONE.zip" this gives "PACKONE": the text after the
                    // last slash, without the extension.
                    String name = key.substring(key.lastIndexOf('/') + 1, key.length() - ".zip".length());
                    File zipFile = new File(logoFolder, name + ".zip");
                    // The zip's presence on disk is what marks a pack as handled, so deleting the
                    // zip makes the next run fetch and extract it again.
                    if (zipFile.exists()) {
                        continue;
                    }
                    logoFolder.mkdirs();
                    // The object is read through its plain URL; the S3 client is used only for the
                    // listing.
                    try (InputStream in = new URL(Util.getBucketUrl() + key).openStream();
                         OutputStream out = new FileOutputStream(zipFile)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } catch (Exception e) {
                        Log.e("AmazoneS3Main", "download " + key, e);
                        // Removing the partial file stops the existence check from skipping this
                        // pack next time.
                        zipFile.delete();
                        continue;
                    }
                    // unzipCall runs on the task's background thread, not on the main thread.
                    listener.unzipCall(zipFile.getAbsolutePath(), logoFolder.getAbsolutePath() + "/." + name);
                }
            } catch (AmazonClientException e) {
                // A listing failure ends the whole pass; packs already handled stay on disk.
                Log.e("AmazoneS3Main", "listing the bucket", e);
            }
            return null;
        }
    }
}
