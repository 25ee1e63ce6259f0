/*
 * Robolectric tests of the chip-to-diamond screen. Each test stores a balance, types a diamond
 * count and clicks Convert. It then checks the stored chips and diamonds, the price label and the
 * latest alert's message, at a price of 1000 chips per diamond.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.utils.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConvertChipsToDiamondTest {

    /**
     * Diamonds start at 1 so that an added count shows as a sum. The activity is fully set up
     * before the count is typed, so the price label reacts to the typing.
     */
    private ConvertChipsToDiamond typeDiamonds(long chips, String diamonds) {
        Preference.setChips(chips);
        Preference.setDiamonds(1);
        ConvertChipsToDiamond activity = Robolectric.buildActivity(ConvertChipsToDiamond.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtDiamond)).setText(diamonds);
        return activity;
    }

    /**
     * Reads the message of the most recent alert through its Robolectric shadow; it fails if no
     * alert has been shown.
     */
    private String alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(alert).getMessage().toString();
    }

    @Test
    public void convertTakesThousandChipsPerDiamond() {
        // 5000 chips for 3 diamonds shows a 3000 price. After converting, the test expects 2000
        // chips, 1 + 3 = 4 diamonds and the label reset to 0.
        ConvertChipsToDiamond activity = typeDiamonds(5000, "3");
        TextView chips = activity.findViewById(R.id.Chips);
        assertEquals("3000", chips.getText().toString());

        activity.findViewById(R.id.Convert).performClick();

        assertEquals(2000, Preference.getChips());
        assertEquals(4, Preference.getDiamonds());
        assertEquals("Successfully Converted 3 Diamond.", alertMessage());
        assertEquals("0", chips.getText().toString());
    }

    @Test
    public void tooFewChipsChangesNothing() {
        // Holding exactly the 3000-chip price for 3 diamonds is expected to be refused, leaving
        // both balances untouched.
        ConvertChipsToDiamond activity = typeDiamonds(3000, "3");

        activity.findViewById(R.id.Convert).performClick();

        assertEquals(3000, Preference.getChips());
        assertEquals(1, Preference.getDiamonds());
        assertEquals("You don't have enough chips..!", alertMessage());
    }

    @Test
    public void aDiamondCountTooLongToCountShowsNoPriceAndIsRefused() {
        // For an 11-digit count the test expects an empty price label, and the click is refused
        // with the same not-enough-chips message.
        ConvertChipsToDiamond activity = typeDiamonds(5000, "12345678901");
        assertEquals("", ((TextView) activity.findViewById(R.id.Chips)).getText().toString());

        activity.findViewById(R.id.Convert).performClick();

        assertEquals(5000, Preference.getChips());
        assertEquals(1, Preference.getDiamonds());
        assertEquals("You don't have enough chips..!", alertMessage());
    }
}
