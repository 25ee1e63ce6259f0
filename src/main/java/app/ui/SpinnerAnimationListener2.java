package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.selnozo.cyranix.Spinner;
import com.utils.Preference;

public class SpinnerAnimationListener2 implements Animation.AnimationListener
{
    public final int imageIndex;
    public final int rewardIndex;
    public final Spinner spinner;

    public SpinnerAnimationListener2(Spinner spinner1, int i, int j)
    {
        spinner = spinner1;
        imageIndex = i;
        rewardIndex = j;
    }

    public void onAnimationEnd(Animation animation)
    {
        spinner.coinViews[imageIndex].setVisibility(8);
        if (imageIndex == spinner.coinCount / 2)
        {
            Preference.setChips(Preference.getChips() + spinner.wheelAmounts[rewardIndex]);
            spinner.chipsHeaderText.setText(Preference.formatAmount(Preference.getChips()));
            spinner.chipsHeaderText.setVisibility(View.INVISIBLE);
            spinner.chipsButton.setVisibility(View.VISIBLE);
        } else
        if (imageIndex == spinner.coinCount - 1)
        {
            if (spinner.spinnerWheel.getAnimation() != null)
            {
                spinner.spinnerWheel.clearAnimation();
            }
            ImageView aimageview[] = spinner.coinViews;
            int i = aimageview.length;
            for (int j = 0; j < i; j++)
            {
                ImageView imageview = aimageview[j];
                if (imageview.getAnimation() != null)
                {
                    imageview.clearAnimation();
                }
            }

            spinner.watchNowView.setEnabled(true);
            spinner.closeButton.setEnabled(true);
            spinner.watchNowButton.setVisibility(View.INVISIBLE);
            spinner.watchVideoText.setVisibility(View.INVISIBLE);
            spinner.diamondIcon.setVisibility(View.INVISIBLE);
            spinner.chipsButton.setVisibility(View.INVISIBLE);
            spinner.chipsHeaderText.setVisibility(View.VISIBLE);
            spinner.watchNowView.setVisibility(View.VISIBLE);
            spinner.spinnerText.setVisibility(View.VISIBLE);
            spinner.coinAmountText.setVisibility(View.VISIBLE);
            spinner.chipsHeaderText.setText(Preference.formatAmount(Preference.getChips()));
        }
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
        if (imageIndex == 0)
        {
            spinner.feedback.play();
        }
    }
}
