// Stand-in for LrcView (not served by the registry): parses LRC text ("[mm:ss.xx]line") and shows
// the line whose time has come.
package me.wcy.lrcview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcView extends AppCompatTextView {
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");
    private final List<Long> times = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void loadLrc(String lrcText) {
        times.clear();
        lines.clear();
        List<long[]> order = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        if (lrcText != null) {
            for (String row : lrcText.split("\\r?\\n")) {
                Matcher m = TIME.matcher(row);
                int end = 0;
                List<Long> rowTimes = new ArrayList<>();
                while (m.find() && m.start() == end) {
                    String fraction = m.group(3) == null ? "0" : m.group(3);
                    long ms = (Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 1000
                            + Math.round(Long.parseLong(fraction) * Math.pow(10, 3 - fraction.length()));
                    rowTimes.add(ms);
                    end = m.end();
                }
                for (long t : rowTimes) {
                    order.add(new long[]{t, texts.size()});
                    texts.add(row.substring(end).trim());
                }
            }
        }
        Collections.sort(order, (a, b) -> Long.compare(a[0], b[0]));
        for (long[] entry : order) {
            times.add(entry[0]);
            lines.add(texts.get((int) entry[1]));
        }
        // No lines leave the view blank, where LrcView shows its label text instead.
        setText(lines.isEmpty() ? "" : lines.get(0));
    }

    public void updateTime(long time) {
        int index = -1;
        for (int i = 0; i < times.size() && times.get(i) <= time; i++) {
            index = i;
        }
        if (index >= 0) {
            // Only the current line shows, as plain text; LrcView also draws the lines around it,
            // scrolling to the current one.
            setText(lines.get(index));
        }
    }
}
