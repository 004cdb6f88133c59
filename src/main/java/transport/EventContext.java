/*
 * Names a backend and gives it an int priority; both are fixed when the context is created.
 */
package transport;

public class EventContext {
   public final String backendName;
   public final int priority;

   public EventContext(String backendName, int priority) {
      this.backendName = backendName;
      this.priority = priority;
   }
}
