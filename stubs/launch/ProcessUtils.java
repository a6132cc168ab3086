// Plain stand-in for an outside launch SDK (not served): the current process's name.
package launch;

import android.app.Application;
import android.content.Context;

public class ProcessUtils {
    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }
}
