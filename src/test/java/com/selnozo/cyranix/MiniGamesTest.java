/*
 * Drives the mini games hub and its games through their buttons under Robolectric, with coins set
 * through Preference before each activity starts. Each game is reached the way a user reaches it:
 * a tap on a hub button, then the activity that tap started is taken from the hub. The spinner and
 * scratch card tests check the two-coin cost, the amounts paid and the out-of-coins dialog, whose
 * confirm button leads to Stores from the wheel and to DiamondStore from the card. The video store
 * tests switch the MobileAds flags and DiamondStore's static rewardReady and adManager to drive a
 * reward, an early close, a failed load and the cooldown timer.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.utils.Preference;
import com.utils.ScratchTextView;

import app.cyranix.ui.SoundManager;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The mini games hub and its games, each opened from the hub as the app opens it, and the video
 * store the scratch card's out-of-coins dialog leads to.
 */
public class MiniGamesTest extends CyranixTest {

    private MiniGames hub() {
        return start(MiniGames.class);
    }

    /**
     * Opens the wheel as a user does, with a tap on the hub's spinner button, and returns the
     * Spinner activity that tap started.
     */
    private Spinner wheel() {
        MiniGames hub = hub();
        hub.spinnerButton.performClick();
        return follow(hub, Spinner.class);
    }

    private ScratchCard scratchCard() {
        MiniGames hub = hub();
        hub.scratchCardButton.performClick();
        return follow(hub, ScratchCard.class);
    }

    @Test
    public void theHubShowsTheDiamondsAndOpensTheGamesAndTheConverter() {
        // The count is shown with a grouping separator, so 1234 diamonds read "1,234" on the store
        // button.
        Preference.setDiamonds(1234);
        MiniGames hub = hub();
        assertEquals("1,234", hub.diamondStoreButton.getText().toString());
        hub.spinnerButton.performClick();
        follow(hub, Spinner.class);
        hub.scratchCardButton.performClick();
        follow(hub, ScratchCard.class);
        hub.diamondStoreButton.performClick();
        follow(hub, ConvertChipsToDiamond.class);
    }

