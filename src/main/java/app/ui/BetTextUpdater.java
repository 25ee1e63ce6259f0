/*
 * Animator update listener that rewrites the Playing screen's bet label on every frame of a
 * running ValueAnimator, so the amount appears to count up or down.
 */
package app.ui;

import android.animation.ValueAnimator;

import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.R;

import java.text.NumberFormat;
import java.util.Locale;

public final class BetTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Playing playing;

    public BetTextUpdater(Playing playing) {
        this.playing = playing;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is turned into text and parsed as a Long, so it must be a whole
        // number. The result replaces the #### placeholder in the bet string with US digit
        // grouping, so 12000 shows as 12,000.
        playing.betAmountText.setText(
                playing.getResources().getString(R.string.bet).replace("####",
                        NumberFormat.getNumberInstance(Locale.US).format(
                                Long.valueOf(String.valueOf(valueAnimator.getAnimatedValue()))))
        );
    }
}
