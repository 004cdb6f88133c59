package channel;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON method codec: a call is {"method": ..., "args": ...}, a success [result] and an error
 * [code, message, details].
 */
public class PlatformCodec {
   public static final PlatformCodec INSTANCE = new PlatformCodec();

   public MethodCall decodeMethodCall(byte[] message) throws JSONException {
      JSONObject call = new JSONObject(new String(message, StandardCharsets.UTF_8));
      return new MethodCall(call.getString("method"), call.opt("args"));
   }

   public byte[] encodeSuccess(Object result) {
      return encode(new JSONArray().put(wrap(result)));
   }

   public byte[] encodeError(String code, String message, Object details) {
      return encode(new JSONArray().put(code).put(wrap(message)).put(wrap(details)));
   }

   static byte[] encode(JSONArray envelope) {
      return envelope.toString().getBytes(StandardCharsets.UTF_8);
   }

   // JSON object keys are strings, so map keys such as key codes are written as text.
   static Object wrap(Object value) {
      if (!(value instanceof Map)) {
         return JSONObject.wrap(value);
      }
      HashMap object = new HashMap();
      ((Map<?, ?>) value).forEach((key, item) -> object.put(String.valueOf(key), wrap(item)));
      return new JSONObject(object);
   }
}
