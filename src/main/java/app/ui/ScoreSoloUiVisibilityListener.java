/*
 * Sets the system UI back to visibility value 5894 whenever a change clears the fullscreen flag.
 * The ScoreSolo argument is not kept.
 */
package app.ui;

import android.view.View;

import com.selnozo.cyranix.ScoreSolo;

public class ScoreSoloUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;
    public ScoreSoloUiVisibilityListener(ScoreSolo activity, View view) {
        this.view = view;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            view.setSystemUiVisibility(5894);
        }
    }
}
