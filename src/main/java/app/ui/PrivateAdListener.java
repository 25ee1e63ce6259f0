/*
 * Animator listener built with a Private activity that it does not keep. Its start, end and cancel
 * callbacks are empty, so attaching it has no effect.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.selnozo.cyranix.Private;

public class PrivateAdListener extends AnimatorListenerAdapter {
    public PrivateAdListener(Private act){}

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }
}
