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
        spinner.watchNowButton.setVisibility(View.VISIBLE);
        spinner.chipsHeaderText.setVisibility(View.INVISIBLE);
        spinner.chipsButton.setVisibility(View.VISIBLE);
        spinner.chipsButton.setText(Preference.formatAmount(Preference.getChips()));
        spinner.watchVideoText.setVisibility(View.VISIBLE);
        spinner.diamondIcon.setVisibility(View.INVISIBLE);
        spinner.watchNowView.setVisibility(View.INVISIBLE);
        spinner.spinnerText.setVisibility(View.INVISIBLE);
        spinner.coinAmountText.setVisibility(View.INVISIBLE);
        // Close is enabled again once the animation ends.
        spinner.closeButton.setEnabled(true);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
