/*
 * Supplies an object on demand through get, which takes no arguments.
 */
package di;

public interface Provider {
   Object get();
}
