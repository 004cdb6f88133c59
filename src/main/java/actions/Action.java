/*
 * Runs a deferred step, chosen by an integer kind, on a target fixed at construction; for any
 * other kind, run does nothing.
 */
package actions;

import processing.SurfaceOutput;

// Kind 29 closes the output.
public class Action implements Runnable {
   final int kind;
   final Object target;

   public Action(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void run() {
      // The target must be a SurfaceOutput here, or the cast throws ClassCastException.
      if (kind == 29) {
         ((SurfaceOutput) target).close();
      }
   }
}
