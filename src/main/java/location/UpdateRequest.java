/*
 * Parcelable that carries a type code, the previous and new callback transports, an intent and a
 * tag, written in that order; readers must use the same order.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateRequest implements Parcelable {
   final int type;
   final CallbackTransport previous;
   final CallbackTransport transport;
   final Object intent;
   final String tag;

   public UpdateRequest(int type, CallbackTransport previous, CallbackTransport transport, Object intent, String tag) {
      this.type = type;
      this.previous = previous;
      this.transport = transport;
      this.intent = intent;
      this.tag = tag;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(type);
      // Either transport may be null; writeStrongBinder then writes a null binder.
      dest.writeStrongBinder(previous);
      dest.writeStrongBinder(transport);
      dest.writeValue(intent);
      dest.writeString(tag);
   }
}
