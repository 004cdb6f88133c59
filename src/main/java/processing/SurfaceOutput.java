/*
 * close only sets the public closed flag, so calling it twice changes nothing.
 */
package processing;

public class SurfaceOutput {
   public boolean closed;

   public void close() {
      closed = true;
   }
}
