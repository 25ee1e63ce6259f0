/*
 * Robolectric tests of the main menu, each starting from the fresh statics CyranixTest sets up. A
 * test clicks a menu control and checks Preference, the next started intent or the latest dialog.
 * The idle(1300) calls between clicks let the screen's tap spacing pass, so a later click is not
 * dropped.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.games.LeaderboardsClient;
import com.utils.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.cyranix.ui.CurveTrailView;
import app.cyranix.ui.CurveViewN;
import app.cyranix.ui.GameHelper;

public class DashboardTest extends CyranixTest {

    /** The menu as Login opens it, its silent sign-in already asked for. */
    private static Dashboard menu() {
        // start runs the full lifecycle and registers the screen for timer clean-up.
        Dashboard menu = start(Dashboard.class);
        // Drops the sign-in request the menu starts on creation, so follow and
        // getNextStartedActivity then see only what the test's click started.
        shadowOf(menu).clearNextStartedActivities();
        return menu;
    }

    /** Every network the device knows of is disconnected. */
    public static void offline(Context context) {
        // Marking every known network disconnected and clearing the active one means any
        // connectivity check the screen makes finds no network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : cm.getAllNetworkInfo()) {
            shadowOf(cm).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    network.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Reads a TextView's text inside a dialog by id. It throws if the id is absent from the
     * dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void splashHandsOverToTheMenuAgainAfterTheUserLeftIt() {
        // freshProcess runs once per test, so the second launch sees whatever statics the first
        // one left behind. This is the case of a user returning after leaving.
        for (int launch = 0; launch < 2; launch++) {
            Activity login = start(Login.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            assertFalse(login.isFinishing());
            // Letting 600 ms of posted work run is enough for the splash to finish and start the
            // menu.
            idle(600);

            assertTrue(login.isFinishing());
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
            ActivityController<Dashboard> shown = Robolectric.buildActivity(Dashboard.class, next).setup();
            shown.get().onBackPressed();
            ((Button) shown.get().exitDialog.findViewById(R.id.button1)).performClick();
            // Driving pause, stop and destroy after confirming exit mimics the user leaving,
            // before the loop launches again.
            shown.pause().stop().destroy();
        }
    }

    @Test
    public void menuShowsTheNamePictureChipsAndVersion() throws InterruptedException {
        // Both values are stored before the menu starts, so its creation reads them.
        Preference.setUserName("Ada Lovelace");
        Preference.setChips(12345);
        Dashboard menu = menu();
        // The picture loads off the main thread, so the test waits up to 5 s of real time for a
        // drawable.
        waitFor(() -> menu.profilePicture.getDrawable() != null, 5000);

        assertEquals("Ada Lovelace", menu.profileName.getText().toString());
        // formatAmount groups digits below a million, so 12345 shows as 12,345.
        assertEquals("12,345", menu.chipStoreButton.getText().toString());
        assertEquals("1.0", menu.versionText.getText().toString());
        assertTrue(menu.profilePicture.getDrawable() != null);
    }

    @Test
    public void soundToggleTurnsSoundOffAndOnAndIsRefusedWhenTheDeviceIsSilent() {
        Dashboard menu = menu();
        menu.soundCheckBox.performClick();
        assertFalse(Preference.isSoundEnabled());
        menu.soundCheckBox.performClick();
        assertTrue(Preference.isSoundEnabled());

        ((AudioManager) menu.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        menu.soundCheckBox.performClick();
        assertFalse(Preference.isSoundEnabled());
        assertEquals("Please Enable Sound From Device Setting", text(ShadowDialog.getLatestDialog(), R.id.message));
    }

    /** The stake Play Now takes with this many chips, or 0 when it offers chips instead. */
    private long playNow(long chips) {
        Preference.setChips(chips);
        // Zeroing delay first means a non-zero value after the click can only be the stake the
        // menu stored there. When no screen was started, the helper returns 0.
        GameHelper.getInstance().delay = 0;
        Dashboard menu = menu();
        menu.playNowButton.performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        return next == null ? 0 : GameHelper.getInstance().delay;
    }

    @Test
    public void playNowPicksTheBiggestTableTheChipsAffordThreeTimes() {
        // With exactly three times a level the test expects that table, and one chip less the
        // level below. For example 3000 chips pick 1000 and 2999 pick 500.
        long[] levels = {500, 1000, 2500, 5000, 10000, 25000, 50000, 100000, 500000};
        for (int i = 1; i < levels.length; i++) {
            assertEquals(levels[i], playNow(levels[i] * 3));
            assertEquals(levels[i - 1], playNow(levels[i] * 3 - 1));
        }
        // Below three times the first table, it is still taken while the chips cover it once.
        assertEquals(500, playNow(1499));
        // 500 chips cover the first table once, which still allows it.
        assertEquals(500, playNow(500));
    }

    @Test
    public void playNowWithoutChipsForATableOffersToBuyThem() {
        // 499 chips cannot cover the cheapest table, so no screen starts and a buy dialog shows,
        // which button1 dismisses.
        assertEquals(0, playNow(499));
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy.isShowing());
        ((Button) buy.findViewById(R.id.button1)).performClick();
        assertFalse(buy.isShowing());
    }

    @Test
    public void privateTableChipStoreMiniGamesAndThePictureOpenTheirScreens() {
        Dashboard menu = menu();
        menu.privateTableButton.performClick();
        follow(menu, Private.class);
        idle(1300);
        menu.chipStoreButton.performClick();
        assertEquals(Stores.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        idle(1300);
        // The first tap shows the loaded interstitial; the next one opens the hub.
        menu.miniGamesButton.performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        idle(1300);
        menu.miniGamesButton.performClick();
        follow(menu, MiniGames.class);
        idle(1300);
        menu.profilePicture.performClick();
        Profile profile = follow(menu, Profile.class);
        // Opened from the menu's picture, Profile is expected to show the player's own profile and
        // not one reached from a game.
        assertTrue(profile.isMyProfile);
        assertFalse(profile.fromGame);
    }

    @Test
    public void shareListsTheMessagingAppsAndSendsTheChosenOne() {
        Dashboard menu = menu();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Two apps answer plain-text sends, but the chooser is expected to list only one, so the
        // menu narrows the list to a chosen package.
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(send, app("com.whatsapp", "WhatsApp"));
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(send, app("com.notes", "Notes"));
        menu.shareButton.performClick();

        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, chooser.getListView().getAdapter().getCount());
        // Choosing the item is expected to start an intent for result, aimed at that package and
        // carrying text that starts with Join me.
        shadowOf(chooser).clickOnItem(0);
        ShadowActivity.IntentForResult sent = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals("com.whatsapp", sent.intent.getPackage());
        assertTrue(sent.intent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Join me"));
    }

    /**
     * The label is set on both the activity and its application, so either place the screen reads
     * a label from has one.
     */
    private static ResolveInfo app(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Share";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.activityInfo.applicationInfo.nonLocalizedLabel = label;
        return info;
    }

    @Test
    public void shareWithoutANetworkSaysSo() {
        Dashboard menu = menu();
        // Going offline only after the menu starts keeps its set-up unaffected. Share is then
        // expected to show the no-internet dialog.
        offline(menu);
        menu.shareButton.performClick();

        assertEquals(menu.getString(R.string.No_internet_title), text(ShadowDialog.getLatestDialog(), R.id.title));
    }

    @Test
    public void feedbackOpensAnEmailAndRateOpensTheStorePage() {
        Dashboard menu = menu();
        menu.feedbackButton.performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        // Feedback starts a chooser that wraps the mail intent in EXTRA_INTENT. The test checks
        // the recipient in that mail's data.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@studio.example", mail.getData().getSchemeSpecificPart());
        idle(1300);
        menu.rateUsButton.performClick();
        // Rate is expected to open the store's details page for the app's own package.
        assertEquals("market://details?id=com.selnozo.cyranix", shadowOf(menu).getNextStartedActivity().getData().toString());
    }

    @Test
    public void signInShowsTheAccountsEmailAndTheLeaderboardOpens() {
        // Uses start instead of menu() so the sign-in request made during creation is still there
        // to inspect.
        Dashboard menu = start(Dashboard.class);
        ShadowActivity.IntentForResult signIn = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(5000, signIn.requestCode);

        // Returning RESULT_OK with an account name extra stands for a completed sign-in, whose
        // email the menu is expected to show.
        shadowOf(menu).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ada@example.com"));
        assertEquals("ada@example.com", menu.signInEmailText.getText().toString());

        menu.leaderboardButton.performClick();
        ShadowActivity.IntentForResult board = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(9004, board.requestCode);
        assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, board.intent.getAction());
        // The leaderboard id the menu sends comes from the app's string resources.
        assertEquals(menu.getString(R.string.leaderboard_high_score), board.intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        Dashboard menu = menu();
        // Back only opens the exit dialog. button2 dismisses it and keeps the menu, while button1
        // finishes the menu.
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        assertTrue(menu.exitDialog.isShowing());
        ((Button) menu.exitDialog.findViewById(R.id.button2)).performClick();
        assertFalse(menu.exitDialog.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        ((Button) menu.exitDialog.findViewById(R.id.button1)).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void afterAGameLeftShortOfChipsTheOutOfChipsDialogShowsAndItsButtonsWork() {
        Dashboard menu = menu();
        GameHelper.getInstance().enabled = true;
        Message back = new Message();
        back.what = 6018;
        // uiHandler is the static handler the menu installs. Sending this message directly stands
        // in for a game coming back short of chips.
        Dashboard.uiHandler.sendMessage(back);
        idle(100);

        assertTrue(menu.outOfChipsDialog.isShowing());
        assertEquals(menu.getString(R.string.noChip_msg), text(menu.outOfChipsDialog, R.id.message));
        // button2 is expected to dismiss the dialog and open the store.
        menu.outOfChipsDialog.findViewById(R.id.button2).performClick();
        assertFalse(menu.outOfChipsDialog.isShowing());
        follow(menu, Stores.class);

        // Sending the same message again after the store opened is expected to leave the dialog
        // hidden.
        Dashboard.uiHandler.sendMessage(Message.obtain(null, 6018));
        idle(100);
        assertFalse(menu.outOfChipsDialog.isShowing());
        Dashboard.uiHandler.sendMessage(Message.obtain(null, 3051));
        idle(100);
        // After the second message the close icon is expected to leave the dialog dismissed.
        menu.outOfChipsDialog.findViewById(R.id.close).performClick();
        assertFalse(menu.outOfChipsDialog.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCurveViewsTheMenuBuildsDrawTheirFirstFrame() {
        Dashboard menu = menu();
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        new CurveViewN(menu, menu.sizeA, 1280, 720).draw(canvas);
        new CurveTrailView(menu, menu.sizeC, 1280, 720).draw(canvas);
    }
}
