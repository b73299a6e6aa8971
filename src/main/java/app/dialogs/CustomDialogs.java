/*
 * Builds and shows the app's modal dialogs through static methods. Most of them inflate a layout
 * into a Dialog themed ThemeDialog, look up its fields and buttons, and wire click handlers that
 * check input and report back through a DialogCallbacks listener. They then stretch the window to
 * full screen and show it. Some handlers also write preferences directly (sort type, auto boot,
 * device layout, playback choice) or start activities. The two recording dialogs check a name and
 * either a duration or a start and end time, then hand the result to DialogUtils.scheduleRecording
 * or sendToRecordingPlugin. Static fields carry state between calls: the last recording context,
 * the storage browser adapter, the loading dialog and the view that last gained focus through
 * setFocusScaleListener.
 */
package app.dialogs;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apkukrebrands.ixsalin.R;

import com.airbnb.lottie.LottieAnimationView;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.CategoryActivity;
import com.ixsalin.iptv.android.activities.Channel247Activity;
import com.ixsalin.iptv.android.activities.FragmentLoaderActivity;
import com.ixsalin.iptv.android.activities.LiveTVActivity;
import com.ixsalin.iptv.android.activities.MediaListActivity;
import com.ixsalin.iptv.android.activities.RecordingSettingsActivity;
import com.ixsalin.iptv.android.activities.SplashActivity;
import com.ixsalin.iptv.android.fragments.DashboardTwelveFragment;
import com.ixsalin.iptv.android.fragments.LiveEPGFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelModel247;
import com.ixsalin.iptv.android.models.RecordingScheduleModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.receivers.UsbReceiver;
import com.ixsalin.iptv.android.views.FlowLayout;

import androidx.documentfile.provider.DocumentFile;

import j.l.b.c.b.n0.c;
import app.purple.player.core.adapters.FileListAdapter;
import app.purple.player.core.database.AppDatabase;
import app.purple.player.core.utils.AppSettings;
import app.purple.player.core.utils.AppUtils;
import app.purple.player.core.utils.RequestCodes;
import app.shared.tasks.BackgroundTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Every member is static, and the show methods create Dialogs and change views, so they belong on
 * the main thread with a Context that can host a window, normally an Activity. Several handlers
 * cast the context to Activity and throw ClassCastException for any other Context.
 */
public class CustomDialogs {

    /**
     * Tag used only by the Log call in sendToRecordingPlugin; the other log lines pass the literal
     * class name or tags of their own.
     */
    private static final String LOG_TAG = "CustomDialogs";
    /**
     * Pattern shared by formatTime and isOverlappingTime: two-digit day and month, four-digit year
     * and a 24-hour clock to the minute. A round trip through it drops seconds and milliseconds,
     * so 14:05:37.250 comes back as 14:05:00.000. The recording dialogs parse their time fields
     * with the same literal pattern rather than with this field.
     */
    private static String DATE_FORMAT = "dd-MM-yyyy HH:mm";

    private static ArrayList<RecordingScheduleModel> recordingSchedules;
    /**
     * Context of the most recent showStartRecordingDialog or showScheduleRecordingDialog call;
     * getContext returns it and runInBackground hands it to AppDatabase. It stays null until one
     * of those dialogs has been shown, and afterwards it holds a strong reference to that caller.
     */
    private static Context context;

    public static UsbManager usbManager;
    public static UsbReceiver usbReceiver;
    /**
     * Computed while the class initializes, as the package name plus ".otgusb.USB_PERMISSION".
     * MyApplication.getAppContext() must therefore already return a context the first time any
     * member of this class is touched; a null there makes class initialization fail.
     */
    public static final String USB_PERMISSION_ACTION = MyApplication.getAppContext().getPackageName() + ".otgusb.USB_PERMISSION";
    public static boolean usbPermissionGranted = false;
    /**
     * Replaced on each showStorageDialog call. The item handler reaches it through
     * getFileListAdapter instead of a local variable, so it notifies whichever adapter was created
     * most recently.
     */
    private static FileListAdapter fileListAdapter = null;
    public static PendingIntent usbPermissionIntent;
    /**
     * Scale that setFocusScaleListener applies to a focused view: 1.01 enlarges it by one percent,
     * so a 300 px tile is drawn 303 px wide. FOCUS_SCALE_NORMAL returns it to its layout size.
     */
    private static final float FOCUS_SCALE_UP = 1.01f;
    private static final float FOCUS_SCALE_NORMAL = 1.0f;
    /**
     * The view that last gained focus through setFocusScaleListener, shared by every view that
     * uses that listener. On focus loss the listener resets this stored view rather than the view
     * passed in. The field is never cleared, so it can outlive the dialog that held the view.
     */
    public static View focusedView;
    /**
     * Shows dialog to enter an M3U EPG url.
     *
     * @param context  The context of your Activity.
     * @param listener A listener of the dialog buttons.
     */
    public static void showM3uEpgDialog(Context context, final DialogCallbacks.M3uEpgListener listener) {
        AppUtils.log("m3uepg123_","showM3uEpgDialog");
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_epg);

