/*
 * Replaces RecyclerView's item animation with immediate completion, so inserts, removals, moves
 * and rebinds show up in their final state without any visual transition.
 */
package com.garnevio.ui.channel.live;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Never animates anything: each animateX reports its holders finished and returns false, so
 * RecyclerView applies changes at once and never asks for runPendingAnimations.
 */
public class LeftItemAnimator extends RecyclerView.ItemAnimator {
    @Override
    public void runPendingAnimations() {

    }

    /**
     * Nothing is ever started, so there is nothing to cancel for a single holder or for all of
     * them.
     */
    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder item) {

    }

    @Override
    public void endAnimations() {

    }

    @Override
    public boolean isRunning() {
        // Always false, so anything waiting for animations to end goes ahead at once.
        return false;
    }

    @Override
    public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @Nullable ItemHolderInfo postLayoutInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animatePersistence(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
        dispatchAnimationFinished(viewHolder);
        return false;
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
        dispatchAnimationFinished(oldHolder);
        // RecyclerView can pass the same holder as old and new when an item is rebound in place;
        // finished is then reported only once for that holder.
        if (newHolder != oldHolder) {
            dispatchAnimationFinished(newHolder);
        }
        return false;
    }
}
