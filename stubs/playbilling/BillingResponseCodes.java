/*
 * Play Billing's response codes are plain int constants; here each is a BillingResponse with a
 * fixed message.
 */
package playbilling;

/**
 * Stand-in for Play Billing's BillingResponseCode values the connection reports.
 */
public final class BillingResponseCodes {
    public static final BillingResponse OK = new BillingResponse(0, "");
    public static final BillingResponse SERVICE_UNAVAILABLE = new BillingResponse(2, "Billing service unavailable on device.");
    public static final BillingResponse DEVELOPER_ERROR = new BillingResponse(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResponse ERROR = new BillingResponse(6, "Client was already closed and can't be reused.");

    private BillingResponseCodes() {
    }
}
