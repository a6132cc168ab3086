// Plain stand-in for an outside launch SDK (not served): holds its session flag.
package launch;

public class SessionStore {
    public static final SessionStore instance = new SessionStore();
    public boolean ready;
}
