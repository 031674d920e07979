/*
 * Fetches the next batch of a folder's images from a cloud bucket, saves them as numbered PNG
 * files in a hidden folder on external storage, then rebuilds a GridView over the bundled and
 * saved images. The constructor counts the files already on disk and starts GetFileListTask, which
 * shows a non-cancelable progress dialog, runs DownloadS3Bucket off the UI thread and reads the
 * bucket list from the SingeltonPattern instance. GetFileListTask starts one DownloadImage per new
 * entry; each decodes in the background and writes on the UI thread. The tasks share the queued
 * and finished counters, fileCount and total_size, and the last download to finish rebuilds the
 * grid, through overlayGrid for OVERLAY or an ImageAdapter otherwise.
 */
package com.example.yasir.logomakerwithcollageview.Downloader;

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

import com.example.yasir.logomakerwithcollageview.DownloadS3Bucket;
import com.example.yasir.logomakerwithcollageview.ImageAdapter;
import com.example.yasir.logomakerwithcollageview.PrefManager;
import com.example.yasir.logomakerwithcollageview.SingeltonPattern;
import com.example.yasir.logomakerwithcollageview.adapter.ImageOverlayAdapters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import s3transferutility.Util;

public class DownloadMainActivity{
    Context context;
    String foldername;
    /**
     * Built in the constructor with a fixed message and no cancel; shown when the list task
     * starts, then hidden or dismissed when the batch ends, nothing is queued, or the bucket list
     * is null.
     */
    private ProgressDialog dialog;
    GridView gridView;
    SingeltonPattern singeltonPattern = SingeltonPattern.getInstance();
    ImageAdapter adapter;
    String imagename;
    File dir;
    DownloadS3Bucket downloadS3Bucket;
    /**
     * total_size is the item count the grid adapter is built with; it grows as files are counted.
     */
    int total_size=0 ;boolean firstdownload;
    int j =0;
    /**
     * Set true only after GetFileListTask has queued its batch; DownloadImage checks it before
     * comparing finished with queued.
     */
    public boolean newlogos=false;

    /**
     * fileCount counts the files in dir and is bumped once per finished download; it also names the
     * next file, so a folder with 3 files writes 4.png next.
     */
    int fileCount=0,tot_images;
    /**
     * Downloads started for this batch and those that have finished, saved or not.
     */
    int queued, finished;
    /**
     * Both lists are replaced by the constructor's arguments before any use.
     */
    ArrayList<String> local_images_path = new ArrayList<>();
    ArrayList<String> cloud_images_path = new ArrayList<>();



