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
    int k=0;
    DownloadS3Bucket downloadS3Bucket;
    private ProgressDialog dialog;
    BackgroundAdapter adapter;
    String foldername;
    int tot_images;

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
        dialog = new ProgressDialog(context);
        dialog.setMessage("Downloading Images!");
        dialog.setCancelable(false);
        // On a first download the counter starts at 0; otherwise it continues after the files
        // already on disk, so new names do not overwrite old ones.
        if(!PrefManager.getFirstDownload(context,"LOCALBACKGROUNDS"))
        {
            k=0;
        }
        else
        if(dir.list()!=null)
        k=dir.list().length;
        // tot_images stays 0 when the folder cannot be listed, for example when it does not exist
        // yet.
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
        protected Bitmap doInBackground(String... URL) {
            String imageURL = URL[0];
            Bitmap bitmap = null;
            try {
                // Download Image from URL
                InputStream input = new java.net.URL(imageURL).openStream();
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
            k++;
            // Any existing file with the same number is replaced.
            File file = new File(dir, k+".png");
            if (file.exists())
                file.delete();
            try {

                FileOutputStream out = new FileOutputStream(file);
                // If the download or decode failed, result is null and this throws inside the try,
                // so no image is written; the counter has still moved on.
                result.compress(Bitmap.CompressFormat.PNG, 100, out);
                // PNG is a lossless format, the compression factor (100) is ignored
                out.flush();
                out.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // newlogos is set only after every download has been queued, so a download that
            // finishes earlier does not reach the grid refresh.
            if(newlogos) {
                if (!PrefManager.getFirstDownload(context, "LOCALBACKGROUNDS")) {
                    // A first download expects 12 images, so the grid is rebuilt only when the
                    // counter reaches exactly 12.
                    if (k == 12) {
                        dialog.hide();
                        adapter = new BackgroundAdapter(context, singeltonPattern.getBackground_local(), total_size + 1, 0, "LOCALBACKGROUNDS", singeltonPattern.getbackground_cloud());
                        gridView.setAdapter(adapter);
                        PrefManager.setFirstDownload(context, "LOCALBACKGROUNDS", true);
                    }
                } else {
                    // Later downloads expect 10 more than were on disk, for example 24 existing
                    // files give a target of 34.
                    if (k == tot_images + 10) {
                        dialog.hide();
                        adapter = new BackgroundAdapter(context, singeltonPattern.getBackground_local(), total_size + 1, 0, "LOCALBACKGROUNDS", singeltonPattern.getbackground_cloud());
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
            if(singeltonPattern.getBackgoundBucket()!= null) {
                if (!PrefManager.getFirstDownload(context, "LOCALBACKGROUNDS")) {
                    disk = 0;
                    x = disk;
                    x += 12;

                } else {
                    // listFiles returns null if the folder is missing, and this line would then
                    // throw.
                    disk = dir.listFiles().length;
                    x = disk;
                    x += 10;
                }

                // Fetches keys disk to disk+11 (12 keys) on a first run, or disk to disk+9 (10
                // keys) otherwise. A list shorter than that throws here.
                for (; disk < x; disk++) {
                    new DownloadImage().execute(Util.getBucketUrl() + singeltonPattern.getBackgoundBucket().get(disk));

                }

                // The same 12 or tot_images+10 target used in DownloadImage, passed to the adapter
                // as the item count.
                if (!PrefManager.getFirstDownload(context, "LOCALBACKGROUNDS"))
                    total_size = 12;
                else
                    total_size = tot_images + 10;
                newlogos = true;

                singeltonPattern.setbackground_cloud(singeltonPattern.getBackgoundBucket());
                Log.d("hahaha", "" + singeltonPattern.getBackgoundBucket().size());
                adapter = new BackgroundAdapter(context, singeltonPattern.getBackgoundBucket(), total_size, 0,"LOCALBACKGROUNDS", singeltonPattern.getbackground_cloud());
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
         SingeltonPattern.getInstance().setbackground_cloud(paths);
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
