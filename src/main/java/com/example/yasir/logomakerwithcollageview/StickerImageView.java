package com.example.yasir.logomakerwithcollageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The template editor's movable logo, 300 px square like the box the editor places it in: a
 * sticker in its image mode whose handles can be hidden and shown.
 */
public class StickerImageView extends StickerView {

    public StickerImageView(Context context) {
        super(context);
        setWidthHeightofLogo(300, 300);
        getImageView().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setImageStickerVisible(true);
    }

    public void setImageDrawable(Drawable drawable) {
        getImageView().setImageDrawable(drawable);
    }

    public void setControlItemsHidden(boolean hidden) {
        if (hidden) {
            disableAll();
        } else {
            showAll();
        }
    }
}
