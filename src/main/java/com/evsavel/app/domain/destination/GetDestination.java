package com.evsavel.app.domain.destination;

import com.evsavel.app.ui.destination.model.DestinationContent;

import javax.inject.Inject;

import com.evsavel.app.ui.listener.DataListener;

/**
 * A destination's section, asked the way the section page was opened: from a page address
 * (urlDeeplink: the address's country, zone, city and section, a region's zone when isRegion),
 * else by the destination's id, level and section.
 */
public class GetDestination {
    private final UrlResolver urlResolver;
    private final GetDestinationByText getDestinationByText;
    private final GetDestinationContentBySection getDestinationContentBySection;

    @Inject
    public GetDestination(UrlResolver urlResolver, GetDestinationByText getDestinationByText,
                          GetDestinationContentBySection getDestinationContentBySection) {
        this.urlResolver = urlResolver;
        this.getDestinationByText = getDestinationByText;
        this.getDestinationContentBySection = getDestinationContentBySection;
    }

    public void execute(String deepLinkUri, boolean urlDeeplink, boolean isRegion, String destinationId, String section,
                        String level, int sectionId, boolean onlyGrid, int page,
                        DataListener<? super DestinationContent> listener) {
        if (urlDeeplink) {
            getDestinationByText.resolve(isRegion, urlResolver.getSection(deepLinkUri), urlResolver.getCity(deepLinkUri),
                    urlResolver.getZone(deepLinkUri), urlResolver.getCountry(deepLinkUri), listener);
        } else {
            getDestinationContentBySection.execute(destinationId, section, level, sectionId, onlyGrid, page, listener);
        }
    }
}
