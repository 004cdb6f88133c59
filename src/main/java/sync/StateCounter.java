/*
 * Holds one int starting value, fixed at construction and visible only within the package.
 */
package sync;

public class StateCounter {
   final int initial;

   public StateCounter(int initial) {
      this.initial = initial;
   }
}
