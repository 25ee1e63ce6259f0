/*
 * Runs the chip store on top of Play in-app billing. onCreate checks that the Play billing service
 * resolves; if it does, a BillingClient is built inside a BillingDialogController with a
 * PurchaseResultHandler, otherwise the controller shows an unavailable message. Tile taps reach
 * onClickForPurchase, which needs billing.ready, ignores taps within two seconds of the last
 * accepted one, and starts the matching product purchase. The Play result returns through
 * onActivityResult, which checks the signature, caches the purchase and passes it to
 * PurchaseResultHandler.onProductPurchased. A static Handler wrapping StoresMessageHandler lets
 * other code message the live store, and finish unbinds the billing service and clears that
 * handler.
 */
package com.selnozo.cyranix;

import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.utils.Preference;

import base.security.SignatureUtils;

import app.billing.play.iab.client.BillingClient;
import app.billing.play.iab.client.PurchaseInfo;
import app.billing.play.iab.client.PurchaseResult;
import app.ui.AdActivity;
import app.ui.PurchaseResultHandler;
import app.ui.BillingDialogController;
import app.ui.StoresBackClickListener;
import app.ui.StoresCloseClick;
import app.ui.StoresDialogDismissClick;
import app.ui.StoresMessageHandler;
import app.cyranix.ui.GameHelper;
import app.cyranix.ui.SoundManager;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class Stores extends AdActivity{

    public SoundManager dialog;
    public BillingDialogController billing;
    /**
     * Set in onCreate and nulled in finish, so any sender has to check for null before posting.
     */
    public static Handler handler;
    public GameHelper dialogUtil = GameHelper.getInstance();
    /**
     * Time of the last accepted purchase tap on the elapsedRealtime clock; the starting 0 lets the
     * first tap through.
     */
    public long mLastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store);
        billing = new BillingDialogController();
        // The controller gets the activity first because the BillingClient below is constructed
        // with billing.activity.
        billing.activity = this;
        Date referenceDate = BillingClient.referenceDate;
        PackageManager packageManager = getPackageManager();
        // queryIntentServices reports whether the Play Store package answers the billing bind
        // action. A null or empty list means there is nothing to bind, and no client is built.
        Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        billingIntent.setPackage("com.android.vending");
        List<ResolveInfo> services = packageManager.queryIntentServices(billingIntent, 0);
        if (!(services != null && services.size() > 0)) {
            billing.showMessage("In-app billing service is unavailable, please \\n upgrade Android Market/Play to version >= 3.9.16.",
                    "Service Unavailable");
        } else {
            billing.billing = new BillingClient(billing.activity,
                    "YOUR_LICENSE_KEY",
                    "YOUR_MERCHANT_ID", new PurchaseResultHandler(billing));
        }
        // The field named dialog holds the sound manager, which onClickForPurchase uses for the
        // click sound.
        dialog = SoundManager.getInstance(this);
        TextView tv = (TextView) findViewById(R.id.title);

        closeBtn = (ImageView) findViewById(R.id.close);
        ImageView gameLine = (ImageView) findViewById(R.id.line);
        ImageView restoreBg = (ImageView) findViewById(R.id.imgbgrestore);
        TextView rastoreCoinText = (TextView) findViewById(R.id.imgchips6);
        ImageView restoreIcon = (ImageView) findViewById(R.id.imgrestore);
        TextView txtRestore = (TextView) findViewById(R.id.txtbtnrestore);

        ImageView btnBuy1 = (ImageView) findViewById(R.id.imgbg);
        TextView txtTitle1 = (TextView) findViewById(R.id.txttitle1);
        ImageView imgChips1 = (ImageView) findViewById(R.id.imgchips1);

        ImageView btnBuy2 = (ImageView) findViewById(R.id.imgbg2);
        TextView txtTitle2 = (TextView) findViewById(R.id.txttitle2);
        ImageView imgChips2 = (ImageView) findViewById(R.id.imgchips2);

        ImageView btnBuy3 = (ImageView) findViewById(R.id.imgbg3);
        TextView txtTitle3 = (TextView) findViewById(R.id.txttitle3);
        ImageView imgChips3 = (ImageView) findViewById(R.id.imgchips3);

        ImageView btnBuy4 = (ImageView) findViewById(R.id.imgbg4);
        TextView txtTitle4 = (TextView) findViewById(R.id.txttitle4);
        ImageView imgChips4 = (ImageView) findViewById(R.id.imgchips4);

        ImageView btnBuy5 = (ImageView) findViewById(R.id.imgbg5);
        TextView txtTitle5 = (TextView) findViewById(R.id.txttitle5);
        ImageView imgChips5 = (ImageView) findViewById(R.id.imgchips5);

        Resources resources = getResources();

        // Frames are found by resource name, frm_1 to frm_5, through getIdentifier, which returns
        // 0 for a name that does not exist.
        for (int i = 0; i < packFrames.length; i++) {
            int id = resources.getIdentifier("frm_" + (i + 1), "id", getPackageName());
            packFrames[i] = (FrameLayout) findViewById(id);
        }

        // Field initializers run at construction, so these arrays exist here even though they are
        // declared below onCreate. buyPriceIds gives the same views that buyPriceText1 to 5 fetch
        // again below.
        for (int i = 0; i < buyPriceTexts.length; i++) {
            buyPriceTexts[i] = (TextView) findViewById(buyPriceIds[i]);
        }

        // A view keeps one click listener, so the StoresCloseClick set on the same close view at
        // the end of onCreate replaces this one. Back still routes through
        // StoresBackClickListener.
        closeBtn.setOnClickListener(new StoresBackClickListener(this));

        // Created during onCreate on the main thread, so StoresMessageHandler runs on that
        // thread's looper.
        handler = new Handler(new StoresMessageHandler(this));

        buyPriceText1 = (TextView) findViewById(R.id.txtbtnbuy1);
        buyPriceText2 = (TextView) findViewById(R.id.txtbtnbuy2);
        buyPriceText3 = (TextView) findViewById(R.id.txtbtnbuy3);
        buyPriceText4 = (TextView) findViewById(R.id.txtbtnbuy4);
        buyPriceText5 = (TextView) findViewById(R.id.txtbtnbuy5);
        ((ImageView) findViewById(R.id.close)).setOnClickListener(new StoresCloseClick(this));
    }

    public ImageView closeBtn;

    public TextView buyPriceText1, buyPriceText2, buyPriceText3, buyPriceText4, buyPriceText5;
    public FrameLayout[] packFrames = new FrameLayout[5];
    public TextView[] buyPriceTexts = new TextView[5];
    public int[] buyPriceIds = {
            R.id.txtbtnbuy1, R.id.txtbtnbuy2, R.id.txtbtnbuy3, R.id.txtbtnbuy4, R.id.txtbtnbuy5
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BillingClient client = billing.billing;
        boolean handled = false;
        // Request code of the in-app purchase flow
        if (requestCode == 32459) {
            // Null data for this request is only logged; handled stays false, so the call falls
            // through to super.
            if (data == null) {
                Log.e("iabv3", "handleActivityResult: data is null!");
            } else {
                // A missing RESPONSE_CODE reads as 0, the billing OK code.
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String.format("resultCode = %d, responseCode = %d", Integer.valueOf(resultCode), Integer.valueOf(responseCode));
                // -1 is RESULT_OK. Both it and a zero response are needed before the purchase data
                // is read.
                if (resultCode == -1 && responseCode == 0) {
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                    try {
                        JSONObject purchase = new JSONObject(purchaseData);
                        String productId = purchase.getString("productId");
                        boolean verified = false;
                        try {
                            // A purchase counts as verified only with a non-empty key and a
                            // passing check. An exception thrown by the check leaves it
                            // unverified.
                            if (!TextUtils.isEmpty(client.signatureBase64) && SignatureUtils.verifyPurchase(productId, client.signatureBase64, purchaseData, dataSignature)) {
                                verified = true;
                            }
                        } catch (Exception e) {}
                        if (verified) {
                            // The cache goes by type: subscriptions if the stored last purchase
                            // type starts with subs or the JSON has autoRenewing, otherwise
                            // in-app. Example: JSON with autoRenewing goes to subscriptionsCache
                            // even when the stored type is inapp.
                            String lastPurchaseType = client.loadString(client.getPreferencesBaseKey() + ".purchase.last.v2_6", null);
                            ((!TextUtils.isEmpty(lastPurchaseType) && lastPurchaseType.startsWith("subs") || purchase.has("autoRenewing") ? "subs"
                                    : "inapp").equals("subs") ? client.subscriptionsCache : client.purchasesCache).put(productId, purchaseData, dataSignature);
                            // The cast assumes the client's handler is the PurchaseResultHandler
                            // that onCreate passed in.
                            BillingClient.BillingHandler eventHandler = client.eventHandler;
                            if (eventHandler != null) {
                                PurchaseResult details = new PurchaseResult(new PurchaseInfo(purchaseData, dataSignature));
                                ((PurchaseResultHandler) eventHandler).onProductPurchased(productId, details);
                            }
                        } else {
                            Log.e("iabv3", "Public key signature doesn't match!");
                            // A signature mismatch reports 102; any exception raised in the outer
                            // try, such as bad JSON, reports 110 instead.
                            client.reportBillingError(102, null);
                        }
                    } catch (Exception e) {
                        Log.e("iabv3", "Error in handleActivityResult", e);
                        client.reportBillingError(110, e);
                    }
                    // The saved payload is cleared after every OK result, verified or not.
                    client.savePurchasePayload(null);
                } else {
                    // Any result that is not both OK passes responseCode on; it can be 0 when only
                    // resultCode was not OK.
                    client.reportBillingError(responseCode, null);
                }
                handled = true;
            }
        }
        // Other request codes go to the base activity unchanged.
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back leaves the store the way StoresBackClickListener does.
     */
    @Override
    public void onBackPressed() {
        new StoresBackClickListener(this).onClick(closeBtn);
    }

    @Override
    public void finish() {
        // Each release step catches its own exceptions, so super.finish always runs.
        try{
            BillingClient client = billing.billing;
            if (client != null && client.isInitialized()) {
                ServiceConnection connection = client.serviceConnection;
                if (connection != null) {
                    try {
                        client.context.unbindService(connection);
                    } catch (Exception e) {
                        Log.e("iabv3", "Error in release", e);
                    }
                    // billingService is cleared only when a connection existed to unbind.
                    client.billingService = null;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (billing != null) {
                billing = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The static handler stops referring to this instance once it is finishing.
        handler = null;
        super.finish();
    }

    public void onClickForPurchase(final View img) {
        // Example: after a tap accepted at 10000 ms, a tap at 11500 returns early without moving
        // mLastClickTime, and a tap at 12100 goes through. elapsedRealtime keeps counting through
        // wall-clock changes.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        int img1 = img.getId();
        dialog.playClick();

        // Without billing ready, no purchase starts and a toast says so.
        if (billing.ready)
        {
            // Ids other than these six tiles match no case; such a tap only plays the click sound
            // and updates the debounce time.
            switch(img1) {
                // Tiles map to products in reverse order: the first tile buys cyranix4 and the
                // fourth buys cyranix1.
                case R.id.imgbg:
                    billing.billing.purchase(this, "selnozo.cyranix4");
                    break;

                case R.id.imgbg2:
                    billing.billing.purchase(this, "selnozo.cyranix3");
                    break;

                case R.id.imgbg3:
                    billing.billing.purchase(this, "selnozo.cyranix2");
                    break;

                case R.id.imgbg4:
                    billing.billing.purchase(this, "selnozo.cyranix1");
                    break;

                case R.id.imgbg5:
                    // isshowAd defaults to true, so a user with no saved value is offered the
                    // remove-ads purchase.
                    if (Preference.prefs.getBoolean("isshowAd", true)) {
                        billing.billing.purchase(this, "selnozo.callbreakremoveads");
                    }else{
                        String msg = "You have allready purchase this package\\nPlease Press restore button";
                        String title = "Already Purchase";
                        showDialog(msg, title);
                    }
                    break;

                case R.id.imgbgrestore:
                    // Restore reads only the local isshowAd flag: true means there is nothing to
                    // restore, and false re-applies ad removal through setAdsEnabled(false).
                    if (Preference.prefs.getBoolean("isshowAd", true)) {
                        String msg = "You have not purchased any pack";
                        String title = "Restore";
                        showDialog(msg, title);
                    }else{
                        String msg = "Remove Ads Successfully";
                        String title = "Restore";
                        showDialog(msg, title);
                        Preference.setAdsEnabled(false);
                    }
                    break;
            }
        } else {
            Toast.makeText(this, "Billing not initialized.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a one-button message dialog that back and outside touches cannot cancel, so
     * StoresDialogDismissClick on OK is the only way to close it.
     */
    public final void showDialog(String msg, String title) {
        Dialog dialog = new Dialog(this,R.style.Theme_Transparent);
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // The window animation is set on the attributes before the dialog is shown, so it applies
        // to showing and dismissing.
        window.getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        TextView txt_title = (TextView) dialog.findViewById(R.id.title);
        TextView txt_msg = (TextView) dialog.findViewById(R.id.message);
        Button btn_ok = (Button) dialog.findViewById(R.id.button1);
        txt_title.setText(String.format("%s",title));
        txt_msg.setText(String.format("%s",msg));
        btn_ok.setText(getResources().getString(R.string.ok_button));
        btn_ok.setOnClickListener(new StoresDialogDismissClick(this,dialog));
        // Skipped for a finishing activity, where adding the dialog window may fail.
        if (!isFinishing()) {
            GameHelper.showFullscreenDialog(dialog, this);
        }
    }

}
