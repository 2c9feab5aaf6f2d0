/* Stand-in for the Play Billing client (service not available here): billing log entries and the log switch. */
package m7;

public final class Helpers {
    private static volatile boolean enabled;

    private Helpers() {
    }

    /** Success entry for l1.a_2.logSuccess. */
    public static Object billingSuccess(int operation) {
        return "operation=" + operation;
    }

    /** Turns the billing diagnostics log of l1.a_2 on or off (off by default). */
    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
