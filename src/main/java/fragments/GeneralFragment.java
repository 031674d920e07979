/*
 * Shows one category's logos in a grid: the entries of a bundled string array, PNGs downloaded
 * into a hidden folder on external storage, and a final cell that fetches more from a cloud
 * bucket. gridFunc sizes the grid and builds an ImageAdapter, and the adapter reports taps back
 * through onLogoClicked. A tap either opens the editor, passes through a premium gate (purchase or
 * rewarded video), or starts a download. A download runs GetFileListTask and then one
 * DownloadImage task per logo, and the last task to finish resizes the grid through
 * refreshAdapter. Logo lists are shared through SingeltonPattern, and a per-folder first-download
 * flag and free-logo counts are kept in PrefManager.
 */
package fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;
import com.example.yasir.logomakerwithcollageview.DownloadS3Bucket;
import com.example.yasir.logomakerwithcollageview.ImageAdapter;
import com.example.yasir.logomakerwithcollageview.MainActivity;
import com.example.yasir.logomakerwithcollageview.PrefManager;
import com.example.yasir.logomakerwithcollageview.SingeltonPattern;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.logo.maker.creator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import s3transferutility.Util;

public class GeneralFragment extends Fragment implements BillingProcessor.IBillingHandler{

    ImageAdapter adapter;
    GridView gridView;
    /**
     * Count read from the arguments; GetFileListTask subtracts it from the files on disk to find
     * where the next batch starts in the bucket list.
     */
    public int localImages;
    int tot_images;
    private ProgressDialog dialog;
    /**
     * firstDownloadCount numbers the files saved during the first batch, and cloudIndex is the
     * bucket position that batch has reached; both last as long as this fragment instance.
     */
    int selectedIndex = 0, firstDownloadCount = 0, cloudIndex=0;
    /**
     * Downloads started for the running batch and those that have finished, saved or not.
     */
    int queued, finished;
    public String foldername;
    String cname; String tagline;

    boolean videoWatched;

    String localFolder;

    DownloadS3Bucket downloadS3Bucket;

    File dir, root;
     /**
      * imgfromBuck copies the bucket list, myList holds the bundled names, and the size of
      * cloud_Img_alpha decides whether gridFunc adds one extra cell.
      */
     ArrayList<String> imgfromBuck = new ArrayList<String>();
     ArrayList<String> cloud_Img_alpha = new ArrayList<String>();
     ArrayList<String> local_Img_alpha = new ArrayList<String>();
     ArrayList<String> myList = new ArrayList<String>();

     int total_size=0;

    int fileCount;
    Context mContext;
    SingeltonPattern singeltonPattern;
    String[] words;
    /**
     * Set once a later batch has been queued; only then do later-batch results refresh the grid.
     */
    boolean newlogos=false;
    private RewardedVideoAd mRewardedVideoAd;

    BillingProcessor billingProcessor;

    /**
     * Indexed by the singleton's tab position to key the free premium logo count, so that position
     * must stay within these twenty entries.
     */
    private String[] tabTitles = {"BUSINESS", "FOODANDDRINK", "FASHION", "CREATIVE", "EDUCATION", "BIRTHDAY", "LIFESTYLE", "ICONIC", "HEARTS", "ABSTRACT", "ART", "ANIMALSBIRDS", "ALPHANUMERICS", "HEALTH", "SPORTS", "COLOURFUL", "ARCHITECTURE", "BLACKANDWHITE", "LAW", "BARBER"};

