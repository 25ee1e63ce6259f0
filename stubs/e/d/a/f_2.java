/*
 * Stand-in for the interstitial ad SDK's delegate, under its obfuscated name: every callback is
 * empty, so the project's code overrides the ones it wants.
 */
package e.d.a;

public abstract class f_2 {
    /** The SDK has started. */
    public void r() {
    }

    public void d(String location) {
    }

    public void e(String location, e.d.a.i.a.b error) {
    }

    public void g(String location) {
    }

    public void h(String location) {
    }

    public boolean j(String location) {
        return true;
    }

    public void k(String location) {
    }

    public void l(String location) {
    }

    public void b(String location, e.d.a.i.a.a_2 error) {
    }

    public void m(String location) {
    }

    public boolean n(String location) {
        return true;
    }
}
