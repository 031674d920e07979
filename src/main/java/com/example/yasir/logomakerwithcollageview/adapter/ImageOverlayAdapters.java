/*
 * Feeds an Android grid of logo thumbnails whose cells come from three sources: PNG assets bundled
 * under a folder named by foldername, PNG files in a hidden LOGO subfolder of external storage,
 * and an optional first-cell image set through setOverlay. The constructor prepares that folder
 * and stores the lists. getView maps each position to one of these sources, loads it with Glide or
 * Picasso, and decides whether the lock icon shows, using a billing purchase check and a free-use
 * counter from PrefManager. The position just past both lists shows an ad drawable.
 */
package com.example.yasir.logomakerwithcollageview.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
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
import com.example.yasir.logomakerwithcollageview.MainActivity;
import com.example.yasir.logomakerwithcollageview.PrefManager;
import com.example.yasir.logomakerwithcollageview.R;
import com.example.yasir.logomakerwithcollageview.SingeltonPattern;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ImageOverlayAdapters extends BaseAdapter implements BillingProcessor.IBillingHandler {
    private ArrayList<String> imageArray = new ArrayList<>();
    private ArrayList<String> imageArray2 = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    private File root = null;
    int frombucketImgSize = 0;
    String imageUrl;
    String foldername = null;
    /**
     * Number of cells the grid reports. getView does not check it against the lists, so this value
     * alone sets how many positions are requested.
     */
    int size_of_local_images = 0;
    private BillingProcessor billingProcessor;
    private File dir;
    Context m;
    RequestOptions requestOptions;
    SingeltonPattern singeltonPattern = SingeltonPattern.getInstance();
    int total_images;

    public static class ViewHolderItem {
        public ImageView imageView;
        public ImageView lockview;
        public ImageView lockBack;
    }

    public ImageOverlayAdapters(Context context, ArrayList<String> imageArray, int size_of_local_images, int frombucketImgSize, String foldername, ArrayList<String> imageArray2) {
        root = Environment.getExternalStorageDirectory();
        // The leading dot makes the folder hidden. For example, foldername "overlays" gives
        // root/LOGO/.overlays, and getView reads the numbered image files from here.
        dir = new File(root.getAbsolutePath() + "/LOGO/." + foldername);
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Drops Glide's in-memory image cache before this adapter starts loading thumbnails.
        Glide.get(context).clearMemory();
        this.imageArray2 = imageArray2;
        this.imageArray = imageArray;
        this.context = context;
        this.frombucketImgSize = frombucketImgSize;
        mInflater = LayoutInflater.from(context);
        this.foldername = foldername;
        this.size_of_local_images = size_of_local_images;

    }

    boolean overlay;

    /**
     * Makes position 0 show imageName instead of staying blank. This only takes effect when the
     * adapter's context is MainActivity, and nothing here resets the flag.
     */
    public void setOverlay(String imageName) {
        overlay = true;
        this.imageUrl = imageName;
    }

    @Override
    public int getCount() {
        return size_of_local_images;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than an image name or path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolderItem viewHolder;
        // A new BillingProcessor is built on every getView call. Its isPurchased result is used
        // only for the downloaded-image cells below.
        billingProcessor = new BillingProcessor(context, context.getString(R.string.license_key), this);
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.logoitem, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.imageView = convertView.findViewById(R.id.thumb);
            viewHolder.lockview = convertView.findViewById(R.id.lock);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // If the folder cannot be listed or imageArray is null, no branch runs and the reused view
        // is returned showing whatever it last displayed.
        if (dir.list() != null && imageArray != null) {

            // The cell one past all assets and downloaded files shows the ad. For example, 10
            // assets and 5 files put it at position 16. The ad is skipped once the folder holds
            // 200 or more entries.
            if (position == dir.list().length + imageArray.size() + 1 && dir.list().length < 200) {
                viewHolder.lockview.setVisibility(View.INVISIBLE);
                Glide.with(context).load(R.drawable.ad).into(viewHolder.imageView);

            } else if (context instanceof MainActivity && overlay && position == 0 && imageUrl != null) {

                // A path containing "storage" is treated as a local file and turned into a file
                // URI. Any other string, such as a web URL, is passed to Picasso unchanged.
                if (imageUrl.contains("storage")) {
                    Picasso.with(context).load(Uri.parse("file:///" + imageUrl)).into(viewHolder.imageView);
                    viewHolder.lockview.setVisibility(View.INVISIBLE);
                    return convertView;
                } else {
                    Picasso.with(context).load(imageUrl).into(viewHolder.imageView);
                    viewHolder.lockview.setVisibility(View.INVISIBLE);
                    return convertView;
                }

            } else if (position <= imageArray.size() && position > 0) {

                requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                // Positions are shifted by one because position 0 is the overlay cell, so position
                // 1 loads the first asset name. Disk caching is turned off for these loads.
                Glide.with(context).load("file:///android_asset/" + foldername + "/" + imageArray.get(position - 1) + ".png").thumbnail(0.5f).apply(requestOptions).into(viewHolder.imageView);
                viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                viewHolder.lockview.setVisibility(View.INVISIBLE);


            } else {
                try {
                    if ((position > imageArray.size())) {

                        requestOptions = new RequestOptions();
                        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                        // Downloaded files are named by number and counted after the assets. With
                        // 10 assets, position 11 loads 1.png and position 15 loads 5.png.
                        Glide.with(context).load(dir + "/" + (position - imageArray.size()) + ".png").thumbnail(0.5f).apply(requestOptions).into(viewHolder.imageView);
                        viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        // The lock shows only when "logo_maker" has not been purchased and no free
                        // premium uses remain for "OVERLAY".
                        if (!(billingProcessor.isPurchased("logo_maker")) && (PrefManager.getno_of_freepremiumlogo(context, "OVERLAY") <= 0))
                            viewHolder.lockview.setVisibility(View.VISIBLE);
                        else viewHolder.lockview.setVisibility(View.INVISIBLE);

                    } else {
                        // Row 0 with no original logo to show.
                        Glide.with(context).clear(viewHolder.imageView);
                        viewHolder.lockview.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        }

        return convertView;
    }

    /**
     * The billing callbacks are empty. The adapter implements the handler interface only so it can
     * be passed when constructing BillingProcessor.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }
}
