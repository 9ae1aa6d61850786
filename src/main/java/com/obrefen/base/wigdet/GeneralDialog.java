/*
 * Wraps AlertDialog.Builder in a chainable builder whose cancel and confirm buttons call small
 * listener interfaces; each setter returns the builder and show() builds and shows the dialog.
 * Listeners may be null, in which case a button only closes the dialog.
 */
package com.obrefen.base.wigdet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's two-button dialog: a message, a cancel (left) and a confirm (right) button.
 */
public class GeneralDialog {

    public interface OnCancelListener {
        void cancel();
    }

    public interface OnConfirmListener {
        void confirm();
    }

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMsg(String msg) {
            builder.setMessage(msg);
            return this;
        }

        public Builder setCancelButton(String text) {
            return setCancelButton(text, null);
        }

        public Builder setCancelButton(String text, final OnCancelListener listener) {
            builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Runs only for a tap on this button; closing with back or outside the dialog
                    // does not call cancel, and setCancelable(false) is the way to block that.
                    if (listener != null) {
                        listener.cancel();
                    }
                }
            });
            return this;
        }

        public Builder setConfrimButton(String text, final OnConfirmListener listener) {
            // Calling a button setter again replaces the earlier button and its listener, since
            // AlertDialog.Builder keeps one positive and one negative button.
            builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.confirm();
                    }
                }
            });
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
