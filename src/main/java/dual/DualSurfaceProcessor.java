package dual;

import java.util.concurrent.Executor;
import processing.SurfaceProcessor;

// The processor of the dual node.
public class DualSurfaceProcessor extends SurfaceProcessor {
   public DualSurfaceProcessor(Executor executor) {
      super(executor);
   }
}
