package unnamed;

import android.location.Address;
import android.location.Location;

import java.util.List;

/**
 * Receives the addresses found for a location (an empty list when none was found).
 */
public interface AddressLookupListener {
    void onAddressesFound(Location location, List<Address> addresses);
}
