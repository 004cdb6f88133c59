/*
 * Carries one transport event: a transport name, two long clock values, payload bytes, an optional
 * Integer code and a metadata map, all set once in the constructor. toBuilder gives these to a new
 * EntryBuilder so that a changed copy can be built; the payload array is passed by reference,
 * while the metadata entries are added into the builder's own map.
 */
package transport;

import base.EntryBuilder;
import java.util.Map;

public class Event {
   public final String transportName;
   public final long timestamp;
   public final long uptime;
   public final byte[] payload;
   public final Integer code;
   public final Map metadata;

   public Event(String transportName, long timestamp, long uptime, byte[] payload, Integer code, Map metadata) {
      this.transportName = transportName;
      this.timestamp = timestamp;
      this.uptime = uptime;
      this.payload = payload;
      this.code = code;
      this.metadata = metadata;
   }

   public EntryBuilder toBuilder() {
      EntryBuilder builder = new EntryBuilder();
      builder.transportName = transportName;
      builder.timestamp = timestamp;
      builder.uptime = uptime;
      builder.payload = payload;
      builder.code = code;
      builder.metadata.putAll(metadata);
      return builder;
   }
}
