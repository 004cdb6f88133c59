/*
 * Holds location client state: a LocationService proxy built over the given binder, the feature
 * array that getAvailableFeatures returns as it is, and a mutable map of registered listener
 * transports.
 */
package location;

import android.os.IBinder;
import features.Feature;
import java.util.HashMap;
import java.util.Map;

public class LocationClient {
   // ListenerKey to the CallbackTransport registered for it.
   public final Map listeners = new HashMap();
   final LocationService service;
   final Feature[] features;

   public LocationClient(IBinder binder, Feature[] features) {
      this.service = new LocationService(binder);
      this.features = features;
   }

   public Feature[] getAvailableFeatures() {
      return features;
   }

   public LocationService getService() {
      return service;
   }
}
