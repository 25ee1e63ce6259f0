/*
 * Reveals the Private screen's title by making it visible and running a one-second slide down into
 * place together with a fade-in.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.selnozo.cyranix.Private;

public final class PrivateIntroAnimationTask implements Runnable {
    public final Private activity;
    public PrivateIntroAnimationTask(Private activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Private act = activity;
        act.title.setVisibility(View.VISIBLE);
        AnimatorSet ani1 = new AnimatorSet();
        // The start offset scales 150 units of a 1280-high design to designHeight. With
        // designHeight 1920 the title starts 225 px above its place.
        ObjectAnimator slide = ObjectAnimator.ofFloat(act.title, "translationY", -(act.dialogHelper.designHeight*150/ 1280), 0.0f);
        ObjectAnimator fade = ObjectAnimator.ofFloat(act.title, "alpha", 0.0f, 0.65f, 1.0f);
        // play every animator of the set together with the first one
        ani1.playTogether(slide, fade);
        ani1.setDuration(1000);
        ani1.start();
        ani1.addListener(new PrivateAdListener(act));
    }
}
