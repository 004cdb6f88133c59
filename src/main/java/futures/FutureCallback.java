/*
 * Callback for a future: onResult gets the value, and onDownstreamFailed gets the error.
 */
package futures;

public interface FutureCallback {
   void onResult(Object result);

   void onDownstreamFailed(Throwable error);
}
