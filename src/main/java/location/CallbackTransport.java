/*
 * Binder that carries a ListenerRegistry; UpdateParams and UpdateRequest write it with
 * writeStrongBinder.
 */
package location;

import android.os.Binder;
import app.core.ListenerRegistry;

public class CallbackTransport extends Binder {
   public ListenerRegistry holder;

   public CallbackTransport(ListenerRegistry holder) {
      this.holder = holder;
   }
}
