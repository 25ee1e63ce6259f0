/*
 * Shows a screen where the user types a diamond amount and sees its chip price update while
 * typing. onCreate binds the views and hands the close and convert buttons to listener objects
 * that receive this activity. It also keeps diamondCount and chipsView in step with the text
 * field, so those listeners can read the latest parsed amount. showDialog reuses the builder
 * created in onCreate, so it can only be called after onCreate has run. The back key is ignored on
 * this screen.
 */
package com.selnozo.cyranix;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.AdActivity;
import app.ui.ChipsCloseClickListener;
import app.ui.ConvertChipsClickListener;
import app.ui.DialogDismissListener;
import app.util.TextBuilder;

public class ConvertChipsToDiamond extends AdActivity {
    public static final int unusedCode;
    public AlertDialog.Builder dialogBuilder;
    public EditText diamondInput;
    /**
     * Last amount that parsed. It keeps its old value when the field is cleared or holds text that
     * does not parse, so it can differ from what is on screen.
     */
    public int diamondCount;
    public TextView chipsView;
    public ImageView closeButton;
    public Button convertButton;

    static {
        unusedCode = 0;
    }

    /**
     * Static helper that configures the activity's single shared builder, so each call overwrites
     * the previous title and message. Non-cancelable means back presses and outside taps do not
     * close the dialog; the OK button does.
     */
    public static void showDialog(ConvertChipsToDiamond activity, String title, String msg) {
        AlertDialog.Builder builder = activity.dialogBuilder;
        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setCancelable(false);
        DialogDismissListener listener = DialogDismissListener.instance;
        builder.setPositiveButton("OK", listener);
        AlertDialog d = builder.create();
        d.setTitle(title);
        d.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_chips_to_diamond);
        final TextView title = (TextView) this.findViewById(R.id.enterDiamond);
        final TextView chipsTitle = (TextView) this.findViewById(R.id.txtChips);
        this.chipsView = (TextView) this.findViewById(R.id.Chips);
        this.closeButton = (ImageView) this.findViewById(R.id.close);
        this.convertButton = (Button) this.findViewById(R.id.Convert);
        this.diamondInput = (EditText) this.findViewById(R.id.edtDiamond);
        this.closeButton.setOnClickListener(new ChipsCloseClickListener(this));
        this.convertButton.setOnClickListener(new ConvertChipsClickListener(this));
        // Created before the watcher is attached; showDialog dereferences it with no null check,
        // so it must exist before any dialog is requested.
        dialogBuilder = new AlertDialog.Builder(this);
        diamondInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            @SuppressLint({"SetTextI18n"})
            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                // Clearing the field shows 0 chips but leaves diamondCount at its last parsed
                // value.
                if (charSequence.length() != 0) {
                    try {
                        // Integer.parseInt accepts a leading sign, so "-2" parses and is priced at
                        // -2000. The value is stored as an int but multiplied by the long 1000L
                        // below, so even 2147483647 gives 2147483647000 without overflow.
                        ConvertChipsToDiamond.this.diamondCount = Integer.parseInt(String.valueOf(charSequence));
                    } catch (NumberFormatException e) {
                        // Past Integer.MAX_VALUE, for example "2147483648", no price is shown and
                        // Convert refuses it.
                        ConvertChipsToDiamond.this.chipsView.setText("");
                        return;
                    }
                    // Each diamond costs 1000 chips, so 5 gives 5000.
                    ConvertChipsToDiamond.this.chipsView.setText(TextBuilder.start("").append(ConvertChipsToDiamond.this.diamondCount * 1000L).toString());
                    return;
                }
                ConvertChipsToDiamond.this.chipsView.setText("0");
            }

            @Override
            public void afterTextChanged(final Editable editable) {
            }
        });
    }

    /**
     * The empty body swallows the back key, so back does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
