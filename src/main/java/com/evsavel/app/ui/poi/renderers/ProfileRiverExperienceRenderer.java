package com.evsavel.app.ui.poi.renderers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.ProfileExperiencesRiver;
import com.evsavel.app.model.viewmodel.ProfileRiverExperienceViewModel;
import com.evsavel.app.utils.ImageLoader;
import com.pedrogomez.renderers.Renderer;

/**
 * A place's tile (its picture and name) in the given layout; a click tells the listener. Its
 * content is typed Object, as the lists that mix it with other items hold.
 */
public class ProfileRiverExperienceRenderer extends Renderer<Object> {
    private final int layoutId;
    private final ProfileExperiencesRiver.ProfileRiverListener listener;
    private ImageView image;
    private TextView name;

    public ProfileRiverExperienceRenderer(int layoutId, ProfileExperiencesRiver.ProfileRiverListener listener) {
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    protected void setUpView(View rootView) {
        image = (ImageView) rootView.findViewById(R.id.poi_image);
        name = (TextView) rootView.findViewById(R.id.poi_name);
    }

    @Override
    protected void hookListeners(View rootView) {
        rootView.setOnClickListener(view -> listener.onPoiClick((ProfileRiverExperienceViewModel) getContent()));
    }

    @Override
    public void render() {
        ProfileRiverExperienceViewModel content = (ProfileRiverExperienceViewModel) getContent();
        name.setText(content.name);
        if (content.imageUrl != null && content.imageUrl.length() > 0) {
            new ImageLoader().with(image.getContext())
                    .load(content.imageUrl, ImageLoader.ImageSize.MEDIUM, ImageLoader.ScaleMode.FIT)
                    .into(image);
        } else {
            image.setImageDrawable(null);
        }
    }
}
