package com.example.yasir.logomakerwithcollageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Common type of the template editor's movable stickers, built on TextSticker.
 */
public class StickerView extends TextSticker {

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context);
    }
}
