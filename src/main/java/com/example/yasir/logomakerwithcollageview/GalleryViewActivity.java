/*
 * Lists the PNG files of one folder on external storage, sorts them by modification time with the
 * newest first, and shows them as a grid of thumbnails. The array logos is filled once in onCreate
 * and then read by the adapter for its count, items and cells, so files saved later show up only
 * when the activity is created again.
 */
package com.example.yasir.logomakerwithcollageview;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * "Your logos": the PNGs saved in LogosByLogoMaker000 on external storage, newest first.
 */
public class GalleryViewActivity extends AppCompatActivity {
    /**
     * Filled and sorted once in onCreate and not null after it; adapter positions index straight
     * into it.
     */
    File[] logos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_view);
        File dir = new File(Environment.getExternalStorageDirectory(), "LogosByLogoMaker000");
        logos = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // The extension is matched case-insensitively, so "Logo.PNG" is kept as well as
                // "logo.png".
                return file.getName().toLowerCase().endsWith(".png");
            }
        });
        // listFiles gives null when the folder is missing or cannot be read; an empty array turns
        // that into an empty grid instead of a failure in sort or getCount.
        if (logos == null) {
            logos = new File[0];
        }
        Arrays.sort(logos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped so that later timestamps come first: a file modified
                // at 2000 ms sorts before one modified at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        ((GridView) findViewById(R.id.gallery_grid)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return logos.length;
            }

            @Override
            public Object getItem(int position) {
                return logos[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                // convertView is a cell the grid recycles; a new ImageView is built and sized only
                // when there is none.
                if (imageView == null) {
                    imageView = new ImageView(GalleryViewActivity.this);
                    // Converts 120 dp to pixels, for example 240 px at density 2.0; the width
                    // fills the column.
                    int size = (int) (120 * getResources().getDisplayMetrics().density);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                // Glide loads the file asynchronously and sets it into the cell, whether the cell
                // is new or recycled.
                Glide.with(GalleryViewActivity.this).load(logos[position]).into(imageView);
                return imageView;
            }
        });
    }
}
