package com.ralverel.yysp.base;

import androidx.recyclerview.widget.GridLayoutManager;

public final class BaseAdapter$1 extends GridLayoutManager.SpanSizeLookup {

    public final int spanStart;

    public final int spanEnd;

    public final GridLayoutManager layoutManager;

    public BaseAdapter$1(int spanStart, int spanEnd, GridLayoutManager layoutManager) {
        this.spanStart = spanStart;
        this.spanEnd = spanEnd;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        return (spanStart <= position && position <= spanEnd) ? layoutManager.getSpanCount() : 1;
    }
}
