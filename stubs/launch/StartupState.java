// Plain stand-in for an outside launch SDK (not served): holds its start-up flag.
package launch;

public class StartupState {
    public static final StartupState instance = new StartupState();
    public boolean initialized;
}
