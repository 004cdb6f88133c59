/*
 * Parcelable bundle of a LocationRequest and its options. The fields are written in a fixed order,
 * and the receiving side must read them back in that same order, or every later field is misread.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.location.LocationRequest;

public class RequestWrapper implements Parcelable {
   final LocationRequest request;
   final Object clients;
   final boolean hideFromAppOps;
   final boolean forceCoarse;
   final boolean exemptFromThrottle;
   final boolean bypass;
   final long maxAge;

   public RequestWrapper(LocationRequest request, Object clients, boolean hideFromAppOps, boolean forceCoarse, boolean exemptFromThrottle, boolean bypass, long maxAge) {
      this.request = request;
      this.clients = clients;
      this.hideFromAppOps = hideFromAppOps;
      this.forceCoarse = forceCoarse;
      this.exemptFromThrottle = exemptFromThrottle;
      this.bypass = bypass;
      this.maxAge = maxAge;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // A null request is written as a lone 0 flag, with no request body after it.
      ParcelWriter.write(dest, request);
      dest.writeValue(clients);
      // The four flags travel as one boolean array in this order, so adding or reordering a flag
      // changes the wire layout for the reader.
      dest.writeBooleanArray(new boolean[]{hideFromAppOps, forceCoarse, exemptFromThrottle, bypass});
      dest.writeLong(maxAge);
   }
}
