package com.evsavel.app.model.mappers;

import com.evsavel.app.model.apiresults.SearcherElement;
import com.evsavel.app.model.realm.MissionPoiExperienceRealmModel;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

/**
 * The experiences recorded for a mission as rows of the search screen: one a place experience.
 */
public class ExperienceViewModelToSearcherElementMapper
        implements Mapper<Collection<SearcherElement>, Collection<MissionPoiExperienceRealmModel>> {

    @Inject
    public ExperienceViewModelToSearcherElementMapper() {
    }

    @Override public Collection<SearcherElement> map(Collection<MissionPoiExperienceRealmModel> experiences) {
        Collection<SearcherElement> elements = new ArrayList<>();
        for (MissionPoiExperienceRealmModel experience : experiences) {
            SearcherElement element = new SearcherElement();
            element.elementId = experience.getId();
            element.realId = experience.getPoiId();
            element.elementType = "poi";
            elements.add(element);
        }
        return elements;
    }
}
