// Plain stand-in for an outside SDK (not served): its start-of-screen hook does nothing.
package obj;

import android.app.Activity;

public class alerts {
    public static void init(Activity activity) {
    }
}
