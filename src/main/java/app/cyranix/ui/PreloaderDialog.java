/*
 * Builds a transparent, untitled, non-cancellable loading dialog whose preloader view is sized and
 * raised in proportion to the GameHelper design area. The dialog is built but not shown here.
 * dismissSafely closes it only while it is showing. When its context is an activity, that activity
 * must also not be finishing or, from API 17, destroyed.
 */
package app.cyranix.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;

import com.selnozo.cyranix.R;

public class PreloaderDialog{
    public Dialog dialog;
    public PreloaderDialog(final Activity context) {
        try{
             dialog = new Dialog(context, R.style.Theme_Transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.preloader);
            dialog.setCancelable(false);
            final GameHelper helper = GameHelper.getInstance();
            // 286×113 is the preloader's size on the 1280×720 design; a design width of 1920 gives
            // 429×169 with the same aspect ratio.
            int width = 286*helper.designWidth/1280;
            int height = (width*113)/286;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width,height,Gravity.CENTER);
            int topMargin = helper.designHeight*38/720;
            // The negative margin lifts the centred view by 38 design pixels, which is 57 at a
            // design height of 1080.
            layoutParams.topMargin = -topMargin;
            dialog.findViewById(R.id.preloader).setLayoutParams(layoutParams);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    public void dismissSafely() {
        // A themed Dialog wraps the activity in a ContextWrapper, so the base context recovers it;
        // any other context type skips the activity checks.
        Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
        if (context instanceof Activity) {
            // isDestroyed exists only from API 17, so older versions check only isFinishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed() && dialog.isShowing()) {
                    try {
                        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
                        for (int i = 0; i < elements.length; i++) {
                        }
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (!((Activity) context).isFinishing() && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
