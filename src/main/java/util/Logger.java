/*
 * Forwards debug and warning messages to Android's Log under the given tag; warn also passes the
 * Throwable, so its stack trace is logged with the message.
 */
package util;

import android.util.Log;

public class Logger {
   public static void debug(String tag, String message) {
      Log.d(tag, message);
   }

   public static void warn(Throwable error, String tag, String message) {
      Log.w(tag, message, error);
   }
}
