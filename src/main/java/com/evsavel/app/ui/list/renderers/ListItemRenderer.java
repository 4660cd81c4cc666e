package com.evsavel.app.ui.list.renderers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.utils.ImageLoader;
import com.pedrogomez.renderers.Renderer;

import unnamed.ItemClickListener;
import unnamed.PlaceItem;

/**
 * A list in a river of the discover page: its picture and title; a tap opens it.
 */
public class ListItemRenderer extends Renderer<PlaceItem> {

    private final int layoutId;
    private final ImageLoader imageLoader = new ImageLoader();
    private ItemClickListener onClickListener;
    private ImageView imageView;
    private TextView titleTextView;

    public ListItemRenderer() {
        this(R.layout.list_item_discover_list);
    }

    protected ListItemRenderer(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setOnClickListener(ItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(layoutId, parent, false);
        imageView = (ImageView) view.findViewById(R.id.image);
        titleTextView = (TextView) view.findViewById(R.id.title);
        return view;
    }

    @Override
    protected void setUpView(View view) {
    }

    @Override
    protected void hookListeners(View view) {
        view.setOnClickListener(v -> onClickListener.onClick(getContent()));
    }

    @Override
    public void render() {
        PlaceItem content = getContent();
        imageLoader.with(getContext()).load(content.getImageUrl()).into(imageView);
        titleTextView.setText(content.getTitle());
    }
}
