/*
 * Parcelable update call: a type code, the wrapped request, a listener, transport and callback
 * binders, an intent and a tag, written in a fixed order that the reader must match.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateParams implements Parcelable {
   final int type;
   final RequestWrapper request;
   final Object listener;
   final CallbackTransport transport;
   final Object intent;
   final ResultCallback callback;
   final String tag;

   public UpdateParams(int type, RequestWrapper request, Object listener, CallbackTransport transport, Object intent, ResultCallback callback, String tag) {
      this.type = type;
      this.request = request;
      this.listener = listener;
      this.transport = transport;
      this.intent = intent;
      this.callback = callback;
      this.tag = tag;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(type);
      // The request goes behind a presence flag, so it may be null.
      ParcelWriter.write(dest, request);
      dest.writeValue(listener);
      // writeStrongBinder accepts null, and the reader then gets a null binder back.
      dest.writeStrongBinder(transport);
      dest.writeValue(intent);
      dest.writeStrongBinder(callback);
      dest.writeString(tag);
   }
}
