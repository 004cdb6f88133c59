/*
 * Robolectric tests that send JSON method calls through an EngineMessenger to channels bound by
 * DispatchHolder, then check the encoded replies. They cover which kinds bind which channel names,
 * how SystemChrome arguments become overlay constants and a style record, the error replies for
 * unknown enum names, and the keyboard state built from pressed keys.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import base.ValueRecord;
import channel.MethodCall;
import channel.MethodCallHandler;
import channel.PlatformCodec;
import engine.EngineMessenger;
import engine.KeyboardHost;
import engine.MethodResult;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import keys.EmbedderResponder;
import keys.KeyResponder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import platform.Brightness;
import platform.ChannelHandler;
import platform.SystemUiOverlay;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
   final EngineMessenger engine = new EngineMessenger();
   final List<Object> received = new ArrayList<>();
   String reply;

   /**
    * Builds a {"method":...,"args":...} message. The reply callback stores the decoded text in
    * reply, and returning that field straight away relies on the reply arriving during send. A
    * call that gets no reply leaves reply as it was.
    */
   String send(String channel, String method, String args) throws Exception {
      engine.send(channel, "{\"method\":\"" + method + "\",\"args\":" + args + "}", bytes -> reply = bytes == null ? null : new String((byte[]) bytes, StandardCharsets.UTF_8));
      return reply;
   }

   DispatchHolder platform() {
      // Kind 27 binds flutter/platform; the handler set as secondary records each call's arguments
      // and answers with the method name.
      DispatchHolder holder = new DispatchHolder(engine, 27);
      holder.secondary = (MethodCallHandler) (call, result) -> {
         received.add(call.arguments);
         ((MethodResult) result).success(call.method);
      };
      return holder;
   }

   @Test
   public void eachKindBindsItsChannel() throws Exception {
      platform();
      // The success reply is expected to be a one-element JSON list holding the result.
      assertEquals("[\"SystemChrome.setEnabledSystemUIOverlays\"]", send("flutter/platform", "SystemChrome.setEnabledSystemUIOverlays", "[]"));
      // Each of these kinds is expected to bind one of the three channel names checked below.
      for (int kind : new int[]{28, 29, 5}) {
         new DispatchHolder(engine, kind);
      }
      for (String name : new String[]{"flutter/platform_views_2", "flutter/platform_views", "flutter/localization"}) {
         // Seeding reply with a non-null value shows that a null result comes from a reply that
         // was really sent, not from a field left untouched.
         reply = "none";
         assertNull(send(name, "create", "{}"));
      }
   }

   @Test
   public void systemChromeArgumentsReachThePlatformHandler() throws Exception {
      platform();
      send("flutter/platform", "SystemChrome.setEnabledSystemUIOverlays", "[\"SystemUiOverlay.top\",\"SystemUiOverlay.bottom\"]");
      // Overlay strings are expected to map to SystemUiOverlay constants in the order given.
      assertEquals(Arrays.asList(SystemUiOverlay.TOP_OVERLAYS, SystemUiOverlay.BOTTOM_OVERLAYS), received.get(0));
      send("flutter/platform", "SystemChrome.setSystemUIOverlayStyle", "{\"statusBarColor\":255,\"systemNavigationBarIconBrightness\":\"Brightness.dark\",\"systemNavigationBarColor\":null}");
      ValueRecord style = (ValueRecord) received.get(1);
      assertEquals(Integer.valueOf(255), style.statusBarColor);
      assertEquals(Brightness.DARK, style.navigationBarIconBrightness);
      // A JSON null and a missing key are both expected to leave their field null.
      assertNull(style.navigationBarColor);
      assertNull(style.statusBarIconBrightness);
   }

   @Test
   public void badArgumentsAndNoHandlerReply() throws Exception {
      platform();
      // Unknown enum names are expected to produce an error envelope with the message and a null
      // detail, without the handler being called.
      assertEquals("[\"error\",\"No such SystemUiOverlay: SystemUiOverlay.left\",null]", send("flutter/platform", "SystemChrome.setEnabledSystemUIOverlays", "[\"SystemUiOverlay.left\"]"));
      assertEquals("[\"error\",\"No such Brightness: dim\",null]", send("flutter/platform", "SystemChrome.setSystemUIOverlayStyle", "{\"statusBarIconBrightness\":\"dim\"}"));
      // A new kind 27 holder with no handler set is expected to take over the channel and reply
      // with null.
      new DispatchHolder(engine, 27);
      assertNull(send("flutter/platform", "SystemChrome.setEnabledSystemUIOverlays", "[]"));
      assertEquals(0, received.size());
   }

   @Test
   public void keyboardStateAnswersPressedKeys() {
      // With no delegate on the channel handler, the keyboard state is expected to be an empty
      // map.
      ChannelHandler channel = new ChannelHandler(9, null);
      DispatchHolder keyboard = new DispatchHolder(channel);
      MethodResult result = new MethodResult(PlatformCodec.INSTANCE, bytes -> reply = bytes == null ? null : new String((byte[]) bytes, StandardCharsets.UTF_8));
      keyboard.onMethodCall(new MethodCall("getKeyboardState", null), result);
      assertEquals("[{}]", reply);
      EmbedderResponder responder = new EmbedderResponder();
      // One pressed key: its entry is expected to appear with the key as a JSON string and the
      // value as a number.
      responder.pressedKeys.put(458756L, 97L);
      channel.delegate = new KeyboardHost(new KeyResponder[]{responder});
      keyboard.onMethodCall(new MethodCall("getKeyboardState", null), result);
      assertEquals("[{\"458756\":97}]", reply);
      // setKeyboardState is expected to get a null reply.
      keyboard.onMethodCall(new MethodCall("setKeyboardState", null), result);
      assertNull(reply);
   }
}
