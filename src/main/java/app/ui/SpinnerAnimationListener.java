/*
 * When the spinner animation ends, this shows the stop button and the formatted chip balance from
 * Preference in btnchips1 in place of btnchips. It hides the diamond, watch-now and coin views,
 * shows the watch-video text and enables the close button again. Start and repeat do nothing.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.selnozo.cyranix.Spinner;
import com.utils.Preference;

public class SpinnerAnimationListener implements Animation.AnimationListener {

    public final Spinner spinner;
    public SpinnerAnimationListener(Spinner spinner){
        this.spinner = spinner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        spinner.stopBtn.setVisibility(View.VISIBLE);
        spinner.btnchips.setVisibility(View.INVISIBLE);
        spinner.btnchips1.setVisibility(View.VISIBLE);
        spinner.btnchips1.setText(Preference.formatAmount(Preference.getChips()));
        spinner.watchVideoText.setVisibility(View.VISIBLE);
        spinner.diamond.setVisibility(View.INVISIBLE);
        spinner.watchNowBtn.setVisibility(View.INVISIBLE);
        spinner.watchNowText.setVisibility(View.INVISIBLE);
        spinner.coinText.setVisibility(View.INVISIBLE);
        spinner.btnclose.setEnabled(true);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