    /**
     * The cname and tagline keys are left out, so getString returns null for them and
     * onLogoClicked adds no text extras to the editor intent.
     */
    public static GeneralFragment newInstance(String foldername, String localFolder, int localImages) {
        Bundle args = new Bundle();
        args.putString("foldername", foldername);
        args.putString("localFolder", localFolder);
        args.putInt("localImages", localImages);
        GeneralFragment fragment = new GeneralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public GeneralFragment() {

    }

    /**
     * Same as the other factory, but cname and tagline are stored and later forwarded to
     * MainActivity together with the colours and fonts.
     */
    public static GeneralFragment newInstance(String foldername, String localFolder, int localImages, String cname, String tagline) {
        Bundle args = new Bundle();
        args.putString("foldername", foldername);
        args.putString("localFolder", localFolder);
        args.putInt("localImages", localImages);
        args.putString("cname", cname);
        args.putString("tagline", tagline);
        GeneralFragment fragment = new GeneralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    GeneralFragment generalFragment;
    /**
     * Reads the arguments, then prepares the rewarded ad, billing and the folder, and builds the
     * grid last, because gridFunc needs dir and the singleton.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_one, container, false);
        gridView = myView.findViewById(R.id.gridview1);
        Bundle bundle = getArguments();
        foldername = bundle.getString("foldername");
        localFolder = bundle.getString("localFolder");
        localImages = bundle.getInt("localImages");
        cname = bundle.getString("cname");
        tagline = bundle.getString("tagline");
        singeltonPattern = SingeltonPattern.getInstance();

        // The ad instance is kept on the fragment and only loaded when it isn't already, so
        // recreating the view doesn't request it again.
        if (mRewardedVideoAd == null) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        }

        if (!mRewardedVideoAd.isLoaded()) {
            loadRewardedVideoAd();
        }

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // A watched video grants five free premium logos to the current tab; the grid is
                // then rebuilt.
                String tab_name = tabTitles[singeltonPattern.getTab_position()];
                PrefManager.setno_of_freepremiumlogo(getContext(), tab_name, 5);
                gridFunc();

            }

            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }
        });

        // This fragment is the billing handler, so billing events arrive in the overrides below.
        billingProcessor = new BillingProcessor(getContext(), getString(R.string.license_key), this);

        dialog = new ProgressDialog(getContext());
        root = Environment.getExternalStorageDirectory();
        // For a folder name x the path is LOGO/.x under the storage root; the leading dot makes it
        // a hidden directory by convention.
        dir = new File(root.getAbsolutePath() + "/LOGO/." + foldername);

        Log.e("reading folder", "NO");

        try {
            // The folder must exist before gridFunc counts its files; the result of mkdirs is not
            // checked.
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        gridFunc();

        return myView;
    }
    /**
     * Routes a tapped cell by its position. The position equal to the bundled count plus the file
     * count is the download cell, for example 40 with 30 bundled logos and 10 files. Positions
     * below myList.size() are bundled logos and open the editor directly. All other positions are
     * downloaded files and go through the premium gate. Downloads are offered only while the
     * folder holds fewer than 200 files.
     */
    public void onLogoClicked(int position, int taglineColor, int cnameColor, int cname_font, int tagline_font) {

        if(words == null || dir.listFiles() == null){
           // nothing to show until the logo list and folder are available
        }
        else if (position == words.length + dir.listFiles().length && dir.exists() && dir.listFiles().length < 200) {
            if (isNetworkAvailable()) {
                // fileCount starts at the current file count so that new downloads are saved as
                // numbered files after the existing ones.
                fileCount = dir.list().length;
                tot_images = fileCount;
                queued = 0;
                finished = 0;
                new GetFileListTask().execute();
                // The dialog is dismissed by GetFileListTask when nothing was queued, or by the
                // last DownloadImage of the batch.
                dialog = ProgressDialog.show(getContext(), getContext().getString(R.string.refreshing), getContext().getString(R.string.please_wait));

            } else {
                Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_LONG).show();
            }


        } else if (position < myList.size()) {
            // Bundled logos open the editor at the tapped position; the text, colour and font
            // extras are sent only when a company name was passed in.
            Intent i = new Intent(getContext(), MainActivity.class);
            i.putExtra("position", position);
            i.putExtra("name", foldername);
            if(cname != null) {
                i.putExtra("cname", cname);
                i.putExtra("tagline", tagline);
                i.putExtra("cname_color", cnameColor);
                i.putExtra("tagline_color", taglineColor);
                i.putExtra("cname_font", cname_font);
                i.putExtra("tagline_font", tagline_font);
            }
            startActivity(i);

        } else {

          // The gate blocks only when the item isn't purchased and the current tab has no free
          // logos left. The second button depends on whether the ad was loaded when the dialog was
          // built.
          if(!billingProcessor.isPurchased("logo_maker") && PrefManager.getno_of_freepremiumlogo(getContext(), tabTitles[singeltonPattern.getTab_position()]) <= 0){
                  AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                  builder.setTitle("Select");
                  builder.setCancelable(true);
                  builder.setPositiveButton("PURCHASE", new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialogInterface, int i) {
                          billingProcessor.purchase(getActivity(), "logo_maker");
                      }
                  });

                  if(mRewardedVideoAd.isLoaded()){
                      builder.setNegativeButton("See Video ad", new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialogInterface, int i) {

                              // The ad state is checked again on tap, because it can change while
                              // the dialog is open.
                              if (mRewardedVideoAd.isLoaded()) {
                                  mRewardedVideoAd.show();
                              }
                              else {
                                  Toast.makeText(getContext(), "Failed to load", Toast.LENGTH_SHORT).show();
                              }

                          }
                      });
                  }
                  else {
                      // Skip just closes the dialog, and the logo isn't opened.
                      builder.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialogInterface, int i) {

                          }
                      });
                  }

                  builder.show();

          }
          else {
              // Purchased or still holding free logos: this opens the editor the same way as a
              // bundled logo; the free count is not changed here.
              Intent i = new Intent(getContext(), MainActivity.class);
              i.putExtra("position", position);
              i.putExtra("name", foldername);
              if(cname != null) {
                  i.putExtra("cname", cname);
                  i.putExtra("tagline", tagline);
                  i.putExtra("cname_color", cnameColor);
                  i.putExtra("tagline_color", taglineColor);
                  i.putExtra("cname_font", cname_font);
                  i.putExtra("tagline_font", tagline_font);
              }
              startActivity(i);

          }
        }
    }

    @Override
    public void onResume() {
        // The rewarded ad follows the fragment's lifecycle through resume, pause and destroy.
        mRewardedVideoAd.resume(getContext());
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(getContext());
        super.onPause();
    }

    private void loadRewardedVideoAd() {
        // The ad unit id comes from resources; a fresh empty AdRequest is built for each load.
        mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded_video_ad_id),
                new AdRequest.Builder().build());
    }

    /**
     * Rebuilds the grid. The total is the bundled logo count plus the files on disk and the
     * download cell after them; with one file or none, one extra cell is added when no cloud list
     * exists.
     */
    public void gridFunc() {

        mContext = getContext();

        // The string array resource named like the folder supplies the bundled logos; if there is
        // none, resId is 0 and getStringArray throws Resources.NotFoundException.
        int resId = getContext().getResources().getIdentifier(foldername, "array", getContext().getPackageName());

        words = mContext.getResources().getStringArray(resId);
        Log.e("reading grid_func", foldername);

        myList.clear();
        for (int i = 0; i < words.length; i++)
            myList.add(words[i]);

        total_size = words.length;

        // Files are added only when there are more than one, so a folder holding a single file is
        // sized like an empty one.
        if (dir.exists() && dir.listFiles().length > 1) {
            total_size += dir.listFiles().length;
        }
        int see_ad=0;

        singeltonPattern.setAlpha_numerics_local(myList);

        // The local copies are refreshed only after a bucket list has been fetched; until then
        // cloud_Img_alpha keeps its earlier contents.
        if(singeltonPattern.getAlpha_numerics_Bucket() != null) {

           cloud_Img_alpha = singeltonPattern.getAlpha_numerics_cloud();
            local_Img_alpha = singeltonPattern.getAlpha_numerics_local();

        }

        if(cloud_Img_alpha.size() == 0){
           see_ad = 1;
        }

        // With files on disk the total is rebuilt as bundled plus one, and the walk adds one per
        // file; for example 30 bundled logos and 4 files give 35.
        if (dir.exists() && dir.listFiles().length > 1) {


            File root = Environment.getExternalStorageDirectory();
            File dir = new File(root.getAbsolutePath() + "/LOGO/");
            File filePath = new File(dir.getAbsolutePath() + "/." + foldername);

            Log.e("getting files folder", foldername);
            // The bundled logos and the download cell after the files; the walk adds one per file.
            total_size = words.length + 1;
            getAllFilesOfDir(filePath);
            adapter = new ImageAdapter(getContext(), singeltonPattern.getAlpha_numerics_local(), total_size, 0, foldername, singeltonPattern.getAlpha_numerics_cloud(), cname, tagline, this);
            gridView.setAdapter(adapter);
        } else {

            // Without files the total is the bundled count plus see_ad; for example 30 bundled
            // logos and an empty cloud list give 31.
            adapter = new ImageAdapter(getContext(), singeltonPattern.getAlpha_numerics_local(), total_size+see_ad, 0, foldername, singeltonPattern.getAlpha_numerics_cloud(), cname, tagline, this);
            gridView.setAdapter(adapter);
        }
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

        // Rebuilds the grid after a purchase with the raw bucket list and whatever total_size was
        // last computed.
        adapter = new ImageAdapter(getContext(), myList, total_size, 0, foldername, singeltonPattern.getAlpha_numerics_Bucket(), cname, tagline, this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Logs the code; for an invalid signature it calls purchase again, passing no activity.
        Log.d("error code :", String.valueOf(errorCode));

         if(errorCode == Constants.BILLING_ERROR_INVALID_SIGNATURE){
             billingProcessor.purchase(null, "logo_maker");
         }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets first chance at the result, and only results it doesn't handle go to the
        // fragment.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBillingInitialized() {
        // Loads owned purchases so that isPurchased in onLogoClicked reflects earlier purchases.
        billingProcessor.loadOwnedPurchasesFromGoogle();
    }


    /**
     * Fetches one bitmap from a URL on a background thread and saves it as a numbered PNG in
     * onPostExecute, which runs on the main thread; the batch counters are therefore changed only
     * on that thread.
     */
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
            try (InputStream input = new URL(imageURL).openStream()) {
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null when the URL can't be opened or the stream can't be decoded.
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Counted before saving, so failed downloads still move the batch toward completion.
            finished++;
            // On the first download for this folder, files are named 1.png, 2.png, and so on.
            // Later batches continue numbering from fileCount.
            if (!PrefManager.getFirstDownload(getContext(), foldername)) {

                // The first result saves as 1.png, the second as 2.png, and so on.
                firstDownloadCount++;

                File logoFile = new File(dir, (firstDownloadCount) + ".png");
                // An existing file with the same number is replaced.
                if (logoFile.exists()) {
                    logoFile.delete();
                }

                try (FileOutputStream output = new FileOutputStream(logoFile)) {
                    // result is null if the download or decoding failed. The exception is caught
                    // here, and the number is left for the next logo.
                    result.compress(Bitmap.CompressFormat.PNG, 100, output);
                    output.flush();
                } catch (Exception e) {

                    e.printStackTrace();
                    logoFile.delete();
                    firstDownloadCount--;
                }
                // The first download is marked done once every queued logo has finished, if one
                // of them was saved; the grid then shows the files on disk and the download cell.
                if (finished == queued) {
                    if (firstDownloadCount > 0)
                        PrefManager.setFirstDownload(getContext(), foldername, true);
                    // For example 30 bundled logos and 8 saved files give 39 cells, the last being
                    // the download cell.
                    total_size = words.length + dir.listFiles().length + 1;
                    dialog.dismiss();
                    refreshAdapter();
                }


            } else {
                // fileCount starts at the file count taken in onLogoClicked, so with 12 files the
                // next logo is 13.png.
                fileCount++;
                File logoFile = new File(dir, (fileCount) + ".png");
                if (logoFile.exists()) {
                    logoFile.delete();
                }

                try (FileOutputStream output = new FileOutputStream(logoFile)) {
                    result.compress(Bitmap.CompressFormat.PNG, 100, output);
                    output.flush();
                } catch (Exception e) {

                    e.printStackTrace();
                    logoFile.delete();
                    // The number is given back, so the next successful logo takes it.
                    fileCount--;
                }
                // A later batch refreshes the grid once every download started in
                // GetFileListTask has finished.
                if (newlogos && finished == queued) {
                    total_size = words.length + dir.listFiles().length + 1;
                    dialog.dismiss();
                    refreshAdapter();
                }
            }


        }
    }

    @Override
    public void onDestroy() {
        // The rewarded ad is destroyed with the fragment.
        foldername = null;
        mRewardedVideoAd.destroy(getContext());

        super.onDestroy();
    }


    /**
     * Fetches the bucket's logo list, then queues DownloadImage tasks: the whole list on the first
     * download, and later up to ten entries past those already saved.
     */
    public class GetFileListTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Before the first download the local folder name is passed to DownloadS3Bucket, and
            // afterwards the folder name.
            if (!(PrefManager.getFirstDownload(getContext(), foldername))) {
                downloadS3Bucket = new DownloadS3Bucket(getContext(), true, localFolder);
            } else {
                downloadS3Bucket = new DownloadS3Bucket(getContext(), true, foldername);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // Glide requires its disk cache to be cleared off the main thread; any exception
                // here or from the bucket call is swallowed, and onPostExecute then finds no
                // bucket list.
                Glide.get(getContext()).clearDiskCache();
                downloadS3Bucket.execute();
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A null bucket list means the fetch gave nothing, so the dialog closes with a
            // message.
            if (singeltonPattern.getAlpha_numerics_Bucket() != null) {

                if ((PrefManager.getFirstDownload(getContext(), foldername))) {
                    // The next batch starts past the already downloaded logos; for example 25
                    // files with localImages 5 start at index 20.
                    int firstIndex = dir.listFiles().length - localImages;

                    // Up to ten entries are queued; the first failure, such as an index past the
                    // end, stops the loop. With 24 entries and a start of 20, four are queued.
                    for (int i = firstIndex; i < firstIndex + 10; i++) {
                        try {
                            new DownloadImage().execute(Util.getBucketUrl() + singeltonPattern.getAlpha_numerics_Bucket().get(i));
                            // Counted only after execute returns, so a failed entry isn't waited
                            // for.
                            queued++;
                        } catch (Exception e) {
                            Log.d("Download Eror", e.toString());
                            break;
                        }
                    }

                    newlogos = true;

                    // The grid is sized again from the saved files when the batch has finished.
                    total_size += 10;

                  // The cloud list now mirrors the bucket list for the adapter.
                  singeltonPattern.setAlpha_numerics_cloud(singeltonPattern.getAlpha_numerics_Bucket());

                    Log.d("hahaha", "" + singeltonPattern.getAlpha_numerics_Bucket().size());

                } else {
                    if (!(PrefManager.getFirstDownload(getContext(), foldername))) {

                        imgfromBuck = new ArrayList<String>();

                        // Copies every bucket entry except the last.
                        for (int i = 0; i < singeltonPattern.getAlpha_numerics_Bucket().size() - 1; i++)
                            imgfromBuck.add(singeltonPattern.getAlpha_numerics_Bucket().get(i));

                        // Queues every entry from cloudIndex to the end of the bucket list.
                        while (cloudIndex < singeltonPattern.getAlpha_numerics_Bucket().size()) {
                            new DownloadImage().execute(Util.getBucketUrl() + singeltonPattern.getAlpha_numerics_Bucket().get(cloudIndex));
                            cloudIndex++;
                            queued++;
                        }
                        singeltonPattern.setAlpha_numerics_cloud(singeltonPattern.getAlpha_numerics_Bucket());
                        Log.d("hahaha", "" + singeltonPattern.getAlpha_numerics_Bucket().size());

                    }
                }
                // Nothing left in the bucket to fetch.
                if (queued == 0) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
                Toast.makeText(getContext(), "Unable to get Logos from Cloud. Please try again", Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean isNetworkAvailable() {
        // True only when an active network reports it is connected; getActivity must be attached
        // here.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null &&
                activeNetworkInfo.isConnected();
    }


    public void refreshAdapter() {

        // Uses the total_size set by the caller, with the bundled names and the current cloud
        // list.
        adapter = new ImageAdapter(getContext(), myList, total_size, 0, foldername, singeltonPattern.getAlpha_numerics_cloud(), cname, tagline, this);
        gridView.setAdapter(adapter);

    }

    /**
     * Puts a new list in the singleton as the cloud list and fills it with the absolute path of
     * each file found directly in the folder, adding one to total_size per file; subfolders are
     * walked by a recursive call. The order is whatever listFiles returns.
     */
    private void getAllFilesOfDir(File directory) {
        File[] fList = directory.listFiles();
        ArrayList<String> alpha_nums = new ArrayList<>();
        singeltonPattern.setAlpha_numerics_cloud(alpha_nums);
        if (fList != null)
            for (File file : fList) {
                if (file != null) {
                    if (!file.isDirectory()) {
                        String pt = file.getAbsolutePath();
                        Log.d("path", ("File: " + pt + "\n"));
                        alpha_nums.add(pt);
                        total_size++;

                    } else {
                        getAllFilesOfDir(file);
                    }
                }
            }


    }




}
