/*
 * Stand-in for the in-app billing client. There is no Play Store here: the client reports itself
 * ready at once, and every purchase it starts answers unpaid (the buyer cancelled), so nothing is
 * ever bought through it. A completed purchase reaches the app only through the store screen's
 * onActivityResult, with data a test hands it, and the app verifies its signature there.
 */
package app.billing.play.iab.client;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BillingClient {
    /** The billing protocol's response code for a purchase the buyer cancelled. */
    public static final int RESULT_USER_CANCELED = 1;
    public static Date referenceDate;

    public interface BillingHandler {
        void onProductPurchased(String productId, PurchaseResult result);

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /** Purchases the store screen has verified, by product id. */
    public static class PurchaseCache {
        public final Map<String, PurchaseInfo> purchases = new HashMap<>();

        public void put(String productId, String purchaseData, String signature) {
            purchases.put(productId, new PurchaseInfo(purchaseData, signature));
        }
    }

    public final Context context;
    public String signatureBase64;
    public final String merchantId;
    public final BillingHandler eventHandler;
    public ServiceConnection serviceConnection;
    public Object billingService;
    public final PurchaseCache purchasesCache = new PurchaseCache();
    public final PurchaseCache subscriptionsCache = new PurchaseCache();
    public final SharedPreferences preferences;

    public BillingClient(Context context, String licenseKey, String merchantId, BillingHandler handler) {
        this.context = context;
        this.signatureBase64 = licenseKey;
        this.merchantId = merchantId;
        this.eventHandler = handler;
        preferences = context.getSharedPreferences(getPreferencesBaseKey(), Context.MODE_PRIVATE);
        handler.onBillingInitialized();
    }

    public String getPreferencesBaseKey() {
        return context.getPackageName() + "_billing";
    }

    public String loadString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /** Keeps the type and product of the purchase in flight; null clears it. */
    public void savePurchasePayload(String payload) {
        preferences.edit().putString(getPreferencesBaseKey() + ".purchase.last.v2_6", payload).apply();
    }

    /** True while bound to the billing service, which never happens here. */
    public boolean isInitialized() {
        return billingService != null;
    }

    /** Starts a purchase, which answers unpaid at once. */
    public boolean purchase(Activity activity, String productId) {
        savePurchasePayload("inapp:" + productId);
        reportBillingError(RESULT_USER_CANCELED, null);
        return false;
    }

    /** Uses up a bought product so it can be bought again. */
    public boolean consumePurchase(String productId) {
        return purchasesCache.purchases.remove(productId) != null;
    }

    public void reportBillingError(int errorCode, Throwable error) {
        if (eventHandler != null) {
            eventHandler.onBillingError(errorCode, error);
        }
    }
}
