// Stand-in for the StickerView library's StickerView: only the container type the app casts the
// layout's sticker_view to, a plain FrameLayout (the library is not available from any registry
// here).
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StickerView extends FrameLayout {
    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
