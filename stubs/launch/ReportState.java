// Plain stand-in for an outside launch SDK (not served): its once-per-process report flag.
package launch;

public class ReportState {
    public static boolean reported;
}
