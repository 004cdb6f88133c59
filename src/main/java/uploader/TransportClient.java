/*
 * Pairs an Android Context with a CallbackHolder, both fixed at construction and exposed as public
 * fields.
 */
package uploader;

import android.content.Context;
import callbacks.CallbackHolder;

public class TransportClient {
   public final Context context;
   public final CallbackHolder holder;

   public TransportClient(Context context, CallbackHolder holder) {
      this.context = context;
      this.holder = holder;
   }
}
