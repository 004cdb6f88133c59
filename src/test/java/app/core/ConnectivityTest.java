/*
 * Robolectric tests of two DispatchHolder roles: joining request managers to one shared
 * connectivity receiver, and exposing an Exchange's connection as a request sink and a response
 * source.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import http.RequestSink;
import http.ResponseSource;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.Connection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import shared.Exchange;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {
   @Test
   public void listenersHearConnectivityThroughOneReceiver() {
      Application application = RuntimeEnvironment.getApplication();
      // Clears the shared registry so that receivers left by an earlier test cannot be counted
      // here.
      ListenerRegistry.instance = null;
      List<Boolean> told = new ArrayList<>();
      new DispatchHolder(new ContextWrapper(application), told::add).attachRequestManager();
      new DispatchHolder(application, told::add).attachRequestManager();
      Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
      // The two holders, one of them reached through a ContextWrapper, are expected to share a
      // single receiver.
      assertEquals(1, shadowOf(application).getReceiversForIntent(change).size());
      application.sendBroadcast(change.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
      // The broadcast is delivered on the main looper, so idling the looper is what runs the
      // receiver.
      shadowOf(Looper.getMainLooper()).idle();
      // With EXTRA_NO_CONNECTIVITY set to true, each listener is expected to hear false exactly
      // once.
      assertEquals(Arrays.asList(false, false), told);
   }

   @Test
   public void exchangeStreamsUseTheConnectionPipe() throws Exception {
      ByteArrayOutputStream written = new ByteArrayOutputStream();
      // The connection's sink appends to written, and its source always yields a single byte of 9.
      Exchange exchange = new Exchange(new Connection(written::write, (target, offset, count) -> {
         target[offset] = 9;
         return 1;
      }));
      DispatchHolder streams = new DispatchHolder(exchange);
      ((RequestSink) streams.getSink()).write(new byte[]{1, 2}, 0, 2);
      assertEquals(2, written.size());
      ResponseSource source = (ResponseSource) streams.getSource();
      byte[] target = new byte[1];
      assertEquals(1, source.read(target, 0, 1));
      assertEquals(9, target[0]);
      // No length is known, so contentLength is expected to be -1.
      assertEquals(-1, source.contentLength);
      assertSame(exchange, source.exchange);
   }
}
