package com.evsavel.app.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The around-me bar over the map: the user's town and the distance searched within. Expanded, a
 * seek bar picks another of the offered distances (ten steps of the bar to each); letting go of it
 * hands the distance (in metres) to the listener.
 */
public class AroundMeDistanceSelectorView extends LinearLayout {

    public interface OnDistanceSelectedListener {
        void onDistanceSelected(int distance);
    }

    private final TextView cityName;
    private final TextView distanceText;
    private final SeekBar seekBar;
    private ArrayList<Integer> distances = new ArrayList<>();
    private OnDistanceSelectedListener listener;

    public AroundMeDistanceSelectorView(Context context) {
        this(context, null);
    }

    public AroundMeDistanceSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cityName = new TextView(context);
        distanceText = new TextView(context);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setVisibility(GONE);
        addView(cityName);
        addView(distanceText);
        addView(seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override public void onStopTrackingTouch(SeekBar bar) {
                int position = Math.min(Math.round(bar.getProgress() / 10f), distances.size() - 1);
                if (position >= 0 && listener != null) {
                    listener.onDistanceSelected(distances.get(position));
                }
            }
        });
    }

    public void setCityName(String name) {
        cityName.setText(name);
    }

    /**
     * The distances on offer and the one searched within, written as its value and unit.
     */
    public void setDistanceInfo(ArrayList<Integer> distances, String unit, String value) {
        this.distances = distances == null ? new ArrayList<Integer>() : distances;
        distanceText.setText(value + " " + unit);
    }

    public void setDistanceSeekBarProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setListener(OnDistanceSelectedListener listener) {
        this.listener = listener;
    }

    public void expand() {
        seekBar.setVisibility(VISIBLE);
    }

    public void collapse() {
        seekBar.setVisibility(GONE);
    }

    /**
     * Sets the bottom margin (pixels) of the bar.
     */
    public void applyMargins(int margin) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).bottomMargin = margin;
            setLayoutParams(params);
        }
    }

    /**
     * Takes margin (pixels) off the bottom margin of the bar, down to none.
     */
    public void deleteMargins(int margin) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams marginParams = (MarginLayoutParams) params;
            marginParams.bottomMargin = Math.max(0, marginParams.bottomMargin - margin);
            setLayoutParams(params);
        }
    }
}
