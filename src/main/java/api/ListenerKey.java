/*
 * Map key that pairs a listener with a type name and compares the listener by identity.
 */
package api;

// Equal for the same listener object and an equal type.
public class ListenerKey {
   public final Object listener;
   public final String type;

   public ListenerKey(Object listener, String type) {
      this.listener = listener;
      this.type = type;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof ListenerKey && ((ListenerKey) other).listener == listener && ((ListenerKey) other).type.equals(type);
   }

   @Override
   public int hashCode() {
      // identityHashCode matches the == test in equals; a null type makes hashCode throw
      // NullPointerException.
      return System.identityHashCode(listener) * 31 + type.hashCode();
   }
}