        final EditText epgUrlField = dialog.findViewById(R.id.et_epg_url);
        TextView okButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
        TextView cancelButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);
        // The soft keyboard is requested while the dialog is still being built, so the URL field
        // is ready for typing when the window appears.
        AppUtils.showKeyboard(context, epgUrlField);
        AppUtils.log("m3uepg123_",epgUrlField.getText().toString());
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissal because it belongs to the field that
                // goes away with the dialog; onCancel then receives the already dismissed dialog.
                AppUtils.hideKeyboard(context, epgUrlField);
                dialog.dismiss();

                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = epgUrlField.getText().toString();

                // Only emptiness is checked. Any non-empty text, even a run of spaces, goes to
                // onSubmit unchanged, with no URL validation. Empty input sets an error on the
                // field and leaves the dialog open for another try.
                if (url.length() > 0) {
                    AppUtils.hideKeyboard(context, epgUrlField);
                    if (listener != null) {
                        // onSubmit runs before dismiss, so the listener still sees a showing
                        // dialog and can read its views.
                        listener.onSubmit(dialog, url);
                    }

                    dialog.dismiss();
                } else {
                    epgUrlField.setError(context.getString(R.string.str_enter_epg_url));
                }
            }
        });

        Window window = dialog.getWindow();
        // The themed window is stretched to full screen in both directions, and the layout decides
        // where the visible card sits inside it. The same two lines end almost every show method
        // in this class.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    public static void showMultiInstructionDialog(Context context, String instruction, final DialogCallbacks.MultiInstructionListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_xstream_multi);
        // Not cancelable, so Back and touches outside do nothing, and only the two buttons close
        // the dialog. Cancel closes it without telling the listener, which therefore hears only
        // about OK.
        dialog.setCancelable(false);
        TextView textInstruction = dialog.findViewById(R.id.text_instruction);
        TextView okButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
        TextView cancelButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);

        // Focus goes to OK before the dialog is shown, so a remote or D-pad starts on the
        // confirming button.
        okButton.requestFocus();

        textInstruction.setText(instruction);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onOk();
                }
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    public static void showMultiLayoutDialog(final Context context, final DialogCallbacks.MultiLayoutListener listener) {
        // Back is overridden without calling super, so pressing it finishes the host Activity
        // instead of cancelling the dialog. Because of the cast, the context must be an Activity
        // or Back throws ClassCastException.
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog) {
            @Override
            public void onBackPressed() {
                ((Activity) context).finish();
            }
        };
        dialog.setContentView(R.layout.dialog_xstream_multi_layout);
        // Touches outside the window are blocked too. The only ways out are a layout tile, the
        // header back icon, or Back, which closes the whole Activity.
        dialog.setCancelable(false);
        ImageView type1 = dialog.findViewById(R.id.type_1);
        ImageView type2 = dialog.findViewById(R.id.type_2);
        ImageView type3 = dialog.findViewById(R.id.type_3);
        ImageView type4 = dialog.findViewById(R.id.type_4);
        ImageView type5 = dialog.findViewById(R.id.type_5);
        ImageView type6 = dialog.findViewById(R.id.type_6);
        ImageView headerBackIcon = dialog.findViewById(R.id.header_back_icon);


        // Each tile grows slightly when it gains focus, and shrinks and loses its selected state
        // when focus leaves, which gives D-pad users a visible cursor.
        setFocusScaleListener(type1);
        setFocusScaleListener(type2);
        setFocusScaleListener(type3);
        setFocusScaleListener(type4);
        setFocusScaleListener(type5);
        setFocusScaleListener(type6);

        // The header icon behaves like Back: it finishes the Activity and then dismisses the
        // dialog, without calling the listener.
        headerBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
                dialog.dismiss();
            }
        });

        // The first tile takes focus so D-pad navigation starts at the top-left choice.
        type1.requestFocus();

        // The six tiles report their matching FlowLayout.LAYOUT_TYPE constants, in order from 1 to
        // 6, and then dismiss. With a null listener a tap only closes the dialog and no layout is
        // chosen.
        type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onLayoutSelected(FlowLayout.LAYOUT_TYPE_1);
                }
                dialog.dismiss();
            }
        });

        type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onLayoutSelected(FlowLayout.LAYOUT_TYPE_2);
                }
                dialog.dismiss();
            }
        });

        type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onLayoutSelected(FlowLayout.LAYOUT_TYPE_3);
                }
                dialog.dismiss();
            }
        });

        type4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onLayoutSelected(FlowLayout.LAYOUT_TYPE_4);
                }
                dialog.dismiss();
            }
        });

        type5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onLayoutSelected(FlowLayout.LAYOUT_TYPE_5);
                }
                dialog.dismiss();
            }
        });

        type6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onLayoutSelected(FlowLayout.LAYOUT_TYPE_6);
                }
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    public static void showParentalControlDialog(final Context context, final DialogCallbacks.ParentalControlListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_parental_control);
        final EditText etPassword = dialog.findViewById(R.id.et_password);
        final TextView okButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
        final TextView cancelButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);
        // Focus starts in the password field so the user can type at once.
        etPassword.requestFocus();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button's own view is passed to hideKeyboard, not the password field.
                // The listener then hears onCancel before the dialog is dismissed.
                AppUtils.hideKeyboard(context, cancelButton);
                if (listener != null) {
                    listener.onCancel(dialog);
                }

                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String password = etPassword.getText().toString();

                // Empty input gets one message and a wrong password another, and both leave the
                // dialog open. Only a value equal to the stored parental password calls onSuccess
                // and closes it.
                if (!TextUtils.isEmpty(password)) {

                    // Exact, case-sensitive comparison with the preference manager's parental
                    // password. If the stored value is "1234", typing " 1234" with a leading space
                    // fails.
                    if (password.equals(MyApplication.getInstance().getPrefManager().getParentalPassword())) {
                        if (listener != null) {
                            listener.onSuccess(dialog);
                        }

                        dialog.dismiss();
                    } else {
                        etPassword.setError(context.getString(R.string.str_error_incorrect_parental_password));
                    }

                } else {
                    etPassword.setError(context.getString(R.string.str_enter_parental_password));

                }
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    public static void showInstallByDialog(final Context context, final DialogCallbacks.InstallByListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_update_by);

        final LinearLayout byPlaystore = dialog.findViewById(R.id.ll_by_playstore);
        final LinearLayout byApk = dialog.findViewById(R.id.ll_by_apk);
        final TextView update = dialog.findViewById(R.id.btn_update);
        TextView updatetxt = dialog.findViewById(R.id.txtupdatetitle);
        // The update layout is reused for installing, so its title and action texts are
        // overwritten here; showUpdateByDialog loads the same layout and keeps its texts.
        updatetxt.setText("Install By");
        update.setText("Install Now");
        TextView cancel = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);

        // A one-element array lets the anonymous click listeners change the choice, since captured
        // locals must be effectively final. -1 means nothing chosen, 1 the byPlaystore row and 2
        // the byApk row; onSelected receives the number unchanged.
        final int[] selected = {-1};

        // Selecting one row deselects the other, so at most one row looks selected and selected[0]
        // matches it.
        byPlaystore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byPlaystore.setSelected(true);
                byApk.setSelected(false);

                selected[0] = 1;
            }
        });

        byApk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byPlaystore.setSelected(false);
                byApk.setSelected(true);

                selected[0] = 2;
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        });

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no row chosen, the button shows a toast and keeps the dialog open;
                // otherwise the dialog is dismissed before onSelected runs.
                if (selected[0] != -1) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSelected(dialog, selected[0]);
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.str_select_any_method), Toast.LENGTH_LONG).show();
                }

            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }


    /**
     * Shows restart dialog.
     *
     * @param context  The context of your Activity.
     * @param listener A listener of the dialog buttons.
     */
    public static void showRestartDialog(Context context, final DialogCallbacks.ConfirmListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_restart);

        TextView textExit = dialog.findViewById(R.id.text_exit);
        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        TextView btnNo = dialog.findViewById(R.id.btn_no);

        // Both buttons call the listener first and dismiss afterwards, so onNegative and
        // onPositive see a dialog that is still showing.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onNegative(dialog);
                }

                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onPositive(dialog);
                }

                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Same dialog as showRestartDialog, but the message view shows the given text; the buttons
     * behave the same way.
     */
    public static void showRestartDialogWithText(Context context, final DialogCallbacks.ConfirmListener listener, String text) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_restart);

        TextView textExit = dialog.findViewById(R.id.text_exit);
        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        TextView btnNo = dialog.findViewById(R.id.btn_no);

        textExit.setText(text);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onNegative(dialog);
                }

                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onPositive(dialog);
                }

                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    public static void showSdPermissionDialog(final Context context, String path) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_sd_permission);

        TextView textInstruction = dialog.findViewById(R.id.text_instruction);
        TextView okButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
        TextView cancelButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);
        // The folder path is inserted into the localized instruction through String.format, so the
        // text names the exact location that needs write access.
        String instruction = String.format(context.getString(R.string.dialog_ins_write_access_required_sd_card), path);

        textInstruction.setText(instruction);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // The dialog is dismissed before DialogUtils.requestSdCardAccess runs with the
                // context cast to Activity, so callers must pass an Activity. Cancel only closes
                // the dialog.
                DialogUtils.requestSdCardAccess((Activity) context);
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Same flow as showParentalControlDialog, but the entered text is checked against the passcode
     * in the app configuration instead of the parental password preference.
     */
    public static void showSetPasscodeDialog(final Context context, final DialogCallbacks.ParentalControlListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_setting_passcode);
        final EditText etPassword = dialog.findViewById(R.id.et_password);
        final TextView okButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
        final TextView cancelButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);
        etPassword.requestFocus();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(context, cancelButton);
                if (listener != null) {
                    listener.onCancel(dialog);
                }

                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String password = etPassword.getText().toString();

                if (!TextUtils.isEmpty(password)) {

                    // equals is called on the typed text, so a null configured passcode never
                    // matches and does not throw; every attempt then shows the incorrect-passcode
                    // error.
                    if (password.equals(MyApplication.getAppConfig().getApp_settings_passcode())) {
                        if (listener != null) {
                            listener.onSuccess(dialog);
                        }

                        dialog.dismiss();
                    } else {
                        etPassword.setError(context.getString(R.string.str_error_incorrect_passcode));
                    }

                } else {
                    etPassword.setError(context.getString(R.string.str_enter_passcode));
                }
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    public static void showSmartTvProCodeDialog(final Context context, final DialogCallbacks.SmartTvCodeListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        // Cannot be cancelled. It closes only through Close, which reports onClose, or through a
        // successful submit.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_smarttvprocode);

        final EditText etCode = dialog.findViewById(R.id.et_code);
        TextView submit = dialog.findViewById(R.id.btn_submit);
        TextView closeApp = dialog.findViewById(R.id.btn_close_app);

        closeApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null) {
                    listener.onClose(dialog);
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is upper-cased with the device's default locale before the check, so
                // "ab12" becomes "AB12". Whitespace is kept and counts toward the non-empty test.
                String code = etCode.getText().toString().toUpperCase();

                if (code.length() > 0) {

                    // onSubmit receives the upper-cased code and runs before dismiss; empty input
                    // sets an error and keeps the dialog open.
                    if (listener != null) {
                        listener.onSubmit(dialog, code);
                    }

                    dialog.dismiss();
                } else {
                    etCode.setError(context.getString(R.string.str_enter_code));
                }
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Sort codes used throughout: 1 default, 2 latest or recently added, 3 A to Z, 4 Z to A. The
     * current code lives in the shared static AppSettings.currentSortType. This method reloads it
     * from preferences, based on the host activity and media type, before highlighting the
     * matching row.
     */
    public static void showSortByDialog(final Context context, final DialogCallbacks.SortByListener listener, @Nullable String mediatype) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_sort_by);

        final LinearLayout llDefault = dialog.findViewById(R.id.ll_default);
        final LinearLayout llAzSort = dialog.findViewById(R.id.ll_az);
        final LinearLayout llZaSort = dialog.findViewById(R.id.ll_za);
        final LinearLayout llLatest = dialog.findViewById(R.id.ll_latest);
        TextView okButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
        TextView cancelButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);
        TextView latesttextview = dialog.findViewById(R.id.txtlatestrecentlyadded);

        // The latest row is made visible and labelled recently added only on MediaListActivity;
        // elsewhere it keeps the visibility set in the layout.
        if (context instanceof MediaListActivity) {
            llLatest.setVisibility(View.VISIBLE);
            latesttextview.setText(context.getResources().getString(R.string.str_recently_added));
        }

        // The general movie and series preferences load first, and the CategoryActivity branch
        // below then overwrites them with the category preferences. For a CategoryActivity with
        // "movie", the category value wins. Other media types leave currentSortType at whatever
        // value it held before the call.
        if (mediatype != null && !mediatype.equals("")) {
            if (mediatype.equals("movie")) {
                AppSettings.currentSortType = MyApplication.getInstance().getPrefManager().getMovieSortType();
            } else if (mediatype.equals("series")) {
                AppSettings.currentSortType = MyApplication.getInstance().getPrefManager().getSeriesSortType();
            }
        }
        AppUtils.log("currently_selecte before", String.valueOf(AppSettings.currentSortType));
        // The host activity picks the preference. A CategoryActivity with "live", "epg" or
        // "catch_up" uses the live category sort. A LiveTVActivity with those types uses the live
        // list sort. A Channel247Activity with "24_7" uses the 24/7 list sort. Any other host only
        // logs.
        if (context instanceof CategoryActivity && mediatype != null) {
            Log.e("CustomDialogs","showSortingDialog: mContext isn of cat & mediatype = "+mediatype);
            if (mediatype.equals("movie")) {
                AppSettings.currentSortType = MyApplication.getInstance().getPrefManager().getMovieCategorySortType();
            } else if (mediatype.equals("series")) {
                AppSettings.currentSortType = MyApplication.getInstance().getPrefManager().getSeriesCategorySortType();
            } else if (mediatype.equals("live") || mediatype.equals("epg") || mediatype.equals("catch_up")) {
                AppSettings.currentSortType = MyApplication.getInstance().getPrefManager().getLiveCategorySortType();
            } else if (mediatype.equals("24_7")) {
                AppSettings.currentSortType = MyApplication.getInstance().getPrefManager().getChannel247CategorySortType();
            }
        } else if (context instanceof LiveTVActivity) {
            Log.e("CustomDialogs","showSortingDialog: mContext not isn of cat");
            if (mediatype != null && (mediatype.equals("live") || mediatype.equals("epg") || mediatype.equals("catch_up"))) {
                AppSettings.currentSortType = MyApplication.getInstance().getPrefManager().getLiveSortType();
            }
        }else if (context instanceof Channel247Activity) {
            Log.e("CustomDialogs","showSortingDialog: mContext not isn of cat");
            if (mediatype != null && mediatype.equals("24_7")) {
                AppSettings.currentSortType = MyApplication.getInstance().getPrefManager().getChannel247SortType();
            }
        }
        else {
            Log.e("CustomDialogs","showSortingDialog: mContext not isn of cat and LiveTVActivity");
        }

        AppUtils.log("currently_selecte after", String.valueOf(AppSettings.currentSortType));

        // Preselects the row for the loaded code; for example, a stored live category sort of 4
        // selects llZaSort. A code outside 1 to 4 leaves every row unselected. A code of 2 selects
        // llLatest even when that row is hidden.
        if (AppSettings.currentSortType == 3) {
            llAzSort.setSelected(true);
        } else if (AppSettings.currentSortType == 4) {
            llZaSort.setSelected(true);
        } else if (AppSettings.currentSortType == 1) {
            llDefault.setSelected(true);
        } else if (AppSettings.currentSortType == 2) {
            llLatest.setSelected(true);
        }

        // Starts at 0 and changes only when a row is tapped, so pressing OK without a tap sends
        // nothing to the listener.
        final int[] selectedSort = new int[1];

        llDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDefault.setSelected(true);
                llAzSort.setSelected(false);
                llZaSort.setSelected(false);
                llLatest.setSelected(false);

                selectedSort[0] = 1;
                // Each row tap writes AppSettings.currentSortType at once, before OK. Cancel only
                // dismisses and does not restore the earlier value.
                AppSettings.currentSortType = 1;
            }
        });

        llAzSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDefault.setSelected(false);
                llAzSort.setSelected(true);
                llZaSort.setSelected(false);
                llLatest.setSelected(false);

                selectedSort[0] = 3;
                AppSettings.currentSortType = 3;
            }
        });

        llZaSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDefault.setSelected(false);
                llAzSort.setSelected(false);
                llZaSort.setSelected(true);
                llLatest.setSelected(false);

                selectedSort[0] = 4;
                AppSettings.currentSortType = 4;
            }
        });
        llLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDefault.setSelected(false);
                llAzSort.setSelected(false);
                llZaSort.setSelected(false);
                llLatest.setSelected(true);

                selectedSort[0] = 2;
                AppSettings.currentSortType = 2;
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null) {
                    Log.e("CustomDialogs","onClick: onSortData :"+selectedSort[0]);
                    // 0 means no row was tapped during this showing. The dialog is dismissed in
                    // every case, and onSortSelected fires only with 1, 2, 3 or 4.
                    if (selectedSort[0] != 0) {
                        listener.onSortSelected(dialog, selectedSort[0]);
                    }
                }
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }


    public static void showStartRecordingDialog(Context context, final LiveChannelModel247 channelModel, String progName, String url, final ConnectionInfoModel connectionInfoModel) {
        // Stored so that getContext and runInBackground can reach this caller after the method
        // returns.
        CustomDialogs.context = context;

        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_start_recording);

        final TextView headerSimple = dialog.findViewById(R.id.header_simple_recording);
        final TextView headerSchedule = dialog.findViewById(R.id.header_schedule_recording);
        final EditText etName = dialog.findViewById(R.id.et_name);
        final EditText etDuration = dialog.findViewById(R.id.et_duration);
        final TextView etStartTime = dialog.findViewById(R.id.et_start_time);
        final TextView etEndTime = dialog.findViewById(R.id.et_end_time);
        final LinearLayout llScheduleFields = dialog.findViewById(R.id.ll_schedule_recording_field);
        TextView okButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
        TextView cancelButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);
        TextView changePath = dialog.findViewById(R.id.btn_change_directory);
        TextView textRecordingPath = dialog.findViewById(R.id.text_recording_path);

        // An array so the header listeners can switch mode. false is simple recording, which uses
        // the duration field; true is scheduled recording, which uses the start and end fields.
        final boolean[] isSchedule = {false};

        headerSimple.requestFocus();

        // The initial simple mode is set by hand because the header focus listeners are attached
        // only after requestFocus has been called.
        headerSchedule.setSelected(false);
        headerSimple.setSelected(true);
        llScheduleFields.setVisibility(View.GONE);
        etDuration.setVisibility(View.VISIBLE);

        // The click and focus listeners on both headers apply the same switch, so moving D-pad
        // focus onto a header changes the mode without a click.
        headerSimple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerSchedule.setSelected(false);
                v.setSelected(true);
                llScheduleFields.setVisibility(View.GONE);
                etDuration.setVisibility(View.VISIBLE);
                isSchedule[0] = false;

                // D-pad order follows the visible fields. In simple mode, name leads down to
                // duration, then to the change-directory button, then to OK. In schedule mode,
                // name leads down to the start time, and the start time leads right to the end
                // time.
                etName.setNextFocusDownId(R.id.et_duration);
                etDuration.setNextFocusDownId(R.id.btn_change_directory);
                changePath.setNextFocusDownId(com.fof.android.vlcplayer.R.id.btn_ok);
            }
        });

        headerSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerSimple.setSelected(false);
                v.setSelected(true);
                llScheduleFields.setVisibility(View.VISIBLE);
                etDuration.setVisibility(View.GONE);
                isSchedule[0] = true;

                etName.setNextFocusDownId(R.id.et_start_time);
                etStartTime.setNextFocusRightId(R.id.et_end_time);
            }
        });

        headerSimple.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    headerSchedule.setSelected(false);
                    v.setSelected(true);
                    llScheduleFields.setVisibility(View.GONE);
                    etDuration.setVisibility(View.VISIBLE);
                    isSchedule[0] = false;

                    etName.setNextFocusDownId(R.id.et_duration);
                    etDuration.setNextFocusDownId(R.id.btn_change_directory);
                    changePath.setNextFocusDownId(com.fof.android.vlcplayer.R.id.btn_ok);
                }
            }
        });

        headerSchedule.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    headerSimple.setSelected(false);
                    v.setSelected(true);
                    llScheduleFields.setVisibility(View.VISIBLE);
                    etDuration.setVisibility(View.GONE);
                    isSchedule[0] = true;

                    etName.setNextFocusDownId(R.id.et_start_time);
                    etStartTime.setNextFocusRightId(R.id.et_end_time);
                }
            }
        });

        // isSchedule[0] is still false here because no listener can have run yet, so the
        // simple-mode focus chain is applied.
        if (isSchedule[0]) {
            etName.setNextFocusDownId(R.id.et_start_time);
            etStartTime.setNextFocusRightId(R.id.et_end_time);
        } else {
            etName.setNextFocusDownId(R.id.et_duration);
            etDuration.setNextFocusDownId(R.id.btn_change_directory);
            changePath.setNextFocusDownId(com.fof.android.vlcplayer.R.id.btn_ok);
        }
        AppUtils.log("recording_dialog1212_name", String.valueOf(progName));

        // The suggested name comes from DialogUtils.getRecordingFileName. Every ".mp4" in it is
        // removed for display, and the OK handler appends one ".mp4" again: "News.mp4" is shown as
        // "News" and saved as "News.mp4".
        String name = DialogUtils.getRecordingFileName(progName);
        AppUtils.log("recording_dialog1212_name1111", String.valueOf(name));
        name = name.replace(".mp4", "");
        etName.setText(name);
        String path = MyApplication.getInstance().getPrefManager().getRecordingPath();
        AppUtils.log("recording_dialog1212_storage_path", String.valueOf(path));
        // Shows the recording folder preference as stored. It may be an absolute path or another
        // string form; the OK handler tells them apart by a leading "/".
        textRecordingPath.setText(path);

        etStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes into the time fields, and the OK handler parses their text
                // with the pattern "dd-MM-yyyy HH:mm".
                DialogUtils.showDateTimePicker(context, etStartTime);
            }
        });

        etEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showDateTimePicker(context, etEndTime);
            }
        });

        changePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path dialog gets the label so it can show the new folder. The OK handler
                // reads the folder from preferences, not from this label.
                DialogUtils.showRecordingPathDialog(context, textRecordingPath, null);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(context, cancelButton);
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View v) {
                // replace special characters in the file name
                String myNewFileName = etName.getText().toString().replaceAll("[^a-zA-Z0-9&.]+", "_");
                // Each run of characters other than letters, digits, '&' and '.' becomes one '_'.
                // For example, "Match: A vs B!" becomes "Match_A_vs_B_".
                // Only text that is empty before replacement fails here. "   " becomes "_" and is
                // accepted.
                if (myNewFileName.length() == 0) {
                    etName.setError(context.getString(R.string.dialog_enter_name));
                    return;
                } else if (isSchedule[0]) {
                    String startTime = etStartTime.getText().toString();
                    String endTime = etEndTime.getText().toString();

                    if (TextUtils.isEmpty(startTime)) {
                        etStartTime.setError(context.getString(R.string.dialog_enter_start_time));
                        return;
                    } else if (TextUtils.isEmpty(endTime)) {
                        etEndTime.setError(context.getString(R.string.dialog_enter_end_time));
                        return;
                    } else {
                        long startMiliseconds = AppUtils.parseDateToMillis(etStartTime.getText().toString(), "dd-MM-yyyy HH:mm");
                        // Compared with the clock at the moment OK is pressed. The pattern has no
                        // seconds, so a start of 20:15 entered at 20:15:30 parses to 20:15:00 and
                        // is rejected.
                        if (startMiliseconds < System.currentTimeMillis()) {
                            etStartTime.setError("Start time should be grater than current time.");

                            return;
                        }
                        long endMiliseconds = AppUtils.parseDateToMillis(etEndTime.getText().toString(), "dd-MM-yyyy HH:mm");
                        if (endMiliseconds < startMiliseconds) {
                            etEndTime.setError("End time should be grater than start time.");
                            return;
                        } else {
                            RecordingScheduleModel recordingScheduleModel = new RecordingScheduleModel();
                            SimpleDateFormat dateFormat = DialogUtils.getDateTimeFormat(context);

                            Log.e("CustomDialogs", "onPostExecute: before time:" + dateFormat.format(recordingScheduleModel.getEndTime()));
                            Log.e("CustomDialogs", "onPostExecute: after time:" + dateFormat.format(LiveEPGFragment.adjustEndTime(recordingScheduleModel.getEndTime())));

                            recordingScheduleModel.setConnection_id(channelModel.getConnection_id());
                            recordingScheduleModel.setShowName(myNewFileName + ".mp4");
                            recordingScheduleModel.setChannelName(channelModel.getName());
                            recordingScheduleModel.setStartTime(startMiliseconds);
                            // Only the end time goes through LiveEPGFragment.adjustEndTime; the
                            // start is stored exactly as parsed. The show name gets ".mp4"
                            // appended, and the status is the pending string resource.
                            recordingScheduleModel.setEndTime(LiveEPGFragment.adjustEndTime(endMiliseconds));
                            recordingScheduleModel.setUrl(url);
                            recordingScheduleModel.setRecordpath(MyApplication.getInstance().getPrefManager().getRecordingPath());
                            recordingScheduleModel.setPkgname(MyApplication.getAppContext().getPackageName());
                            recordingScheduleModel.setStatus(context.getString(R.string.recording_panding));

                            // The last argument is true when the recording path does not start
                            // with "/", that is, when it is not an absolute file path.
                            // "/storage/Recordings" gives false; a content URI string gives true.
                            DialogUtils.scheduleRecording(context, recordingScheduleModel, connectionInfoModel, !MyApplication.getInstance().getPrefManager().getRecordingPath().startsWith("/"));
                        }
                    }
                } else {
                    // In simple mode, the duration field decides between calling the recording
                    // plugin and showing an error.
                    String durationString = etDuration.getText().toString();

                    int duration = 0;

                    // An empty duration field, or one too large for an int, stays 0 and is then
                    // rejected below.
                    if (!durationString.equals("")) {
                        try {
                            duration = Integer.parseInt(durationString);
                        } catch (NumberFormatException e) {
                            duration = 0;
                        }
                    }

                    // Any nonzero int passes, negative values included, and is sent as minutes.
                    // "0" or text such as "abc" keeps the dialog open with the duration error.
                    if (duration != 0) {
                        sendToRecordingPlugin(context, myNewFileName + ".mp4", url, duration, connectionInfoModel, !MyApplication.getInstance().getPrefManager().getRecordingPath().startsWith("/"));
                    } else {
                        etDuration.setError(context.getString(R.string.dialog_duration_error));
                        return;
                    }
                }

                // Reached only after a scheduled recording or a plugin request has been issued;
                // every failed check above returns early and leaves the dialog open.
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Same dialog, checks and results as showStartRecordingDialog, with three differences: the
     * channel is a LiveChannelModel, the save-location label is handled here, and scoped storage
     * changes how the path area looks.
     */
    public static void showScheduleRecordingDialog(Context context, final LiveChannelModel channelModel, String progName, String url, final ConnectionInfoModel connectionInfoModel) {
        CustomDialogs.context = context;

        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_start_recording);

        final TextView headerSimple = dialog.findViewById(R.id.header_simple_recording);
        final TextView headerSchedule = dialog.findViewById(R.id.header_schedule_recording);
        final EditText etName = dialog.findViewById(R.id.et_name);
        final EditText etDuration = dialog.findViewById(R.id.et_duration);
        final TextView textPath = dialog.findViewById(R.id.textRecordingSaveLabel);
        // Hidden at once; it is shown again below only under scoped storage.
        textPath.setVisibility(View.GONE);
        final TextView etStartTime = dialog.findViewById(R.id.et_start_time);
        final TextView etEndTime = dialog.findViewById(R.id.et_end_time);
        final LinearLayout llScheduleFields = dialog.findViewById(R.id.ll_schedule_recording_field);
        TextView okButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
        TextView cancelButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);
        TextView changePath = dialog.findViewById(R.id.btn_change_directory);
        TextView textRecordingPath = dialog.findViewById(R.id.text_recording_path);

        final boolean[] isSchedule = {false};

        headerSimple.requestFocus();

        headerSchedule.setSelected(false);
        headerSimple.setSelected(true);
        llScheduleFields.setVisibility(View.GONE);
        etDuration.setVisibility(View.VISIBLE);

        // Under scoped storage the path shows as plain text on up to two lines next to its label.
        // The change-directory button is hidden, so the folder cannot be changed from this dialog.
        if (StorageRules.isScopedStorage()) {
            textPath.setVisibility(View.VISIBLE);
            textRecordingPath.setMaxLines(2);
            textRecordingPath.setBackground(null);
            changePath.setVisibility(View.GONE);
        } else {
            textPath.setVisibility(View.GONE);
        }

        headerSimple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerSchedule.setSelected(false);
                v.setSelected(true);
                llScheduleFields.setVisibility(View.GONE);
                etDuration.setVisibility(View.VISIBLE);
                isSchedule[0] = false;

                etName.setNextFocusDownId(R.id.et_duration);
                etDuration.setNextFocusDownId(R.id.btn_change_directory);
                changePath.setNextFocusDownId(com.fof.android.vlcplayer.R.id.btn_ok);
            }
        });

        headerSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerSimple.setSelected(false);
                v.setSelected(true);
                llScheduleFields.setVisibility(View.VISIBLE);
                etDuration.setVisibility(View.GONE);
                isSchedule[0] = true;

                etName.setNextFocusDownId(R.id.et_start_time);
                etStartTime.setNextFocusRightId(R.id.et_end_time);
            }
        });

        headerSimple.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    headerSchedule.setSelected(false);
                    v.setSelected(true);
                    llScheduleFields.setVisibility(View.GONE);
                    etDuration.setVisibility(View.VISIBLE);
                    isSchedule[0] = false;

                    etName.setNextFocusDownId(R.id.et_duration);
                    etDuration.setNextFocusDownId(R.id.btn_change_directory);
                    changePath.setNextFocusDownId(com.fof.android.vlcplayer.R.id.btn_ok);
                }
            }
        });

        headerSchedule.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    headerSimple.setSelected(false);
                    v.setSelected(true);
                    llScheduleFields.setVisibility(View.VISIBLE);
                    etDuration.setVisibility(View.GONE);
                    isSchedule[0] = true;

                    etName.setNextFocusDownId(R.id.et_start_time);
                    etStartTime.setNextFocusRightId(R.id.et_end_time);
                }
            }
        });

        if (isSchedule[0]) {
            etName.setNextFocusDownId(R.id.et_start_time);
            etStartTime.setNextFocusRightId(R.id.et_end_time);
        } else {
            etName.setNextFocusDownId(R.id.et_duration);
            etDuration.setNextFocusDownId(R.id.btn_change_directory);
            changePath.setNextFocusDownId(com.fof.android.vlcplayer.R.id.btn_ok);
        }
        AppUtils.log("recording_dialog1212_name", String.valueOf(progName));

        String name = DialogUtils.getRecordingFileName(progName);
        AppUtils.log("recording_dialog1212_name1111", String.valueOf(name));
        name = name.replace(".mp4", "");
        etName.setText(name);
        String path = MyApplication.getInstance().getPrefManager().getRecordingPath();
        AppUtils.log("recording_dialog1212_storage_path", String.valueOf(path));
        textRecordingPath.setText(path);

        etStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showDateTimePicker(context, etStartTime);
            }
        });

        etEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showDateTimePicker(context, etEndTime);
            }
        });

        changePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showRecordingPathDialog(context, textRecordingPath, null);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(context, cancelButton);
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onClick(View v) {
                // replace special characters in the file name
                String myNewFileName = etName.getText().toString().replaceAll("[^a-zA-Z0-9&.]+", "_");
                // The same name rule as the other recording dialog applies: only a field that was
                // empty before replacement is rejected.
                if (myNewFileName.length() == 0) {
                    etName.setError(context.getString(R.string.dialog_enter_name));
                    return;
                } else if (isSchedule[0]) {
                    String startTime = etStartTime.getText().toString();
                    String endTime = etEndTime.getText().toString();

                    if (TextUtils.isEmpty(startTime)) {
                        etStartTime.setError(context.getString(R.string.dialog_enter_start_time));
                        return;
                    } else if (TextUtils.isEmpty(endTime)) {
                        etEndTime.setError(context.getString(R.string.dialog_enter_end_time));
                        return;
                    } else {
                        // Scheduled mode follows the same rules as the other recording dialog:
                        // start not before now, end not before start, both times to the minute.
                        long startMiliseconds = AppUtils.parseDateToMillis(etStartTime.getText().toString(), "dd-MM-yyyy HH:mm");
                        if (startMiliseconds < System.currentTimeMillis()) {
                            etStartTime.setError("Start time should be grater than current time.");

                            return;
                        }
                        long endMiliseconds = AppUtils.parseDateToMillis(etEndTime.getText().toString(), "dd-MM-yyyy HH:mm");
                        if (endMiliseconds < startMiliseconds) {
                            etEndTime.setError("End time should be grater than start time.");
                            return;
                        } else {
                            RecordingScheduleModel recordingScheduleModel = new RecordingScheduleModel();
                            SimpleDateFormat dateFormat = DialogUtils.getDateTimeFormat(context);

                            Log.e("CustomDialogs", "onPostExecute: before time:" + dateFormat.format(recordingScheduleModel.getEndTime()));
                            Log.e("CustomDialogs", "onPostExecute: after time:" + dateFormat.format(LiveEPGFragment.adjustEndTime(recordingScheduleModel.getEndTime())));

                            recordingScheduleModel.setConnection_id(channelModel.getConnection_id());
                            recordingScheduleModel.setShowName(myNewFileName + ".mp4");
                            recordingScheduleModel.setChannelName(channelModel.getName());
                            recordingScheduleModel.setStartTime(startMiliseconds);
                            // As in the other recording dialog, only the end time is adjusted, and
                            // the connection id and channel name come from the LiveChannelModel.
                            recordingScheduleModel.setEndTime(LiveEPGFragment.adjustEndTime(endMiliseconds));
                            recordingScheduleModel.setUrl(url);
                            recordingScheduleModel.setRecordpath(MyApplication.getInstance().getPrefManager().getRecordingPath());
                            recordingScheduleModel.setPkgname(MyApplication.getAppContext().getPackageName());
                            recordingScheduleModel.setStatus(context.getString(R.string.recording_panding));

                            DialogUtils.scheduleRecording(context, recordingScheduleModel, connectionInfoModel, !MyApplication.getInstance().getPrefManager().getRecordingPath().startsWith("/"));
                        }
                    }
                } else {
                    String durationString = etDuration.getText().toString();

                    int duration = 0;

                    if (!durationString.equals("")) {
                        try {
                            duration = Integer.parseInt(durationString);
                        } catch (NumberFormatException e) {
                            duration = 0;
                        }
                    }

                    if (duration != 0) {
                        // A nonzero duration goes to sendToRecordingPlugin with ".mp4" appended to
                        // the cleaned name; zero keeps the dialog open with an error.
                        sendToRecordingPlugin(context, myNewFileName + ".mp4", url, duration, connectionInfoModel, !MyApplication.getInstance().getPrefManager().getRecordingPath().startsWith("/"));
                    } else {
                        etDuration.setError(context.getString(R.string.dialog_duration_error));
                        return;
                    }
                }

                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }


    public static void showStorageDialog(final Context context, String title, final DialogCallbacks.StorageListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_storage);
        // The cast requires recycler_storage in the layout to be a VerticalGridView. It is then
        // driven as a plain RecyclerView with a vertical linear layout manager.
        RecyclerView recyclerView = (VerticalGridView) dialog.findViewById(R.id.recycler_storage);
        TextView textTitle = dialog.findViewById(R.id.text_title);
        final TextView tvCurrentFolder = dialog.findViewById(R.id.text_current_folder);
        TextView okButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
        TextView cancelButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);

        textTitle.setText(title);
        // Browsing starts at the list of storage volumes, labelled "/storage", with OK hidden, so
        // the volume list itself cannot be returned as a folder. OK appears once a folder is
        // opened.
        tvCurrentFolder.setText("/storage");

        StorageHelper storageHelper = new StorageHelper(context);
        // The adapter gets this same list object. Each navigation step clears and refills it in
        // place and then calls notifyDataSetChanged, so the adapter never needs a new list.
        final ArrayList<StorageHelper.Entry> fileList = storageHelper.getStorageList();
        okButton.setVisibility(View.GONE);

        // A tap is handled in one of three ways, based on the tapped entry's path string. The
        // adapter is stored in the static field that the handler reads back through
        // getFileListAdapter.
        fileListAdapter = new FileListAdapter(context, fileList, new FileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FileListAdapter.ViewHolder holder, int position) {
                StorageHelper.Entry model = fileList.get(position);

                // The primary external storage directory opens directly, with no permission check,
                // and OK becomes available.
                if (model.getFilePath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    Log.e("CustomDialogs", "onClick: if");
                    String externalFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    tvCurrentFolder.setText(externalFolderPath);
                    fileList.clear();
                    ArrayList<StorageHelper.Entry> list = storageHelper.getFolderList(externalFolderPath, false);
                    fileList.addAll(list);
                    if (getFileListAdapter() != null) {
                        getFileListAdapter().notifyDataSetChanged();
                    }
                    okButton.setVisibility(View.VISIBLE);
                } else if (model.getFilePath().equals("root")) {// back to the storage list
                    Log.e("CustomDialogs", "onClick: else if");
                    // The "root" entry goes back to the volume list, hides OK again and resets the
                    // label.
                    okButton.setVisibility(View.GONE);
                    tvCurrentFolder.setText("/storage");
                    fileList.clear();
                    ArrayList<StorageHelper.Entry> list = storageHelper.getStorageList();
                    fileList.addAll(list);

                    if (getFileListAdapter() != null) {
                        getFileListAdapter().notifyDataSetChanged();
                    }
                } else {
                    Log.e("CustomDialogs", "onClick: else ");
                    // needsPermission becomes false as soon as a tree URI string is stored and
                    // DocumentFile.fromTreeUri returns an object for it.
                    String externalUri = MyApplication.getInstance().getPrefManager().getExternalStorageUri();
                    AppUtils.log("per123_external_uri", String.valueOf(externalUri));
                    boolean needsPermission = true;
                    if (externalUri != null) {
                        DocumentFile documentFile = DocumentFile.fromTreeUri(context, Uri.parse(externalUri));
                        AppUtils.log("per123_document", String.valueOf(documentFile));
                        if (documentFile != null) {
                            needsPermission = false;
                        }
                    }
                    AppUtils.log("per123_", String.valueOf(needsPermission));
                    AppUtils.log("per123_model.getFile_path()", String.valueOf(model.getFilePath()));
                    // Paths that contain the primary storage path open directly. Other paths, such
                    // as a removable volume, open only when a tree URI is stored; otherwise the SD
                    // permission dialog appears and this browser stays on its current folder.
                    if (!model.getFilePath().contains(Environment.getExternalStorageDirectory().getAbsolutePath()) && needsPermission) {
                        AppUtils.log("per123_", "ifff");
                        showSdPermissionDialog(context, model.getFilePath());
                    } else {
                        okButton.setVisibility(View.VISIBLE);
                        String folderPath = model.getFilePath();
                        tvCurrentFolder.setText(folderPath);
                        fileList.clear();
                        ArrayList<StorageHelper.Entry> list = storageHelper.getFolderList(folderPath, false);
                        fileList.addAll(list);

                        if (getFileListAdapter() != null) {
                            getFileListAdapter().notifyDataSetChanged();
                        }
                    }


                }

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(fileListAdapter);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    // The label holds the folder opened last, so OK returns that path; Cancel
                    // returns nothing.
                    listener.onFolderSelected(tvCurrentFolder.getText().toString());
                }

                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }
    /**
     * Same behaviour as showInstallByDialog, but the layout's own title and button texts are kept.
     * The byPlaystore row gives 1, byApk gives 2, and -1 blocks the update button with a toast.
     */
    public static void showUpdateByDialog(final Context context, final DialogCallbacks.InstallByListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_update_by);

        final LinearLayout byPlaystore = dialog.findViewById(R.id.ll_by_playstore);
        final LinearLayout byApk = dialog.findViewById(R.id.ll_by_apk);
        final TextView update = dialog.findViewById(R.id.btn_update);
        TextView cancel = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);

        final int[] selected = {-1};

        byPlaystore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byPlaystore.setSelected(true);
                byApk.setSelected(false);

                selected[0] = 1;
            }
        });

        byApk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byPlaystore.setSelected(false);
                byApk.setSelected(true);

                selected[0] = 2;
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        });

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selected[0] != -1) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSelected(dialog, selected[0]);
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.str_select_any_method), Toast.LENGTH_LONG).show();
                }

            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows updated version related information
     *
     * @param context  The context of your Activity.
     * @param listener A listener of the dialog buttons.
     */
    public static void showVersionDialog(Context context, final DialogCallbacks.VersionListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_version);

        TextView textMsg = dialog.findViewById(R.id.text_msg);
        TextView btnRemindMe = dialog.findViewById(R.id.btn_remind_me);
        TextView btnUpdate = dialog.findViewById(R.id.btn_update);
        // When no remote config is stored, the message keeps the layout text and the remind-me
        // button stays visible.
        RemoteConfigModel remoteConfigModel = MyApplication.getInstance().getPrefManager().getRemoteConfig();

        if (remoteConfigModel != null) {
            textMsg.setText(remoteConfigModel.getVersion_message());
        }

        // A forced update hides remind-me, leaving Update as the only way out of the
        // non-cancelable dialog.
        btnRemindMe.setVisibility(remoteConfigModel != null && remoteConfigModel.isVersion_force_update() ? View.GONE : View.VISIBLE);

        btnRemindMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemindLater(dialog);
                }

                dialog.dismiss();
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUpdate(dialog);
                }

                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    public static void showAskPermissionDialog(Context context, final DialogCallbacks.AskPermissionListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_askpermission);

        TextView textExit = dialog.findViewById(R.id.text_exit);
        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        TextView btnNo = dialog.findViewById(R.id.btn_no);

        // Both buttons dismiss first and then call the listener, which therefore receives an
        // already closed dialog.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null) {
                    listener.onDeny(dialog);
                }
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null) {
                    listener.onAllow(dialog);
                }
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows a non-cancelable loading dialog with an endlessly repeating animation.
     *
     * @param context The context of your Activity.
     * @param message The text shown under the animation.
     */
    public static void showLoadingDialog(Context context, String message) {
        // The new dialog replaces the static reference without dismissing any earlier one, so
        // after two calls dismissLoadingDialog closes only the second. Unlike the other dialogs
        // here, it uses the default dialog theme and window size.
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dialog_loading);

        LottieAnimationView lavLoading = loadingDialog.findViewById(R.id.lav_loading);
        // INFINITE repeats with RESTART replay the animation from the beginning until the dialog
        // goes away.
        lavLoading.setRepeatCount(ValueAnimator.INFINITE);
        lavLoading.setRepeatMode(ValueAnimator.RESTART);
        lavLoading.playAnimation();

        TextView txtLoading = loadingDialog.findViewById(R.id.txt_loading);
        txtLoading.setText(message);

        // Non-cancelable, so dismissLoadingDialog is the only way to close it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void showWatchRewardedVideoDialog(Context context, String header, String rewardMsg, c rewardedVideoAdLoadCallback) {
        // A null context shows nothing. Watch and Cancel both only dismiss the dialog.
        if (context != null) {
            final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
            dialog.setContentView(R.layout.dialog_watch_rewarded_video);

            TextView textReward = dialog.findViewById(R.id.text_reward);
            TextView textHeader = dialog.findViewById(com.fof.android.vlcplayer.R.id.text_header);
            TextView btnWatch = dialog.findViewById(R.id.btn_watch);
            TextView btnCancel = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);

            textReward.setText(rewardMsg);
            textHeader.setText(header);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnWatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.show();
        }
    }

    public static void showRecordingNoInternetDialog(Context context, String instruction, final DialogCallbacks.NoInternetListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_recording_no_internet_);

        TextView textInstruction = dialog.findViewById(R.id.text_instruction);
        TextView btnCancel = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);
        TextView btnOk = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);

        textInstruction.setText(instruction);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null) {
                    listener.onOk(dialog);
                }
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The window type is chosen by API level, and later checks override earlier ones. On API
        // 26 and above the dialog ends with TYPE_APPLICATION_OVERLAY, replacing the TYPE_TOAST set
        // first; API 23 to 25 keeps TYPE_TOAST; below 23 it uses TYPE_SYSTEM_ALERT. These overlay
        // types draw above other apps, and on API 26 and above that requires the
        // draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setType(WindowManager.LayoutParams.TYPE_TOAST);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }

    public static void showRefreshDataWarningDialog(Context context, String msg, final DialogCallbacks.ConfirmExitListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_refreshdatawarning);

        TextView textMsg = dialog.findViewById(R.id.text_msg);
        TextView btnNo = dialog.findViewById(R.id.btn_no);
        TextView btnYes = dialog.findViewById(R.id.btn_yes);

        textMsg.setText(msg);

        // The listener is used without a null check, so a null listener throws
        // NullPointerException from either button after the dialog has been dismissed.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onNo(dialog);
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onYes(dialog);
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Null until a recording dialog has stored its context.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * Null before the first showStorageDialog call.
     */
    public static FileListAdapter getFileListAdapter() {
        return fileListAdapter;
    }

    public static void showAutoBootDialog(Context context, final DialogCallbacks.AutoBootListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_auto_boot);

        TextView textExit = dialog.findViewById(R.id.text_exit);
        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        TextView btnNo = dialog.findViewById(R.id.btn_no);

        // The choice is written to preferences before dismiss, and both buttons call the same
        // onDone. The listener learns the result from the auto-boot preference, not from the
        // callback.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().getPrefManager().setAutoBootEnabled(false);
                dialog.dismiss();

                if (listener != null) {
                    listener.onDone(dialog);
                }
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().getPrefManager().setAutoBootEnabled(true);
                dialog.dismiss();

                if (listener != null) {
                    listener.onDone(dialog);
                }
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    // Returns true when neither the current start nor the current end falls inside the given range.
    private static boolean isOverlappingTime(long startTimestamp, long endTimestamp, long currentStartTimestamp, long currentEndTimestamp) {
        // Each timestamp is formatted with DATE_FORMAT and parsed back, which truncates it to the
        // minute, and then moved one day forward; all four values move the same way. after and
        // before are strict, so a value equal to a range edge is not inside. Range 10:00 to 11:00
        // with current 10:30 to 11:30 gives false; current 11:00 to 12:00 gives true. A parse
        // failure also returns false.
        boolean is1Overlapping = false;
        boolean is2Overlapping;

        try {

            Date endTimeObj = new SimpleDateFormat(DATE_FORMAT).parse(CustomDialogs.formatTime(endTimestamp));
            Calendar cal = Calendar.getInstance();
            cal.setTime(endTimeObj);
            cal.add(Calendar.DATE, 1);
            Date endTimeObj1 = cal.getTime();

            Date startTimeObj = new SimpleDateFormat(DATE_FORMAT).parse(CustomDialogs.formatTime(startTimestamp));
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(startTimeObj);
            cal1.add(Calendar.DATE, 1);
            Date startTimeObj1 = cal1.getTime();

            Date startTimeObj10 = new SimpleDateFormat(DATE_FORMAT).parse(CustomDialogs.formatTime(currentStartTimestamp));
            Calendar cal10 = Calendar.getInstance();
            cal10.setTime(startTimeObj10);
            cal10.add(Calendar.DATE, 1);
            Date startTimeObj11 = cal10.getTime();

            Date endTimeObj10 = new SimpleDateFormat(DATE_FORMAT).parse(CustomDialogs.formatTime(currentEndTimestamp));
            Calendar cal11 = Calendar.getInstance();
            cal11.setTime(endTimeObj10);
            cal11.add(Calendar.DATE, 1);
            Date endTimeObj11 = cal11.getTime();


            is1Overlapping = startTimeObj11.after(startTimeObj1) && startTimeObj11.before(endTimeObj1);
            is2Overlapping = endTimeObj11.after(startTimeObj1) && endTimeObj11.before(endTimeObj1);


            return !is1Overlapping && !is2Overlapping;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private static void runInBackground(final long id) {
        new BackgroundTask<Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                AppDatabase.getInstance(getContext()).deleteRecordingSchedule(id);
                return null;
            }
        }.execute(new Void[0]);
    }
    public static void setFocusScaleListener(View view) {
        // Replaces any focus listener already set on the view. clearAnimation stops a running view
        // animation before the new scale starts.
        view.setOnFocusChangeListener((v, hasFocus) -> {
            v.clearAnimation();
            if (hasFocus) {
                // The focused view is remembered so the loss branch can shrink it later; losing
                // focus also clears its selected state.
                focusedView = v;
                FocusAnimator.scaleX(v, FOCUS_SCALE_UP);
                FocusAnimator.scaleY(focusedView, FOCUS_SCALE_UP);
            } else {
                if (focusedView != null) {
                    FocusAnimator.scaleX(focusedView, FOCUS_SCALE_NORMAL);
                    FocusAnimator.scaleY(focusedView, FOCUS_SCALE_NORMAL);
                    focusedView.setSelected(false);
                }
            }
        });
    }
    // Format a timestamp into a readable time
    public static String formatTime(long time) {
        // A new formatter per call, in the default locale and time zone; SimpleDateFormat is not
        // thread-safe, so a shared instance would need locking. A local time of 09:07:59 appears
        // as "09:07" after the date part.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return sdf.format(calendar.getTime());
    }

    // Dialog for displaying loading status
    public static Dialog loadingDialog;

    // Dismisses the loading dialog if one was created
    public static void dismissLoadingDialog() {
        // The reference is kept after dismiss, so later calls dismiss the same, already closed
        // dialog again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the decline permission dialog.
     *
     * @param context  The context of your Activity.
     * @param listener A listener of the dialog buttons.
     */
    public static void showDeclinePermissionDialog(Context context, final DialogCallbacks.DeclinePermissionListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        // Not cancelable; each button calls the listener before dismissing.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_decline_permission);

        TextView textMsg = dialog.findViewById(R.id.text_msg);
        TextView btnNo = dialog.findViewById(R.id.btn_no);
        TextView btnYes = dialog.findViewById(R.id.btn_yes);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onNo(dialog);
                }

                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onYes(dialog);
                }

                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows exit multi-screen dialog.
     *
     * @param context  The context of your Activity.
     * @param listener A listener of the dialog buttons.
     */
    public static void showExitMultiscreenDialog(Context context, final DialogCallbacks.ExitMultiscreenListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        // Not cancelable, so the user must pick Exit or Change layout, and each reports to the
        // listener before dismissing.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_exit_multiscreen);

        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView changeLayout = dialog.findViewById(R.id.btn_change_layout);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onExit();
                }

                dialog.dismiss();
            }
        });

        changeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onChangeLayout();
                }

                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows percentage dialog.
     *
     * @param context  The context of your Activity.
     * @param listener A listener of the dialog buttons.
     */
    public static Dialog showProgressDialog(Context context, final DialogCallbacks.ProgressListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_percentage_progress);

        ProgressBar percentageProgressBar = dialog.findViewById(R.id.percentage_progressBar);
        TextView progressPercentage = dialog.findViewById(R.id.text_progress_percentage);
        TextView btnCancel = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);


        // onShow runs before the dialog is visible and receives the progress bar and the
        // percentage label, so the listener can keep them and update progress. The dialog is
        // returned so the caller can dismiss it when the work ends.
        if (listener != null) {
            listener.onShow(dialog, percentageProgressBar, progressPercentage);
        }


        // Cancel is the only button. It reports onCancel first, so the listener can stop the work,
        // and then closes the dialog.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onCancel(dialog);
                }

                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        return dialog;
    }

    /**
     * Connect with the Recording Plugin.
     * Send data to Recording Plugin to download video.
     *
     * @param context
     * @param outputFileName
     * @param videoUrl
     * @param durationInMinutes
     */
    public static void sendToRecordingPlugin(Context context, String outputFileName, String videoUrl, int durationInMinutes, ConnectionInfoModel connectionInfoModel, boolean ispathotgselecteddirectrecord) {
        Log.e(LOG_TAG, "abc called : sendplugintorecordnow: ");
        // If the plugin package is installed, the recording request goes to it through an explicit
        // send intent. Otherwise FragmentLoaderActivity opens with the recording-plugin request
        // and the connection model.
        if (AppUtils.isAppInstalled(context, AppSettings.recordingPluginPackage)) {
            List<Intent> targetedShareIntents = new ArrayList<>();
            PackageManager pm = context.getPackageManager();
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            // Lists every activity that accepts ACTION_SEND for any MIME type and keeps those
            // whose package name contains AppSettings.recordingPluginPackage, so a package whose
            // name merely includes it also matches.
            List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntent, 0);
            for (int i = 0; i < resInfos.size(); i++) {
                ResolveInfo resInfo = resInfos.get(i);
                String packageName = resInfo.activityInfo.packageName;
                Log.e("Package Name", packageName);
                if (packageName.contains(AppSettings.recordingPluginPackage)) {
                    Intent targetedShareIntent = new Intent();
                    targetedShareIntent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    targetedShareIntent.setAction(Intent.ACTION_SEND);
                    targetedShareIntent.setType("*/*");
                    // Extras for the plugin: output file name, stream URL, duration in minutes as
                    // an int, this app's package name, the string "true" for direct recording, the
                    // OTG flag from RecordingSettingsActivity, and the recording path preference.
                    targetedShareIntent.putExtra("recoding_file_name", outputFileName);
                    targetedShareIntent.putExtra("downloadUrl", videoUrl);
                    targetedShareIntent.putExtra("minute", durationInMinutes);
                    targetedShareIntent.putExtra("pkgname", context.getPackageName());
                    targetedShareIntent.putExtra("getdirectrecord", "true");
                    targetedShareIntent.putExtra("ispathotgselected", RecordingSettingsActivity.isOtgPathSelected());
                    targetedShareIntent.putExtra("path", MyApplication.getInstance().getPrefManager().getRecordingPath());
                    targetedShareIntent.setPackage(packageName);
                    targetedShareIntents.add(targetedShareIntent);
                }
            }
            // No match launches nothing and only prints a line. With matches, the first intent is
            // wrapped in a chooser and the rest go into EXTRA_INITIAL_INTENTS; with exactly one
            // match that extra is an empty array.
            if (targetedShareIntents.isEmpty()) {
                System.out.println("Do not Have Intent");
            } else {
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooserIntent);
            }
        } else {
            Intent intent = new Intent(context, FragmentLoaderActivity.class);
            intent.putExtra("req_name", RequestCodes.REQ_RECORDING_PLUGIN);
            intent.putExtra("req_tag", 12);
            intent.putExtra("connectionInfoModel", connectionInfoModel);
            intent.putExtra("reqfor", "Recording Plugin");
            context.startActivity(intent);
        }
    }


    public static void showChannelReportDialog(Context context, final DialogCallbacks.ConfirmListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_channel_report_alert);

        TextView btnclearcache = dialog.findViewById(R.id.btn_clearcache);

        TextView btnCancel = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);

        TextView btnRestartapp = dialog.findViewById(R.id.btn_restart_app);


        TextView btnreportchannel = dialog.findViewById(R.id.btn_report_channel);

        // Four actions. Clear cache and restart close the dialog without calling the listener;
        // Cancel reports onNegative, and Report reports onPositive.
        btnclearcache.setOnClickListener(v -> {
            dialog.dismiss();
            DashboardTwelveFragment.clearCache(context);
        });

        // Restart starts SplashActivity and then finishes every activity in this task with
        // finishAffinity, which needs the context to be an Activity.
        btnRestartapp.setOnClickListener(v -> {
            dialog.dismiss();
            context.startActivity(new Intent(context, SplashActivity.class));
            ((Activity) context).finishAffinity();
        });

        btnCancel.setOnClickListener(v -> {
            AppUtils.hideKeyboard(context, btnCancel);
            if (listener != null) {
                listener.onNegative(dialog);
            }
            dialog.dismiss();
        });
        btnreportchannel.setOnClickListener(v -> {

            if (listener != null) {
                listener.onPositive(dialog);
            }

            dialog.dismiss();
        });


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Showing a dialog on a destroyed Activity fails with a bad window token, so the dialog is
        // shown only while the Activity is alive. The cast again requires an Activity.
        if (!((Activity) context).isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * @param context
     * @param listener A listener of the dialog buttons.
     */
    public static void showResumeDialog(Context context,String header,String instruction,final DialogCallbacks.ConfirmListener listener) {
        // Back first cancels the dialog through super and then finishes the host Activity.
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog){
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                ((Activity) context).finish();
            }
        };
        dialog.setContentView(R.layout.dialog_resume_alert);

        TextView textInstruction = dialog.findViewById(R.id.text_instruction);
        TextView textheader = dialog.findViewById(R.id.header_simple_recording);
        TextView btnResume = dialog.findViewById(R.id.btn_resume);

        TextView btnStartOver = dialog.findViewById(R.id.btn_startover);
        LinearLayout L_remember = dialog.findViewById(R.id.sf_linear);
        TextView txt_remember = dialog.findViewById(R.id.txt_remember);

        // The checkbox text and its container both toggle the container's selected state, which is
        // the remember flag that the two buttons read.
        txt_remember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                L_remember.setSelected(!L_remember.isSelected());

            }
        });
        L_remember.setOnClickListener(v -> {

            L_remember.setSelected(!L_remember.isSelected());

        });
        textheader.setText(header);
        textInstruction.setText(instruction);



        // The listener runs first; the choice is saved only when remember is selected. Start over
        // stores "startover", Resume stores "resume", and both set remember-playback to true.
        // Nothing here sets that flag back to false.
        btnStartOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegative(dialog);
                }
                if (L_remember.isSelected()) {
                    MyApplication.getInstance().getPrefManager().setRememberPlaybackChoice(true);
                    MyApplication.getInstance().getPrefManager().setPlaybackChoice("startover");
                }
                dialog.dismiss();
            }
        });

        btnResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onPositive(dialog);
                }
                if (L_remember.isSelected()) {
                    MyApplication.getInstance().getPrefManager().setRememberPlaybackChoice(true);
                    MyApplication.getInstance().getPrefManager().setPlaybackChoice("resume");
                }
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows delete recording dialog.
     *  @param context The context of your Activity.
     * @param msg
     * @param listener A listener of the dialog buttons.
     */
    public static void showDeleteDialog(Context context, String msg, final DialogCallbacks.ConfirmListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_delete_alert);

        TextView textInstruction = dialog.findViewById(R.id.text_instruction);
        TextView btnOk = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);

        textInstruction.setText(msg);

        // Both buttons call the listener and then dismiss.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onNegative(dialog);
                }
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onPositive(dialog);
                }

                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * Shows delete dialog with object name.
     *
     * @param context  The context of your Activity.
     * @param name
     * @param listener A listener of the dialog button.
     */
    public static void showDeleteDialogWithName(Context context, String name, final DialogCallbacks.DeleteListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_delete_alert);

        TextView textInstruction = dialog.findViewById(R.id.text_instruction);
        TextView btnOk = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
        TextView btnCancel = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);
        // The given name goes into the localized confirmation text through String.format.
        String instruction = String.format(context.getString(R.string.are_you_sure_want_to_delete_s), name);
        textInstruction.setText(instruction);

        // Cancel only dismisses; onDelete is the single callback.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onDelete(dialog);
                }

                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    public static void showDeviceTypeDialog(Context context, final DialogCallbacks.DeviceTypeListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_device_type);

        final LinearLayout llMobile = dialog.findViewById(R.id.ll_mobile);
        final LinearLayout llTv = dialog.findViewById(R.id.ll_tv);
        TextView okButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
        TextView cancelButton = dialog.findViewById(com.fof.android.vlcplayer.R.id.btn_cancel);
        TextView textIns = dialog.findViewById(R.id.text_ins);

        String layout;

        // The layout preference is written as soon as the dialog opens, based on
        // DialogUtils.isTvDevice, so even Cancel leaves that default stored. The matching row is
        // preselected, and its name goes into the instruction.
        if (DialogUtils.isTvDevice(context)) {
            MyApplication.getInstance().getPrefManager().setTvLayout(true);
            llMobile.setSelected(false);
            llTv.setSelected(true);
            layout = context.getString(R.string.setting_tv_layout);
        } else {
            MyApplication.getInstance().getPrefManager().setTvLayout(false);
            MyApplication.getInstance().getPrefManager().setDeviceTypeSource("showDeviceTypeDialog");
            llMobile.setSelected(true);
            llTv.setSelected(false);
            layout = context.getString(R.string.setting_mobile_layout);
        }

        // Locale.US fixes the formatting locale for the placeholder, so the device language cannot
        // change how the layout name is inserted.
        textIns.setText(String.format(Locale.US, context.getString(R.string.str_device_type_dialog), layout));

        // Row taps write the preference at once. OK only notifies onConfirm, and Cancel keeps
        // whatever was last written.
        llMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().getPrefManager().setTvLayout(false);
                MyApplication.getInstance().getPrefManager().setDeviceTypeSource("showDeviceTypeDialog ll mob");
                llMobile.setSelected(true);
                llTv.setSelected(false);
            }
        });

        llTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().getPrefManager().setTvLayout(true);
                llMobile.setSelected(false);
                llTv.setSelected(true);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onConfirm(dialog);
                }

                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    public static void showExitDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_exit);

        TextView textExit = dialog.findViewById(R.id.text_exit);
        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        TextView btnNo = dialog.findViewById(R.id.btn_no);

        // When a provider is stored, No becomes a change-provider button that clears the provider
        // and starts SplashActivity; without one, No only closes the dialog.
        final String provider = MyApplication.getInstance().getPrefManager().getCurrentProvider();

        if (provider != null) {
            btnNo.setText(context.getString(R.string.str_change_provider));
        }

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (provider != null) {
                    MyApplication.getInstance().getPrefManager().setCurrentProvider(null);

                    Intent intent = new Intent(context, SplashActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exited flag is saved before finishAffinity closes every activity in the
                // task; the context must be an Activity.
                MyApplication.getInstance().getPrefManager().setAppExited(true);
                dialog.dismiss();
                ((Activity) context).finishAffinity();
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    public static void showConfirmExitDialog(Context context, String msg, final DialogCallbacks.ConfirmExitListener listener) {
        final Dialog dialog = new Dialog(context, R.style.ThemeDialog);
        dialog.setContentView(R.layout.dialog_exit);

        TextView textExit = dialog.findViewById(R.id.text_exit);
        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        TextView btnNo = dialog.findViewById(R.id.btn_no);

        // Reuses the exit layout with the caller's message; both buttons dismiss before calling
        // the listener.
        textExit.setText(msg);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null) {
                    listener.onNo(dialog);
                }
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null) {
                    listener.onYes(dialog);
                }
            }
        });

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }

    /**
     * The confirm-exit dialog with the caller's message: Yes calls onPositive and No calls
     * onNegative.
     */
    public static void showConfirmDialog(Context context, String msg, final DialogCallbacks.ConfirmListener listener) {
        // The adapter calls the listener without a null check, so a null listener throws when a
        // button is pressed. The dialog passed on has already been dismissed.
        showConfirmExitDialog(context, msg, new DialogCallbacks.ConfirmExitListener() {
            @Override
            public void onYes(Dialog dialog) {
                listener.onPositive(dialog);
            }

            @Override
            public void onNo(Dialog dialog) {
                listener.onNegative(dialog);
            }
        });
    }
}
