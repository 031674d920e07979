/*
 * Feeds a grid of logo thumbnails. Positions below imageArray.size() show PNGs from the assets
 * folder named by foldername, the next positions show numbered PNGs saved in a hidden folder on
 * external storage, and the cell right after the saved files shows an ad image. When a company
 * name is given, getView overlays the name and tagline through setTextProp, using random fonts
 * from fontsMain and colors taken from a Palette of the thumbnail. A click hands the position,
 * colors and font indexes back to the GeneralFragment through onLogoClick. The constructor must
 * run initFonts before any binding, because setTextProp indexes fontsMain.
 */
package com.example.yasir.logomakerwithcollageview;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.yasir.logomakerwithcollageview.Models.TemplateTextProp;

import fragments.GeneralFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class ImageAdapter extends BaseAdapter implements BillingProcessor.IBillingHandler {

    public static int currentcnamecolor;
    public static int currenttaglinecolor;
    public static ArrayList<TemplateTextProp> templateTextPropArrayList;
    public static Typeface currentfont;
    private Context context;
    /**
     * Asset file names without the ".png" extension, looked up under assets/foldername; their
     * count decides where the saved-file positions begin.
     */
    private ArrayList<String> imageArray = new ArrayList<String>();

    private ArrayList<String> imageArray2 = new ArrayList<String>();

    private File root = null;
    int frombucketImgSize = 0;
    String foldername = null;
    int tot_images;
    String companyName;
    String taglineText;
    Palette palette;
    RequestOptions requestOptions;
    SingeltonPattern singeltonPattern = SingeltonPattern.getInstance();
    private LayoutInflater mInflater;
    /**
     * Looked up by the current tab position from the singleton to build the key for the free
     * premium logo counter, so the order of the entries decides which category's counter getView
     * reads.
     */
    private String[] tabTitles = {"BUSINESS","FOODANDDRINK","FASHION","CREATIVE","EDUCATION","BIRTHDAY","LIFESTYLE","ICONIC","HEARTS","ABSTRACT","ART","ANIMALSBIRDS","ALPHANUMERICS"
            ,"HEALTH","SPORTS","COLOURFUL","ARCHITECTURE","BLACKANDWHITE","LAW","BARBER"};
    /**
     * Filled by initFonts; setTextProp picks entries at random, and onLogoClick turns a view's
     * typeface back into an index in this array.
     */
    public Typeface fontsMain[];

    ArrayList<Integer> tagline_font_array;
    /**
     * Gets the index of every random company-name font chosen in setTextProp, so it grows by one
     * on each bind that shows a name.
     */
    ArrayList<Integer> cname_fonts_array;

    /**
     * Fallback text colors for when the Palette has no muted or vibrant swatch and returns the
     * default 0.
     */
    public String random_colors[] = {"#272459","#611c1b","#705414","#0f440e","#7a444e"};
    GeneralFragment fragment;

    Context mContext;

    /**
     * The cell count that getCount reports; it is passed in by the caller rather than worked out
     * from imageArray or the folder.
     */
    int size_of_local_images = 0;
    boolean overlay;
    private File dir;
    String imageUrl;
    Bitmap myBitmap;
    Random random;
    private BillingProcessor billingProcessor;
    /**
     * The folder path is built from foldername, and the folder is created before the fonts load. A
     * null cname selects the plain item layout and hides all text overlays.
     */
    public ImageAdapter(Context context, ArrayList<String> imageArray
            , int size_of_local_images, int size, String foldername,
                        ArrayList<String> cloudImages, String cname, String tagline, GeneralFragment fragment) {

        root = Environment.getExternalStorageDirectory();
        // The leading dot makes the folder hidden, and the path depends on foldername, so each
        // category keeps its own download folder.
        dir =new File(root.getAbsolutePath() + "/LOGO/." + foldername);
        templateTextPropArrayList = new ArrayList();
        cname_fonts_array = new ArrayList<>();
        // Any exception from mkdirs is only printed; if the folder still cannot be listed, getView
        // returns its cells without loading images.
        try{
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        random = new Random();
        Glide.get(context).clearMemory();
        companyName  = cname;
        taglineText = tagline;
        this.fragment= fragment;
        this.imageArray2 = cloudImages;
        this.imageArray = imageArray;
        this.context = context;
        this.frombucketImgSize = size;
        this.mInflater = LayoutInflater.from(context);
        this.foldername = foldername;
        this.size_of_local_images = size_of_local_images;

        initFonts(context);

    }

    /**
     * If this count is larger than the asset names plus the saved files plus the ad cell, the
     * extra positions go to the saved-file branch and ask for file numbers that do not exist; the
     * exception this throws is caught there.
     */
    public int getCount() {
        return size_of_local_images;
    }

    /**
     * Returns the position itself, not an image, so callers work only with indexes.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * Reuses the recycled row through its ViewHolderItem, sets the click listener again, then
     * picks one of three cases by position: the ad cell, an asset thumbnail, or a saved-file
     * thumbnail. Each image case also decodes a full bitmap to build a Palette for the text
     * colors.
     */
    public View getView(final int position,  View convertView, ViewGroup parent) {
        // Built again on every bind; the result is only used for the isPurchased check in the
        // saved-file case.
        billingProcessor = new BillingProcessor(context,context.getString(R.string.license_key),this);

        ViewHolderItem viewHolder ;
        if (convertView == null) {

            // This cast requires the adapter's context to be an Activity.
            LayoutInflater inflater =((Activity)context).getLayoutInflater();
            // The choice of layout depends only on companyName, which stays the same for the whole
            // adapter, so recycled rows always match the layout they were inflated with.
            if (companyName != null){
                convertView = inflater.inflate(R.layout.logo_item_template, parent, false);
            }else {
                convertView = inflater.inflate(R.layout.logoitem, parent, false);
            }

            viewHolder = new ViewHolderItem();
            viewHolder.imageView = convertView.findViewById(R.id.thumb);
            viewHolder.lockview = convertView.findViewById(R.id.lock);
            viewHolder.cname = convertView.findViewById(R.id.cname);
            viewHolder.tagline = convertView.findViewById(R.id.Tagline);
            convertView.setTag(viewHolder);
        }else {

            viewHolder = (ViewHolderItem) convertView.getTag();

        }
        // The listener is attached again on every bind, so a recycled row reports its current
        // position rather than the one it had when it was inflated.
        if (companyName != null || context instanceof viewpager)
        {
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onLogoClick(position, viewHolder.cname, viewHolder.tagline);
                }


            });
        }



        // A null listing means the folder cannot be read, and then no image, lock or text is set
        // for any cell.
        if (dir.listFiles()!= null ) {
            if (imageArray != null) {
                    // the cell after the last saved file shows the ad placeholder
                    if (position == (imageArray.size()+dir.listFiles().length) && (dir.listFiles().length <200 )) {
                        viewHolder.lockview.setVisibility(View.INVISIBLE);
                        Glide.with(context)
                                .load(R.drawable.ad)
                                .into(viewHolder.imageView);
                        // GONE suits the plain layout, which has no text; INVISIBLE keeps the
                        // space for the text in the template layout, so the ad cell stays the same
                        // size as the logo cells.
                        if (companyName == null){
                            viewHolder.cname.setVisibility(View.GONE);
                            viewHolder.tagline.setVisibility(View.GONE);
                        }else {
                            viewHolder.cname.setVisibility(View.INVISIBLE);
                            viewHolder.tagline.setVisibility(View.INVISIBLE);
                        }

                    } else {

                        // For example, with 10 asset names and 5 saved files, positions 0 to 9 are
                        // assets, 10 to 14 load files 1.png to 5.png, and 15 is the ad cell. Once
                        // 200 or more files exist, there is no ad cell and position 15 falls into
                        // the file branch.
                        if (position < imageArray.size()) {
                            requestOptions = new RequestOptions();
                            // Turns off the disk cache and loads at 200x200, so thumbnails are
                            // decoded small on each bind.
                            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                            requestOptions.override(200, 200);
                            Glide.with(context)
                                    .load("file:///android_asset/" + foldername + "/" + imageArray.get(position) + ".png")
                                    .thumbnail(1.0f)
                                    .apply(requestOptions)
                                    .into(viewHolder.imageView);
                            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            viewHolder.lockview.setVisibility(View.INVISIBLE);


                            // A second, full-size decode on the calling thread, used only to build
                            // the Palette. getBitmapFromAsset gives null when the asset cannot be
                            // opened.
                            myBitmap = getBitmapFromAsset(context, foldername + "/" + imageArray.get(position) + ".png");


                            palette = Palette.generate(myBitmap);
                            if (companyName != null)
                                setTextProp(palette, viewHolder.cname, viewHolder.tagline);
                            else {
                                viewHolder.cname.setVisibility(View.GONE);
                                viewHolder.tagline.setVisibility(View.GONE);
                            }

                        } else {
                            try {
                                if (position >= imageArray.size()) {
                                    requestOptions = new RequestOptions();
                                    requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                                    requestOptions.override(200, 200);
                                    Glide.with(context)
                                            .load(dir + "/" + (position + 1 - imageArray.size()) + ".png")
                                            .thumbnail(1.0f)
                                            .apply(requestOptions)
                                            .into(viewHolder.imageView);
                                    viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


                                    Bitmap bitmap = null;
                                    // The lock is hidden when the "logo_maker" product is owned or
                                    // the current tab's category still has a free premium logo
                                    // count above zero.
                                    if (billingProcessor.isPurchased("logo_maker") || (PrefManager.getno_of_freepremiumlogo(context, tabTitles[singeltonPattern.getTab_position()]) > 0))
                                        viewHolder.lockview.setVisibility(View.INVISIBLE);
                                    else viewHolder.lockview.setVisibility(View.VISIBLE);

                                    // If this read throws, the catch below skips setTextProp, and
                                    // a recycled row keeps the name and tagline text and colors
                                    // from its earlier bind.
                                    bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.fromFile(new File(dir, (position + 1 - imageArray.size()) + ".png")));
                                    palette = Palette.generate(bitmap);
                                    if (companyName != null)
                                        setTextProp(palette, viewHolder.cname, viewHolder.tagline);

                                }
                            } catch (Exception e) {


                            }


                        }
                    }
            }


        }
        return convertView;
    }


    /**
     * Finds the index of the typeface now shown on each TextView by scanning all of fontsMain.
     * When no entry matches, the index stays 0. A color stays 0 when its text is absent. Because
     * setTextProp picked these values at random, the fragment gets back exactly what the cell
     * shows.
     */
    public void onLogoClick(int position, TextView cname, TextView tagline){
        int fontpos_cname = 0;
        int fontpos_tagline = 0;
        int cname_prev_color = 0;
        int tagline_prev_color = 0;

        if (companyName!= null ) {
            Typeface cname_typeface = cname.getTypeface();
            for (int i = 0; i < fontsMain.length; i++) {
                if (cname_typeface.equals(fontsMain[i]))
                    fontpos_cname = i;
            }

            cname_prev_color = cname.getCurrentTextColor();
        }else {
            cname.setVisibility(View.GONE);
        }
        if (taglineText!= null) {

            Typeface tagline_typeface = tagline.getTypeface();
            for (int i = 0; i < fontsMain.length; i++) {
                if (tagline_typeface == fontsMain[i])
                    fontpos_tagline = i;
            }

            tagline_prev_color = tagline.getCurrentTextColor();
        }else {
            tagline.setVisibility(View.GONE);
        }

        // The order of arguments is position, tagline color, name color, name font index, tagline
        // font index; the colors and the fonts are in opposite orders.
        fragment.onLogoClicked(position, tagline_prev_color, cname_prev_color, fontpos_cname, fontpos_tagline);

    }
    /**
     * Sets the text and a random font from fontsMain, then colors the name with the muted swatch
     * and the tagline with the vibrant swatch. For example, if getMutedColor returns its default
     * 0, the name gets one of the five random_colors instead. Each text is hidden when its string
     * is null.
     */
    public void setTextProp(final Palette palette, TextView cname, TextView tagline)

    {
        // 0 is passed as the default, so a result of 0 means the Palette found no such swatch and
        // the fallback branch runs.
        int vibrant = palette.getVibrantColor(0);
        int muted = palette.getMutedColor(0);
        if (companyName!= null ) {
            cname.setVisibility(View.VISIBLE);
            cname.setText(companyName);

            int i = random.nextInt(fontsMain.length);
            Typeface tf = fontsMain[i];
            cname_fonts_array.add(i);


            cname.setTypeface(tf);
            if (muted != 0)
                cname.setTextColor(muted);
            else {
                int ran = random.nextInt(random_colors.length);
                cname.setTextColor(Color.parseColor(random_colors[ran]));
            }

        }else {
            cname.setVisibility(View.GONE);
        }
        if (taglineText!= null ) {
            tagline.setVisibility(View.VISIBLE);
            tagline.setText(taglineText);


            tagline.setTypeface(fontsMain[random.nextInt(fontsMain.length)]);
            if (vibrant != 0)
                tagline.setTextColor(vibrant);
            else {
                int ran2 = random.nextInt(random_colors.length);
                tagline.setTextColor(Color.parseColor(random_colors[ran2]));

            }
        }else {
            tagline.setVisibility(View.GONE);
        }

    }

    /**
     * Some font files appear more than once, which gives them a higher chance when fonts are
     * picked at random and makes lookups in onLogoClick keep the last match.
     */
    public void initFonts(Context context) {
        // The 33 positions here are the font indexes that onLogoClick reports to the fragment, so
        // reordering or inserting entries changes what an index passed back from this adapter
        // means.
        fontsMain = new Typeface[]{
                Typeface.createFromAsset(context.getAssets(),"fonts/DinAlternateBold.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/Copperplate.ttc"),
                Typeface.createFromAsset(context.getAssets(),"fonts/Didot.ttc"),
                Typeface.createFromAsset(context.getAssets(),"fonts/Bira_PERSONAL_USE_ONLY.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/GillSans.ttc"),
                Typeface.createFromAsset(context.getAssets(),"fonts/GurmukhiMN.ttc"),
                Typeface.createFromAsset(context.getAssets(),"fonts/KannadaMN.ttc"),
                Typeface.createFromAsset(context.getAssets(),"fonts/Kefa.ttc"),
                Typeface.createFromAsset(context.getAssets(),"fonts/KhmerMN.ttc"),
                Typeface.createFromAsset(context.getAssets(),"fonts/NerisBlack.otf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/OswaldStencil.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/ArialBlack.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/ExoBlack.otf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/ExoExtraLight.otf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/ExoRegular.otf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/tt0586m.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/Bira_PERSONAL_USE_ONLY.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/contb.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/ferrum.otf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/Giorgio.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/GothamRoundedBold.otf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/GothamRoundedBook.otf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/NerisBlack.otf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/tt0627m.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/Kefa.ttc"),
                Typeface.createFromAsset(context.getAssets(),"fonts/tt0628m.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/NerisBlack.otf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/Bira_PERSONAL_USE_ONLY.ttf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/Copperplate.ttc"),
                Typeface.createFromAsset(context.getAssets(),"fonts/ferrum.otf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/ExoExtraLight.otf"),
                Typeface.createFromAsset(context.getAssets(),"fonts/KannadaMN.ttc"),
                Typeface.createFromAsset(context.getAssets(),"fonts/OswaldBoldItalic.ttf"),

        };

    }

    /**
     * Gives null when the asset cannot be opened, because the IOException is swallowed, and also
     * when the stream cannot be decoded as an image.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
        }

        return bitmap;
    }
    /**
     * IBillingHandler requires these callbacks, and all four are empty, so the adapter learns
     * about purchases only through the isPurchased call in getView.
     */
    @Override
    public void onProductPurchased(@NonNull String s, @Nullable TransactionDetails transactionDetails) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int i, @Nullable Throwable throwable) {

    }

    @Override
    public void onBillingInitialized() {

    }

    /**
     * Holds the views found once for each inflated row; it is stored as the row's tag so recycled
     * rows skip findViewById.
     */
    public class ViewHolderItem {

        public TextView cname;
        public TextView tagline;
        public ImageView imageView;
        public ImageView lockview;
        public ImageView lockBack;

    }
}
