/*
 * Runs the home screen: it styles the headings with Avenir fonts from assets, asks for write
 * access to external storage, and wires handlers to the template, editor and gallery screens. The
 * permission request drives the main data path: a grant for request code 1 starts FileAsyncTask,
 * which calls copyAssets for each bundled category not yet flagged in PrefManager, and copyAssets
 * streams each asset file through copyFile into a hidden folder under LOGO on external storage. It
 * also sets up the AppRate prompt, adds the AmazoneS3Main fragment to the downloadfragment
 * container, and passes finished downloads to Decompress through unzipCall.
 */
package com.example.yasir.logomakerwithcollageview;

import android.Manifest;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import s3transferutility.AmazoneS3Main;
import s3transferutility.Decompress;
import s3transferutility.DownloadActivity;

/**
 * Implements DownloadActivity.DownloadListnerComplete so that listener can call unzipCall on this
 * activity.
 */
public class FrontActivity extends AppCompatActivity implements DownloadActivity.DownloadListnerComplete
{
    public static String imagename = "";
    /**
     * Target folder of the copyAssets call in progress; it is rewritten before each file is opened
     * and read right after, so it only holds a meaningful value during a copy.
     */
    String location;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_front);



        TextView maintext = findViewById(R.id.mainText);
        TextView secondtext = findViewById(R.id.secondText);

        maintext.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AvenirLTStdBlack.otf"));
        secondtext.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AvenirLTStdBook.otf"));

        TextView createtext = findViewById(R.id.createText);
        TextView ylogotext = findViewById(R.id.yourLogosText);
        TextView templatetext = findViewById(R.id.templateText);

        // Each createFromAsset call builds its own Typeface, so the Roman face is loaded three
        // times here.
        createtext.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AvenirLTStdRoman.otf"));
        ylogotext.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AvenirLTStdRoman.otf"));
        templatetext.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/AvenirLTStdRoman.otf"));

        // Asks on every onCreate, including recreation after rotation. When the permission is
        // already held the platform still answers through onRequestPermissionsResult with a grant,
        // so FileAsyncTask starts each time and only the PrefManager flags stop it from copying
        // again.
        ActivityCompat.requestPermissions(FrontActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);


        // With AppRate the prompt becomes due once the app has been installed at least one day and
        // launched at least twice, with a one-day reminder interval; monitor records this launch
        // toward those counts.
        AppRate.with(this)
                .setInstallDays(1)
                .setLaunchTimes(2)
                .setRemindInterval(1)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        // Only logs which dialog button was pressed, using the MainActivity class
                        // name as the tag.
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();

        findViewById(R.id.btnTemplates).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FrontActivity.this,TemplatesDesignActivity.class));
            }
        });


        // Show the rate dialog if the monitored conditions are met
        AppRate.showRateDialogIfMeetsConditions(this);

        // The fragment is added on the first onCreate only; on recreation after a configuration
        // change Android restores the one already added.
        FragmentManager fragmentManager=getFragmentManager();
        AmazoneS3Main amazoneS3Main=new AmazoneS3Main();
        if (savedInstanceState == null)
            fragmentManager.beginTransaction().add(R.id.downloadfragment,amazoneS3Main).commit();

    }

    /**
     * Copies every entry listed under the asset folder path into <external
     * storage>/LOGO/.<folderName>, flat, keeping each file name and overwriting any file of the
     * same name. A failed listing is logged and the method returns without copying; a file that
     * fails to open or write is logged and the loop moves on, so IOExceptions do not leave the
     * method. It is called from FileAsyncTask's background thread.
     */
    public void copyAssets(String path,String folderName) {
        AssetManager assetManager = getAssets();
        String[] files = null;

        try {
            files = assetManager.list(path);
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }

        if (files == null) {
            return;
        }

        for (String filename : files) {
            InputStream in = null;
            OutputStream out = null;

            try {
                try {
                    // Both branches produce the same path. When storage is mounted, mkdirs also
                    // creates a missing LOGO parent; otherwise mkdir makes only the last folder.
                    // Neither result is checked, so a folder that could not be made shows up as an
                    // IOException from FileOutputStream, which is logged.
                    if (isSdPresent()) {
                        // Assets go under a dot-prefixed folder inside LOGO on external storage.
                        // For example, folderName "HEALTH" becomes <external>/LOGO/.HEALTH.
                        File folder = new File(Environment.getExternalStorageDirectory() + "/LOGO/." + folderName);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        location = Environment.getExternalStorageDirectory() + "/LOGO/." + folderName;
                    } else {
                        try {
                            File folder = new File(Environment.getExternalStorageDirectory() + "/LOGO/." + folderName);
                            if (!folder.exists()) {
                                folder.mkdir();
                            }
                        } catch (Exception e) {
                            Toast.makeText(this, "Desire folder in sd card not found", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                        location = Environment.getExternalStorageDirectory() + "/LOGO/." + folderName;


                    }

                    in = assetManager.open(path + "/" + filename);
                    // For example, filename logo1.png with folderName ART gives
                    // <external>/LOGO/.ART/logo1.png.
                    File outFile = new File(location, filename);
                    out = new FileOutputStream(outFile);
                    copyFile(in, out);
                } catch (IOException e) {
                    // Logs and continues with the next entry; the caller still sets the
                    // PrefManager flag for this folder afterwards.
                    Log.e("tag", "Failed to copy asset file: " + filename, e);
                }

            } finally {
                // Each stream is closed in its own try, so a failure closing the input still lets
                // the output close; close errors are ignored.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read: a
     * 2500-byte file goes out as 1024, 1024 and 452. Neither stream is closed here; copyAssets
     * owns them.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Only the fully mounted state counts, so read-only external storage reports false.
     */
    private boolean isSdPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * An inner class, so it calls copyAssets and shows its dialog on the enclosing activity.
     */
    public class FileAsyncTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;


        @Override
        protected void onPreExecute() {
            // The dialog is shown on the UI thread before the copy begins and is dismissed in
            // onPostExecute, unless the activity was destroyed during the copy and its window
            // with it.
            dialog = ProgressDialog.show(FrontActivity.this,"Copying Data","Please Wait!");


        }


        /**
         * Works through the categories one after another, each guarded by a PrefManager flag keyed
         * by its asset folder name. The flag is set after copyAssets returns even if some files
         * failed, since copyAssets logs errors instead of throwing, so that category is not tried
         * again; if the process dies mid-category, no flag is set and the category is copied again
         * on the next grant. The second argument names the storage folder: LOCALHEALTH lands in
         * .HEALTH, while LOCALBACKGROUNDS keeps its asset name.
         */
        @Override
        protected Void doInBackground(Void... params) {

            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALBUISNESS")) {
                copyAssets("LOCALBUISNESS", "BUSINESS");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALBUISNESS");
            }

            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALHEALTH")) {
                copyAssets("LOCALHEALTH","HEALTH");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALHEALTH");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALABSTRACT")) {
                copyAssets("LOCALABSTRACT","ABSTRACT");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALABSTRACT");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALALPHANUMERICS")) {
                copyAssets("LOCALALPHANUMERICS","ALPHANUMERICS");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALALPHANUMERICS");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALANIMALBIRDS")) {
                copyAssets("LOCALANIMALBIRDS","ANIMALSBIRDS");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALANIMALBIRDS");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALARCHITECTURE")) {
                copyAssets("LOCALARCHITECTURE","ARCHITECTURE");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALARCHITECTURE");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALART")) {
                copyAssets("LOCALART","ART");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALART");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALBARBER")) {
                copyAssets("LOCALBARBER","BARBER");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALBARBER");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALBIRTHDAY")) {
                copyAssets("LOCALBIRTHDAY","BIRTHDAY");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALBIRTHDAY");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALBLACKANDWHITE")) {
                copyAssets("LOCALBLACKANDWHITE","BLACKANDWHITE");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALBLACKANDWHITE");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALCOLOURFUL")) {
                copyAssets("LOCALCOLOURFUL","COLOURFUL");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALCOLOURFUL");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALCREATIVE")) {
                copyAssets("LOCALCREATIVE","CREATIVE");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALCREATIVE");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALEDUCATION")) {
                copyAssets("LOCALEDUCATION","EDUCATION");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALEDUCATION");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALFASHION")) {
                copyAssets("LOCALFASHION","FASHION");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALFASHION");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALFOODANDDRINK")) {
                copyAssets("LOCALFOODANDDRINK","FOODANDDRINK");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALFOODANDDRINK");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALHEARTS")) {
                copyAssets("LOCALHEARTS","HEARTS");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALHEARTS");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALICONIC")) {
                copyAssets("LOCALICONIC","ICONIC");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALICONIC");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALLAW")) {
                copyAssets("LOCALLAW","LAW");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALLAW");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALLIFESTYLE")) {
                copyAssets("LOCALLIFESTYLE","LIFESTYLE");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALLIFESTYLE");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALSPORTS")) {
                copyAssets("LOCALSPORTS","SPORTS");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALSPORTS");
            }
            if (!PrefManager.getFirstCopy(FrontActivity.this, "LOCALBACKGROUNDS")) {
                copyAssets("LOCALBACKGROUNDS","LOCALBACKGROUNDS");
                PrefManager.setFirstCopy(FrontActivity.this, "LOCALBACKGROUNDS");
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {


            if (dialog != null && !isDestroyed()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1 is handled. An empty grantResults, which the platform gives when the
        // request is interrupted, counts as a denial and shows the toast.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    try {
                        // A new task object each time, since an AsyncTask can execute only once.
                        new FileAsyncTask().execute();
                    } catch (Exception e) {

                    }

                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    public void createNew(View view) {
        // Request code 102 has no case in onRequestPermissionsResult, so a grant reached from here
        // does not open the editor by itself. The user has to tap again.
        if (ContextCompat.checkSelfPermission(FrontActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(FrontActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        } else {

            // Reached only when write permission is already held.
            Intent intent = new Intent(FrontActivity.this, viewpager.class);
            startActivity(intent);
        }
    }

    public void openGallery(View view) {

        // Opens the gallery screen without any permission check.
        Intent intent = new Intent(FrontActivity.this, GalleryViewActivity.class);
        startActivity(intent);
    }



    /**
     * Hands the downloaded archive's path and name to Decompress and unzips it within this call.
     */
    @Override
    public void unzipCall(String path,String name)
    {
        new Decompress(path,name).unzip();

    }
    /**
     * Looks up a string-array resource named BUSINESS by name, copies its items into a list, and
     * stores the folder name and the list in the SingeltonPattern instance. getIdentifier returns
     * 0 when no such array exists, and getStringArray then throws Resources.NotFoundException.
     */
    public void download()
    {
        String foldername="BUSINESS";
        SingeltonPattern singleton=SingeltonPattern.getInstance();
        int resId = getResources().getIdentifier(foldername, "array", getBaseContext().getPackageName());
        singleton.setLogoFolder(foldername);
        ArrayList<String> list=new ArrayList<>();
        String[] strings=getBaseContext().getResources().getStringArray(resId);
        for(int i=0;i<strings.length;i++)
        {
            list.add(strings[i]);
        }
        singleton.setLogoTypeArray(list);
        isNetworkAvailable();
    }
    /**
     * True only when there is an active network and it reports connected; getActiveNetworkInfo
     * gives null when there is no default network.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Replaces the default back behaviour, since super is not called, so the activity closes only
     * through Exit.
     */
    @Override
    public void onBackPressed() {


        // Not cancelable, so pressing back again or tapping outside does not close the dialog; the
        // user must pick a button.
        new AlertDialog.Builder(FrontActivity.this, R.style.AlertDialogCustom)
                .setTitle("Logo Maker")
                .setCancelable(false)
                .setPositiveButton("rate us", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the app's store page through the market scheme, using the runtime
                        // package name.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getPackageName())));

                    }
                }).setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();

            }
        }).show();

    }


}
