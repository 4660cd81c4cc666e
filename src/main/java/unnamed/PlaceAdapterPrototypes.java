/*
 * Builds the renderer set for a place list and chooses a renderer class for each model. The
 * constructor creates one prototype of each of six renderers, wires the same click listener into
 * each, and registers them with setPrototypes. For each model, getPrototypeClass returns one of
 * those six classes: a PlaceItem is matched by its type, and any other model gets
 * RiverDetailHeaderRenderer.
 */
package unnamed;
import android.text.TextUtils;

import com.evsavel.app.R;
import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;

import com.evsavel.app.features.discover.renderers.RiverDetailHeaderRenderer;
import com.evsavel.app.model.viewmodel.PlaceType;
import com.evsavel.app.ui.discover.renderers.DestinationItemRenderer;
import com.evsavel.app.ui.discover.renderers.items.TourItemRenderer;
import com.evsavel.app.ui.discover.renderers.items.TourWithProviderItemRenderer;
import com.evsavel.app.ui.list.renderers.ListItemRenderer;
import com.evsavel.app.ui.poi.renderers.PoiListItemRenderer;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class PlaceAdapterPrototypes extends RendererBuilder {

    public PlaceAdapterPrototypes(ItemClickListener onClickLister) {
        setPrototypes(createPrototypes(onClickLister));
    }

    private List<Renderer> createPrototypes(ItemClickListener onClickLister) {
        List<Renderer> prototypes = new LinkedList<>();
        ListItemRenderer listItemRenderer = new ListItemRenderer();
        listItemRenderer.setOnClickListener(onClickLister);
        prototypes.add(listItemRenderer);
        TourItemRenderer itemRenderer = new TourItemRenderer(R.layout.list_item_discover_tour);
        itemRenderer.setOnClickListener(onClickLister);
        prototypes.add(itemRenderer);
        TourWithProviderItemRenderer tourRenderer = new TourWithProviderItemRenderer(R.layout.list_item_discover_tour_with_provider);
        tourRenderer.setOnClickListener(onClickLister);
        prototypes.add(tourRenderer);
        // This renderer takes the click listener through its constructor instead of a setter.
        prototypes.add(new PoiListItemRenderer(R.layout.recycler_item_poi_detail_simple, onClickLister));
        DestinationItemRenderer destinationItemRenderer = new DestinationItemRenderer(R.layout.list_item_destination);
        destinationItemRenderer.setOnClickListener(onClickLister);
        prototypes.add(destinationItemRenderer);
        RiverDetailHeaderRenderer riverDetailHeaderRenderer = new RiverDetailHeaderRenderer();
        riverDetailHeaderRenderer.setOnClickListener(onClickLister);
        prototypes.add(riverDetailHeaderRenderer);
        return prototypes;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Class getPrototypeClass(Object model) {
        // Each getType call parses the stored type string again.
        if (model instanceof PlaceItem) {
            if (((PlaceItem) model).getType() == PlaceType.POI) {
                return PoiListItemRenderer.class;
            } else if (((PlaceItem) model).getType() == PlaceType.LIST) {
                return ListItemRenderer.class;
            } else if (((PlaceItem) model).getType() == PlaceType.TOUR && !hasProviderTag((PlaceItem)model)) {
                return TourItemRenderer.class;
            } else if (((PlaceItem) model).getType() == PlaceType.TOUR){
                return TourWithProviderItemRenderer.class;
            } else if (((PlaceItem) model).getType().isDestination()){
                return DestinationItemRenderer.class;
            }
            throw new IllegalArgumentException("Unknown Renderer");
        } else
            return RiverDetailHeaderRenderer.class;
    }

    /**
     * True only when the subtype is null or empty and the category equals "3". For example,
     * subtype "" with category "3" gives true (tour with provider), while subtype "x" with
     * category "3" gives false (plain tour).
     */
    private Boolean hasProviderTag(PlaceItem model) {
        return TextUtils.isEmpty(model.getSubtype()) && model.getCategory()!=null && Objects.equals("3", model.getCategory());
    }

}
