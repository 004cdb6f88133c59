/*
 * Only kind 6 with a non-null secondary forwards the two system chrome methods, after converting
 * their JSON arguments through DispatchHolder. Every other method or kind replies notImplemented.
 * A JSONException or NoSuchFieldException becomes an error reply with code error and the
 * exception's message.
 */
package platform;

import app.core.DispatchHolder;
import channel.MethodCall;
import channel.MethodCallHandler;
import channel.Result;
import engine.MethodResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 6 serves flutter/platform: the system chrome calls are parsed and handed to the platform
 * handler in the holder's secondary. Kinds 7, 8 and 2 handle no method.
 */
public class ChannelHandler implements MethodCallHandler {
   final int kind;
   final DispatchHolder holder;
   public Object delegate;

   public ChannelHandler(int kind, DispatchHolder holder) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public void onMethodCall(MethodCall call, Result result) {
      // For kind 6 the secondary must be a MethodCallHandler or null; when it is null, every call
      // goes to notImplemented.
      MethodCallHandler platform = kind == 6 ? (MethodCallHandler) holder.secondary : null;
      try {
         if (platform != null && call.method.equals("SystemChrome.setEnabledSystemUIOverlays")) {
            // The arguments must be a JSONArray here, and the result must be a MethodResult in the
            // fallback; other types throw an uncaught ClassCastException.
            platform.onMethodCall(new MethodCall(call.method, DispatchHolder.parseOverlayModes(holder, (JSONArray) call.arguments)), result);
         } else if (platform != null && call.method.equals("SystemChrome.setSystemUIOverlayStyle")) {
            platform.onMethodCall(new MethodCall(call.method, DispatchHolder.parseSystemBarStyle(holder, (JSONObject) call.arguments)), result);
         } else {
            ((MethodResult) result).notImplemented();
         }
      } catch (JSONException | NoSuchFieldException e) {
         ((MethodResult) result).error("error", e.getMessage(), null);
      }
   }
}
