/*
 * Bundles status bar and navigation bar style settings. Each is boxed, so it can be null. All
 * fields are final except extra, which can still be set after construction.
 */
package base;

import platform.Brightness;

public class ValueRecord {
   public final Integer statusBarColor;
   public final Brightness statusBarIconBrightness;
   public final Boolean statusBarContrastEnforced;
   public final Integer navigationBarColor;
   public final Brightness navigationBarIconBrightness;
   public final Integer navigationBarDividerColor;
   public final Boolean navigationBarContrastEnforced;
   // The event store that loadEvents reads.
   public Object extra;

   /**
    * The arguments come in status bar order, then navigation bar order; swapping two Integer or
    * two Boolean arguments still compiles, so match positions carefully.
    */
   public ValueRecord(Integer statusBarColor, Brightness statusBarIconBrightness, Boolean statusBarContrastEnforced, Integer navigationBarColor, Brightness navigationBarIconBrightness, Integer navigationBarDividerColor, Boolean navigationBarContrastEnforced) {
      this.statusBarColor = statusBarColor;
      this.statusBarIconBrightness = statusBarIconBrightness;
      this.statusBarContrastEnforced = statusBarContrastEnforced;
      this.navigationBarColor = navigationBarColor;
      this.navigationBarIconBrightness = navigationBarIconBrightness;
      this.navigationBarDividerColor = navigationBarDividerColor;
      this.navigationBarContrastEnforced = navigationBarContrastEnforced;
   }
}
