/*
 * Groups the callback interfaces that the dialogs call when the user answers them. Each nested
 * interface matches one kind of dialog. Most methods receive the Dialog itself, so the listener
 * can act on it or dismiss it. Some also carry the value entered or picked, such as a URL, a code,
 * a layout or sort type, or a folder path.
 */
package app.dialogs;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The listeners that CustomDialogs reports its buttons to, one interface per kind of dialog.
 */
public class DialogCallbacks {

    /**
     * A two-button answer; ResumeListener reuses these same two methods with its own meaning.
     */
    public interface ConfirmListener {
        void onPositive(Dialog dialog);

        void onNegative(Dialog dialog);
    }

    /** The resume question: onPositive resumes, onNegative starts over. */
    public interface ResumeListener extends ConfirmListener {
    }

    public interface ConfirmExitListener {
        void onYes(Dialog dialog);

        void onNo(Dialog dialog);
    }

    public interface DeclinePermissionListener {
        void onYes(Dialog dialog);

        void onNo(Dialog dialog);
    }

    /**
     * onSubmit passes the entered url along with the Dialog; onCancel passes only the Dialog.
     */
    public interface M3uEpgListener {
        void onSubmit(Dialog dialog, String url);

        void onCancel(Dialog dialog);
    }

    /**
     * Like MultiLayoutListener, StorageListener and ExitMultiscreenListener, this one gets no
     * Dialog.
     */
    public interface MultiInstructionListener {
        void onOk();
    }

    public interface MultiLayoutListener {
        void onLayoutSelected(int layoutType);
    }

    public interface ParentalControlListener {
        void onSuccess(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public interface SmartTvCodeListener {
        void onSubmit(Dialog dialog, String code);

        void onClose(Dialog dialog);
    }

    public interface InstallByListener {
        void onSelected(Dialog dialog, int selected);

        void onCancel(Dialog dialog);
    }

    public interface SortByListener {
        void onSortSelected(Dialog dialog, int sortType);
    }

    /**
     * Gets only the path. DialogUtils.showRecordingPathDialog calls this after storing the path as
     * the recording folder.
     */
    public interface StorageListener {
        void onFolderSelected(String path);
    }

    public interface VersionListener {
        void onRemindLater(Dialog dialog);

        void onUpdate(Dialog dialog);
    }

    public interface AskPermissionListener {
        void onAllow(Dialog dialog);

        void onDeny(Dialog dialog);
    }

    public interface NoInternetListener {
        void onOk(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public interface AutoBootListener {
        void onDone(Dialog dialog);
    }

    public interface ExitMultiscreenListener {
        void onExit();

        void onChangeLayout();
    }

    /**
     * onShow hands over the bar and the percentage label, so the caller can update the progress
     * while the dialog is open.
     */
    public interface ProgressListener {
        void onShow(Dialog dialog, ProgressBar progressBar, TextView percentage);

        void onCancel(Dialog dialog);
    }

    public interface DeleteListener {
        void onDelete(Dialog dialog);
    }

    public interface DeviceTypeListener {
        void onConfirm(Dialog dialog);
    }
}
