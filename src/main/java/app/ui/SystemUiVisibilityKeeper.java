/*
 * Keeps a view's system UI at visibility value 5894. Whenever a change clears
 * SYSTEM_UI_FLAG_FULLSCREEN, it sets that value again.
 */
package app.ui;

import android.view.View;

public final class SystemUiVisibilityKeeper implements View.OnSystemUiVisibilityChangeListener {
    public final View view;
    public SystemUiVisibilityKeeper(View view) {
        this.view = view;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            view.setSystemUiVisibility(5894);
        }
    }
}
