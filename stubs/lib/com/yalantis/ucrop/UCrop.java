// Stand-in for uCrop (com.yalantis.ucrop.UCrop, Yalantis uCrop; the served 2.2.0 is support-library only): builds the
// crop request and starts UCropActivity for a result from an androidx Fragment.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

public class UCrop {

    public static final int REQUEST_CROP = 69;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";

    static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";
    static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";

    private final Intent mCropIntent = new Intent();
    private final Bundle mCropOptionsBundle = new Bundle();

    private UCrop(Uri source, Uri destination) {
        mCropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        mCropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /** A crop of the image at {@code source}, written to {@code destination}. */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** The result keeps this width to height ratio (the largest centred part of the image). */
    public UCrop withAspectRatio(float x, float y) {
        mCropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
        mCropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /** The result is scaled down to fit within this size. */
    public UCrop withMaxResultSize(int width, int height) {
        mCropOptionsBundle.putInt(EXTRA_MAX_SIZE_X, width);
        mCropOptionsBundle.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        mCropOptionsBundle.putAll(options.mOptionBundle);
        return this;
    }

    /** Starts the crop; the fragment gets the result in onActivityResult with {@link #REQUEST_CROP}. */
    public void start(Context context, Fragment fragment) {
        mCropIntent.setClass(context, UCropActivity.class);
        mCropIntent.putExtras(mCropOptionsBundle);
        fragment.startActivityForResult(mCropIntent, REQUEST_CROP);
    }

    public static class Options {

        static final String EXTRA_ALLOWED_GESTURES = EXTRA_PREFIX + ".AllowedGestures";
        static final String EXTRA_HIDE_BOTTOM_CONTROLS = EXTRA_PREFIX + ".HideBottomControls";
        static final String EXTRA_STATUS_BAR_COLOR = EXTRA_PREFIX + ".StatusBarColor";
        static final String EXTRA_UCROP_WIDGET_COLOR_TOOLBAR = EXTRA_PREFIX + ".UcropToolbarWidgetColor";
        static final String EXTRA_UCROP_TITLE_TEXT_TOOLBAR = EXTRA_PREFIX + ".UcropToolbarTitleText";

        private final Bundle mOptionBundle = new Bundle();

        /** The gestures allowed on the scale, rotate and aspect ratio tabs ({@link UCropActivity#ALL} ...). */
        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
            mOptionBundle.putIntArray(EXTRA_ALLOWED_GESTURES, new int[]{tabScale, tabRotate, tabAspectRatio});
        }

        public void setHideBottomControls(boolean hide) {
            mOptionBundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide);
        }

        public void setStatusBarColor(@ColorInt int color) {
            mOptionBundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }

        public void setToolbarWidgetColor(@ColorInt int color) {
            mOptionBundle.putInt(EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, color);
        }

        public void setToolbarTitle(String text) {
            mOptionBundle.putString(EXTRA_UCROP_TITLE_TEXT_TOOLBAR, text);
        }
    }
}
