// Plain stand-in for an outside launch SDK (not served): its channel flag.
package launch;

public class ChannelFlags {
    public static boolean enabled;
}
