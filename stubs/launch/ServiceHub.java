// Plain stand-in for an outside launch SDK (not served): starting it does nothing.
package launch;

import android.content.Context;

public class ServiceHub {
    public static final ServiceHub instance = new ServiceHub();

    public void start(Context context) {
    }
}
