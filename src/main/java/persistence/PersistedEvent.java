/*
 * Pairs a stored event's database row id with its transport context and the event itself.
 */
package persistence;

import transport.Event;
import transport.EventContext;

public class PersistedEvent {
   public final long id;
   public final EventContext context;
   public final Event event;

   public PersistedEvent(long id, EventContext context, Event event) {
      this.id = id;
      this.context = context;
      this.event = event;
   }
}
