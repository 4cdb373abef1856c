// Stand-in for Skeleton (com.ethanhua.skeleton.RecyclerViewSkeletonScreen): swaps a list's adapter for one that
// shows a number of placeholder items, and puts the real adapter back on hide.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mActualAdapter;
    private final SkeletonAdapter mSkeletonAdapter;

    private RecyclerViewSkeletonScreen(Builder builder) {
        mRecyclerView = builder.mRecyclerView;
        mActualAdapter = builder.mActualAdapter;
        mSkeletonAdapter = new SkeletonAdapter(builder.mItemResID, builder.mItemCount, builder.mShimmerColor);
    }

    @Override
    public void show() {
        mRecyclerView.setAdapter(mSkeletonAdapter);
    }

    @Override
    public void hide() {
        mRecyclerView.setAdapter(mActualAdapter);
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int mLayoutReference;
        private final int mItemCount;
        private final int mColor;

        SkeletonAdapter(int layoutReference, int itemCount, int color) {
            mLayoutReference = layoutReference;
            mItemCount = itemCount;
            mColor = color;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(mLayoutReference, parent, false);
            if (itemView.getBackground() == null) {
                itemView.setBackgroundColor(mColor);
            }
            return new RecyclerView.ViewHolder(itemView) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return mItemCount;
        }
    }

    public static class Builder {
        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter mActualAdapter;
        private int mItemCount = 10;
        private int mItemResID;
        private int mShimmerColor;

        public Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
            mShimmerColor = ContextCompat.getColor(recyclerView.getContext(), android.R.color.darker_gray);
        }

        /** The list's real adapter, put back on hide. */
        public Builder adapter(RecyclerView.Adapter adapter) {
            mActualAdapter = adapter;
            return this;
        }

        /** How many placeholder items are shown (10 unless set). */
        public Builder count(int itemCount) {
            mItemCount = itemCount;
            return this;
        }

        /** The layout of one placeholder item. */
        public Builder load(@LayoutRes int skeletonLayoutResID) {
            mItemResID = skeletonLayoutResID;
            return this;
        }

        /** The placeholder's color, used as an item's background when its layout sets none. */
        public Builder color(@ColorRes int shimmerColor) {
            mShimmerColor = ContextCompat.getColor(mRecyclerView.getContext(), shimmerColor);
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen skeletonScreen = new RecyclerViewSkeletonScreen(this);
            skeletonScreen.show();
            return skeletonScreen;
        }
    }
}
