/*
 * Immutable name and value pair that belongs to one stored event.
 */
package persistence;

public class Metadata {
   public final String name;
   public final String value;

   public Metadata(String name, String value) {
      this.name = name;
      this.value = value;
   }
}
