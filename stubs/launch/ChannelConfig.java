// Plain stand-in for an outside launch SDK (not served): holds the resolved channel.
package launch;

public class ChannelConfig {
    public static final ChannelConfig instance = new ChannelConfig();
    public String channel;
    public boolean autoStart;
}
