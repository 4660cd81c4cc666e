package unnamed;

import com.evsavel.app.features.discover.renderers.DiscoverDestinationRiverRenderer;
import com.evsavel.app.features.discover.renderers.DiscoverListRiverRenderer;
import com.evsavel.app.features.discover.renderers.DiscoverPoiRiverRenderer;
import com.evsavel.app.features.discover.renderers.RiverDetailHeaderRenderer;
import com.evsavel.app.model.viewmodel.PlaceType;
import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;

import java.util.LinkedList;
import java.util.List;

/**
 * Picks the renderer of a river's row: the header of a river's detail, or an item by its type (a
 * place, a list, a destination), each telling the listener of its taps.
 */
public class RiverItemDelegate extends RendererBuilder {

    public RiverItemDelegate(RiverListener listener) {
        List<Renderer> prototypes = new LinkedList<>();
        prototypes.add(new RiverDetailHeaderRenderer());
        prototypes.add(new DiscoverPoiRiverRenderer(listener));
        DiscoverListRiverRenderer listRenderer = new DiscoverListRiverRenderer();
        listRenderer.setListener(listener);
        prototypes.add(listRenderer);
        DiscoverDestinationRiverRenderer destinationRenderer = new DiscoverDestinationRiverRenderer();
        destinationRenderer.setListener(listener);
        prototypes.add(destinationRenderer);
        setPrototypes(prototypes);
    }

    @Override
    protected Class getPrototypeClass(Object content) {
        if (content instanceof DestinationHeader) {
            return RiverDetailHeaderRenderer.class;
        }
        PlaceType type = ((RiverItem) content).getType();
        if (type == PlaceType.POI) {
            return DiscoverPoiRiverRenderer.class;
        } else if (type == PlaceType.LIST) {
            return DiscoverListRiverRenderer.class;
        }
        return DiscoverDestinationRiverRenderer.class;
    }
}
