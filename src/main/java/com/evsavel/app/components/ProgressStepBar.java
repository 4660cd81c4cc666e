/*
 * Draws a segmented progress bar inside rootView, with filled segments set by drawable level.
 * addSegments inserts extra segments and fills the completed ones. setBlockProgressSmoothly then
 * fills segment currentStep in timed ticks and blinks it when full, reporting start and completion
 * to the Listener. reset empties the segments and trims rootView back to its first five children.
 * addInfoView and setInfoMarker place and label a floating marker over the bar, either from
 * mission counts with a slide animation or from credit totals.
 */
package com.evsavel.app.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;

import unnamed.AnimationEndListener;
import unnamed.DisplayUtils;
import unnamed.FontApplier;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;

public class ProgressStepBar extends LinearLayoutCompat {

    @Bind(R.id.pb_root) LinearLayoutCompat rootView;
    /**
     * Drawable level of the animated segment. It starts at 1, grows by 250 per tick and is not
     * reset afterwards.
     */
    private int progress = 1;
    /**
     * Index in rootView of the segment that the smooth animation fills; set by addSegments.
     */
    private int currentStep = 0;
    private Listener listener;
    /**
     * Makes the start callback fire only on the first tick in this view's lifetime.
     */
    private boolean animationStarted = false;
    /**
     * One method reference reused for every delayed post of the next tick.
     */
    private Runnable progressRunnable = this::setBlockProgressSmoothly;
    private int height;

    public ProgressStepBar(Context context) {
        super(context);
        inflateLayout(R.layout.view_progress_step_bar);
    }

