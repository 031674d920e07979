package com.example.yasir.logomakerwithcollageview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The movable logo on MainActivity's canvas: a TextSticker in its image mode, 400 px square like
 * the box the bundled logos are placed in. line and line2 are the canvas's guide lines.
 */
public class ClipArt extends TextSticker {
    public ImageView image;
    ImageView line;
    View line2;

    public ClipArt(Context context, ImageView line, View line2) {
        super(context);
        this.line = line;
        this.line2 = line2;
        setWidthHeightofLogo(400, 400);
        image = getImageView();
        image.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setImageStickerVisible(true);
    }
}
