/*
 * Receives billing client callbacks on behalf of a BillingDialogController. Initialization sets
 * the owner's ready flag, and errors show a failure dialog. A purchase first consumes all five
 * known product IDs. Only for a successful state does it then credit a fixed chip amount or turn
 * off ads, writing the new chip total to both GameHelper.lastTime and Preference.
 */
package app.ui;

import com.utils.Preference;

import app.billing.play.iab.client.BillingClient;
import app.billing.play.iab.client.PurchaseResult;
import app.billing.play.iab.client.PurchaseState;

public class PurchaseResultHandler
        implements BillingClient.BillingHandler
{

    public PurchaseResultHandler(BillingDialogController billingRequestHandler)
    {
        owner = billingRequestHandler;
    }

    public void onProductPurchased(String productId, PurchaseResult result)
    {
        PurchaseState purchaseState = PurchaseState.PurchasedSuccessfully;
        // This match is case-sensitive, unlike the case-insensitive checks below, and ads are
        // turned off before any consumption happens.
        if (result != null && productId.equals("selnozo.callbreakremoveads") && result.purchaseInfo.purchaseData.purchaseState.equals(purchaseState))
        {
            Preference.setAdsEnabled(false);
        }
        // These consume calls run for every result, including null and failed ones.
        owner.billing.consumePurchase("selnozo.cyranix4");
        owner.billing.consumePurchase("selnozo.cyranix3");
        owner.billing.consumePurchase("selnozo.cyranix2");
        owner.billing.consumePurchase("selnozo.cyranix1");
        owner.billing.consumePurchase("selnozo.callbreakremoveads");
        // A null result or any non-success state returns without crediting; of those, only
        // Canceled shows the failure dialog, and the rest end silently.
        if (result == null || !result.purchaseInfo.purchaseData.purchaseState.equals(purchaseState))
        {
            if (result != null && result.purchaseInfo.purchaseData.purchaseState.equals(PurchaseState.Canceled))
            {
                owner.showMessage("There is some problem to initialize \n Billing process.", "Purchase Failed");
            }
            return;
        }
        // Stays 0 for the remove-ads product, so the total written at the end is the current chip
        // count unchanged.
        long creditedAmount = 0L;
        if (productId.equalsIgnoreCase("selnozo.callbreakremoveads"))
        {
            owner.showMessage("Remove Ad Successfully..!!", "Purchase Successful");
            Preference.setAdsEnabled(false);
            if (result != null)
            {
                if (result.purchaseInfo.purchaseData.purchaseState.equals(purchaseState))
                {
                    Preference.setAdsEnabled(false);
                } else if (result.purchaseInfo.purchaseData.purchaseState.equals(PurchaseState.Canceled))
                {
                    owner.showMessage("There is some problem to initialize \n Billing process.", "Purchase Failed");
                }
            }
        }
        // Matching is case-insensitive: cyranix4 credits 10,000,000 chips, cyranix3 4,000,000,
        // cyranix2 2,000,000 and cyranix1 500,000, each followed by another consume of that
        // product.
        if (productId.equalsIgnoreCase("selnozo.cyranix4"))
        {
            creditedAmount = 10000000L;
            owner.showMessage((new StringBuilder(String.valueOf(Preference.formatAmount(10000000L)))).append(" Chips Credited in your account").toString(), "Purchase Successful");
            owner.billing.consumePurchase(productId);
        } else if (productId.equalsIgnoreCase("selnozo.cyranix3"))
        {
            creditedAmount = 4000000L;
            owner.showMessage((new StringBuilder(String.valueOf(Preference.formatAmount(4000000L)))).append(" Chips Credited in your account").toString(), "Purchase Successful");
            owner.billing.consumePurchase(productId);
        } else if (productId.equalsIgnoreCase("selnozo.cyranix2"))
        {
            creditedAmount = 2000000L;
            owner.showMessage((new StringBuilder(String.valueOf(Preference.formatAmount(2000000L)))).append(" Chips Credited in your account").toString(), "Purchase Successful");
            owner.billing.consumePurchase(productId);
        } else if (productId.equalsIgnoreCase("selnozo.cyranix1"))
        {
            creditedAmount = 500000L;
            owner.showMessage((new StringBuilder(String.valueOf(Preference.formatAmount(500000L)))).append(" Chips Credited in your account").toString(), "Purchase Successful");
            owner.billing.consumePurchase(productId);
        } else if (productId.equalsIgnoreCase("selnozo.callbreakremoveads"))
        {
            owner.showMessage("Remove Ad Successfully..!!", "Purchase Successful");
            Preference.setAdsEnabled(false);
        }
        // Example: 1,200,000 stored chips plus a cyranix1 purchase gives 1,700,000, saved in
        // helper.lastTime and then in preferences; an unknown product ID adds 0.
        owner.helper.lastTime = Preference.getChips() + creditedAmount;
        Preference.setChips(owner.helper.lastTime);
    }

    /**
     * The client is connected, so a tap on a pack may start a purchase.
     */
    public void onBillingInitialized()
    {
        owner.ready = true;
    }

    /**
     * A purchase that ended unpaid, failed or did not verify: nothing is credited.
     */
    public void onBillingError(int errorCode, Throwable error)
    {
        // errorCode and error are not read; every error shows the same message as a canceled
        // purchase.
        owner.showMessage("There is some problem to initialize \n Billing process.", "Purchase Failed");
    }

    /**
     * Supplies the billing client for consumption, the helper for the chip total and the dialog
     * for messages.
     */
    public final BillingDialogController owner;
}
