package com.example.yasir.logomakerwithcollageview;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import s3transferutility.Util;

/**
 * Downloads background images into a hidden folder on external storage, naming them by a running
 * counter, and fills the grid once the expected batch has been written.
 */
public class DownloadImageClass {
    SingeltonPattern singeltonPattern=SingeltonPattern.getInstance();
    int total_size=0;
    public boolean newlogos=false;
    int fileCount=0;
    DownloadS3Bucket downloadS3Bucket;
    private ProgressDialog dialog;
    BackgroundAdapter adapter;
    String foldername;
    int tot_images;
    /**
     * Downloads started for this batch and those that have finished, saved or not.
     */
    int queued, finished;

    Context context;
    GridView gridView;
    File dir;
    /**
     * Starts the bucket listing right away, so the object is working as soon as it is built; the
     * dialog cannot be cancelled by the user.
     */
    public DownloadImageClass(Context context, String foldername, GridView gridview)
    {
        this.foldername=foldername;
        this.context=context;
        this.gridView=gridview;

        dir =new File(Environment.getExternalStorageDirectory()+"/LOGO/.LOCALBACKGROUNDS");
        dir.mkdirs();
        dialog = new ProgressDialog(context);
        dialog.setMessage("Downloading Images!");
        dialog.setCancelable(false);
        // On a first download the counter starts at 0; otherwise it continues after the files
        // already on disk, so new names do not overwrite old ones.
        if(!PrefManager.getFirstDownload(context,"LOCALBACKGROUNDS"))
        {
            fileCount=0;
        }
        else
        if(dir.list()!=null)
        fileCount=dir.list().length;
        // tot_images stays 0 when the folder cannot be listed, for example when storage is not
        // mounted.
        if(dir.list()!=null)
            tot_images=dir.list().length;

        new GetFileListTask().execute();

    }


    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String imageURL = urls[0];
            Bitmap bitmap = null;
            // Download Image from URL
            try (InputStream input = new java.net.URL(imageURL).openStream()) {
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            // The counter grows once per finished download, in completion order, so file numbers
            // follow arrival order rather than bucket order.
            fileCount++;
            // Any existing file with the same number is replaced.
            File file = new File(dir, fileCount+".png");
            if (file.exists())
                file.delete();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // If the download or decode failed, result is null and this throws inside the try,
                // so no image is written and the number is left for the next image.
                result.compress(Bitmap.CompressFormat.PNG, 100, out);
                // PNG is a lossless format, the compression factor (100) is ignored
                out.flush();

            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
                fileCount--;
            }
            finished++;

            // newlogos is set only after every download has been queued, so a download that
            // finishes earlier does not reach the grid refresh.
            if(newlogos) {
                if (!PrefManager.getFirstDownload(context, "LOCALBACKGROUNDS")) {
                    // A first download queues up to 12 images; once all have finished the grid
                    // shows the files on disk, and the download counts as done if one was saved.
                    if (finished == queued) {
                        dialog.hide();
                        adapter = new BackgroundAdapter(context, singeltonPattern.getBackground_local(), dir.list().length + 1, 0, "LOCALBACKGROUNDS", singeltonPattern.getBackground_cloud());
                        gridView.setAdapter(adapter);
                        if (fileCount > 0)
                            PrefManager.setFirstDownload(context, "LOCALBACKGROUNDS", true);
                    }
                } else {
                    // Later downloads queue up to 10 more than were on disk, for example 24
                    // existing files and a long list give 34.
                    if (finished == queued) {
                        dialog.hide();
                        adapter = new BackgroundAdapter(context, singeltonPattern.getBackground_local(), dir.list().length + 1, 0, "LOCALBACKGROUNDS", singeltonPattern.getBackground_cloud());
                        gridView.setAdapter(adapter);

                    }
                }
            }

        }

    }

    /**
     * Lists the cloud bucket, then starts one image download per key in the chosen range.
     */
    public class GetFileListTask extends AsyncTask<Void, Void, Void> {

        int x;
        int disk;
        @Override
        protected void onPreExecute() {
            // The first download reads the BACKGROUNDS folder; later ones read NEWBACKGROUND.
            if (!PrefManager.getFirstDownload(context, "LOCALBACKGROUNDS"))
            {
                downloadS3Bucket = new DownloadS3Bucket(context, true, "BACKGROUNDS");
            }
            else
            {
                downloadS3Bucket = new DownloadS3Bucket(context, true, "NEWBACKGROUND");

            }
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // This call does nothing; the listing itself was already started in the
                // DownloadS3Bucket constructor.
                downloadS3Bucket.execute();

            }
            catch (Exception e)
            {

            }


            return null;
        }


        @Override
        protected void onPostExecute(Void result) {


            // The bucket list is filled asynchronously by the other task, so it may still be null
            // or out of date here.
            if(singeltonPattern.getBackground_Bucket()!= null) {
                if (!PrefManager.getFirstDownload(context, "LOCALBACKGROUNDS")) {
                    disk = 0;
                    x = disk;
                    x += 12;

                } else {
                    disk = dir.listFiles().length;
                    x = disk;
                    x += 10;
                }

                // Fetches keys disk to disk+11 (12 keys) on a first run, or disk to disk+9 (10
                // keys) otherwise, ending early at the end of the list.
                for (; disk < x && disk < singeltonPattern.getBackground_Bucket().size(); disk++) {
                    new DownloadImage().execute(Util.getBucketUrl() + singeltonPattern.getBackground_Bucket().get(disk));
                    queued++;
                }

                // The files there will be once the queued downloads are in, passed to the adapter
                // as the item count.
                if (!PrefManager.getFirstDownload(context, "LOCALBACKGROUNDS"))
                    total_size = Math.max(disk, tot_images);
                else
                    total_size = disk;
                newlogos = true;
                // Nothing left in the bucket to fetch.
                if (queued == 0) {
                    dialog.dismiss();
                }

                singeltonPattern.setBackground_cloud(singeltonPattern.getBackground_Bucket());
                Log.d("hahaha", "" + singeltonPattern.getBackground_Bucket().size());
                adapter = new BackgroundAdapter(context, singeltonPattern.getBackground_Bucket(), total_size, 0,"LOCALBACKGROUNDS", singeltonPattern.getBackground_cloud());
                gridView.setAdapter(adapter);
            }
            else
            {
                dialog.dismiss();
                Toast.makeText(context, "Unable to get Logos from Cloud. Please try again", Toast.LENGTH_LONG).show();
            }

        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Collects file paths recursively, but each call stores a new list, so the deepest folder
     * visited last replaces the rest.
     */
    private void getAllFilesOfDir(File directory) {
        File[] fList = directory.listFiles();
         ArrayList<String> paths = new ArrayList<String>();
         SingeltonPattern.getInstance().setBackground_cloud(paths);
        if (fList != null){
            for (File file : fList) {
                if (file != null){
                    if (file.isDirectory()) {
                        getAllFilesOfDir(file);
                    } else {
                        Log.d("path",("File: " +file.getAbsolutePath()+"\n"));
                        paths.add(file.getAbsolutePath());
                        total_size++;
                    }
                }
            }
        }
    }
}
