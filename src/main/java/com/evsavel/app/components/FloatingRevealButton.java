package com.evsavel.app.components;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * A floating button that opens a screen growing out of itself. Its click listener gets the button,
 * which takes the intent to open (setIntent) and opens it (startActivityWithAnimation) for result
 * REQUEST_CODE (the gallery reads the camera's answer under 1014). onResume shows it again.
 */
public class FloatingRevealButton extends FloatingActionButton {

    public static final int REQUEST_CODE = 1014;

    public interface OnRevealClickListener {
        void onClick(FloatingRevealButton v, View sharedElement);
    }

    private Intent intent;

    public FloatingRevealButton(Context context) {
        super(context);
    }

    public FloatingRevealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingRevealButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnClickListener(final OnRevealClickListener listener) {
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(FloatingRevealButton.this, v);
            }
        });
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void startActivityWithAnimation() {
        Activity activity = getActivity();
        if (activity == null || intent == null) return;
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(this, 0, 0, getWidth(), getHeight());
        hide();
        ActivityCompat.startActivityForResult(activity, intent, REQUEST_CODE, options.toBundle());
    }

    public void onResume() {
        show();
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
