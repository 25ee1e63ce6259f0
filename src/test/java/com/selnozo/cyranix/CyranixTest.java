package com.selnozo.cyranix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.utils.Preference;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.RewardedAdManager;
import app.cyranix.ui.GameHelper;

/**
 * Shared set-up of the screen tests: the process-wide statics a fresh app start would have, and
 * ways to let posted work, animations and the app's real-time timers run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CyranixTest {
    private static final List<Activity> started = new ArrayList<>();

    @Before
    public void freshProcess() {
        Preference.started = false;
        GameHelper.instance = null;
        Preference.gameHelper = GameHelper.getInstance();
        Playing.handler = null;
        ScoreSolo.sharedHandler = null;
        Profile.handler = null;
        Dashboard.uiHandler = null;
        Stores.handler = null;
        ScratchCard.handler = null;
        Private.handler = null;
        DiamondStore.adManager = null;
        RewardedAdManager.rewardedAd = null;
        RewardedAdManager.adLoaded = false;
        MobileAds.noFill = false;
        MobileAds.closedEarly = false;
        DiamondStore.rewardReady = false;
        // The screens drop taps within a second or two of the last one, counted from boot.
        idle(3000);
    }

    /** A table's real-time start countdown would otherwise go on into the next test. */
    @After
    public void stopTableTimers() {
        for (Activity screen : started) {
            if (screen instanceof Playing && ((Playing) screen).gameTimer != null) {
                ((Playing) screen).gameTimer.cancel();
            }
        }
        started.clear();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets real time pass, for the app's java.util.Timer countdowns, until the condition holds. */
    public static void waitFor(BooleanSupplier condition, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle(10);
        }
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent);
        T shown = controller.setup().get();
        started.add(shown);
        return shown;
    }

    /** Opens the screen the given one asked for, with the intent it sent. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to open, got " + next);
        }
        return start(expected, next);
    }

    /**
     * Brings a table to the end of a round: the rounds before it scored as given, this one bid and
     * won as given (seat order), with a stake of 500. Returns the screen the table opens.
     */
    public static Intent roundEnds(Playing table, double[][] earlier, int[] bids, int[] tricks) {
        table.betAmount = 500;
        for (double[] round : earlier) {
            HashMap<String, BigDecimal> scores = new HashMap<>();
            for (int seat = 0; seat < 4; seat++) {
                scores.put("user" + (seat + 1), BigDecimal.valueOf(round[seat]));
            }
            table.roundHistory.add(scores);
        }
        table.numTricks = earlier.length + 1;
        table.isPaused = true;
        table.player1Tricks = bids[0];
        table.player2Tricks = bids[1];
        table.player3Tricks = bids[2];
        table.player4Tricks = bids[3];
        table.heartRank = tricks[0];
        table.player2Bids = tricks[1];
        table.player3Bids = tricks[2];
        table.player4Bids = tricks[3];
        table.showGlow(table.bottomPlayerCard);
        table.showScoreScreen(true, false);
        return shadowOf(table).getNextStartedActivity();
    }

    /** A finger tap, which unlike performClick is refused by a disabled view. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(10);
    }
}