    public ProgressStepBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(readLayoutStyle(context, attrs));
    }

    public ProgressStepBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(readLayoutStyle(context, attrs));
    }

    /**
     * Inflating with a null parent means the layout root's own layout attributes are not applied,
     * so addView gives it default parameters. Binding must follow, because it needs the added
     * views.
     */
    private void inflateLayout(int viewId) {
        addView(inflate(getContext(), viewId, null));
        ButterKnife.bind(this, this);
    }

    /**
     * Index 1 of the ProgressStepBar styleable selects the text variant. The finally block
     * recycles the array even on the early returns.
     */
    private int readLayoutStyle(Context context, @Nullable AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.ProgressStepBar, 0, 0
        );
        try {
            if (attributes.getBoolean(1, false)) {
                return R.layout.view_progress_step_bar_text;
            }
            return R.layout.view_progress_step_bar;
        } finally {
            attributes.recycle();
        }
    }

    public void setProgressAnimationListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * currentStep is stored before the check, so a rejected call still changes it. With
     * segmentCount 8 and currentCount 3, three segments are inserted and children 0 to 2 are
     * filled. A segmentCount of 5 or less inserts none.
     */
    public void addSegments(int segmentCount, int currentCount) {
        currentStep = currentCount;
        if (currentCount > segmentCount + 5) {
            throw new IllegalArgumentException("Current step must be less than total segments");
        }
        LayoutParams layoutParams;
        for (int i = 0 ; i < segmentCount -5 ; i++) {
            layoutParams = new LayoutParams(0, DisplayUtils.dpToPx(getContext(), 12), 1);
            View segmentView = new View(getContext());
            segmentView.setBackgroundResource(R.drawable.progress_step_bar);
            segmentView.getBackground().setLevel(0);
            // Inserting at index 1 keeps child 0 first and pushes later children right. Each
            // segment has weight 1 and 12 dp height, so all segments share the width equally.
            rootView.addView(segmentView, 1, layoutParams);
        }
        for (int segment = 0 ; segment < currentCount ; segment++){
            // 10000 is the maximum drawable level.
            rootView.getChildAt(segment).getBackground().setLevel(10000);
        }
        rootView.requestLayout();
    }

    /**
     * Empties every segment, then removes children from the end down to index 5, leaving the first
     * five children in their current order.
     */
    public void reset(){
        for (int i = 0; i < rootView.getChildCount(); i++) {
            rootView.getChildAt(i).getBackground().setLevel(0);
        }
        for (int i = rootView.getChildCount() - 1; i > 4; i--) {
            View childToRemove = rootView.getChildAt(i);
            rootView.removeView(childToRemove);
        }
    }

    public void setHeight(int height){
        // Applies only to children that exist now; segments added later by addSegments still get
        // 12 dp.
        this.height = height;
        for (int i = 0 ; i < rootView.getChildCount() ; i++){
            View childView = rootView.getChildAt(i);
            childView.getLayoutParams().height = DisplayUtils.dpToPx(getContext(), height);
            childView.requestLayout();
        }
    }

    /**
     * Each tick adds 250 to the level and reposts itself 2 ms later. Starting from 1, the 39th
     * tick reaches 9751 and posts again, and the 40th reaches 10001 and stops.
     */
    public void setBlockProgressSmoothly() {
        progress += 250;
        if (listener != null && !animationStarted) {
            animationStarted = true;
            listener.onProgressAnimationStart();
        }
        View currentStepView = rootView.getChildAt(currentStep);
        Drawable progressDrawable = currentStepView.getBackground();
        progressDrawable.setLevel(progress);
        // Handler() binds to the calling thread's looper, so this must run on a looper thread such
        // as the main thread.
        Handler handler = new Handler();
        if (progress < 10000) {
            handler.postDelayed(progressRunnable, 2);
        } else {
            animateFadeOut(currentStepView);
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Blinks the view through five passes of 500 ms, alternating direction, about 2.5 s in all.
     * The completion callback runs after the last pass. Without fill-after, the view draws at full
     * opacity when the animation ends.
     */
    private void animateFadeOut(View viewToEndAnimation) {
        AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(500);
        fadeAnimation.setInterpolator(new LinearInterpolator());
        fadeAnimation.setRepeatCount(4);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        fadeAnimation.setAnimationListener(new AnimationEndListener() {
            @Override public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onProgressAnimationComplete();
                }
            }
        });
        viewToEndAnimation.startAnimation(fadeAnimation);
    }

    /**
     * Example: level index 2, 5 total missions and 2 pending give from_original 13, to_original 15
     * and startStep 3. The text first shows 12 and 15, then 13 and 15 once the slide ends.
     */
    public void addInfoView(GamificationProgress item) {
        RelativeLayout infoMarker = (RelativeLayout) this.findViewById(R.id.tv_info_marker);
        TextView infoMarkerText = (TextView) infoMarker.findViewById(R.id.tv_marker_text);
        int from_original = item.getLevelIndex() * item.getTotalMissions() + item.getTotalMissions() - item.getPendingMissions();
        int to_original = (item.getLevelIndex() + 1) * item.getTotalMissions();
        int startStep = item.getTotalMissions() - item.getPendingMissions();
        FontApplier fontApplier = new FontApplier();
        infoMarkerText.setText(getContext().getString(R.string.onbooking_booking_books_savings_with_tax, from_original - 1, to_original));
        fontApplier.applyFonts(
                infoMarkerText, "fonts/Roboto-Medium.ttf", "fonts/Roboto-Regular.ttf");
        infoMarkerText.setTextColor(getResources().getColor(R.color.white));
        infoMarkerText.setTextSize(12f);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        Rect bounds = new Rect();
        rootView.getLocalVisibleRect(bounds);
        int progressBarWidth = rootView.getWidth();
        // Width of one mission step. A totalMissions of zero throws ArithmeticException, and
        // before layout the width is 0, which collapses every offset.
        int initialPosition = progressBarWidth / item.getTotalMissions();

        // With a 500 px bar, 5 missions and startStep 3, the step is 100 and the margin is
        // bounds.left + 150.
        int initialMargin = bounds.left + (((startStep - 1) * initialPosition) - initialPosition / 2);

        infoMarker.setMinimumWidth(DisplayUtils.dpToPx(getContext(), 54));
        infoMarker.setPadding(0, 0, 0, 0);
        relativeParams.leftMargin = initialMargin;
        infoMarker.setLayoutParams(relativeParams);
        infoMarker.setVisibility(VISIBLE);

        // Slides right by one step over 610 ms and stays there through fill-after; the layout
        // margin itself does not change.
        TranslateAnimation anim = new TranslateAnimation(0, (initialPosition), 0, 0);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(610);
        anim.setFillAfter(true);
        anim.setAnimationListener(new AnimationEndListener() {
            @Override public void onAnimationEnd(Animation animation) {
                infoMarkerText.setText(getContext().getString(R.string.onbooking_booking_books_savings_with_tax, from_original, to_original));
                fontApplier.applyFonts(infoMarkerText, "fonts/Roboto-Medium.ttf", "fonts/Roboto-Regular.ttf");
                infoMarkerText.setTextColor(getResources().getColor(R.color.white));
                infoMarkerText.setTextSize(12f);

            }
        });
        infoMarker.startAnimation(anim);
    }

    /**
     * Example: a credit gap of 100, 40 current credits and book 2 leave 60 missing, so the text
     * gets 160 and 200. Zero or fewer missing points hide the marker.
     */
    public void setInfoMarker(int creditGap, int currentCredits, int currentBook) {
        RelativeLayout infoMarker = (RelativeLayout) this.findViewById(R.id.tv_info_marker);
        int pointsMissing = creditGap - currentCredits;
        if (pointsMissing > 0) {
            TextView infoMarkerText = (TextView) infoMarker.findViewById(R.id.tv_marker_text);
            FontApplier fontApplier = new FontApplier();
            infoMarkerText.setText(
                    getContext().getString(R.string.onbooking_booking_books_savings_with_tax,
                            pointsMissing + (currentBook - 1) * creditGap, creditGap
                                    * currentBook
                    )
            );
            fontApplier.applyFonts(infoMarkerText, "fonts/Roboto-Medium.ttf",
                    "fonts/Roboto-Regular.ttf"
            );
            infoMarkerText.setTextColor(getResources().getColor(R.color.white));
            infoMarkerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            infoMarkerText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            RelativeLayout.LayoutParams relativeParams =
                    new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                    );
            // Track width available for the marker: screen width less 108 dp.
            final int amountCondition = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(getContext(), 108);
            // The multiplication runs first, so the division truncates only once. For example,
            // 756 px over a gap of 100 with 60 points missing gives a position of 453.
            final int position = (int) ((long) pointsMissing * amountCondition / creditGap);
            infoMarker.setMinimumWidth(DisplayUtils.dpToPx(getContext(), 54));
            infoMarker.setPadding(0, 0, 0, 0);
            // 27 dp is half the 54 dp minimum width, which centers the marker on position.
            relativeParams.leftMargin = position - DisplayUtils.dpToPx(getContext(), 27);
            relativeParams.topMargin = DisplayUtils.dpToPx(getContext(), 15);
            infoMarker.setLayoutParams(relativeParams);
            infoMarkerText.setGravity(Gravity.CENTER);
            infoMarker.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the marker still takes up its space in the layout.
            infoMarker.setVisibility(INVISIBLE);
        }
    }

    /**
     * Both callbacks have empty default bodies, so an implementation overrides only what it needs.
     */
    public interface Listener {
        default void onProgressAnimationStart() {
        }

        default void onProgressAnimationComplete() {
        }
    }
}
