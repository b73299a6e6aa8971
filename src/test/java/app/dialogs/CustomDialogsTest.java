/*
 * Drives each CustomDialogs dialog on a Robolectric activity: it shows the dialog, clicks its
 * views and checks the shown text, whether the dialog is still open, stored preferences and the
 * listener calls. The listeners from listener(...) record each call in calls as the method name,
 * with any argument after a colon, so one toString comparison checks a whole sequence in order.
 * Preferences are written with commit so the dialog under test reads them at once. A dialog that
 * calls back twice, or not at all, changes the recorded list and fails.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import apkukrebrands.ixsalin.R;

import com.ixsalin.iptv.android.activities.CategoryActivity;
import com.ixsalin.iptv.android.activities.Channel247Activity;
import com.ixsalin.iptv.android.activities.LiveTVActivity;
import com.ixsalin.iptv.android.activities.MediaListActivity;
import com.ixsalin.iptv.android.activities.SplashActivity;
import com.ixsalin.iptv.android.views.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogsTest extends DialogTestSupport {
    /**
     * SplashActivity is the default host; tests that need another screen type build their own,
     * since the sort dialog reads which activity hosts it.
     */
    private final Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

    /**
     * Sets an input field's text as if the user had typed it.
     */
    private static void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /**
     * Returns the error shown on a field, used to check validation messages.
     */
    private static CharSequence error(int id) {
        return ((TextView) view(id)).getError();
    }

    @Test
    public void m3uEpgDialogSubmitsUrlAndRejectsEmpty() {
        CustomDialogs.showM3uEpgDialog(activity, listener(DialogCallbacks.M3uEpgListener.class));
        Dialog dialog = dialog();
        click(R.id.btn_ok);
        assertEquals(activity.getString(R.string.str_enter_epg_url), error(R.id.et_epg_url).toString());
        assertTrue(dialog.isShowing());
        type(R.id.et_epg_url, "http://epg.example/x.xml");
        click(R.id.btn_ok);
        assertEquals("[onSubmit:http://epg.example/x.xml]", calls.toString());
        assertFalse(dialog.isShowing());

        CustomDialogs.showM3uEpgDialog(activity, listener(DialogCallbacks.M3uEpgListener.class));
        click(R.id.btn_cancel);
        // Index 1 because index 0 holds the earlier onSubmit.
        assertEquals("onCancel", calls.get(1));
    }

    @Test
    public void multiInstructionDialogOkReportsCancelCloses() {
        CustomDialogs.showMultiInstructionDialog(activity, "Pick screens", listener(DialogCallbacks.MultiInstructionListener.class));
        assertEquals("Pick screens", text(R.id.text_instruction));
        click(R.id.btn_cancel);
        assertFalse(dialog().isShowing());
        CustomDialogs.showMultiInstructionDialog(activity, "x", listener(DialogCallbacks.MultiInstructionListener.class));
        click(R.id.btn_ok);
        assertEquals("[onOk]", calls.toString());
    }

    @Test
    public void multiLayoutDialogReportsTileAndBackFinishes() {
        CustomDialogs.showMultiLayoutDialog(activity, listener(DialogCallbacks.MultiLayoutListener.class));
        click(R.id.type_4);
        assertEquals("[onLayoutSelected:" + FlowLayout.LAYOUT_TYPE_4 + "]", calls.toString());
        assertFalse(activity.isFinishing());
        CustomDialogs.showMultiLayoutDialog(activity, listener(DialogCallbacks.MultiLayoutListener.class));
        dialog().onBackPressed();
        assertTrue(activity.isFinishing());
        // A fresh activity, since the first is already finishing; the back arrow must still finish
        // it with a null listener.
        Activity other = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CustomDialogs.showMultiLayoutDialog(other, null);
        click(R.id.header_back_icon);
        assertTrue(other.isFinishing());
    }

    @Test
    public void parentalControlDialogChecksStoredPassword() {
        prefs().edit().putString("parental_password", "0000").commit();
        CustomDialogs.showParentalControlDialog(activity, listener(DialogCallbacks.ParentalControlListener.class));
        click(R.id.btn_ok);
        assertEquals(activity.getString(R.string.str_enter_parental_password), error(R.id.et_password).toString());
        type(R.id.et_password, "1234");
        click(R.id.btn_ok);
        assertEquals(activity.getString(R.string.str_error_incorrect_parental_password), error(R.id.et_password).toString());
        assertTrue(calls.isEmpty());
        type(R.id.et_password, "0000");
        click(R.id.btn_ok);
        assertEquals("[onSuccess]", calls.toString());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void passcodeDialogChecksRemoteConfigPasscode() {
        prefs().edit().putString("remote_config", "{\"app_settings_passcode\":\"9876\"}").commit();
        CustomDialogs.showSetPasscodeDialog(activity, listener(DialogCallbacks.ParentalControlListener.class));
        click(R.id.btn_ok);
        assertEquals(activity.getString(R.string.str_enter_passcode), error(R.id.et_password).toString());
        type(R.id.et_password, "0000");
        click(R.id.btn_ok);
        assertEquals(activity.getString(R.string.str_error_incorrect_passcode), error(R.id.et_password).toString());
        type(R.id.et_password, "9876");
        click(R.id.btn_ok);
        assertEquals("[onSuccess]", calls.toString());
        CustomDialogs.showSetPasscodeDialog(activity, listener(DialogCallbacks.ParentalControlListener.class));
        click(R.id.btn_cancel);
        // Index 1 because index 0 holds the earlier onSuccess.
        assertEquals("onCancel", calls.get(1));
    }

    @Test
    public void smartTvCodeDialogUpperCasesAndCloses() {
        CustomDialogs.showSmartTvProCodeDialog(activity, listener(DialogCallbacks.SmartTvCodeListener.class));
        click(R.id.btn_submit);
        assertEquals(activity.getString(R.string.str_enter_code), error(R.id.et_code).toString());
        type(R.id.et_code, "ab12");
        click(R.id.btn_submit);
        CustomDialogs.showSmartTvProCodeDialog(activity, listener(DialogCallbacks.SmartTvCodeListener.class));
        click(R.id.btn_close_app);
        assertEquals("[onSubmit:AB12, onClose]", calls.toString());
    }

    @Test
    public void installAndUpdateDialogsReportChosenRow() {
        CustomDialogs.showInstallByDialog(activity, listener(DialogCallbacks.InstallByListener.class));
        assertEquals("Install By", text(R.id.txtupdatetitle));
        assertEquals("Install Now", text(R.id.btn_update));
        click(R.id.btn_update);
        assertEquals(activity.getString(R.string.str_select_any_method), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        click(R.id.ll_by_apk);
        click(R.id.btn_update);
        CustomDialogs.showUpdateByDialog(activity, listener(DialogCallbacks.InstallByListener.class));
        click(R.id.ll_by_playstore);
        click(R.id.btn_update);
        CustomDialogs.showUpdateByDialog(activity, listener(DialogCallbacks.InstallByListener.class));
        click(R.id.btn_cancel);
        assertEquals("[onSelected:2, onSelected:1, onCancel]", calls.toString());
    }

    @Test
    public void confirmStyleDialogsCallTheirListeners() {
        DialogCallbacks.ConfirmListener confirm = listener(DialogCallbacks.ConfirmListener.class);
        DialogCallbacks.ConfirmExitListener exit = listener(DialogCallbacks.ConfirmExitListener.class);
        CustomDialogs.showRestartDialog(activity, confirm);
        click(R.id.btn_yes);
        CustomDialogs.showRestartDialogWithText(activity, confirm, "Restart now?");
        assertEquals("Restart now?", text(R.id.text_exit));
        click(R.id.btn_no);
        CustomDialogs.showDeleteDialog(activity, "Delete it?", confirm);
        assertEquals("Delete it?", text(R.id.text_instruction));
        click(R.id.btn_ok);
        CustomDialogs.showDeleteDialogWithName(activity, "News.mp4", listener(DialogCallbacks.DeleteListener.class));
        assertTrue(text(R.id.text_instruction).contains("News.mp4"));
        click(R.id.btn_ok);
        CustomDialogs.showConfirmExitDialog(activity, "Leave?", exit);
        assertEquals("Leave?", text(R.id.text_exit));
        click(R.id.btn_yes);
        CustomDialogs.showRefreshDataWarningDialog(activity, "Refresh?", exit);
        assertEquals("Refresh?", text(R.id.text_msg));
        click(R.id.btn_no);
        CustomDialogs.showAskPermissionDialog(activity, listener(DialogCallbacks.AskPermissionListener.class));
        click(R.id.btn_yes);
        CustomDialogs.showDeclinePermissionDialog(activity, listener(DialogCallbacks.DeclinePermissionListener.class));
        click(R.id.btn_no);
        CustomDialogs.showExitMultiscreenDialog(activity, listener(DialogCallbacks.ExitMultiscreenListener.class));
        click(R.id.btn_change_layout);
        CustomDialogs.showConfirmDialog(activity, "Exit player?", confirm);
        assertEquals("Exit player?", text(R.id.text_exit));
        click(R.id.btn_yes);
        assertEquals("[onPositive, onNegative, onPositive, onDelete, onYes, onNo, onAllow, onNo, onChangeLayout, onPositive]",
                calls.toString());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void noInternetDialogIsOverlayAndReportsButtons() {
        CustomDialogs.showRecordingNoInternetDialog(activity, "No internet", listener(DialogCallbacks.NoInternetListener.class));
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog().getWindow().getAttributes().type);
        assertEquals("No internet", text(R.id.text_instruction));
        click(R.id.btn_ok);
        assertEquals("[onOk]", calls.toString());
    }

    @Test
    public void autoBootDialogSavesEitherChoice() {
        CustomDialogs.showAutoBootDialog(activity, listener(DialogCallbacks.AutoBootListener.class));
        click(R.id.btn_yes);
        assertTrue(prefs().getBoolean("auto_boot", false));
        CustomDialogs.showAutoBootDialog(activity, listener(DialogCallbacks.AutoBootListener.class));
        click(R.id.btn_no);
        assertFalse(prefs().getBoolean("auto_boot", true));
        assertEquals("[onDone, onDone]", calls.toString());
    }

    @Test
    public void rewardedVideoDialogShowsTextAndBothButtonsClose() {
        CustomDialogs.showWatchRewardedVideoDialog(activity, "Reward", "Watch to unlock", null);
        assertEquals("Reward", text(R.id.text_header));
        assertEquals("Watch to unlock", text(R.id.text_reward));
        click(R.id.btn_watch);
        assertFalse(dialog().isShowing());
        CustomDialogs.showWatchRewardedVideoDialog(activity, "Reward", "Watch", null);
        click(R.id.btn_cancel);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void versionDialogHidesRemindMeOnForcedUpdate() {
        prefs().edit().putString("remote_config", "{\"version_message\":\"Version 2 is out\",\"version_force_update\":true}").commit();
        CustomDialogs.showVersionDialog(activity, listener(DialogCallbacks.VersionListener.class));
        assertEquals("Version 2 is out", text(R.id.text_msg));
        assertEquals(View.GONE, view(R.id.btn_remind_me).getVisibility());
        click(R.id.btn_update);
        prefs().edit().putString("remote_config", "{\"version_force_update\":false}").commit();
        CustomDialogs.showVersionDialog(activity, listener(DialogCallbacks.VersionListener.class));
        click(R.id.btn_remind_me);
        assertEquals("[onUpdate, onRemindLater]", calls.toString());
    }

    @Test
    public void progressAndLoadingDialogs() {
        ProgressBar[] bar = new ProgressBar[1];
        Dialog progress = CustomDialogs.showProgressDialog(activity, new DialogCallbacks.ProgressListener() {
            @Override
            public void onShow(Dialog dialog, ProgressBar progressBar, TextView percentage) {
                bar[0] = progressBar;
                percentage.setText("40%");
            }

            @Override
            public void onCancel(Dialog dialog) {
                calls.add("onCancel");
            }
        });
        assertSame(progress, dialog());
        assertSame(bar[0], view(R.id.percentage_progressBar));
        assertEquals("40%", text(R.id.text_progress_percentage));
        click(R.id.btn_cancel);
        assertEquals("[onCancel]", calls.toString());
        assertFalse(progress.isShowing());

        // The loading dialog is held in the static loadingDialog rather than returned, so
        // dismissLoadingDialog closes it without a reference; the user cannot cancel it.
        CustomDialogs.showLoadingDialog(activity, "Loading channels");
        assertEquals("Loading channels", text(R.id.txt_loading));
        assertFalse(shadowOf(dialog()).isCancelable());
        CustomDialogs.dismissLoadingDialog();
        assertFalse(CustomDialogs.loadingDialog.isShowing());
    }

    @Test
    public void sortDialogPreselectsStoredSortAndReportsClickedRow() {
        prefs().edit().putInt("sort_movie", 3).putInt("sort_category_live", 4).putInt("sort_live", 2)
                .putInt("sort_247", 3).commit();
        CustomDialogs.showSortByDialog(activity, listener(DialogCallbacks.SortByListener.class), "movie");
        assertTrue(view(R.id.ll_az).isSelected());
        assertEquals(View.GONE, view(R.id.ll_latest).getVisibility());
        // OK without clicking a row reports nothing, even though a row is preselected.
        click(R.id.btn_ok);
        assertTrue(calls.isEmpty());

        Activity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        CustomDialogs.showSortByDialog(category, listener(DialogCallbacks.SortByListener.class), "live");
        assertTrue(view(R.id.ll_za).isSelected());
        click(R.id.ll_default);
        click(R.id.btn_ok);
        assertEquals("[onSortSelected:1]", calls.toString());
        // With no type the dialog falls back to the default row.
        CustomDialogs.showSortByDialog(category, null, null);
        assertTrue(view(R.id.ll_default).isSelected());

        CustomDialogs.showSortByDialog(Robolectric.buildActivity(LiveTVActivity.class).setup().get(), null, "epg");
        assertTrue(view(R.id.ll_latest).isSelected());
        CustomDialogs.showSortByDialog(Robolectric.buildActivity(Channel247Activity.class).setup().get(), null, "24_7");
        assertTrue(view(R.id.ll_az).isSelected());

        Activity mediaList = Robolectric.buildActivity(MediaListActivity.class).setup().get();
        CustomDialogs.showSortByDialog(mediaList, listener(DialogCallbacks.SortByListener.class), "series");
        // Only for series here is the latest row shown, labelled recently added.
        assertEquals(View.VISIBLE, view(R.id.ll_latest).getVisibility());
        assertEquals(mediaList.getString(R.string.str_recently_added), text(R.id.txtlatestrecentlyadded));
        click(R.id.ll_latest);
        click(R.id.btn_ok);
        // Index 1 because the earlier onSortSelected:1 sits at index 0.
        assertEquals("onSortSelected:2", calls.get(1));
    }

    @Test
    public void deviceTypeDialogSavesDetectedAndClickedLayout() {
        CustomDialogs.showDeviceTypeDialog(activity, listener(DialogCallbacks.DeviceTypeListener.class));
        assertTrue(view(R.id.ll_mobile).isSelected());
        assertFalse(prefs().getBoolean("tv_layout", true));
        assertTrue(text(R.id.text_ins).contains(activity.getString(R.string.setting_mobile_layout)));
        click(R.id.ll_tv);
        assertTrue(prefs().getBoolean("tv_layout", false));
        assertTrue(view(R.id.ll_tv).isSelected());
        click(R.id.btn_ok);
        assertEquals("[onConfirm]", calls.toString());
    }

    @Test
    public void exitDialogYesExitsAndNoChangesProvider() {
        prefs().edit().putString("current_provider", "provider-1").commit();
        CustomDialogs.showExitDialog(activity);
        assertEquals(activity.getString(R.string.str_change_provider), text(R.id.btn_no));
        click(R.id.btn_no);
        assertNull(prefs().getString("current_provider", null));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CustomDialogs.showExitDialog(activity);
        click(R.id.btn_yes);
        assertTrue(prefs().getBoolean("app_exited", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeDialogSavesRememberedChoice() {
        CustomDialogs.showResumeDialog(activity, "Movie", "Resume where you left off?", listener(DialogCallbacks.ResumeListener.class));
        assertEquals("Movie", text(R.id.header_simple_recording));
        click(R.id.btn_resume);
        assertFalse(prefs().contains("remember_playback_choice"));
        CustomDialogs.showResumeDialog(activity, "Movie", "Resume?", listener(DialogCallbacks.ResumeListener.class));
        click(R.id.txt_remember);
        click(R.id.btn_startover);
        assertEquals("[onPositive, onNegative]", calls.toString());
        assertTrue(prefs().getBoolean("remember_playback_choice", false));
        assertEquals("startover", prefs().getString("playback_choice", null));
    }

    @Test
    public void channelReportDialogClearsCacheRestartsAndReports() throws Exception {
        File cached = new File(activity.getCacheDir(), "logo.png");
        assertTrue(cached.createNewFile());
        CustomDialogs.showChannelReportDialog(activity, listener(DialogCallbacks.ConfirmListener.class));
        click(R.id.btn_clearcache);
        assertFalse(cached.exists());
        CustomDialogs.showChannelReportDialog(activity, listener(DialogCallbacks.ConfirmListener.class));
        click(R.id.btn_report_channel);
        CustomDialogs.showChannelReportDialog(activity, listener(DialogCallbacks.ConfirmListener.class));
        click(R.id.btn_cancel);
        assertEquals("[onPositive, onNegative]", calls.toString());
        CustomDialogs.showChannelReportDialog(activity, null);
        click(R.id.btn_restart_app);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void focusScaleAndTimeFormat() {
        View tile = new View(activity);
        CustomDialogs.setFocusScaleListener(tile);
        tile.setSelected(true);
        tile.getOnFocusChangeListener().onFocusChange(tile, true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1.01f, tile.getScaleX(), 0.0001f);
        assertEquals(1.01f, tile.getScaleY(), 0.0001f);
        tile.getOnFocusChangeListener().onFocusChange(tile, false);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1.0f, tile.getScaleX(), 0.0001f);
        assertFalse(tile.isSelected());
        // formatTime uses the pattern dd-MM-yyyy HH:mm in the default time zone; 86,400,000 ms is
        // one day after the epoch, and the expected text is built the same way so it holds in any
        // zone.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new java.util.Date(86_400_000L)),
                CustomDialogs.formatTime(86_400_000L));
    }
}
