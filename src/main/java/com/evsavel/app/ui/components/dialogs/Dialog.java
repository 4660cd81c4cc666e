package com.evsavel.app.ui.components.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The body of a DialogActivity: its state's title over its message.
 */
public class Dialog extends LinearLayout {

    private final TextView title;
    private final TextView message;

    public Dialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        message = new TextView(context);
        addView(title);
        addView(message);
    }

    public void setState(DialogState state) {
        title.setText(state.getTitle());
        message.setText(state.getMessage());
    }
}
