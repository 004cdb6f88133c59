/*
 * Static helper that never returns normally: checked throwables are wrapped in RuntimeException,
 * and all others are rethrown as they are.
 */
package errors;

public class Errors {
   // Throws the error unchecked.
   public static void propagate(Throwable error) {
      if (error instanceof RuntimeException) {
         throw (RuntimeException) error;
      }
      if (error instanceof Error) {
         throw (Error) error;
      }
      throw new RuntimeException(error);
   }
}