    public DownloadMainActivity(Context context, String foldername, GridView gridView, String imagename, ArrayList<String> local_images_path, ArrayList<String> cloud_images_path) {
        this.foldername=foldername;
        this.context=context;
        this.gridView=gridView;
        this.local_images_path=local_images_path;
        this.cloud_images_path=cloud_images_path;
        dialog=new ProgressDialog(context);
        dialog.setMessage("Downloading Images!");
        dialog.setCancelable(false);
        this.imagename=imagename;

        // The dot before the folder name makes this a hidden directory, e.g. LOGO/.OVERLAY; images
        // are saved into and counted from here.
        dir=new File(Environment.getExternalStorageDirectory()+"/LOGO/."+foldername);
        firstdownload = PrefManager.getFirstDownload(context,foldername);


        // fileCount starts at the number of entries already in dir, so the file numbering and the
        // cloud batch both continue after them.
        fileCount=dir.list().length;
        tot_images=fileCount;
        // OVERLAY is sized in overlayGrid instead; other folders start with bundled plus saved
        // images, e.g. 20 local paths and 3 files give 23.
        if(! foldername.equalsIgnoreCase("OVERLAY")){
            total_size = local_images_path.size();
            total_size +=fileCount;
        }



        new GetFileListTask().execute();

    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds the OVERLAY grid from the string-array resource named OVERLAY plus the files saved in
     * LOGO/.OVERLAY. The names go to the singleton as the local list, and the adapter is given
     * total_size + 2 items; e.g. 12 names and 5 saved files give 17, so 19 cells.
     */
    public void overlayGrid(){
        ArrayList<String> overlay_items_local = new ArrayList<>();


        // The array is looked up by name at run time, so it has to exist as an array resource
        // called OVERLAY.
        int resID = context.getResources().getIdentifier("OVERLAY", "array", context.getPackageName());
        String[] overlayNames = context.getResources().getStringArray(resID);
        Log.e("reading grid_func", "OVERLAY");
        for (int i=0;i<overlayNames.length;i++){
            overlay_items_local.add(overlayNames[i]);
        }
        File localFile=new File(Environment.getExternalStorageDirectory(),"LOGO/." + "OVERLAY");
        total_size=overlayNames.length;
        if(localFile.exists() && localFile.listFiles().length>0){
            total_size+=localFile.listFiles().length;
        }

        singeltonPattern.setBirthday_local(overlay_items_local);
        // When the folder has files, they are counted by the recursive walk rather than by
        // listFiles, so files in subfolders count too.
        if(localFile.exists() && localFile.listFiles().length>0){
            File read_folder = Environment.getExternalStorageDirectory();
            File logoDir  = new File(read_folder.getAbsolutePath() + "/LOGO/");
            File read = new File(logoDir.getAbsolutePath() + "/." + "OVERLAY");
            Log.e("getting files folder","OVERLAY");
            // The walk adds one per file to the array entries.
            total_size=overlayNames.length;
            getAllFilesOfDir(read);
            ImageOverlayAdapters adapter = new ImageOverlayAdapters(context,singeltonPattern.getBirthday_local(),total_size+2,0,"OVERLAY",singeltonPattern.getBirthday_cloud());
            adapter.setOverlay(imagename);
            gridView.setAdapter(adapter);
        }else{
            ImageOverlayAdapters adapter = new ImageOverlayAdapters(context,singeltonPattern.getBirthday_local(),total_size+2,0,"OVERLAY",singeltonPattern.getBirthday_cloud());
            adapter.setOverlay(imagename);
            gridView.setAdapter(adapter);
        }

    }

    /**
     * Decoding runs in the background, while saving, counting and the final grid rebuild run on
     * the UI thread, so the shared counters are only changed there.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Bitmap doInBackground(String... urls) {

            String imageURL = urls[0];

            // BitmapFactory.decodeStream also returns null for data it cannot decode, so a bad
            // image ends on the same catch path as a failed fetch.
            Bitmap bitmap = null;
            // Download Image from URL
            try (InputStream input = new URL(imageURL).openStream()) {
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();

            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            fileCount++;

            File pictureFile = new File(dir, fileCount+".png");

            if(pictureFile.exists())
                pictureFile.delete();
            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                // result is null when the fetch or decode failed; the exception is caught and the
                // number is left for the next image.
                result.compress(Bitmap.CompressFormat.PNG,100,fos);
                fos.flush();
            } catch (Exception error) {
                error.printStackTrace();
                // The partial file is removed and the number given back, so a failure leaves no
                // gap: if 4.png fails, the next success is written as 4.png.
                pictureFile.delete();
                fileCount--;
            }
            // Counted whether or not the save worked, so a failed download still lets the batch
            // complete.
            finished++;

            if(newlogos){
                // The grid is rebuilt once every queued download has finished.
                if(finished==queued){
                    dialog.hide();
                    if(foldername.equalsIgnoreCase("OVERLAY")) {
                        overlayGrid();

                    }
                    else{
                        File read_folder = Environment.getExternalStorageDirectory();
                        File logoDir  = new File(read_folder.getAbsolutePath() + "/LOGO/");
                        File read = new File(logoDir.getAbsolutePath() + "/." + foldername);
                        Log.e("getting files folder",foldername);
                        // The bundled logos and the download cell after the files; the walk adds
                        // one per file.
                        total_size = local_images_path.size() + 1;
                        getAllFilesOfDir(read);
                        ImageAdapter adapter = new ImageAdapter(context,local_images_path,total_size,10,foldername,singeltonPattern.getBackground_cloud(),null,null,null);
                        gridView.setAdapter(adapter);
                    }

                }
            }
        }
    }

    public class GetFileListTask extends AsyncTask<Void, Void, Void> {
        /**
         * disk is the next bucket index to fetch and x the end of the ten-entry window.
         */
        int disk,x;

        @Override
        protected void onPreExecute() {
            // Made on the UI thread before the dialog appears; doInBackground only calls its
            // execute.
            downloadS3Bucket=new DownloadS3Bucket(context,true,foldername);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any exception is swallowed here; onPostExecute only checks whether the
                // singleton's bucket list is null.
                downloadS3Bucket.execute();
            } catch (Exception o) {

            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            // DownloadS3Bucket keeps a logo folder's listing as the alpha-numerics bucket and
            // OVERLAY's as the background bucket.
            ArrayList<String> bucket = foldername.equalsIgnoreCase("OVERLAY") ? singeltonPattern.getBackground_Bucket() : singeltonPattern.getAlpha_numerics_Bucket();
            if(bucket!=null){
                // The next ten cloud entries start at the current file count, so files already on
                // disk are not fetched again; the batch ends early at the end of the list.
                disk = dir.listFiles().length;
                x= disk;
                x+=10;

                // E.g. 7 files and a bucket of 12 give x = 17; entries 7 to 11 are queued, so
                // queued is 5.
                while (disk< x && disk < bucket.size()){
                    new DownloadImage().execute(Util.getBucketUrl() + bucket.get(disk));
                    disk++;
                    queued++;
                }

                // Downloads report back on the UI thread, which is busy running this method, so
                // none can compare finished with queued until queued holds the whole batch.
                newlogos=true;
                // Nothing left in the bucket to fetch.
                if(queued==0){
                    dialog.dismiss();
                }
                // getAllFilesOfDir later sets a list of local file paths in its place.
                singeltonPattern.setBackground_cloud(bucket);

                Log.d("hahaha", bucket.size() + "");
            }else{
                dialog.dismiss();
                Toast.makeText(context,"Unable to get Logos from Cloud. Please try again",Toast.LENGTH_LONG).show();

            }
        }
    }
    /**
     * Walks directory depth first, adding each plain file's absolute path to a new list and one to
     * total_size per file; each call, including those for subfolders, hands its own new list to
     * setBackground_cloud. A null listFiles result, as for a missing folder, adds nothing.
     */
    private void getAllFilesOfDir(File directory) {
        ArrayList<String> bg_path = new ArrayList<>();
        File[] fList = directory.listFiles();
        singeltonPattern.setBackground_cloud(bg_path);
        if (fList != null)
            for (File file : fList) {
                if(file!=null) {
                    if (file.isDirectory()) {
                        getAllFilesOfDir(file);
                    } else {
                        Log.d("path", "File: " + file.getAbsolutePath() + "\n");
                        bg_path.add(file.getAbsolutePath());
                        total_size++;
                    }
                }
            }
    }
}
