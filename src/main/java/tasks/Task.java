package tasks;

import processing.SurfaceProcessor;

// Kinds 23 and 27 register the output (second) with the processor (first).
public class Task implements Runnable {
   final int kind;
   final Object first;
   final Object second;

   public Task(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public void run() {
      if (kind == 23 || kind == 27) {
         ((SurfaceProcessor) first).outputs.add(second);
      }
   }
}
