/*
 * Overlay names keyed by their wire strings; fromValue returns the matching constant and throws
 * NoSuchFieldException for unknown or null input.
 */
package platform;

public enum SystemUiOverlay {
   TOP_OVERLAYS("SystemUiOverlay.top"),
   BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

   final String value;

   SystemUiOverlay(String value) {
      this.value = value;
   }

   public static SystemUiOverlay fromValue(String value) throws NoSuchFieldException {
      // Example: SystemUiOverlay.bottom gives BOTTOM_OVERLAYS.
      for (SystemUiOverlay overlay : values()) {
         if (overlay.value.equals(value)) {
            return overlay;
         }
      }
      throw new NoSuchFieldException("No such SystemUiOverlay: " + value);
   }
}
