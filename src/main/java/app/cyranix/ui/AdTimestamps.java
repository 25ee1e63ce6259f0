package app.cyranix.ui;

/**
 * Shared ad bookkeeping: four ad time slots that the table draws its random ad branch from, the
 * day of the month the dashboard counts ad-free days by, and the chip total a rewarded ad has
 * just set. Reach it through getInstance.
 */
public class AdTimestamps {
    public static AdTimestamps instance;
    public static long chips;
    public final long[] timestamps = new long[4];
    public int day;

    public static AdTimestamps getInstance() {
        if (instance == null) {
            instance = new AdTimestamps();
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }
}
