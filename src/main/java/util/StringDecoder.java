package util;

/**
 * The one-argument decoder of the app's hidden strings. Hidden strings stay hidden: the text is
 * returned as given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text) {
        // Identity: the input comes back unchanged, null included.
        return text;
    }
}
