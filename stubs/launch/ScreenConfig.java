// Plain stand-in for an outside launch SDK (not served): holds its screen mode.
package launch;

public class ScreenConfig {
    public static final ScreenConfig instance = new ScreenConfig();
    public int mode;
}
