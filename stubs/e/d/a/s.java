/*
 * Stand-in for the interstitial ad SDK's queued API call, under its obfuscated name. Action 0
 * starts the SDK (app id i, signature j, context h), which tells the delegate at once; action 7
 * sets the logging level f.
 */
package e.d.a;

import android.content.Context;

public class s implements Runnable {
    public final int action;
    public Context h;
    public String i;
    public String j;
    public e.d.a.h.a.a_2 f;

    public s(int action) {
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 0) {
            u.a(h).started = true;
            if (d.w.h_2.delegate != null) {
                d.w.h_2.delegate.r();
            }
        } else if (action == 7) {
            u.a(h).level = f;
        }
    }
}
