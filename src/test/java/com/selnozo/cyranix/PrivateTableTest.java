/*
 * Robolectric tests of the private-table screen that the Dashboard menu opens: the stake slider,
 * the size of its loading box, and the chip check that Create Table makes before it opens Playing.
 * Each test first sets the chip balance, and privateTable then starts the menu, clicks its button
 * and follows the started intent into Private. The stake is kept in the GameHelper singleton's
 * delay field. The slider writes that field, and the game that opens reads the same value back.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.utils.Preference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.cyranix.ui.GameHelper;

public class PrivateTableTest extends CyranixTest {

    /** The private table as the menu opens it. */
    private Private privateTable(long chips) {
        // The balance is set before the menu starts, so the table reads it when it is created.
        // With 900 chips the out-of-coins dialog is already showing on arrival, as the last test
        // checks.
        Preference.setChips(chips);
        Dashboard menu = start(Dashboard.class);
        // Drops any activities the menu started on its own, so the next started activity is the
        // one the click starts.
        shadowOf(menu).clearNextStartedActivities();
        menu.privateTableButton.performClick();
        return follow(menu, Private.class);
    }

    @Test
    public void theSliderSetsTheStakeAndShowsIt() {
        Private table = privateTable(20000);
        // The starting stake is 1000 and is shown with a grouping separator, as "1,000".
        assertEquals(1000, GameHelper.getInstance().delay);
        assertEquals("1,000", table.betAmountText.getText().toString());

        // The asserts pair slider progress 3 with a stake of 3000, shown as "3,000".
        table.betSeekBar.setProgress(3);

        assertEquals(3000, GameHelper.getInstance().delay);
        assertEquals("3,000", table.betAmountText.getText().toString());
    }

    @Test
    public void theLoadingBoxIsSizedToTheScreen() {
        Private table = privateTable(20000);
        GameHelper screen = GameHelper.getInstance();
        // The loading box is the preloader view inside the ad manager's dialog, not a view of the
        // table itself.
        FrameLayout.LayoutParams box = (FrameLayout.LayoutParams) table.adManager.dialog.findViewById(R.id.preloader).getLayoutParams();
        // The width scales 286 out of a 1280-wide design: a designWidth of 2560 gives 286 * 2560 /
        // 1280 = 572. The multiplication comes first, so integer division rounds the result down.
        assertEquals(286 * screen.designWidth / 1280, box.width);
        // The top margin is negative, 38 parts in 720 of the design height: a designHeight of 720
        // gives -38.
        assertEquals(-(screen.designHeight * 38 / 720), box.topMargin);
    }

    @Test
    public void createTableOpensTheGameOnlyWhenTheChipsCoverTwiceTheStake() {
        Private table = privateTable(20000);
        // The stake is 3000, so Create Table needs at least 2 × 3000 = 6000 chips.
        table.betSeekBar.setProgress(3);

        // 5999 is one chip short of 6000, so the dialog shows and no activity starts.
        Preference.setChips(5999);
        table.createTableButton.performClick();
        Dialog outOfCoins = ShadowDialog.getLatestDialog();
        assertTrue(outOfCoins.isShowing());
        assertEquals("Out Of Coins", ((TextView) outOfCoins.findViewById(R.id.title)).getText().toString());
        assertNull(shadowOf(table).getNextStartedActivity());

        // Moves the main looper on 1.1 s before clicking again. The other tests here also space
        // out repeated clicks this way.
        idle(1100);
        // Exactly 6000 is enough, so the check includes the boundary.
        Preference.setChips(6000);
        table.createTableButton.performClick();
        assertTrue(table.isFinishing());
        Playing game = follow(table, Playing.class);
        // The opened game reads the same 3000 stake through its own screenMetrics reference.
        assertEquals(3000, game.screenMetrics.delay);
    }

    @Test
    public void theOutOfCoinsDialogOffersTheStoreAndCloses() {
        // 900 chips is less than twice even the starting 1000 stake.
        Private table = privateTable(900);
        Dialog outOfCoins = ShadowDialog.getLatestDialog();
        assertTrue(outOfCoins.isShowing());
        // With too few chips, Create Table does nothing at all.
        table.createTableButton.performClick();
        assertNull(shadowOf(table).getNextStartedActivity());

        // button1 closes the dialog and opens the store.
        outOfCoins.findViewById(R.id.button1).performClick();
        assertFalse(outOfCoins.isShowing());
        follow(table, Stores.class);

        // Reopens the same dialog by hand, to check that its close button only dismisses it and
        // starts nothing.
        table.showMessageDialog(true, "You don't have enough coins!Buy Now..!", "Out Of Coins");
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.close).performClick();
        assertFalse(again.isShowing());
        assertNull(shadowOf(table).getNextStartedActivity());
    }
}
