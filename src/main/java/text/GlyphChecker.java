/*
 * Holds the Paint used to test for glyphs, along with a static ThreadLocal that gives each thread
 * its own slot.
 */
package text;

import android.graphics.Paint;

public class GlyphChecker {
   public static final ThreadLocal BUILDER = new ThreadLocal();
   public final Paint paint;

   public GlyphChecker(Paint paint) {
      this.paint = paint;
   }
}
