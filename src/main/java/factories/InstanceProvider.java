/*
 * Provider whose get always returns the one instance given at construction.
 */
package factories;

import di.Provider;

public class InstanceProvider implements Provider {
   final Object instance;

   public InstanceProvider(Object instance) {
      this.instance = instance;
   }

   @Override
   public Object get() {
      return instance;
   }
}
