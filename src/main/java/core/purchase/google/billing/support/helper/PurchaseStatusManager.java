package core.purchase.google.billing.support.helper;

/**
 * Holds the subscription status that billing last found: 3 is subscribed, 1 is not; it starts
 * unknown (0), which counts as not subscribed.
 */
public class PurchaseStatusManager {
    public static final long SUBSCRIBED = 3L;
    private static final PurchaseStatusManager instance = new PurchaseStatusManager();
    /**
     * Volatile so a status set on a billing thread is seen by readers on other threads.
     */
    private volatile long status;

    public static PurchaseStatusManager getInstance() {
        return instance;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    /**
     * Only 3 counts; both 0 (unknown) and 1 read as not subscribed.
     */
    public boolean isSubscribed() {
        return status == SUBSCRIBED;
    }
}
