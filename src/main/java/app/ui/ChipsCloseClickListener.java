/*
 * Click listener that closes the chips-to-diamond conversion screen by finishing the activity it
 * holds.
 */
package app.ui;

import android.view.View;

import com.selnozo.cyranix.ConvertChipsToDiamond;

public class ChipsCloseClickListener implements View.OnClickListener {
    public final ConvertChipsToDiamond activity;
    public ChipsCloseClickListener(ConvertChipsToDiamond activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
