/* Stand-in for the in-app billing client's purchase record: the signed JSON, its signature and what it says. */
package app.billing.play.iab.client;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInfo {
    public final String responseData;
    public final String signature;
    public final PurchaseData purchaseData;

    public PurchaseInfo(String responseData, String signature) {
        this.responseData = responseData;
        this.signature = signature;
        PurchaseData data = null;
        try {
            data = new PurchaseData(new JSONObject(responseData));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.purchaseData = data;
    }
}
