package com.evsavel.app.ui.poi.renderers;

import com.evsavel.app.R;
import unnamed.CollectionUtils;
import com.pedrogomez.renderers.RendererBuilder;
import kotlin.Metadata;

import com.evsavel.app.ui.tours.TourClickListener;
import com.evsavel.app.ui.tours.model.TourMiniViewModel;
import com.evsavel.app.ui.tours.renderers.TourMiniRenderer;
import com.evsavel.app.ui.tours.renderers.TourMiniWithProviderRenderer;

import java.util.Collection;

@Metadata(d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0015\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u0016\u0010\b\u001a\u0006\u0012\u0002\b\u00030\t2\b\u0010\n\u001a\u0004\u0018\u00010\u0002H\u0014\u00a8\u0006\u000b", d2 = {"Lcom/evsavel/app/ui/poi/renderers/TourMiniRendererBuilder;",
        "Lcom/pedrogomez/renderers/RendererBuilder;", "Lcom/evsavel/app/ui/tours/model/TourMiniViewModel;",
        "tourClickListener", "Lcom/evsavel/app/ui/tours/TourClickListener;", "isGrid", "",
        "(Lcom/evsavel/app/ui/tours/TourClickListener;Z)V", "getPrototypeClass", "Ljava/lang/Class;", "content",
        "EvsavelApp_evsavelRelease"})
public final class TourMiniRendererBuilder extends RendererBuilder {

    @Override
    public Class getPrototypeClass(Object content) {
        return resolveRendererClass((TourMiniViewModel) content);
    }

    protected Class<?> resolveRendererClass(TourMiniViewModel content) {
        return content.isStarModule() ? TourMiniWithProviderRenderer.class : TourMiniRenderer.class;
    }

    public TourMiniRendererBuilder(TourClickListener tourClickListener, boolean isGrid) {
        super();
        // Grid and list layouts for each renderer
        setPrototypes((Collection) CollectionUtils.listOf(new TourMiniRenderer[]{
                new TourMiniRenderer(isGrid ? R.layout.item_tour_mini_grid : R.layout.item_tour_mini, tourClickListener),
                new TourMiniWithProviderRenderer(isGrid ? R.layout.item_tour_mini_with_provider_grid : R.layout.item_tour_mini_with_provider, tourClickListener)}));
    }
}
