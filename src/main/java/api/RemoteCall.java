/*
 * Callback that takes a client object and the result of one call.
 */
package api;

public interface RemoteCall {
   void accept(Object client, Object result);
}
