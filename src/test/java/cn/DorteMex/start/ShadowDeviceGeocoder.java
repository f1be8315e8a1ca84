package cn.DorteMex.start;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The device's geocoder for the tests, in place of Robolectric's own (which keeps its answers per
 * Geocoder instance, out of a test's reach when the code makes its own, as the Baidu location
 * stand-in does). A test sets the place of the device here (setPlace); every Geocoder then answers
 * it for any position, until reset; unset, a Geocoder finds nothing, as Robolectric's does.
 * Registered in robolectric.properties.
 */
@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {

    private static Address place;

    public static void setPlace(Address address) {
        place = address;
    }

    @Resetter
    public static void resetPlace() {
        place = null;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> places = new ArrayList<>();
        if (place != null && maxResults > 0) {
            places.add(place);
        }
        return places;
    }
}
