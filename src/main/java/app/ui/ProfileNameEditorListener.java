/*
 * Handles the name editor's action key. Action 6, EditorInfo.IME_ACTION_DONE, hides the field,
 * saves the trimmed text with its first letter upper-cased unless it is empty, and shows the name
 * label again. Both branches return false, so the event is not reported as handled.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selnozo.cyranix.Profile;
import com.utils.Preference;

public final class ProfileNameEditorListener
        implements android.widget.TextView.OnEditorActionListener
{

    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        if (i == 6)
        {
            profile.nameEdit.setVisibility(View.GONE);
            String s = profile.nameEdit.getText().toString().trim();
            profile.nameEdit.setText("");
            if (!s.equalsIgnoreCase(""))
            {
                // For input " player one " this stores "Player one"; a single letter such as "a"
                // becomes "A", since substring(1) is then empty.
                Preference.setUserName((new StringBuilder(String.valueOf(s.substring(0, 1).toUpperCase()))).append(s.substring(1)).toString());
                profile.userNameView.setText(Preference.getUserName());
            }
            profile.userNameView.setVisibility(View.VISIBLE);
            return false;
        } else
        {
            return false;
        }
    }

    public ProfileNameEditorListener(Profile profile1)
    {
        profile = profile1;
    }

    public final Profile profile;
}
