package app.ui;

import com.selnozo.cyranix.Private;

/**
 * All three callbacks are empty, and the Private argument is not kept.
 */
public class PrivateAdListener implements e.g.a.a.a_2 {
    public PrivateAdListener(Private act){}

    @Override
    public void a(e.g.a.a animator) {

    }

    @Override
    public void b(e.g.a.a animator) {

    }

    @Override
    public void c(e.g.a.a animator) {

    }
}
