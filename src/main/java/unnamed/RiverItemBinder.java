package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.ProfileSavedListRiver;
import com.evsavel.app.model.viewmodel.ProfileRiverListViewModel;
import com.evsavel.app.model.viewmodel.ProfileRiverMoreViewModel;
import com.evsavel.app.model.viewmodel.ProfileRiverViewModel;
import com.pedrogomez.renderers.Renderer;

/**
 * Draws a profile river's item in the given layout: a list (a tap opens it), the "more" item with
 * the owner's nickname (a tap asks for more) or a loading placeholder (no tap).
 */
public class RiverItemBinder extends Renderer<ProfileRiverViewModel> {

    private final int layout;
    private final ProfileSavedListRiver.ProfileRiverListener listener;
    private TextView title;

    public RiverItemBinder(int layout, ProfileSavedListRiver.ProfileRiverListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    @Override protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(layout, parent, false);
        title = (TextView) view.findViewById(R.id.river_item_title);
        return view;
    }

    @Override protected void setUpView(View rootView) {}

    @Override protected void hookListeners(View rootView) {
        rootView.setOnClickListener(v -> {
            ProfileRiverViewModel item = getContent();
            if (item instanceof ProfileRiverMoreViewModel) {
                listener.onMoreClick();
            } else if (item.type != ProfileRiverViewModel.TYPE_LOAD) {
                listener.onListClick((ProfileRiverListViewModel) item);
            }
        });
    }

    @Override public void render() {
        ProfileRiverViewModel item = getContent();
        title.setText(item instanceof ProfileRiverMoreViewModel ? ((ProfileRiverMoreViewModel) item).nickname : "");
    }
}
