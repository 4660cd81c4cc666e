package com.evsavel.app.ui.downloadSaveAndShare;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseView;

/**
 * A button with a text over a coloured background (the default look, or the offline one) and a
 * progress wheel while its presenter works; its taps go to its presenter.
 */
public class GradientButtonView extends FrameLayout implements BaseView {

    private final TextView textView;
    private final ProgressBar progressBar;

    public GradientButtonView(Context context) {
        this(context, null);
    }

    public GradientButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showDefaultStyle();
    }

    /**
     * Attaches this button to its presenter, which shows its state, and hands the taps on to it.
     */
    public void setPresenter(final ButtonPresenter<? super GradientButtonView> presenter) {
        presenter.attachView(this);
        setOnClickListener(v -> presenter.onClick());
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void showDefaultStyle() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void showOfflineStyle() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.holo_green));
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void showLoading() {
        textView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
    }
}
