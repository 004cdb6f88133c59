package messaging;

import channel.MethodChannel;

// Implemented by the engine that carries channel messages.
public interface Messenger {
   void setMessageHandler(String channel, MethodChannel handler);
}
