// Stand-in for SubtitleCollapsingToolbarLayout (not served by the registry): Material's collapsing
// toolbar layout, which also draws a subtitle, one line under its expanded title, fading out as it collapses.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;

public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {
    private final TextPaint subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int titleMarginBottom;
    private CharSequence subtitle;

    public SubtitleCollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleMarginBottom = getExpandedTitleMarginBottom();
        subtitlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        subtitlePaint.setColor(MaterialColors.getColor(this, R.attr.colorOnSurfaceVariant));
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        // the expanded title moves up by a line and a gap, and the subtitle takes the room left under it
        int line = (int) Math.ceil(subtitlePaint.getFontSpacing() * 1.3f);
        setExpandedTitleMarginBottom(TextUtils.isEmpty(subtitle) ? titleMarginBottom : titleMarginBottom + line);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (TextUtils.isEmpty(subtitle) || !isTitleEnabled()) {
            return;
        }
        int alpha = Math.round(255 * (1f - collapsingTextHelper.getExpansionFraction()));
        if (alpha <= 0) {
            return;
        }
        subtitlePaint.setAlpha(alpha);
        float width = getWidth() - getExpandedTitleMarginStart() - getExpandedTitleMarginEnd();
        CharSequence line = TextUtils.ellipsize(subtitle, subtitlePaint, Math.max(width, 0), TextUtils.TruncateAt.END);
        canvas.drawText(line, 0, line.length(), getExpandedTitleMarginStart(),
                getHeight() - titleMarginBottom - subtitlePaint.descent(), subtitlePaint);
    }
}
