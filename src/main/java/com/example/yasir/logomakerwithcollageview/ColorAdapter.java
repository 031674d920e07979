/*
 * Shows a grid of swatch images. Position 0 shows the image named by imageURL. Each later position
 * shows a PNG from the assets SOLIDCOLOR folder, named by the matching entry of imageArray.
 * getView reuses each row's holder through the view tag and picks the image source by position.
 */
package com.example.yasir.logomakerwithcollageview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ColorAdapter extends BaseAdapter {
    String imageURL;
    private Context context;
    public String[] imageArray;


    public ColorAdapter(Context context, String[] files, String imgURL) {
        this.context = context;
        imageArray = files;
        imageURL = imgURL;
    }


    @Override
    public int getCount() {
        // Position 0 is the extra URL image, followed by one cell per asset name.
        return imageArray.length + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolderItem;
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.solidcolor, parent,
                    false);
            viewHolderItem = new ViewHolderItem();
            viewHolderItem.imageView = convertView.findViewById(R.id.solidColor);
            convertView.setTag(viewHolderItem);
        } else {
            viewHolderItem = (ViewHolderItem) convertView.getTag();
        }
        // At position 0 an imageURL that contains "storage" is treated as a local file path and
        // turned into a file URI. Any other value goes to Glide unchanged. imageURL must not be
        // null, because contains is called on it when position is 0.
        if (position == 0 && imageURL.contains("storage")) {
            Glide.with(context)
                    .load(Uri.parse("file:///" + imageURL))
                    .into(viewHolderItem.imageView);
        } else if (position==0) {
            Glide.with(context)
                    .load(imageURL)
                    .into(viewHolderItem.imageView);
        } else {
            // The position is shifted down by one for the leading cell, so position 1 loads
            // imageArray[0] + ".png" from assets.
            Glide.with(context)
                    .load("file:///android_asset/SOLIDCOLOR/" + imageArray[position - 1] + ".png")
                    .into(viewHolderItem.imageView);
        }
        return convertView;
    }

    public static class ViewHolderItem {
        public ImageView imageView;
        public TextView textView;
    }


}
