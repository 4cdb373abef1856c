// Stand-in for VectorChildFinder (com.devs.vectorchildfinder.VectorChildFinder, devsideal/VectorChildFinder): loads a
// vector drawable into an ImageView and finds its paths by name, so their colors can be changed.
package com.devs.vectorchildfinder;

import android.content.Context;
import android.widget.ImageView;

public class VectorChildFinder {

    private final VectorDrawableCompat vectorDrawable;

    public VectorChildFinder(Context context, int vectorRes, ImageView imageView) {
        vectorDrawable = VectorDrawableCompat.create(context.getResources(), vectorRes);
        imageView.setImageDrawable(vectorDrawable);
    }

    /** The path with android:name {@code pathName}, or null when the vector has none. */
    public VectorDrawableCompat.VFullPath findPathByName(String pathName) {
        return vectorDrawable.findPath(pathName);
    }
}
