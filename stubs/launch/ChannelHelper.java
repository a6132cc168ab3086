// Plain stand-in for an outside launch SDK (not served): resolves no channel, so the app's channel block stays idle.
package launch;

import android.content.Context;

public class ChannelHelper {
    public static final ChannelHelper instance = new ChannelHelper();
    public boolean disabled;

    public String resolveChannel(Context context) {
        return null;
    }
}
