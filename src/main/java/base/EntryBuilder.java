/*
 * Mutable builder for Event; build copies the metadata map, so later put calls leave events
 * already built unchanged.
 */
package base;

import java.util.HashMap;
import java.util.Map;
import transport.Event;

public class EntryBuilder {
   public String transportName;
   public long timestamp;
   public long uptime;
   public byte[] payload;
   public Integer code;
   public final Map metadata = new HashMap();

   /**
    * Returns this so calls can be chained; putting a name again replaces its earlier value.
    */
   public EntryBuilder put(String name, String value) {
      metadata.put(name, value);
      return this;
   }

   public Event build() {
      return new Event(transportName, timestamp, uptime, payload, code, new HashMap(metadata));
   }
}
