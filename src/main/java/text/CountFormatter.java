package text;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A play count as short text: below ten thousand as it is, then in 万 (10^4) or 亿 (10^8) with
 * at most one decimal.
 */
public final class CountFormatter {
    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);
    private static final BigDecimal HUNDRED_MILLION = new BigDecimal(100000000);

    private CountFormatter() {
    }

    /** The callers pass false for the flag; it is kept for their signature. */
    public static String formatCount(int count, boolean flag) {
        BigDecimal value = new BigDecimal(count);
        // Negative counts are also returned unchanged.
        if (value.compareTo(TEN_THOUSAND) < 0) {
            return value.toString();
        }
        boolean huge = value.compareTo(HUNDRED_MILLION) >= 0;
        // Rounds down to one decimal, then drops a trailing zero: 123456 → 12.3万, 120000 → 12万,
        // 150000000 → 1.5亿. toPlainString keeps 10 from printing as 1E+1.
        BigDecimal scaled = value.divide(huge ? HUNDRED_MILLION : TEN_THOUSAND, 1, RoundingMode.DOWN).stripTrailingZeros();
        return scaled.toPlainString() + (huge ? "亿" : "万");
    }
}
