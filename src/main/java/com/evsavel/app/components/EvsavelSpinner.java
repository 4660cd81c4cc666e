/*
 * Shows a popup with a message and an optional subtitle, inflated from layout_evsavel_spinner and
 * anchored to the activity's decor view. Showing and dismissing are posted to the decor view's
 * message queue, so they run on the UI thread after pending layout work. Before posting, the
 * activity reference is checked for null and for finishing. isVisible stops repeated show
 * requests, and destroy drops the activity so later show and hide calls post nothing.
 */
package com.evsavel.app.components;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.evsavel.app.R;
import com.evsavel.app.utilities.Utilities;

public class EvsavelSpinner extends PopupWindow  {

    /**
     * Set to true before the show is posted, so later show requests are ignored until hide or
     * destroy clears it, whether or not the posted show actually ran.
     */
    public Boolean isVisible = false;
    private Activity mContext = null;

    public EvsavelSpinner(final Activity context, String message, String message_subtitle) {
        // The last argument is PopupWindow's focusable flag; this constructor leaves the popup
        // unfocusable.
        super(context.getWindow().getDecorView(), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, false);
        setAnimationStyle(R.style.HudAnimation);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_evsavel_spinner, null);

        // A null or empty subtitle collapses its view with GONE, so only the main message takes
        // space.
        if(message_subtitle!=null && message_subtitle.length()!=0) {
            TextView message_subtitle_txt = (TextView) layout.findViewById(R.id.message_subtitle);
            message_subtitle_txt.setText(message_subtitle);
        }else{
            layout.findViewById(R.id.message_subtitle).setVisibility(View.GONE);
        }

        TextView txt = (TextView) layout.findViewById(R.id.message);
        txt.setText(message);
        txt.setVisibility(View.VISIBLE);

        setContentView(layout);
    }
    public EvsavelSpinner(final Activity context, String message, String message_subtitle, boolean cancelable) {
        // Focusable is the inverse of cancelable, so a non-cancelable spinner becomes focusable
        // and a cancelable one matches the first constructor.
        super(context.getWindow().getDecorView(), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, !cancelable);
        setAnimationStyle(R.style.HudAnimation);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_evsavel_spinner, null);

        if(message_subtitle!=null && message_subtitle.length()!=0) {
            TextView message_subtitle_txt = (TextView) layout.findViewById(R.id.message_subtitle);
            message_subtitle_txt.setText(message_subtitle);
        }else{
            layout.findViewById(R.id.message_subtitle).setVisibility(View.GONE);
        }

        TextView txt = (TextView) layout.findViewById(R.id.message);
        txt.setText(message);
        setContentView(layout);
    }
    public void destroy(){
        // dismiss can throw if the window is already gone; the exception is swallowed so the
        // fields below are always reset.
        try{
            dismiss();
        }catch (Exception e){
        }
        mContext = null;
        isVisible = false;
    }

    public void hide() {
       hideWithoutNotify();
    }

    public void hideWithoutNotify(){
        // After destroy, or while the activity is finishing, nothing is posted and isVisible keeps
        // its old value.
        if(mContext!=null && !mContext.isFinishing()) {
            isVisible = false;
            mContext.getWindow().getDecorView().post(new Runnable() {
                public void run() {

                    try {
                        if (EvsavelSpinner.this.isShowing()) EvsavelSpinner.this.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }
    }
    public void makeVisible() {
        if(!isVisible) {
            try{
                isVisible = true;

                if(mContext!=null && !mContext.isFinishing()) {
                    mContext.getWindow().getDecorView().post(new Runnable() {
                        public void run() {
                            if (mContext == null) return;
                            int windowWidth = Utilities.getWindowWidth(mContext);
                            // Two thirds of the window width by integer division: a width of 1000
                            // gives 1000 - 333 = 667.
                            setWidth(windowWidth - windowWidth/3);
                            // A null window token means the decor view is not attached yet; the
                            // show is then skipped while isVisible stays true.
                            if (mContext != null && mContext.getWindow() != null && mContext.getWindow().getDecorView() != null && mContext.getWindow().getDecorView().getWindowToken() !=null ) {
                                showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            }
                        }
                    });
                }
            }catch (Exception e1){
            }
        }
    }
    /**
     * Same posted flow as makeVisible but with the caller's gravity and offsets; the inner
     * four-argument call resolves to PopupWindow's own showAtLocation, not this overload.
     */
    public void showAtLocation(final int gravity, final int xOffset, final int yOffset){
        if(!isVisible) {
            isVisible = true;

            if(mContext!=null && !mContext.isFinishing()) {
                mContext.getWindow().getDecorView().post(new Runnable() {
                    public void run() {
                        if (mContext == null) return;
                        int windowWidth = Utilities.getWindowWidth(mContext);
                        setWidth(windowWidth - windowWidth/3);
                        if (mContext.getWindow().getDecorView().getWindowToken() !=null) {
                            showAtLocation(mContext.getWindow().getDecorView(), gravity, xOffset, yOffset);
                        }
                    }
                });
            }

        }
    }
}
