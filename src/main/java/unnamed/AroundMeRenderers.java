package unnamed;

import com.evsavel.app.model.PoiMapViewModel;

/**
 * What the renderers of the around-me list report.
 */
public final class AroundMeRenderers {
    private AroundMeRenderers() {
    }

    public interface OnItemClickListener {
        void onPoiClick(PoiMapViewModel model);

        void onListItemClick(PoiMapViewModel model);
    }
}
