/*
 * Named feature with a version number that callers read through getVersion.
 */
package features;

public class Feature {
   public final String name;
   final long version;

   public Feature(String name, long version) {
      this.name = name;
      this.version = version;
   }

   public long getVersion() {
      return version;
   }
}
