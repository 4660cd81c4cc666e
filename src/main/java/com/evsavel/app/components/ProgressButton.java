/*
 * Shows a text button with a spinner overlaid, switched between normal, loading and disabled
 * states. The label is stored by setText and written to the button only when entering the normal
 * or disabled state. Loading blanks the label and shows the spinner.
 */
package com.evsavel.app.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;

public class ProgressButton extends FrameLayout {

    @Bind(R.id.mnb_button_login) TextView button;
    @Bind(R.id.mnb_button_progressbar) ProgressBar progress;
    private String text;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
        inflater.inflate(R.layout.view_progress_button, this, true);
    }

    /**
     * Binding and tinting run here rather than in the constructor, so the fields are filled once
     * inflation from XML finishes. SRC_IN recolors the spinner's indeterminate drawable.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        progress.getIndeterminateDrawable().setColorFilter(
                Color.parseColor("#73DBCD"), PorterDuff.Mode.SRC_IN
        );
    }

    /**
     * Only stores the label; it appears on the next setStateNormal or setStateDisabled.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setStateNormal() {
        progress.setVisibility(INVISIBLE);
        button.setText(text);
        button.setEnabled(true);
        button.setTextColor(Color.WHITE);
        button.setAlpha(1F);
        setClickable(true);
    }

    /**
     * Leaves alpha and text color as the previous state set them.
     */
    public void setStateLoading() {
        progress.setVisibility(VISIBLE);
        button.setText("");
        button.setEnabled(false);
        setClickable(false);
    }

    public void setStateDisabled() {
        progress.setVisibility(INVISIBLE);
        button.setText(text);
        button.setAlpha(0.7F);
        button.setEnabled(false);
        setClickable(false);
    }

    /**
     * Clicks go to the inner TextView, so its enabled flag decides whether the listener fires.
     */
    @Override public void setOnClickListener(OnClickListener l) {
        button.setOnClickListener(l);
    }
}
