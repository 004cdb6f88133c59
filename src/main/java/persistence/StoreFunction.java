/*
 * Function from one object to another; EventStore applies it to cursors and databases.
 */
package persistence;

public interface StoreFunction {
   Object apply(Object value);
}
