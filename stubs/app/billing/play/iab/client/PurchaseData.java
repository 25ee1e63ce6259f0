/* Stand-in for the in-app billing client's parsed purchase: its product and state. */
package app.billing.play.iab.client;

import org.json.JSONObject;

public class PurchaseData {
    public final String productId;
    public final PurchaseState purchaseState;

    public PurchaseData(JSONObject json) {
        productId = json.optString("productId");
        purchaseState = PurchaseState.values()[json.optInt("purchaseState", 1)];
    }
}
