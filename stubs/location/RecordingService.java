package location;

import android.os.Binder;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;

// Stand-in for Google Play services' location service (a host): records the code and a copy of
// the data of each transaction it receives.
public class RecordingService extends Binder {
   public final List<Integer> codes = new ArrayList<>();
   public final List<Parcel> data = new ArrayList<>();

   @Override
   protected boolean onTransact(int code, Parcel received, Parcel reply, int flags) {
      Parcel copy = Parcel.obtain();
      copy.appendFrom(received, 0, received.dataSize());
      copy.setDataPosition(0);
      codes.add(code);
      data.add(copy);
      return true;
   }
}
