package providers;

import android.content.Context;
import di.Provider;

// Gives the named system service of its context.
public class ServiceProvider implements Provider {
   final Context context;
   final String name;

   public ServiceProvider(Context context, String name) {
      this.context = context;
      this.name = name;
   }

   @Override
   public Object get() {
      return context.getSystemService(name);
   }
}
