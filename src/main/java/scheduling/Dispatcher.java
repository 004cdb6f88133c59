/*
 * Holds one shared Dispatcher instance, created when the class is loaded.
 */
package scheduling;

public class Dispatcher {
   public static final Dispatcher INSTANCE = new Dispatcher();
}
