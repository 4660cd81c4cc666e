package com.evsavel.app.ui.tours.renderers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.ui.tours.model.BrickViewModel;
import com.pedrogomez.renderers.Renderer;

/**
 * A brick of a destination section's header: its category's name; a tap opens that category.
 */
public class BricksRenderer extends Renderer<BrickViewModel> {

    /**
     * Told the tapped brick's name (the title of the section it opens) and its category type.
     */
    public interface OnBrickClick {
        void onClick(String riverTitle, String categoryType);
    }

    private final OnBrickClick onBrickClick;
    private TextView nameTextView;

    public BricksRenderer(OnBrickClick onBrickClick) {
        this.onBrickClick = onBrickClick;
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_brick, parent, false);
        nameTextView = (TextView) view.findViewById(R.id.name);
        return view;
    }

    @Override
    protected void setUpView(View view) {
    }

    @Override
    protected void hookListeners(View view) {
        view.setOnClickListener(v -> onBrickClick.onClick(getContent().getName(), getContent().getCategoryType()));
    }

    @Override
    public void render() {
        nameTextView.setText(getContent().getName());
    }
}
