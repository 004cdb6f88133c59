package ts;

import android.util.SparseArray;
import app.core.DispatchHolder;

public class TransportStreamParser {
   // Reader by PID; the PAT reader is on PID 0.
   public final SparseArray readers = new SparseArray();
   public int pendingCount;
   public final int mode;

   public TransportStreamParser(int mode) {
      this.mode = mode;
      readers.put(0, new DispatchHolder(this));
   }
}
