/*
 * Bundles the executor and Handler that camera work runs on. The executor is wrapped in a
 * ValueHolder and reached through that holder, while the Handler is handed back as given.
 */
package threads;

import android.os.Handler;
import flow.ValueHolder;
import java.util.concurrent.Executor;

public class CameraThreads {
   public final ValueHolder executor;
   final Handler handler;

   public CameraThreads(Executor executor, Handler handler) {
      this.executor = new ValueHolder(executor);
      this.handler = handler;
   }

   public Handler getHandler() {
      return handler;
   }
}