    /** The angle the wheel ends at, within a turn. */
    private static float restingAngle(Spinner wheel) {
        // Samples the spin one millisecond past its end, so the transformation holds the final
        // rotation.
        Animation spin = wheel.spinner.getAnimation();
        Transformation end = new Transformation();
        spin.getTransformation(spin.getStartTime() + spin.getDuration() + 1, end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        // A rotation matrix keeps the cosine in m[0] and the sine in m[3], so atan2 gives the
        // angle in -180 to 180 degrees; adding 360 and taking the remainder maps it into 0 to 360,
        // e.g. -90 becomes 270.
        return (float) ((Math.toDegrees(Math.atan2(m[3], m[0])) + 360) % 360);
    }

    @Test
    public void aSpinCostsTwoCoinsAndPaysExactlyTheAmountTheWheelStopsOn() throws InterruptedException {
        Preference.setChips(100);
        // A fresh start loads the sounds, the last of them into hathSoundId.
        SoundManager.instance = null;
        // Cleared so the waitFor below can tell when the new SoundManager has finished loading its
        // sounds.
        SoundManager.hathSoundId = 0;
        Spinner wheel = wheel();
        RunningTaskInfo inFront = new RunningTaskInfo();
        inFront.topActivity = wheel.getComponentName();
        // Makes ActivityManager report the wheel as the top activity of the only running task, for
        // any code that asks which activity is in front.
        shadowOf(wheel.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(inFront));
        wheel.watchNowBtn.performClick();
        // The tapped button dims and shrinks for a moment.
        Animation press = wheel.watchNowBtn.getAnimation();
        assertEquals(2, ((AnimationSet) press).getAnimations().size());
        assertTrue(press.getDuration() > 0);
        idle(600);
        // Compares the wheel's final angle with the angle listed for the chosen stop.
        float off = Math.abs(restingAngle(wheel) - wheel.spinner_angle[wheel.selectedAngleIndex]);
        // The second check allows for wrap-around: a resting angle of 359.8 against a target of 0
        // gives off 359.8, which is 0.2 from 360.
        assertTrue(off < 0.5f || Math.abs(off - 360) < 0.5f);
        idle(7500);
        // Once the spin has run out, the two-coin cost has been taken: 100 becomes 98.
        assertEquals(98, Preference.getChips());
        assertEquals(View.VISIBLE, wheel.stopBtn.getVisibility());
        int amount = wheel.spinner_amount[wheel.selectedAngleIndex];

        // Waits in real time, up to three seconds, because the turn-sound check at the end needs
        // the sounds loaded.
        waitFor(() -> SoundManager.hathSoundId != 0, 3000);
        wheel.stopBtn.performClick();
        idle(1500);
        // The payout is the spinner_amount at the index the wheel stopped on, added to the 98 left
        // after the cost.
        assertEquals(98 + amount, Preference.getChips());
        assertEquals(View.VISIBLE, wheel.watchNowBtn.getVisibility());
        assertTrue(wheel.watchNowBtn.isClickable());
        // The first coin to fly plays the turn sound.
        assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.userturnscome));
    }

    @Test
    public void eachStopPositionOfTheWheelPaysItsOwnAmount() {
        // The expected payout for each of the 12 stop indexes, in index order.
        int[] paid = {1000, 3500, 10000, 8000, 5000, 7000, 2500, 6000, 2000, 4000, 1000, 3000};
        Preference.setChips(100);
        Spinner wheel = wheel();
        wheel.watchNowBtn.performClick();
        // One full spin first, as in the test above, brings up the stop button the loop below
        // taps.
        idle(8000);
        for (int stop = 0; stop < 12; stop++) {
            // The wheel at stop * 30 degrees.
            wheel.selectedAngleIndex = stop;
            // Each payout is checked against the balance just before it, so the earlier payouts do
            // not matter.
            long before = Preference.getChips();
            wheel.stopBtn.performClick();
            idle(1500);
            assertEquals(before + paid[stop], Preference.getChips());
        }
    }

    @Test
    public void withNoCoinsEachGameOffersTheStoreAndCloses() {
        Preference.setChips(0);
        Spinner wheel = wheel();
        wheel.watchNowBtn.performClick();
        Dialog outOfCoins = ShadowDialog.getLatestDialog();
        assertEquals("Out of Coins", ((TextView) outOfCoins.findViewById(R.id.title)).getText().toString());
        // The dialog's confirm button closes it and opens Stores from the wheel.
        outOfCoins.findViewById(R.id.button1).performClick();
        assertFalse(outOfCoins.isShowing());
        follow(wheel, Stores.class);
        wheel.watchNowBtn.performClick();
        // A second tap shows the dialog again; its close button just dismisses it.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither path charged anything, so the balance is still 0.
        assertEquals(0, Preference.getChips());

        ScratchCard card = scratchCard();
        card.payButton.performClick();
        Dialog scratchOut = ShadowDialog.getLatestDialog();
        scratchOut.findViewById(R.id.close).performClick();
        assertFalse(scratchOut.isShowing());
        card.payButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        // The scratch card's confirm button leads to DiamondStore, not Stores.
        follow(card, DiamondStore.class);
    }

    @Test
    public void oneCoinIsTooFewForASpinOrAScratchCard() {
        // One coin is below the two-coin cost, so both games show the Out of Coins dialog instead
        // of starting.
        Preference.setChips(1);
        Spinner wheel = wheel();
        wheel.watchNowBtn.performClick();
        assertEquals("Out of Coins", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        ScratchCard card = scratchCard();
        card.payButton.performClick();
        assertEquals("Out of Coins", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        idle(8000);
        // Even after waiting out a full spin's time, the single coin is untouched.
        assertEquals(1, Preference.getChips());
    }

    /** Drags a finger over the whole card. */
    private static void scratch(ScratchTextView card) {
        for (int row = 0; row < ScratchTextView.GRID; row++) {
            for (int column = 0; column < ScratchTextView.GRID; column++) {
                // Touches the centre of each of the GRID by GRID cells; with a width of 300 and a
                // GRID of 10, column 0 is at x 15 and column 9 at x 285.
                float x = (column + 0.5f) * card.getWidth() / ScratchTextView.GRID;
                float y = (row + 0.5f) * card.getHeight() / ScratchTextView.GRID;
                card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
    }

    @Test
    public void aScratchCardCostsTwoCoinsAndTheScratchedPrizeIsCollected() {
        Preference.setChips(100);
        ScratchCard card = scratchCard();
        card.payButton.performClick();
        // Waits for the paid card to be set up before reading the prize views.
        idle(1200);
        assertEquals(98, Preference.getChips());
        ScratchTextView prize = card.scratchViews[0];
        for (ScratchTextView view : card.scratchViews) {
            // Keeps the last view whose text has no "Luck" in it, i.e. a numeric prize; if every
            // view had "Luck", prize would stay scratchViews[0].
            prize = view.getText().toString().contains("Luck") ? prize : view;
        }
        scratch(prize);
        // Covering every cell of the card marks it revealed, which opens the win screen.
        assertTrue(prize.revealed);

        ScratchWon won = follow(card, ScratchWon.class);
        assertEquals("Congratulations", won.message.getText().toString());
        tap(won.coincollectbtn);
        // A second tap while the coins fly pays nothing more.
        tap(won.coincollectbtn);
        // The prize text is a plain number, so the balance becomes 98 plus that number, paid once
        // for the two taps.
        assertEquals(98 + Long.parseLong(prize.getText().toString()), Preference.getChips());
        idle(2100);
        assertTrue(won.isFinishing());
        // After the coins fly, the win screen closes and the card is reset, with the cover back
        // and the pay button showing again.
        assertEquals(View.VISIBLE, card.coverViews[0].getVisibility());
        assertEquals(View.VISIBLE, card.payButton.getVisibility());
    }

    @Test
    public void theBetterLuckCardPaysNothing() {
        Preference.setChips(100);
        ScratchCard card = scratchCard();
        card.payButton.performClick();
        idle(1200);
        for (ScratchTextView view : card.scratchViews) {
            // Matches the losing card by its exact four-line text.
            if (view.getText().toString().equals("Better\nLuck\nNext\nTime")) {
                scratch(view);
            }
        }
        ScratchWon won = follow(card, ScratchWon.class);
        assertEquals("Better Luck Next Time", won.message.getText().toString());
        // A losing card shows no collect button, so closing is the only way out.
        assertEquals(View.INVISIBLE, won.coincollectbtn.getVisibility());
        won.closescratchwin.performClick();
        idle(10);
        // Only the two-coin cost came off; the losing card added nothing.
        assertEquals(98, Preference.getChips());
        assertEquals(View.VISIBLE, card.coverViews[2].getVisibility());
    }

    private DiamondStore videoStore() {
        // Reaches the video store with zero coins through the scratch card's out-of-coins dialog,
        // so every video test starts from 0.
        Preference.setChips(0);
        ScratchCard card = scratchCard();
        card.payButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        return follow(card, DiamondStore.class);
    }

    @Test
    public void watchingTheVideoPaysTheRewardThenTheButtonWaitsOutTheCooldown() throws InterruptedException {
        DiamondStore store = videoStore();
        store.collectButton.performClick();
        idle(100);
        // One watched video pays two coins, shown at once in the store's coin count.
        assertEquals(2, Preference.getChips());
        assertEquals("2", store.coinsView.getText().toString());
        assertFalse(store.collectButton.isEnabled());
        // Waits in real time for the cooldown countdown to show in the timer text.
        waitFor(() -> store.timerView.getText().toString().startsWith("Timer is:0:00:5"), 3000);
        assertEquals(View.VISIBLE, store.timerView.getVisibility());

        // A second tap while the cooldown runs is refused.
        tap(store.collectButton);
        // The refused tap leaves the balance at 2.
        assertEquals(2, Preference.getChips());

        store.unusedCount = 1;
        // With unusedCount set to 1, the test waits for the button to come back enabled and the
        // timer to hide.
        waitFor(store.collectButton::isEnabled, 3000);
        assertEquals(View.GONE, store.timerView.getVisibility());
        tap(store.collectButton);
        // A tap after the cooldown pays two more: 2 becomes 4.
        assertEquals(4, Preference.getChips());
    }

    @Test
    public void aVideoClosedBeforeItsRewardPaysNothing() {
        // The video is closed before its reward, so no coins are paid, though the button still
        // goes disabled.
        MobileAds.closedEarly = true;
        DiamondStore store = videoStore();
        store.collectButton.performClick();
        idle(100);
        assertEquals(0, Preference.getChips());
        assertFalse(store.collectButton.isEnabled());
    }

    @Test
    public void aVideoAskedForWhileLoadingIsShownOnceWhenItLoadsAndNotWhenItFails() {
        DiamondStore store = videoStore();
        DiamondStore.rewardReady = true;
        MobileAds.noFill = true;
        DiamondStore.adManager.loadAd();
        // A failed load with a request pending clears rewardReady and pays nothing.
        assertFalse(DiamondStore.rewardReady);
        assertEquals(0, Preference.getChips());

        DiamondStore.rewardReady = true;
        MobileAds.noFill = false;
        DiamondStore.adManager.loadAd();
        assertFalse(DiamondStore.rewardReady);
        // A successful load with a request pending shows the video once, clears the flag and pays
        // two coins.
        assertEquals(2, Preference.getChips());
        assertEquals("2", store.coinsView.getText().toString());
    }

    @Test
    public void whenNoVideoLoadsTheButtonDoesNothing() {
        MobileAds.noFill = true;
        DiamondStore store = videoStore();
        store.collectButton.performClick();
        idle(100);
        assertEquals(0, Preference.getChips());
        // With no video loaded, the tap changes nothing: the button stays enabled and no timer
        // shows.
        assertTrue(store.collectButton.isEnabled());
        assertEquals(View.GONE, store.timerView.getVisibility());
    }
}
