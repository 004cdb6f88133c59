/*
 * BaseProxy bound to the given binder with the location.LocationService interface descriptor.
 */
package location;

import android.os.IBinder;
import binder.BaseProxy;

public class LocationService extends BaseProxy {
   public static final String DESCRIPTOR = "location.LocationService";

   public LocationService(IBinder remote) {
      super(remote, DESCRIPTOR);
   }
}
