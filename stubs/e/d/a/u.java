/*
 * Stand-in for the interstitial ad SDK's state, under its obfuscated name: runs queued API calls
 * at once and keeps the consents it was given.
 */
package e.d.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class u {
    public static u instance;
    public final Map<String, e.d.a.k.a.e_2> consents = new HashMap<>();
    public boolean started;
    public e.d.a.h.a.a_2 level;

    public static void f(s call) {
        call.run();
    }

    public static u a(Context context) {
        if (instance == null) {
            instance = new u();
        }
        return instance;
    }

    /** The consent stored under key ("gdpr" or "ccpa"), or null. */
    public e.d.a.k.a.e_2 a(String key) {
        return consents.get(key);
    }
}
