// Stand-in for Skeleton (com.ethanhua.skeleton.ViewSkeletonScreen): shows a placeholder layout in the place of a
// view (same parent, index and layout params) and puts the view back on hide.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

public class ViewSkeletonScreen implements SkeletonScreen {

    private final View mActualView;
    private final int mSkeletonResID;
    private final int mColor;
    private View mSkeletonView;
    private ViewGroup mParent;

    private ViewSkeletonScreen(Builder builder) {
        mActualView = builder.mView;
        mSkeletonResID = builder.mSkeletonLayoutResID;
        mColor = builder.mShimmerColor;
    }

    @Override
    public void show() {
        if (mSkeletonView != null && mSkeletonView.getParent() != null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mActualView.getParent();
        if (parent == null) {
            return;
        }
        if (mSkeletonView == null) {
            mSkeletonView = LayoutInflater.from(mActualView.getContext()).inflate(mSkeletonResID, parent, false);
            if (mSkeletonView.getBackground() == null) {
                mSkeletonView.setBackgroundColor(mColor);
            }
        }
        int index = parent.indexOfChild(mActualView);
        parent.removeView(mActualView);
        parent.addView(mSkeletonView, index, mActualView.getLayoutParams());
        mParent = parent;
    }

    @Override
    public void hide() {
        if (mSkeletonView == null || mParent == null || mSkeletonView.getParent() != mParent) {
            return;
        }
        int index = mParent.indexOfChild(mSkeletonView);
        mParent.removeView(mSkeletonView);
        mParent.addView(mActualView, index, mActualView.getLayoutParams());
    }

    public static class Builder {
        private final View mView;
        private int mSkeletonLayoutResID;
        private int mShimmerColor;

        public Builder(View view) {
            mView = view;
            mShimmerColor = ContextCompat.getColor(view.getContext(), android.R.color.darker_gray);
        }

        /** The placeholder layout shown in the view's place. */
        public Builder load(@LayoutRes int skeletonLayoutResID) {
            mSkeletonLayoutResID = skeletonLayoutResID;
            return this;
        }

        /** The placeholder's color, used as its background when the layout sets none. */
        public Builder color(@ColorRes int shimmerColor) {
            mShimmerColor = ContextCompat.getColor(mView.getContext(), shimmerColor);
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen skeletonScreen = new ViewSkeletonScreen(this);
            skeletonScreen.show();
            return skeletonScreen;
        }
    }
}
