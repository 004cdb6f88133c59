/*
 * Exposes a run entry point whose body is empty, so calling it has no effect.
 */
package support;

public class Bootstrap {
   public static void run() {
   }
}
