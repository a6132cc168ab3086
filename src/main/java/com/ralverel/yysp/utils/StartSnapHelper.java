/*
 * Snaps a scrolled RecyclerView so that an item's start edge lines up with the list's padded
 * start, instead of centering it. For a LinearLayoutManager, findSnapView picks the first visible
 * item or the one after it, and calculateDistanceToFinalSnap returns the scroll that aligns that
 * view's start. Other layout managers fall back to LinearSnapHelper. No snap happens once the last
 * item is fully shown.
 */
package com.ralverel.yysp.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper extends LinearSnapHelper {
    /**
     * Created on first use and then reused, even if a later call passes a different layout
     * manager.
     */
    private OrientationHelper mHorizontalHelper;
    private OrientationHelper mVerticalHelper;

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;

    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }


    /**
     * Only delegates to the base class.
     */
    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // An axis the layout manager cannot scroll keeps the value 0, so no snap movement happens
        // on it.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Horizontal distance
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        }

        if (layoutManager.canScrollVertically()) {
            // Vertical distance
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View startView = null;
        if (layoutManager instanceof LinearLayoutManager) {
            // A layout that scrolls horizontally uses the horizontal helper; otherwise the
            // vertical helper is used.
            OrientationHelper helper =
                    layoutManager.canScrollHorizontally()
                            ? getHorizontalHelper(layoutManager)
                            : getVerticalHelper(layoutManager);

            startView = getStartView(layoutManager, helper);
        } else {
            // Other layout managers keep the base center snapping.
            startView = super.findSnapView(layoutManager);
        }
        return startView;
    }

    // Distance from the view's start edge to the padded start of the list
    private int distanceToStart(View targetView, OrientationHelper helper) {
        // With a start padding of 16 and a decorated start of 116, the result is 100 and the list
        // scrolls forward; an item starting above the padding gives a negative value and the list
        // scrolls back.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    // Snaps to the first visible item if at least half of it shows, otherwise to the next one
    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int firstChildPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

            boolean isLastItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1;
            // Null means no snap: either nothing is visible or the last item is already fully
            // shown.
            if (firstChildPosition == RecyclerView.NO_POSITION || isLastItem) {
                return null;
            }
            View child = layoutManager.findViewByPosition(firstChildPosition);
            // At least half of the item is visible
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                    && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1) {
                    return null;
                } else {
                    // findViewByPosition returns null if that item is not laid out, which also
                    // means no snap.
                    return layoutManager.findViewByPosition(firstChildPosition + 1);
                }
            }

        }
        // Reached only for layout managers that are not a LinearLayoutManager.
        return super.findSnapView(layoutManager);
    }

}
