package engine;

import channel.MethodChannel;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import messaging.Messenger;
import org.json.JSONException;

// Stand-in for the Flutter engine (a host): keeps each channel by name and hands it a UTF-8
// message with the callback that takes the reply.
public class EngineMessenger implements Messenger {
   final Map<String, MethodChannel> channels = new HashMap<>();

   @Override
   public void setMessageHandler(String channel, MethodChannel handler) {
      channels.put(channel, handler);
   }

   public void send(String channel, String message, Consumer reply) throws JSONException {
      channels.get(channel).onMessage(message.getBytes(StandardCharsets.UTF_8), reply);
   }
}
