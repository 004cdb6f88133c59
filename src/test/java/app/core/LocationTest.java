/*
 * Robolectric tests that register a location listener through DispatchHolder and read back the
 * Parcel carried by each recorded binder transaction. Whether the client's
 * location_updates_with_callback feature is at version 1 or 0 is expected to choose transaction 88
 * or 59. Each test reads the Parcel fields in the exact order they were written, because a Parcel
 * can only be read in sequence.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import api.ListenerHolder;
import api.ListenerKey;
import async.TaskCompletion;
import com.google.android.gms.location.LocationRequest;
import features.Feature;
import java.util.Arrays;
import location.LocationClient;
import location.LocationService;
import location.RecordingService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
   final RecordingService service = new RecordingService();
   final Object listener = new Object();
   /**
    * This is the tag expected at the end of each Parcel: T followed by the listener's identity
    * hash.
    */
   final String tag = "T@" + System.identityHashCode(listener);

   ListenerHolder register(LocationClient client) {
      ListenerRegistry registry = new ListenerRegistry(RuntimeEnvironment.getApplication());
      // Each call makes a fresh holder keyed by the same listener and T, so the keys compare equal
      // across calls.
      ListenerHolder holder = new ListenerHolder(listener, new ListenerKey(listener, "T"));
      registry.current = holder;
      // Kind 10 with an interval of 1000 ms; the TaskCompletion receives the outcome.
      new DispatchHolder(10, registry, new LocationRequest.Builder(1000).build()).accept(client, new TaskCompletion());
      return holder;
   }

   Parcel sent(int index, int code) {
      assertEquals(code, (int) service.codes.get(index));
      Parcel data = service.data.get(index);
      // The interface descriptor must come first; the int 1 follows it in every transaction these
      // tests check.
      data.enforceInterface(LocationService.DESCRIPTOR);
      assertEquals(1, data.readInt());
      return data;
   }

   @Test
   public void callbackSupportSendsTransaction88() {
      LocationClient client = new LocationClient(service, new Feature[]{new Feature("location_updates_with_callback", 1)});
      register(client);
      Parcel data = sent(0, 88);
      assertEquals(2, data.readInt());
      // The first binder slot is expected to be null, and the second to be the client's transport
      // stored for this key.
      assertNull(data.readStrongBinder());
      assertSame(client.listeners.get(new ListenerKey(listener, "T")), data.readStrongBinder());
      assertNull(data.readValue(null));
      assertEquals(tag, data.readString());
   }

   @Test
   public void withoutCallbackSupportSendsTransaction59() {
      LocationClient client = new LocationClient(service, new Feature[]{new Feature("location_updates_with_callback", 0)});
      register(client);
      Parcel data = sent(0, 59);
      assertEquals(1, data.readInt());
      assertEquals(1, data.readInt());
      assertEquals(1, data.readInt());
      // The LocationRequest is read back through its own CREATOR and must keep the 1000 ms
      // interval.
      assertEquals(1000, LocationRequest.CREATOR.createFromParcel(data).getIntervalMillis());
      assertNull(data.readValue(null));
      // The boolean array is read only to move past it.
      data.createBooleanArray();
      assertEquals(Long.MAX_VALUE, data.readLong());
      assertNull(data.readValue(null));
      assertSame(client.listeners.get(new ListenerKey(listener, "T")), data.readStrongBinder());
      assertNull(data.readValue(null));
      // This binder is read only to move past it; its value is not checked.
      data.readStrongBinder();
      assertEquals(tag, data.readString());
   }

   @Test
   public void anEqualKeyReusesTheTransport() {
      // A null feature list is expected to fall back to transaction 59.
      LocationClient client = new LocationClient(service, null);
      ListenerHolder first = register(client);
      Object transport = client.listeners.get(first.key);
      ListenerHolder second = register(client);
      assertEquals(1, client.listeners.size());
      assertSame(transport, client.listeners.get(second.key));
      // Registering again is expected to point the existing transport at the new holder and clear
      // the old holder's listener and key, while still sending a second transaction.
      assertSame(second, ((location.CallbackTransport) transport).holder.current);
      assertNull(first.listener);
      assertNull(first.key);
      assertEquals(Arrays.asList(59, 59), service.codes);
   }
}
