// Stand-in for the VectorMaster library's VectorMasterDrawable: wraps the framework's own vector
// drawable for the resource, which draws it (the library is not available from any registry
// here).
package com.sdsmdg.harjot.vectormaster;

import android.content.Context;
import android.graphics.drawable.DrawableWrapper;

public class VectorMasterDrawable extends DrawableWrapper {
    public VectorMasterDrawable(Context context, int resId) {
        super(context.getDrawable(resId));
    }
}
