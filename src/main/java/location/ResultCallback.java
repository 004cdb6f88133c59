/*
 * Binder that pairs a TaskCompletion with a CallbackTransport; UpdateParams sends it with
 * writeStrongBinder.
 */
package location;

import android.os.Binder;
import async.TaskCompletion;

public class ResultCallback extends Binder {
   final TaskCompletion completion;
   final CallbackTransport transport;

   public ResultCallback(TaskCompletion completion, CallbackTransport transport) {
      this.completion = completion;
      this.transport = transport;
   }
}
