/*
 * One queued dialog entry with public fields. The constructor sets only the dialog and its dismiss
 * listener; closeAction and finishCallback stay null until a caller assigns them.
 */
package com.jalnoren.plugin.parentcenter.base;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * One entry of the dialog queue: a dialog with its dismiss listener, or an action that shows
 * something itself and reports through {@link #finishCallback} when it is done.
 */
public class DialogItem {

    public interface CloseAction {
        void close();
    }

    public interface DialogFinishCallback {
        void onFinished();
    }

    public Dialog dialog;
    public DialogInterface.OnDismissListener dismissListener;
    public CloseAction closeAction;
    public DialogFinishCallback finishCallback;

    public DialogItem(Dialog dialog, DialogInterface.OnDismissListener dismissListener) {
        this.dialog = dialog;
        this.dismissListener = dismissListener;
    }
}
