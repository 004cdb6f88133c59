/*
 * Wraps a network Connection, keeping it in a plain Object field fixed at construction.
 */
package shared;

import net.Connection;

public class Exchange {
   public final Object connection;

   public Exchange(Connection connection) {
      this.connection = connection;
   }
}
