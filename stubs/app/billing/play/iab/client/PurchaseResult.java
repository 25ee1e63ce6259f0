/* Stand-in for the in-app billing client's purchase result handed to the app. */
package app.billing.play.iab.client;

public class PurchaseResult {
    public final PurchaseInfo purchaseInfo;

    public PurchaseResult(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }
}
