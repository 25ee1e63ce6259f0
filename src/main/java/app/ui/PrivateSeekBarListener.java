package app.ui;

import android.widget.SeekBar;

import com.selnozo.cyranix.Private;
import com.utils.Preference;

public class PrivateSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final Private activity;
    public PrivateSeekBarListener(Private activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Zero is pushed up to 1, so the bet is never below one betStep.
        if(progress == 0){
            seekBar.setProgress(1);
            progress = 1;
        }
        // For example, progress 3 with betStep 500 gives 1500, and the same value goes to timer,
        // the label and dialogHelper.delay, the stake the table takes.
        activity.timer = progress * activity.betStep;
        activity.betAmountText.setText(Preference.formatAmount(activity.timer));
        activity.dialogHelper.delay = activity.timer;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Warns when chips are below 500 as soon as dragging starts, but the drag is not blocked.
        if(Preference.getChips() < 500){
            activity.showMessageDialog(true, "You don't have enough coins!Buy Now..!", "Out Of Coins");
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
