/*
 * Writes an optional Parcelable behind a presence flag; the reading side must check that flag
 * before reading the value.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelWriter {
   // 0 for null, else 1 and the value.
   public static void write(Parcel parcel, Parcelable value) {
      if (value == null) {
         parcel.writeInt(0);
      } else {
         parcel.writeInt(1);
         value.writeToParcel(parcel, 0);
      }
   }
}
