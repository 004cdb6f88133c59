/*
 * Icon brightness values keyed by their wire strings; fromValue maps a string back to its
 * constant, for example Brightness.dark gives DARK.
 */
package platform;

public enum Brightness {
   LIGHT("Brightness.light"),
   DARK("Brightness.dark");

   final String value;

   Brightness(String value) {
      this.value = value;
   }

   public static Brightness fromValue(String value) throws NoSuchFieldException {
      for (Brightness brightness : values()) {
         // A null or unknown value matches no constant and ends in NoSuchFieldException.
         if (brightness.value.equals(value)) {
            return brightness;
         }
      }
      throw new NoSuchFieldException("No such Brightness: " + value);
   }
}
