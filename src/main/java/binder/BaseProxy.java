/*
 * Client side of a Binder interface: obtainData starts a parcel tagged with the interface
 * descriptor, and transact sends that parcel one-way without waiting for a reply.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy {
   final IBinder remote;
   final String descriptor;

   public BaseProxy(IBinder remote, String descriptor) {
      this.remote = remote;
      this.descriptor = descriptor;
   }

   public Parcel obtainData() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(descriptor);
      return data;
   }

   public void transact(int code, Parcel data) {
      try {
         remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
      } catch (RemoteException e) {
         throw new RuntimeException(e);
      } finally {
         // The parcel is recycled even when the call fails, so callers must not touch it
         // afterwards.
         data.recycle();
      }
   }
}
