package com.evsavel.app.components.mytrips_progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import javax.inject.Inject;

/**
 * The progress bar of the my-trips page, injected through MainActivityModule with its presenter.
 */
public class MytripsProgressbar extends ProgressBar {

    @Inject MyTripsProgressbarPresenter presenter;

    public MytripsProgressbar(Context context) {
        super(context);
    }

    public MytripsProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
