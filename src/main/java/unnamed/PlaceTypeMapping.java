/*
 * Lookup tables from enum ordinals to small case numbers, one for PlaceType and one for
 * TrackingEvent.Type. Each table is sized to its enum's value count, and any constant not listed
 * keeps 0.
 */
package unnamed;
import kotlin.Metadata;

import com.evsavel.app.model.viewmodel.PlaceType;

@Metadata
public final class PlaceTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[PlaceType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Index by ordinal. For example, the entry at PlaceType.POI.ordinal() holds 3.
        $EnumSwitchMapping$0[PlaceType.COUNTRY.ordinal()] = 1;
        $EnumSwitchMapping$0[PlaceType.LIST.ordinal()] = 2;
        $EnumSwitchMapping$0[PlaceType.POI.ordinal()] = 3;
        $EnumSwitchMapping$0[PlaceType.ZONE.ordinal()] = 4;
        $EnumSwitchMapping$0[PlaceType.SUBCATEGORY.ordinal()] = 5;
        $EnumSwitchMapping$0[PlaceType.CITY.ordinal()] = 6;
        $EnumSwitchMapping$1 = new int[TrackingEvent.Type.values().length];
        $EnumSwitchMapping$1[TrackingEvent.Type.SEARCH.ordinal()] = 1;
        $EnumSwitchMapping$1[TrackingEvent.Type.PAGE_VIEW.ordinal()] = 2;
    }
}
