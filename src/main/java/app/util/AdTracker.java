package app.util;

import app.cyranix.ui.GameHelper;

/**
 * Records which ad placement a screen reached, as an analytics event.
 */
public final class AdTracker {
    public static void track(String placement) {
        GameHelper.getInstance().logSelectContent("ADS", "PLACEMENT", placement);
    }
}
