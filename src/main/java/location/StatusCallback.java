/*
 * Binder that holds a result object and a TaskCompletion, both fixed at construction.
 */
package location;

import android.os.Binder;
import async.TaskCompletion;

public class StatusCallback extends Binder {
   final Object result;
   final TaskCompletion completion;

   public StatusCallback(Object result, TaskCompletion completion) {
      this.result = result;
      this.completion = completion;
   }
}
