// Stand-in for the ShowcaseView fork (com.github.amlcurran.showcaseview; the fork is not served and only three of its files are in the repo).
// An overlay over the activity that dims everything but the target (drawn with the fork's
// SquareShowcaseDrawer, a box around the target with the given paddings) and shows a title and
// a text. A touch outside hides it when the builder asked so.
package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.targets.Target;

public class ShowcaseView extends RelativeLayout {
    private final ShowcaseDrawer drawer;
    private final TextView titleView;
    private final TextView textView;
    private Target target;
    private boolean hideOnTouchOutside;
    private int externalPadding;
    private int internalPadding;
    private boolean showing;
    private OnShowcaseEventListener listener;
    private Bitmap buffer;

    ShowcaseView(Activity activity) {
        super(activity);
        drawer = new SquareShowcaseDrawer(activity.getResources());
        setWillNotDraw(false);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        textView = new TextView(activity);
        texts.addView(titleView);
        texts.addView(textView);
        addView(texts);
    }

    public void setOnShowcaseEventListener(OnShowcaseEventListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void hide() {
        if (!showing) return;
        if (listener != null) listener.onShowcaseViewHide(this);
        showing = false;
        setVisibility(GONE);
        // Taken away after the draw pass: hide() may be called from inside it (a drawer's slide).
        post(() -> { if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this); });
        if (listener != null) listener.onShowcaseViewDidHide(this);
    }

    void show(Activity activity) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (listener != null) listener.onShowcaseViewShow(this);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        Rect bounds = target == null ? null : target.getBounds();
        boolean outside = bounds == null || !bounds.contains((int) event.getRawX(), (int) event.getRawY());
        if (outside && hideOnTouchOutside && event.getAction() == MotionEvent.ACTION_UP) hide();
        return outside;
    }

    @Override protected void dispatchDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            if (buffer == null || buffer.getWidth() != getWidth() || buffer.getHeight() != getHeight()) {
                buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
            drawer.erase(buffer);
            Rect bounds = target == null ? null : target.getBounds();
            if (bounds != null) drawer.drawSquareShowcase(buffer, bounds, externalPadding, internalPadding);
            drawer.drawToCanvas(canvas, buffer);
        }
        super.dispatchDraw(canvas);
    }

    public static class Builder {
        private final Activity activity;
        private final ShowcaseView showcaseView;

        public Builder(Activity activity, boolean useNewStyle) {
            this.activity = activity;
            this.showcaseView = new ShowcaseView(activity);
        }

        public Builder setTarget(Target target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            showcaseView.titleView.setText(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcaseView.textView.setText(text);
            return this;
        }

        public Builder hideOnTouchOutside() {
            showcaseView.hideOnTouchOutside = true;
            return this;
        }

        public Builder setStyle(int theme) {
            return this;
        }

        public Builder setExternalPadding(int padding) {
            showcaseView.externalPadding = padding;
            return this;
        }

        public Builder setInternalPadding(int padding) {
            showcaseView.internalPadding = padding;
            return this;
        }

        public ShowcaseView build() {
            showcaseView.show(activity);
            return showcaseView;
        }
    }
}
