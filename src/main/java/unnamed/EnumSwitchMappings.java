/*
 * Builds two static int arrays that turn enum ordinals into fixed case numbers, so code can branch
 * on an int for a Type or NavigationSectionTypes value. Both arrays are filled once, in the static
 * initializer, before either is read.
 */
package unnamed;
import kotlin.Metadata;

import com.evsavel.app.ui.destination.model.Type;
import com.evsavel.app.ui.destination.navigation.NavigationSectionTypes;

// Ordinal lookup tables for switches over Type and NavigationSectionTypes.
@Metadata
public final class EnumSwitchMappings {
   public static final int[] $EnumSwitchMapping$0;
   public static final int[] $EnumSwitchMapping$1;

   static {
      // Sizing by values().length keeps every ordinal a valid index, and any constant not assigned
      // below reads 0.
      int[] typeMapping = new int[Type.values().length];
      $EnumSwitchMapping$0 = typeMapping;
      typeMapping[Type.LOCATION.ordinal()] = 1;
      typeMapping[Type.ZONE.ordinal()] = 2;
      typeMapping[Type.CITY.ordinal()] = 3;
      typeMapping[Type.C.ordinal()] = 4;
      typeMapping[Type.POI.ordinal()] = 5;
      typeMapping[Type.LIST.ordinal()] = 6;
      typeMapping[Type.CUSTOM_LIST.ordinal()] = 7;
      typeMapping[Type.ACTIVITY.ordinal()] = 8;
      // Numbers here don't depend on declaration order: TOSEE reads 4 wherever it sits.
      int[] sectionMapping = new int[NavigationSectionTypes.values().length];
      $EnumSwitchMapping$1 = sectionMapping;
      sectionMapping[NavigationSectionTypes.EAT.ordinal()] = 1;
      sectionMapping[NavigationSectionTypes.SLEEP.ordinal()] = 2;
      sectionMapping[NavigationSectionTypes.SLEEP_ALL.ordinal()] = 3;
      sectionMapping[NavigationSectionTypes.TOSEE.ordinal()] = 4;
      sectionMapping[NavigationSectionTypes.TODO.ordinal()] = 5;
      sectionMapping[NavigationSectionTypes.ACTIVITIES.ordinal()] = 6;
   }
}
