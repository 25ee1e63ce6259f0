/*
 * Holds process-wide game helpers behind one lazily created instance: the display size and a 16:9
 * design area derived from it, scaling of values laid out for 1280×720 into that area, compact
 * number formatting, a shared press animation, analytics logging and a full-screen message dialog.
 * updateScreenSize should run before the scale methods. Until it does, the 1280×720 defaults make
 * those methods return their input unchanged. showMessageDialog replaces the stored dialog and
 * SoundManager on each call.
 */
package app.cyranix.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnozo.cyranix.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.utils.Preference;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class GameHelper {
    public static GameHelper instance;
    public static String[] avatarNames = {"Olivia", "Gloria", "Marie", "Teresa", "Sara", "Janice",
            "Shirley", "Laura", "Rebecca", "Sharon", "Cynthia", "Kathleen", "Angela"
            , "Brenda", "Pamela", "Debra",
            "Janet", "Rachel", "Carolyn", "Emma", "Timothy", "James", "John", "Robert", "Michael", "William", "David",
            "Richard", "Joseph", "Thomas", "Edward", "Ronald"
            , "Daniel", "Matthew", "Anthony", "Donald", "Mark", "Paul", "Steven", "Andrew"};
    public static int[] avatarIcons = {R.drawable.user1, R.drawable.user2, R.drawable.user3, R.drawable.user4,
            R.drawable.user5, R.drawable.user6, R.drawable.user7, R.drawable.user8,
            R.drawable.user10, R.drawable.user11, R.drawable.user12, R.drawable.user13, R.drawable.user14,
            R.drawable.user15, R.drawable.user16, R.drawable.user17, R.drawable.user18, R.drawable.user19,
            R.drawable.user20, R.drawable.user21, R.drawable.user22, R.drawable.user23, R.drawable.user24,
            R.drawable.user25, R.drawable.user26, R.drawable.user27, R.drawable.user28, R.drawable.user30,
            R.drawable.user31, R.drawable.user32, R.drawable.user33, R.drawable.user34, R.drawable.user35,
            R.drawable.user36, R.drawable.user37, R.drawable.user38, R.drawable.user39, R.drawable.user40,
            R.drawable.user29};
    public static int selectedIndex = 0;
    public int counter = 0;
    /**
     * Rank names, matched by index with levelThresholds below; each holds nine entries.
     */
    public final String[] levelNames = {"Basic", "Normal", "Medium", "Expert", "Master", "Star", "Pro", "Whales",
            "Superstar"};
    /**
     * Each row holds one score and lines up by index with levelNames, so row 3 (5000) pairs with
     * Expert.
     */
    public final long[][] levelThresholds = {{500}, {1000}, {2500}, {5000}, {10000}, {25000}, {50000}, {100000}, {500000}};
    public Dialog dialog;
    public long lastTime, delay = 100;
    public String[] appNames = {
            "Messaging",
            "Gmail",
            "WhatsApp",
            "Hangouts",
            "Messenger",
            "Snapchat",
            "Instagram",
            "hike messenger",
            "Facebook"
    };
    public boolean flag = false, enabled = false;
    public SoundManager soundManager;
    public String label;
    public Typeface typeface;
    /**
     * The landscape 16:9 area that layouts are scaled into; it stays 1280×720 until
     * updateScreenSize replaces it.
     */
    public int designHeight = 720, designWidth = 1280;
    public FirebaseAnalytics analytics;
    public AnimationSet animationSet;
    public String[] labels;
    /**
     * The store's five localized prices, in tile order, once billing has listed them.
     */
    public String[] prices = new String[5];
    public static int sharedCounter;

    /**
     * Until updateScreenSize runs, the full-screen size also reads as 1280×720.
     */
    public GameHelper() {
        new ArrayList<String>();
        // Groups digits in threes with the default locale's separator, for example 1234567 becomes
        // 1,234,567; formatCount uses this for counts below a million.
        numberFormat = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###,###,###");
        new DecimalFormat("##,##,##,##,##,##,##,##,##,##,##,##,###");
        realWidth = 1280;
        realHeight = 720;
    }

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static GameHelper getInstance() {
        if (instance == null) {
            if (instance == null)
                instance = new GameHelper();
        }
        return instance;
    }

    /**
     * Shows the dialog while its window is not focusable, copies the activity's system UI
     * visibility flags onto the dialog's decor view, then allows focus again, so the dialog opens
     * with the activity's full-screen flags. The context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public static void showFullscreenDialog(Dialog dialog, Context context) {
        dialog.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(((Activity) context).getWindow().getDecorView().getSystemUiVisibility());
        dialog.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public void updateScreenSize(final Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point point = new Point();
        // From API 17 the real size includes the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point);
        } else {
            // Below API 17 the raw size getters are reached by reflection. If a lookup or call
            // fails, the exception is ignored and the unread size stays 0, which the float scale
            // methods later treat as 1280 or 720.
            try {
                Method method = Display.class.getMethod("getRawWidth");
                point.x = (Integer) method.invoke(display);
                point.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            }
        }
        // The real sizes keep the whole screen, while the design sizes start from it and are
        // trimmed to 16:9 below.
        designWidth = point.x;
        designHeight = point.y;
        realWidth = point.x;
        realHeight = point.y;
        // Swaps the edges so width is the longer one; a portrait reading of 1080×2340 becomes
        // 2340×1080.
        if (designHeight > designWidth) {
            designWidth = point.y;
            realWidth = point.y;
            designHeight = point.x;
            realHeight = point.x;
        }
        // fit the design area to a 16:9 aspect ratio
        int tempWidth = (int) (designWidth * 0.5625);
        // tempWidth is the height that a 16:9 box of the full width would need. When the screen is
        // shorter than that, the width shrinks instead: 2340×1080 gives 1316 > 1080, so the design
        // area becomes 1920×1080. Otherwise the height shrinks: 1280×800 gives 720, so the area
        // becomes 1280×720.
        if (tempWidth > designHeight) {
            designWidth = (int) (designHeight * 1.7777777777777777);
            return;
        }
        designHeight = tempWidth;
    }

    /**
     * Builds and shows a one-button message dialog with label as its title and msg as its text,
     * stored in dialog so the Ok handler dismisses that same one. isCancellable only sets whether
     * the second button shows; back presses never cancel the dialog.
     */
    public void showMessageDialog(Activity context, boolean isCancellable, String msg, String label) {
        dialog = new Dialog(context, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.windowAnimations = R.style.PauseDialogAnimation;
        soundManager = SoundManager.getInstance(context);
        TextView textViewTitle = (TextView) dialog.findViewById(R.id.title);
        ImageView imageViewLine = (ImageView) dialog.findViewById(R.id.line);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.message);
        Button buttonOk = (Button) dialog.findViewById(R.id.button1);
        Button buttonNo = (Button) dialog.findViewById(R.id.button2);
        // Joining with "" makes a null label or msg show as the text null.
        textViewTitle.setText("" + label);
        textViewMessage.setText("" + msg);
        buttonOk.setText("Ok");
        if (isCancellable) {
            buttonNo.setVisibility(View.VISIBLE);
        } else {
            buttonNo.setVisibility(View.GONE);
        }
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundManager.playClick();
                dialog.dismiss();
            }
        });
        // Skipped when the activity is finishing, because showing a window for it then can throw.
        if (!context.isFinishing()) {
            GameHelper.showFullscreenDialog(dialog, context);
        }
    }

    public NumberFormat numberFormat;
    public int realWidth, realHeight;

    /**
     * Logs a select_content analytics event with id under GROUP_ID, name under ITEM_LOCATION_ID
     * and type under CONTENT_TYPE. Exceptions thrown while logging are caught and printed.
     */
    public void logSelectContent(String id, String name, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_LOCATION_ID, name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
        try {
            FirebaseAnalytics mFirebaseAnalytics = null;
            if (analytics != null) {
                mFirebaseAnalytics = analytics;
            } else {
                // The fallback stores the analytics object on Preference.gameHelper but then reads
                // this object's field, so it only takes effect when that is this same instance.
                Preference.gameHelper.analytics = FirebaseAnalytics.getInstance(Preference.context);
                mFirebaseAnalytics = analytics;
            }
            mFirebaseAnalytics.logEvent("select_content", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an x laid out on the 1280-wide design to the current design width, so 100 becomes 150
     * when the width is 1920. A width of 0, left by a failed size read, is reset to 1280 first.
     */
    public float scaleWidth(float x) {
        if (designWidth == 0) designWidth = 1280;
        return designWidth * x / 1280;
    }

    /**
     * Does the same for heights against 720, so 100 becomes 150 when the height is 1080.
     */
    public float scaleHeight(float y) {
        if (designHeight == 0) designHeight = 720;
        return designHeight * y / 720;
    }

    /**
     * Integer form without the zero reset. Division truncates, so 25 becomes 37 (from 37.5) when
     * the height is 1080.
     */
    public int scaleHeightPx(int y) {
        return designHeight * y / 720;
    }

    public int scaleWidthPx(int x) {
        return designWidth * x / 1280;
    }

    /**
     * Shortens counts of a million or more to at most two decimals, truncated and not rounded,
     * followed by a unit. T has no leading space, while " B" and " M" carry one on top of the
     * added space, so 1234567 gives "1.23  M" with two spaces and 1.5 trillion gives "1.5 T".
     * Smaller counts, negatives included, are only digit-grouped.
     */
    public String formatCount(long count) {
        try {
            double value = 0;
            String unit = "";
            String[] separated;
            if (count >= 1000000000000l) {
                unit = "T";
                value = count / 1000000000000.0;
            } else if (count >= 1000000000) {
                unit = " B";
                value = count / 1000000000.0;
            } else if (count >= 1000000) {
                unit = " M";
                value = count / 1000000.0;
            } else {
                return numberFormat.format(count);
            }
            // Splits the plain decimal text of value at the point into whole digits and fraction
            // digits.
            String valueStr = String.valueOf(value);
            separated = valueStr.split("\\.");
            if (separated.length <= 1) {
                DecimalFormat df = new DecimalFormat("###.##");
                double m = Double.valueOf(df.format(value)).doubleValue();
                return m + " " + unit;
            }
            try {
                int temp = 0;
                // With a single fraction digit, 2.0 (from 2000000) returns just "2", while 1.5
                // falls through and keeps the 5.
                if (separated[1].length() < 2) {
                    temp = separated[1].length();

                    if (separated[1].substring(0, 1).equals("0"))
                        return separated[0] + " " + unit;
                } else {
                    // With two or more digits, two are kept. Both are dropped for .00…, and the
                    // trailing one is dropped for .x0…, so 1.205 gives 1.2, 1.05 stays 1.05 and
                    // 1.234567 gives 1.23.
                    temp = 2;
                    if (separated[1].substring(0, 2).equals("00"))
                        return separated[0] + " " + unit;
                    if (!separated[1].substring(0, 1).equals("0") && separated[1].substring(1, 2).equals("0"))
                        return separated[0] + "." + separated[1].substring(0, 1) + " " + unit;
                }
                String finalString = separated[0] + "." + separated[1].substring(0, temp) + " " + unit;
                return finalString;
            } catch (Exception ex) {
                ex.printStackTrace();
                DecimalFormat df = new DecimalFormat("###.##");
                double m = Double.valueOf(df.format(value)).doubleValue();
                return m + " " + unit;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(count);
        }
    }

    /**
     * Plays a 100 ms press effect that fades to 20% opacity and shrinks to 80% around the view's
     * centre. The view returns to normal afterward because fill-after is not set. The set is built
     * once and shared by every view passed in.
     */
    public void playAnimation(View view) {
        if (animationSet == null) {
            animationSet = new AnimationSet(false);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.00f, 0.20f);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnimation);
            animationSet.setDuration(100);
        }
        view.startAnimation((Animation) animationSet);
    }
}
