package com.ralverel.yysp.base;

import androidx.recyclerview.widget.GridLayoutManager;

public final class BaseAdapter$2 extends GridLayoutManager.SpanSizeLookup {

    public final int[] fullSpanPositions;

    public final GridLayoutManager layoutManager;

    public BaseAdapter$2(int[] fullSpanPositions, GridLayoutManager layoutManager) {
        this.fullSpanPositions = fullSpanPositions;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        for (int fullSpanPosition : fullSpanPositions) {
            if (position == fullSpanPosition) {
                return layoutManager.getSpanCount();
            }
        }
        return 1;
    }
}
