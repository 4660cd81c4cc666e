// Stand-in for Facebook SDK 3.x WebDialog (3.x is not served next to 4.x). Facebook's web
// dialogs cannot load here: the dialog only says so, and closing it reports a cancellation to
// the listener, as closing the real dialog does.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog extends Dialog {
    private OnCompleteListener onCompleteListener;

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    public WebDialog(Context context, String url) {
        super(context);
        TextView message = new TextView(context);
        message.setText("This page can't be shown here: " + url);
        setContentView(message);
        setOnDismissListener(dialog -> {
            if (onCompleteListener != null) {
                onCompleteListener.onComplete(null, new FacebookOperationCanceledException());
            }
        });
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
    }

    public static class RequestsDialogBuilder {
        private final Context context;
        private final Bundle parameters;
        private OnCompleteListener listener;

        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
            this.context = context;
            this.parameters = parameters;
        }

        public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            WebDialog dialog = new WebDialog(context, "https://m.facebook.com/dialog/apprequests?" + parameters);
            dialog.setOnCompleteListener(listener);
            return dialog;
        }
    }
}
