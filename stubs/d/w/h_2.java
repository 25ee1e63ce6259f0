/*
 * Stand-in for the interstitial ad SDK's static facade, under the obfuscated name the code calls.
 * No network and no ads: it keeps the delegate and the consents it is handed, and no ad is ever on
 * screen, so Back is never consumed.
 */
package d.w;

import android.content.Context;

public final class h_2 {
    public static e.d.a.f_2 delegate;

    /** True only while an ad takes the back press; none is ever shown here. */
    public static boolean L() {
        return false;
    }

    /** Records a privacy consent, read back through e.d.a.u.a(context).a(key). */
    public static void j(Context context, e.d.a.k.a.e_2 consent) {
        e.d.a.u.a(context).consents.put(consent.key, consent);
    }

    /** Sets the delegate that receives the SDK's callbacks. */
    public static void O(e.d.a.f_2 callbacks) {
        delegate = callbacks;
    }
}
