/*
 * Marker interface for key responders; it declares no methods.
 */
package keys;

public interface KeyResponder {
}
