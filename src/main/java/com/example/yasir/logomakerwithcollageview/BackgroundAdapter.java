/*
 * Shows background thumbnails in a grid, with an ad cell after them and a lock overlay on cells
 * that still need to be bought. The constructor builds a hidden folder path under external storage
 * from the key and creates it if needed. The caller decides how many cells there are. getView
 * reuses each row's holder through the view tag. It then picks, per position, either the ad
 * drawable or the numbered PNG from that folder. For PNG cells it sets the lock from the purchase
 * state, the free-credit count kept by PrefManager, and the position.
 */
package com.example.yasir.logomakerwithcollageview;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

/**
 * The billing callbacks are all empty; this adapter is passed as the handler to each
 * BillingProcessor that getView builds.
 */
public class BackgroundAdapter extends BaseAdapter implements BillingProcessor.IBillingHandler {
    Context mContext;
    private BillingProcessor billingProcessor;
    private ArrayList<String> imageArray = new ArrayList<>();
    private ArrayList<String> imageArray2 = new ArrayList<>();
    private Context context;
    private File root = null;
    private File dir;
    int frombucketImgSize = 0;
    String foldername = null;
    private LayoutInflater mInflater;
    int size_of_local_images = 0;
    RequestOptions requestOptions;

    SingeltonPattern singeltonPattern = SingeltonPattern.getInstance();

    int[] BUISNESSs = {R.drawable.logo1, R.drawable.logo2, R.drawable.logo3};

    int total_images;

    public BackgroundAdapter(Context current_activity, ArrayList<String> imageArray,
                             int size_of_images_in_local_storage, int frombucketimage_size, String key
            , ArrayList<String> file_paths) {
        root = Environment.getExternalStorageDirectory();
        // The folder is the external storage root plus "/LOGO/." plus key, so the key
        // "BACKGROUNDS" gives ".../LOGO/.BACKGROUNDS". The leading dot hides the folder on
        // Unix-style listings.
        dir = new File(root.getAbsolutePath() + "/LOGO/." + key);
        try {
            // If the folder cannot be made, nothing stops here: dir.list() later returns null and
            // getView returns cells without loading any image.
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageArray2 = file_paths;
        this.imageArray = imageArray;
        context = current_activity;
        frombucketImgSize = frombucketimage_size;
        mInflater = LayoutInflater.from(current_activity);
        foldername = key;
        size_of_local_images = size_of_images_in_local_storage;
    }


    /**
     * The count is the number passed in by the caller, not the folder listing, so positions can go
     * past the files on disk.
     */
    @Override
    public int getCount() {
        return size_of_local_images;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A BillingProcessor is built for every cell with the license key and this adapter as
        // handler. The isPurchased check below asks it whether "logo_maker" was bought.
        billingProcessor = new BillingProcessor(context, context.getString(R.string.license_key), this);
        ViewHolderItem viewHolderItem;
        // Only newly inflated rows look up their views and set requestOptions. Recycled rows take
        // their holder from the tag. Turning disk caching off makes Glide re-read a file that was
        // rewritten under the same number.
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.logoitem, parent,
                    false);
            viewHolderItem = new ViewHolderItem();
            viewHolderItem.imageView = convertView.findViewById(R.id.thumb);
            viewHolderItem.lockview = convertView.findViewById(R.id.lock);
            convertView.setTag(viewHolderItem);
            requestOptions = new RequestOptions();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }
        // The folder is listed again for each check. With 10 files, positions 0 to 9 show 1.png to
        // 10.png and position 10 shows the ad. Once the folder holds 200 or more entries there is
        // no ad cell.
        if (dir.list() != null) {
            // the slot right after the stored backgrounds shows the ad image
            if (i == dir.list().length && dir.list().length < 200) {
                Glide.with(context)
                        .load(R.drawable.ad)
                        .into(viewHolderItem.imageView);
                // The lock is hidden explicitly because a recycled row may still show it from an
                // earlier position.
                viewHolderItem.lockview.setVisibility(View.INVISIBLE);
            } else {
                try {
                    // Positions are 0-based and files 1-based, so position 0 loads 1.png from dir.
                    Glide.with(context).load(dir + "/" + (i + 1) + ".png").thumbnail(0.2f)
                            .apply(requestOptions)
                            .into(viewHolderItem.imageView);
                    viewHolderItem.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                    // the first 25 backgrounds are free; the rest stay locked unless purchased or free credits remain
                    if (billingProcessor.isPurchased("logo_maker") || PrefManager.getno_of_freepremiumlogo(context, "BACKGROUNDS") > 0) {
                        viewHolderItem.lockview.setVisibility(View.INVISIBLE);
                    } else {
                        // Without a purchase or free credits, position 24 (25.png) stays unlocked
                        // and position 25 (26.png) shows the lock.
                        if (i < 25) {
                            viewHolderItem.lockview.setVisibility(View.INVISIBLE);
                        } else {
                            viewHolderItem.lockview.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        return convertView;
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
    }

    @Override
    public void onBillingInitialized() {

    }

    /**
     * Caches the thumbnail and lock views so that recycled rows skip findViewById.
     */
    public static class ViewHolderItem {
        public ImageView imageView;
        public ImageView lockview;
        public ImageView lockBack;

    }

}
