package com.example.yasir.logomakerwithcollageview;

import android.content.Context;

/**
 * A text sticker of the template editor.
 */
public class StickerTextView extends StickerView {

    public StickerTextView(Context context) {
        super(context);
    }
}
