/*
 * Robolectric tests for three DispatchHolder constructors, all built on the same application
 * context: loading stored events and their metadata from an EventStore database, looking up a
 * backend factory by name, and building TransportClient instances. Each test creates its own
 * inputs and checks the fields of the result.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import base.ValueRecord;
import callbacks.CallbackHolder;
import com.google.android.datatransport.cct.CctBackendFactory;
import factories.InstanceProvider;
import inject.ContextProvider;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import persistence.EventStore;
import persistence.PersistedEvent;
import transport.EventContext;
import uploader.TransportClient;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
   final Context context = RuntimeEnvironment.getApplication();

   @Test
   public void storedEventsLoadWithTheirMetadata() {
      EventStore store = new EventStore(context);
      SQLiteDatabase db = store.getWritableDatabase();
      // Both events point to this context row through context_id 1, so querying "cct" with
      // priority 1 is expected to find nothing.
      db.execSQL("INSERT INTO transport_contexts (_id, backend_name, priority) VALUES (?, ?, ?)", new Object[]{1, "cct", 0});
      String event = "INSERT INTO events (_id, context_id, transport_name, timestamp_ms, uptime_ms, payload, code) VALUES (?, ?, ?, ?, ?, ?, ?)";
      db.execSQL(event, new Object[]{4, 1, "a", 10, 20, new byte[]{1}, 7});
      // This event gets a null code and no metadata row, so it should load with a null code and an
      // empty metadata map.
      db.execSQL(event, new Object[]{5, 1, "b", 11, 21, new byte[]{2}, null});
      db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, ?, ?)", new Object[]{4, "k", "v"});
      ValueRecord record = new ValueRecord(null, null, null, null, null, null, null);
      // The loader is expected to reach the store through this field; the other record fields stay
      // null.
      record.extra = store;
      List<PersistedEvent> events = (List) new DispatchHolder(0, record, new EventContext("cct", 0)).loadEvents();
      assertEquals(2, events.size());
      // Events are expected in id order, so id 4 comes before id 5.
      assertEquals(4, events.get(0).id);
      assertEquals(Collections.singletonMap("k", "v"), events.get(0).event.metadata);
      assertEquals(Integer.valueOf(7), events.get(0).event.code);
      assertEquals("b", events.get(1).event.transportName);
      assertTrue(events.get(1).event.metadata.isEmpty());
      assertNull(events.get(1).event.code);
      assertTrue(((List) new DispatchHolder(0, record, new EventContext("cct", 1)).loadEvents()).isEmpty());
      // With the limit lowered to 1, only one of the two stored events should load.
      store.config.limit = 1;
      assertEquals(1, ((List) new DispatchHolder(0, record, new EventContext("cct", 0)).loadEvents()).size());
   }

   @Test
   public void backendFactoryIsFoundThroughTheManifest() {
      DispatchHolder registry = new DispatchHolder(context);
      assertTrue(registry.getBackendFactory("cct") instanceof CctBackendFactory);
      // An unregistered name should give null rather than throw.
      assertNull(registry.getBackendFactory("other"));
   }

   @Test
   public void eachGetBuildsATransportClient() {
      CallbackHolder callbacks = new CallbackHolder(null, null, null, 0);
      DispatchHolder provider = new DispatchHolder(0, new ContextProvider(context), new InstanceProvider(callbacks));
      TransportClient client = (TransportClient) provider.get();
      assertSame(context, client.context);
      assertSame(callbacks, client.holder);
      // Each call to get should build a new client, never reuse the earlier one.
      assertNotSame(client, provider.get());
   }
}
