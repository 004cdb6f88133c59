/*
 * Routes the messages of one named channel to a handler. setHandler stores the handler and
 * registers this channel with the messenger under its name. onMessage then decodes each message
 * into a MethodCall and passes it on with a MethodResult that wraps the reply callback. Decoding
 * errors propagate as JSONException.
 */
package channel;

import engine.MethodResult;
import java.util.function.Consumer;
import messaging.Messenger;
import org.json.JSONException;

public class MethodChannel {
   final Messenger messenger;
   final String name;
   final PlatformCodec codec;
   MethodCallHandler handler;

   public MethodChannel(Messenger messenger, String name, PlatformCodec codec, Object taskQueue) {
      this.messenger = messenger;
      this.name = name;
      this.codec = codec;
   }

   public void setHandler(MethodCallHandler handler) {
      this.handler = handler;
      messenger.setMessageHandler(name, this);
   }

   // The messenger hands each message for this channel here, with the callback that takes the reply.
   public void onMessage(byte[] message, Consumer reply) throws JSONException {
      handler.onMethodCall(codec.decodeMethodCall(message), new MethodResult(codec, reply));
   }
}
