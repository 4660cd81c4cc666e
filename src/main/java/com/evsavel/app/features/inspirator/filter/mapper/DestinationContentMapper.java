/*
 * Converts destination records from two API results into DestinationPoiViewModel objects. Records
 * from GetDestinationsByInspiration are mapped directly, singly or as a list, and the display name
 * is chosen by a short location type code. GetInspirationHome elements are mapped through a
 * Transformer that turns long type names into those same short codes. The Transformer reads the
 * injected application context when it builds image URLs, so it needs a mapper whose injection has
 * been done.
 */
package com.evsavel.app.features.inspirator.filter.mapper;

import android.content.Context;

import com.evsavel.app.model.DestinationPoiViewModel;
import com.evsavel.app.model.apiresults.GetDestinationsByInspiration;
import com.evsavel.app.model.apiresults.GetInspirationHome;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.ColorUtils;
import unnamed.Transformer;

public class DestinationContentMapper {
    @Inject @Named("ApplicationContext")
    Context context;

    @Inject
    public DestinationContentMapper() {
    }

    /**
     * Uses the 500x500 thumbnail and the geocode coordinates as they are, and always passes false
     * as the last flag. An unknown location type throws in getDestinationName before any view
     * model is built.
     */
    public DestinationPoiViewModel mapDatumToViewModel(GetDestinationsByInspiration.Datum datum) throws UnsupportedOperationException{

       return new DestinationPoiViewModel(datum.Inspirator.locationId,
                                          getDestinationName(datum),
                                          datum.thumbnail._500x500,
                                          datum.location.geocode.latitude,
                                          datum.location.geocode.longitude,
                                          datum.location.level,
                                          false);
    }

    /**
     * Empty input gives an empty list. A single record with an unknown type throws out of the
     * loop, so no partial list is returned.
     */
    public List<DestinationPoiViewModel> mapDatumListToViewModels(List<GetDestinationsByInspiration.Datum> datumList){
        List<DestinationPoiViewModel> destinationPoiViewModels = new ArrayList<>();
        for(GetDestinationsByInspiration.Datum datum:datumList){
            destinationPoiViewModels.add(mapDatumToViewModel(datum));
        }
        return destinationPoiViewModels;
    }

    /**
     * Chooses which location sub-object supplies the name: "p" takes location.country.name and
     * "sz" takes location.skyzone.name. A null locationType makes the string switch throw
     * NullPointerException.
     */
    private String getDestinationName(GetDestinationsByInspiration.Datum datum) throws UnsupportedOperationException{
        switch(datum.Inspirator.locationType){
            case "c":
                return datum.location.city.name;
            case "p":
                return datum.location.country.name;
            case "z":
                return datum.location.zone.name;
            case "sz":
                return datum.location.skyzone.name;
            default:
                throw new UnsupportedOperationException("Destination type unknown: "+datum.Inspirator.locationType);
        }
    }

    /**
     * These elements carry no coordinates, so empty strings are passed. The type is converted so
     * that view models from both sources carry the same codes.
     */
    public Transformer<GetInspirationHome.Element, DestinationPoiViewModel> createInspirationHomeMapper(){
        return new Transformer<GetInspirationHome.Element, DestinationPoiViewModel>() {
            @Override
            public DestinationPoiViewModel transform(GetInspirationHome.Element object) {
                return new DestinationPoiViewModel(object.Element.id,
                                                   object.Element.name,
                                                   ColorUtils.buildImageUrl(context,object.Element.pictureHashcode, 500),
                                                   "",
                                                   "",
                                                   toLocationType(object.Element.type),
                                                   false);
            }
        };
    }

    // Maps the element type names to the short location type codes
    private String toLocationType(String type){
        // The results are exactly the codes getDestinationName switches on. For example, "country"
        // becomes "p", which there selects location.country.name.
        switch(type){
            case "city":
                return "c";
            case "zone":
                return "z";
            case "country":
                return "p";
            case "skyzone":
                return "sz";
            default:
                throw new UnsupportedOperationException("Destination type unknown: "+type);
        }
    }
}
