/*
 * Answers a method call by encoding the outcome with the codec and handing the bytes to the reply
 * callback; notImplemented replies with null instead of an encoded envelope.
 */
package engine;

import channel.PlatformCodec;
import channel.Result;
import java.util.function.Consumer;

public class MethodResult implements Result {
   final PlatformCodec codec;
   final Consumer reply;

   public MethodResult(PlatformCodec codec, Consumer reply) {
      this.codec = codec;
      this.reply = reply;
   }

   public void success(Object result) {
      reply.accept(codec.encodeSuccess(result));
   }

   public void error(String code, String message, Object details) {
      reply.accept(codec.encodeError(code, message, details));
   }

   public void notImplemented() {
      reply.accept(null);
   }
}
