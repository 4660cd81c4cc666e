package com.evsavel.app.base.renderers;

import android.view.View;

import com.pedrogomez.renderers.Renderer;

/**
 * A Renderer whose clicks are bound with the views (ButterKnife), so it hooks no listeners of its
 * own.
 */
public abstract class AbstractRenderer<T> extends Renderer<T> {

    @Override
    protected void hookListeners(View rootView) {
    }
}
