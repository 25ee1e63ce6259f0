/*
 * Tests of the chip store: its packs, billing being present or absent, purchase crediting,
 * signature checks, remove-ads and restore. store() registers a service for the billing bind
 * intent, so the store finds billing. A purchase is delivered by calling onActivityResult with an
 * intent signed by a freshly generated RSA key, and trust writes the matching public key into the
 * billing client. The chip balance and the isshowAd preference are the state the tests read
 * afterwards.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Base64;
import android.widget.TextView;

import com.utils.Preference;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StoresTest extends CyranixTest {

    /** The store as the menu's chip button opens it, on a device whose Play Store offers billing. */
    private Stores store() {
        // Registering a service for this intent is what separates store() from the bare start in
        // the billing-unavailable test.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "com.android.vending";
        service.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, service);
        return start(Stores.class);
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    /** What Play hands back for a purchase, signed with the given key. */
    private static Intent purchase(String productId, KeyPair key) throws Exception {
        // The purchase JSON is built by string concatenation, so a productId must not contain
        // quotes.
        String data = "{\"productId\":\"" + productId + "\",\"purchaseState\":0,\"orderId\":\"GPA.1\"}";
        // SHA1withRSA over the UTF-8 bytes of this exact string. The same string goes into the
        // extra, so the verifier sees identical bytes.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key.getPrivate());
        signer.update(data.getBytes("UTF-8"));
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
                .putExtra("INAPP_DATA_SIGNATURE", Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
    }

    private static KeyPair key() throws Exception {
        // Each call makes a new pair, so two separate key() calls never verify against each other.
        return KeyPairGenerator.getInstance("RSA").generateKeyPair();
    }

    /** The store's client checks purchases against this key, as Play's public key for the app. */
    private static void trust(Stores store, KeyPair key) {
        // Writes the X.509-encoded public key as Base64, replacing the value the store was built
        // with.
        store.billing.billing.signatureBase64 = Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    @Test
    public void theStoreShowsTheFourChipPacksAndRemoveAds() {
        Stores store = store();
        // Five frames: the four chip packs and remove-ads, indices 0 to 4.
        for (int i = 0; i < 5; i++) {
            assertNotNull(store.packFrames[i]);
        }
        assertEquals("500,000 Chips", ((TextView) store.findViewById(R.id.txttitle4)).getText().toString());
        assertEquals("Remove Ads", ((TextView) store.findViewById(R.id.txttitle5)).getText().toString());
        assertTrue(store.billing.ready);
    }

    @Test
    public void aTapStartsAPurchaseThatEndsUnpaidAndCreditsNothing() {
        Preference.setChips(1000);
        Stores store = store();
        // The tap starts a purchase, but no result follows, so the error dialog shows and the
        // balance stays the same.
        store.findViewById(R.id.imgbg).performClick();
        idle(100);

        assertEquals("There is some problem to initialize \n Billing process.", message(ShadowDialog.getLatestDialog()));
        assertEquals(1000, Preference.getChips());
        // The client records the last purchase under its base key plus this suffix, ending with
        // the product id of the tapped pack.
        assertTrue(store.billing.billing.loadString(store.billing.billing.getPreferencesBaseKey() + ".purchase.last.v2_6", "").endsWith("selnozo.cyranix4"));
    }

    @Test
    public void withoutBillingOnTheDeviceTheStoreSaysSo() {
        // Started without the registered billing service.
        Stores store = start(Stores.class);
        assertEquals("Service Unavailable", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        store.findViewById(R.id.imgbg).performClick();
        // Without billing, a tap only shows a toast.
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVerifiedPurchaseCreditsThePacksChipsOnceAndRemoveAdsTurnsAdsOff() throws Exception {
        Preference.setChips(1000);
        Stores store = store();
        KeyPair play = key();
        trust(store, play);

        // The 500,000 pack takes the balance from 1000 to 501000.
        store.onActivityResult(32459, Activity.RESULT_OK, purchase("selnozo.cyranix1", play));
        idle(100);
        assertEquals(501000, Preference.getChips());
        assertEquals("500,000 Chips Credited in your account", message(ShadowDialog.getLatestDialog()));

        // Remove-ads adds no chips; it turns the isshowAd preference off.
        store.onActivityResult(32459, Activity.RESULT_OK, purchase("selnozo.callbreakremoveads", play));
        idle(100);
        assertEquals(501000, Preference.getChips());
        assertFalse(Preference.prefs.getBoolean("isshowAd", true));
        assertEquals("Remove Ad Successfully..!!", message(ShadowDialog.getLatestDialog()));

        // Owned already: remove-ads is not sold again, and Restore confirms it.
        idle(2100);
        store.findViewById(R.id.imgbg5).performClick();
        assertEquals("Already Purchase", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        idle(2100);
        store.findViewById(R.id.imgbgrestore).performClick();
        assertEquals("Remove Ads Successfully", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void aPurchaseWhoseSignatureDoesNotVerifyCreditsNothing() throws Exception {
        Preference.setChips(1000);
        Stores store = store();
        // The store trusts one key while the purchase is signed with another, so verification
        // fails.
        trust(store, key());
        store.onActivityResult(32459, Activity.RESULT_OK, purchase("selnozo.cyranix4", key()));
        idle(100);
        assertEquals(1000, Preference.getChips());
        assertEquals("Purchase Failed", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());

        // The key the store is built with is no key at all, so nothing verifies against it.
        Stores asBuilt = store();
        // No trust call here, and the purchase is signed with a fresh key.
        asBuilt.onActivityResult(32459, Activity.RESULT_OK, purchase("selnozo.cyranix4", key()));
        assertEquals(1000, Preference.getChips());
    }

    @Test
    public void restoreWithoutRemoveAdsSaysNothingWasBought() {
        Stores store = store();
        // Remove-ads was never bought in this test, so Restore finds nothing and ads stay on.
        store.findViewById(R.id.imgbgrestore).performClick();
        assertEquals("You have not purchased any pack", message(ShadowDialog.getLatestDialog()));
        assertTrue(Preference.prefs.getBoolean("isshowAd", true));
    }

    @Test
    public void closeAndBackLeaveTheStore() {
        Stores store = store();
        store.closeBtn.performClick();
        assertTrue(store.isFinishing());

        Stores again = store();
        // Back finishes the store just as Close does.
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
