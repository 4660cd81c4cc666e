package com.evsavel.app.features.my_pois.interactors;
import kotlin.Metadata;

import android.content.Context;

import com.evsavel.app.model.apiresults.GetListResult;
import com.evsavel.app.model.apiresults.SearcherElement;
import com.evsavel.app.model.apiresults.carousel.SearchResult;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.ColorUtils;
import unnamed.ListUtils;

@Metadata(d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00122\u00020\u0001:\u0001\u0012B\u0011\b\u0007\u0012\b\b\u0001\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bH\u0002J\u001a\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000e0\r2\f\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u000b0\rJ\u000e\u0010\u0010\u001a\u00020\u000e2\u0006\u0010\n\u001a\u00020\u0011R\u001a\u0010\u0002\u001a\u00020\u0003X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\u0004\u00a8\u0006\u0013", d2 = {"Lcom/evsavel/app/domain/pois_rating/mapper/SearcherElementMapper;",
        "", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V",
        "getContext$EvsavelApp_evsavelRelease", "()Landroid/content/Context;", "setContext$EvsavelApp_evsavelRelease",
        "buildSubtitle", "", "result", "Lcom/evsavel/app/model/apiresults/carousel/SearchResult;",
        "mapFromCarouselSearchModel", "Ljava/util/ArrayList;", "Lcom/evsavel/app/model/apiresults/SearcherElement;",
        "results", "mapFromListResult", "Lcom/evsavel/app/model/apiresults/GetListResult;", "Companion",
        "EvsavelApp_evsavelRelease"})
public final class SearcherElementMapper {
    @Deprecated
    public static final Companion Companion = new Companion();
    private Context context;

    public final ArrayList<SearcherElement> mapFromCarouselSearchModel(ArrayList<SearchResult> results) {
        ArrayList<SearcherElement> elements = new ArrayList<>();
        if (ListUtils.isEmpty(results)) {
            return elements;
        }
        for (SearchResult result : results) {
            SearcherElement element = new SearcherElement();
            element.elementId = result.name;
            element.elementType = result.type;
            element.id = result.id;
            element.realId = String.valueOf(result.id.intValue());
            element.elementId = String.valueOf(result.id.intValue());
            element.title = result.name;
            element.subtitle = buildSubtitle(result);
            element.image = ColorUtils.buildImageUrl(context, result.hashcode, 70);
            elements.add(element);
        }
        return elements;
    }

    private final String buildSubtitle(SearchResult result) {
        String subtitle;
        if ("poi".equals(result.type)) {
            subtitle = result.address;
        } else {
            subtitle = String.format("%s, %s", result.name, result.country);
        }
        return subtitle;
    }

    public final SearcherElement mapFromListResult(GetListResult result) {
        SearcherElement element = new SearcherElement();
        element.elementId = result.trip.id;
        element.image = ColorUtils.buildImageUrl(context, result.thumbnail.hashcode, 500);
        element.title = result.trip.name;
        element.poisCount = result.trip.poiCount == null ? "0" : result.trip.poiCount;
        return element;
    }

    @Inject
    public SearcherElementMapper(@Named("ApplicationContext") Context context) {
        super();
        this.context = context;
    }

    @Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0082\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"Lcom/evsavel/app/domain/pois_rating/mapper/SearcherElementMapper$Companion;",
            "", "()V", "POI", "", "EvsavelApp_evsavelRelease"})
    static final class Companion {

        private Companion() {
            super();
        }
    }
}
