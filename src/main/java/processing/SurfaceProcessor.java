package processing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public class SurfaceProcessor {
   public final AtomicBoolean released = new AtomicBoolean();
   // The outputs that tasks registered.
   public final List outputs = new ArrayList();
   final Executor executor;

   public SurfaceProcessor(Executor executor) {
      this.executor = executor;
   }

   // Runs task on the executor, onFailure when the executor refuses it.
   public void execute(Runnable task, Runnable onFailure) {
      try {
         executor.execute(task);
      } catch (RejectedExecutionException e) {
         onFailure.run();
      }
   }
}
