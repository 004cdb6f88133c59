/*
 * Marker interface for call replies; MethodResult implements it with the encoding methods.
 */
package channel;

public interface Result {
}
