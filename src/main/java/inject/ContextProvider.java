/*
 * Holds one Android Context in a public final field.
 */
package inject;

import android.content.Context;

public class ContextProvider {
   public final Context context;

   public ContextProvider(Context context) {
      this.context = context;
   }
}
