/*
 * Handles the convert button. It reads a chip count from chipsView, checks it against the balance
 * stored in Preference, and on success moves the chips into diamonds at 1000 chips each and clears
 * both fields. Every outcome is reported through ConvertChipsToDiamond.showDialog.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.selnozo.cyranix.ConvertChipsToDiamond;
import com.utils.Preference;

public class ConvertChipsClickListener implements View.OnClickListener {
    public final ConvertChipsToDiamond activity;
    public ConvertChipsClickListener(ConvertChipsToDiamond activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        long chipsToConvert;
        try {
            // Text that is not a whole number throws NumberFormatException and is handled as a
            // lack of chips.
            chipsToConvert = Long.parseLong(activity.chipsView.getText().toString().trim());
        } catch (NumberFormatException e) {
            // An empty field means more diamonds than can be counted, which no balance covers.
            ConvertChipsToDiamond.showDialog(activity, "Alert", "You don't have enough chips..!");
            return;
        }
        Log.e("ConvertChipsToDiamond", "onClick: " + chipsToConvert + " ::: " + Preference.getChips());
        // The amount must be strictly below the balance.
        if (chipsToConvert < Preference.getChips()) {
            Preference.setChips(Preference.getChips() - chipsToConvert);
            // Integer division, so 3000 chips give 3 diamonds.
            long diamonds = chipsToConvert / 1000l;
            Preference.setDiamonds(Preference.getDiamonds() + diamonds);
            ConvertChipsToDiamond.showDialog(activity, "Success", "Successfully Converted " + diamonds + " Diamond.");
            activity.diamondInput.setText("");
            activity.chipsView.setText("0");
        } else {
            ConvertChipsToDiamond.showDialog(activity, "Alert", "You don't have enough chips..!");
        }
    }
}
