/*
 * Packs many unrelated behaviours into one class: the constructor records a kind, and the two
 * untyped fields primary and secondary hold whatever that kind needs. Each interface or public
 * method casts those fields to the types it expects, so a method only works on holders built by
 * the matching constructor. Some kinds build other kinds: loadEvents runs a kind-24 holder inside
 * an EventStore transaction, and that holder's apply reads events and their metadata.
 * createExtractor wraps parsers in kind-23 holders whose parse may copy the manifest. The
 * Messenger constructor registers ChannelHandlers on Flutter method channels. getBackendFactory
 * loads and caches its backend map on the first call.
 */
package app.core;

import actions.Action;

import adapters.ResultHolder;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Parcel;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;

import api.ListenerHolder;
import api.ListenerKey;
import api.RemoteCall;

import async.TaskCompletion;

import base.EntryBuilder;
import base.ValueRecord;

import binder.BaseProxy;

import callbacks.CallbackHolder;

import cam.DeviceCallback;
import cam.DeviceRecord;
import cam.TraceLabels;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodChannel;
import channel.PlatformCodec;
import channel.Result;
import channel.ViewCodec;

import collections.EmptyList;
import collections.EmptyMap;
import collections.EmptySet;

import com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.location.LocationRequest;

import compat.CameraManagerCompat;

import coroutines.Job;

import data.DataStream;

import di.Provider;

import dual.DualSurfaceProcessor;

import engine.EngineHost;
import engine.KeyboardHost;
import engine.MethodResult;

import errors.Errors;

import extractor.Input;
import extractor.Options;
import extractor.Output;
import extractor.SearchResult;
import extractor.TimestampSeeker;

import factories.InstanceProvider;

import features.Feature;

import flow.ValueHolder;

import futures.FutureCallback;

import guard.CriticalSection;

import handlers.MetadataReader;

import hls.MainPlaylist;
import hls.MediaPlaylist;
import hls.ParserFactory;

import http.RequestSink;
import http.ResponseSource;

import inject.ContextProvider;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import keys.EmbedderResponder;
import keys.KeyResponder;

import kotlin.Unit;

import location.CallbackTransport;
import location.LocationClient;
import location.ParcelWriter;
import location.RequestWrapper;
import location.ResultCallback;
import location.StatusCallback;
import location.UpdateParams;
import location.UpdateRequest;

import manifest.Manifest;

import messaging.Messenger;

import meta.Table;

import metadata.EventMessage;

import net.Connection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import persistence.EventStore;
import persistence.Metadata;
import persistence.PersistedEvent;
import persistence.StoreFunction;

import platform.Brightness;
import platform.ChannelHandler;
import platform.SystemUiOverlay;

import processing.OutputConfig;
import processing.SurfaceOutput;
import processing.SurfaceProcessor;

import providers.ServiceProvider;

import ps.PsUtil;

import readers.TableReader;

import scheduling.Dispatcher;

import session.CaptureSession;
import session.SessionCallbacks;

import shared.BitReader;
import shared.ByteReader;
import shared.Bytes;
import shared.Exchange;
import shared.TimeAdjuster;

import stream.Pipe;
import stream.Sink;
import stream.Source;

import support.Bootstrap;

import sync.StateCounter;

import tasks.Task;

import text.DeletableSpan;
import text.GlyphChecker;
import text.GlyphEntry;

import threads.CameraThreads;

import transport.EventContext;

import ts.ClockReader;
import ts.PayloadReader;
import ts.SectionReader;
import ts.TrackIds;
import ts.TransportStreamParser;

import uploader.TransportClient;

import upstream.Parser;

import util.LibraryInit;
import util.Logger;
import util.Settings;
import util.Targets;

public final class DispatchHolder implements Monitor, FutureCallback, TimestampSeeker, PayloadReader, Provider, ParserFactory, RemoteCall, CriticalSection, Pipe, Parser, StoreFunction, MethodCallHandler {
   /**
    * First per-kind slot. Its runtime type depends on the constructor used, so calling a method
    * meant for another kind fails with a ClassCastException when the method casts it.
    */
   public Object primary;
   /**
    * Second per-kind slot, typed by kind like primary. For kind 9 it starts as null and
    * getBackendFactory later fills it with the backend map it loads from the manifest.
    */
   public Object secondary;
   // Selects which of the merged behaviours this instance provides.
   public final int kind;

   /**
    * Kinds 3, 8, 13 and 17 get dedicated contents, and every other kind value falls to the default
    * branch. Kind 3 nests a new DispatchHolder(2) as secondary, and that holder takes the default
    * branch, so it holds its own CaptureSession and an empty callback list.
    */
   public DispatchHolder(int kind) {
      this.kind = kind;
      switch (kind) {
         case 3: {
            SessionCallbacks sessionCallbacks = new SessionCallbacks();
            sessionCallbacks.callbacks = new ValueHolder(EmptyList.INSTANCE);
            this.primary = sessionCallbacks;
            this.secondary = new DispatchHolder(2);
            break;
         }
         case 8:
            this.primary = new AtomicReference(null);
            this.secondary = new StateCounter(0);
            break;
         case 13:
            this.primary = EmptySet.INSTANCE;
            this.secondary = EmptyMap.INSTANCE;
            break;
         case 17: {
            // The ByteArrayOutputStream starts at 512 bytes and grows as needed. The
            // DataOutputStream writes into that same stream, so serializeEvent can reset primary
            // and then read back what it wrote through secondary.
            ByteArrayOutputStream output = new ByteArrayOutputStream(512);
            this.primary = output;
            this.secondary = new DataOutputStream(output);
            break;
         }
         default:
            // This default layout, a CaptureSession plus a ValueHolder of StateCallbacks, is what
            // the notify methods cast primary and secondary to.
            this.primary = new CaptureSession();
            this.secondary = new ValueHolder(EmptyList.INSTANCE);
      }
   }

   /**
    * Used by onDownstreamFailed and onResult: primary must be an OutputConfig, and secondary a
    * CallbackHolder for kind 4 or a ResultHolder for other kinds.
    */
   public DispatchHolder(Object target, OutputConfig config, int kind) {
      this.kind = kind;
      this.secondary = target;
      this.primary = config;
   }

   /**
    * Fixes kind 22 for hasGlyph, which reads the GlyphChecker from secondary. The Options argument
    * is not stored.
    */
   public DispatchHolder(EngineHost host, Options options, GlyphChecker checker) {
      this.kind = 22;
      this.primary = host;
      this.secondary = checker;
   }

   /**
    * Kind 6 for parsePat. The 4-byte BitReader is reused for every program entry, and each entry
    * is copied into its data array before it is read.
    */
   public DispatchHolder(TransportStreamParser parser) {
      this.kind = 6;
      this.secondary = parser;
      this.primary = new BitReader(new byte[4], 4);
   }

   /**
    * Kind 0 for attachRequestManager. It keeps the application context rather than the given
    * context, so the shared registry never holds a shorter-lived context.
    */
   public DispatchHolder(Context context, ConnectivityListener listener) {
      this.kind = 0;
      this.primary = context.getApplicationContext();
      this.secondary = listener;
   }

   /**
    * Binds this holder to one Flutter method channel named by kind: 27, 28 and 29 select the
    * platform and platform-view channels, and any other kind selects localization. The channel is
    * stored in primary before its handler is attached. Each handler gets its own number and a
    * reference back to this holder.
    */
   public DispatchHolder(Messenger messenger, int kind) {
      this.kind = kind;
      switch (kind) {
         case 27: {
            ChannelHandler handler = new ChannelHandler(6, this);
            MethodChannel methodChannel = new MethodChannel(messenger, "flutter/platform", PlatformCodec.INSTANCE, null);
            this.primary = methodChannel;
            methodChannel.setHandler(handler);
            break;
         }
         case 28: {
            ChannelHandler handler = new ChannelHandler(8, this);
            MethodChannel methodChannel = new MethodChannel(messenger, "flutter/platform_views_2", ViewCodec.INSTANCE, null);
            this.primary = methodChannel;
            methodChannel.setHandler(handler);
            break;
         }
         case 29: {
            ChannelHandler handler = new ChannelHandler(7, this);
            MethodChannel methodChannel = new MethodChannel(messenger, "flutter/platform_views", ViewCodec.INSTANCE, null);
            this.primary = methodChannel;
            methodChannel.setHandler(handler);
            break;
         }
         default: {
            ChannelHandler handler = new ChannelHandler(2, this);
            MethodChannel methodChannel = new MethodChannel(messenger, "flutter/localization", PlatformCodec.INSTANCE, null);
            this.primary = methodChannel;
            methodChannel.setHandler(handler);
         }
      }
   }

   /**
    * Kind 25 for onMethodCall. The empty HashMap in primary is the reply sent while the handler
    * has no delegate. A successful getKeyboardState call replaces it with the pressed-key map.
    */
   public DispatchHolder(ChannelHandler handler) {
      this.kind = 25;
      this.secondary = handler;
      this.primary = new HashMap();
   }

   /**
    * Kind 5: searchForTimestamp peeks input into the ByteReader, and resetBuffer empties it. The
    * TimeAdjuster converts the times read from the input.
    */
   public DispatchHolder(TimeAdjuster adjuster) {
      this.kind = 5;
      this.primary = adjuster;
      this.secondary = new ByteReader();
   }

   /**
    * The getClass calls throw NullPointerException at once for a null provider or threads, before
    * anything is stored. openCamera later reads both.
    */
   public DispatchHolder(ServiceProvider provider, CameraThreads threads) {
      this.kind = 16;
      provider.getClass();
      threads.getClass();
      this.primary = provider;
      this.secondary = threads;
   }

   /**
    * Kind 19. Only record is null-checked; callback may be null.
    */
   public DispatchHolder(DeviceRecord record, DeviceCallback callback) {
      this.kind = 19;
      record.getClass();
      this.primary = record;
      this.secondary = callback;
   }

   /**
    * Kind 21. The sink and source both come from the exchange's connection pipe, so getSink and
    * getSource return the two ends of one connection. The -1L passed to ResponseSource is a
    * constructor argument whose meaning is not shown here.
    */
   public DispatchHolder(Exchange exchange) {
      this.kind = 21;
      this.primary = new RequestSink(exchange, ((Connection) exchange.connection).getPipe().getSink());
      this.secondary = new ResponseSource(exchange, ((Connection) exchange.connection).getPipe().getSource(), -1L);
   }

   /**
    * Kind 1 pairs the job with the shared Dispatcher instance.
    */
   public DispatchHolder(Job job) {
      this.kind = 1;
      this.primary = job;
      this.secondary = Dispatcher.INSTANCE;
   }

   /**
    * Kind 18. Bootstrap.run is called on every construction, after both fields are set.
    */
   public DispatchHolder(CallbackHolder holder) {
      this.kind = 18;
      this.secondary = new Settings();
      this.primary = holder;
      Bootstrap.run();
   }

   /**
    * Kind 9 for getBackendFactory. A null secondary marks the backend map as not yet loaded.
    */
   public DispatchHolder(Context context) {
      this.kind = 9;
      this.secondary = null;
      this.primary = context;
   }

   /**
    * Kind 14. LibraryInit.initialize runs on every construction. createDefault reaches this
    * constructor with a fresh EntryBuilder.
    */
   public DispatchHolder(EntryBuilder builder) {
      this.kind = 14;
      this.secondary = new Settings();
      this.primary = builder;
      LibraryInit.initialize();
   }

   /**
    * Sets the raw fields with no checks. Used internally for kinds 23 and 24, whose methods give
    * the fields their meaning.
    */
   public DispatchHolder(int kind, Object primary, Object secondary) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   public static DispatchHolder createDefault() {
      return new DispatchHolder(new EntryBuilder());
   }

   /**
    * Maps each string to SystemUiOverlay through its ordinal: ordinal 0 adds TOP_OVERLAYS, ordinal
    * 1 adds BOTTOM_OVERLAYS, and any other ordinal adds nothing. Duplicates are kept, so ["a","a"]
    * with ordinal 0 yields two TOP_OVERLAYS entries, and an empty array yields an empty list. The
    * holder parameter is not read.
    */
   public static ArrayList parseOverlayModes(DispatchHolder holder, JSONArray array) throws NoSuchFieldException, JSONException {
      ArrayList overlays = new ArrayList();

      for(int index = 0; index < array.length(); ++index) {
         int ordinal = SystemUiOverlay.fromValue(array.getString(index)).ordinal();
         if (ordinal != 0) {
            if (ordinal == 1) {
               overlays.add(SystemUiOverlay.BOTTOM_OVERLAYS);
            }
         } else {
            overlays.add(SystemUiOverlay.TOP_OVERLAYS);
         }
      }

      return overlays;
   }

   /**
    * Each of the seven keys is optional. JSONObject.isNull is true for a missing key as well as an
    * explicit null, and either case yields a null field. For example {"statusBarColor": 5} gives a
    * ValueRecord with colour 5 and six nulls. A present value of the wrong type makes getInt,
    * getString or getBoolean throw JSONException.
    */
   public static ValueRecord parseSystemBarStyle(DispatchHolder holder, JSONObject object) throws NoSuchFieldException, JSONException {
      Integer statusBarColor;
      if (!object.isNull("statusBarColor")) {
         statusBarColor = object.getInt("statusBarColor");
      } else {
         statusBarColor = null;
      }

      Brightness statusBarIconBrightness;
      if (!object.isNull("statusBarIconBrightness")) {
         statusBarIconBrightness = Brightness.fromValue(object.getString("statusBarIconBrightness"));
      } else {
         statusBarIconBrightness = null;
      }

      Boolean statusBarContrastEnforced;
      if (!object.isNull("systemStatusBarContrastEnforced")) {
         statusBarContrastEnforced = object.getBoolean("systemStatusBarContrastEnforced");
      } else {
         statusBarContrastEnforced = null;
      }

      Integer navigationBarColor;
      if (!object.isNull("systemNavigationBarColor")) {
         navigationBarColor = object.getInt("systemNavigationBarColor");
      } else {
         navigationBarColor = null;
      }

      Brightness navigationBarIconBrightness;
      if (!object.isNull("systemNavigationBarIconBrightness")) {
         navigationBarIconBrightness = Brightness.fromValue(object.getString("systemNavigationBarIconBrightness"));
      } else {
         navigationBarIconBrightness = null;
      }

      Integer navigationBarDividerColor;
      if (!object.isNull("systemNavigationBarDividerColor")) {
         navigationBarDividerColor = object.getInt("systemNavigationBarDividerColor");
      } else {
         navigationBarDividerColor = null;
      }

      Boolean navigationBarContrastEnforced;
      if (!object.isNull("systemNavigationBarContrastEnforced")) {
         navigationBarContrastEnforced = object.getBoolean("systemNavigationBarContrastEnforced");
      } else {
         navigationBarContrastEnforced = null;
      }

      return new ValueRecord(statusBarColor, statusBarIconBrightness, statusBarContrastEnforced, navigationBarColor, navigationBarIconBrightness, navigationBarDividerColor, navigationBarContrastEnforced);
   }

   /**
    * Deletes a whole DeletableSpan as one unit when a delete key touches it, and returns true only
    * when something was deleted. Any modifier key, a missing selection or a non-empty selection
    * leaves the text alone and returns false.
    */
   public static boolean deleteSpanOnKey(Editable editable, KeyEvent event, boolean forward) {
      if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
         int selectionStart = Selection.getSelectionStart(editable);
         int selectionEnd = Selection.getSelectionEnd(editable);
         if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            DeletableSpan[] spans = editable.getSpans(selectionStart, selectionEnd, DeletableSpan.class);
            if (spans != null && spans.length > 0) {
               for (DeletableSpan span : spans) {
                  int spanStart = editable.getSpanStart(span);
                  int spanEnd = editable.getSpanEnd(span);
                  // A span matches when a forward delete starts at its first character, a backward
                  // delete sits at its end, or the cursor is strictly inside it. For a span 5..9,
                  // cursor 9 with forward false deletes 5..9, while cursor 9 with forward true
                  // does not match. Only the first matching span is deleted.
                  if (forward && spanStart == selectionStart || !forward && spanEnd == selectionStart
                        || selectionStart > spanStart && selectionStart < spanEnd) {
                     editable.delete(spanStart, spanEnd);
                     return true;
                  }
               }
            }
         }
      }
      return false;
   }

   /**
    * Registers location updates for the listener held by the registry in primary, using the
    * LocationRequest in secondary. The completion is passed into the callback object of either
    * request, so the outcome of the binder call reaches the caller's task.
    */
   @Override
   public void accept(Object client, Object result) {
      TaskCompletion completion = (TaskCompletion) result;
      LocationClient locationClient = (LocationClient) client;
      ListenerRegistry registry = (ListenerRegistry) this.primary;
      LocationRequest request = (LocationRequest) this.secondary;
      ListenerHolder holder = registry.getHolder();
      ListenerKey key = (ListenerKey) holder.key;
      Feature[] features = locationClient.getAvailableFeatures();
      boolean withCallback = false;
      if (features != null) {
         Feature feature = null;

         for (Feature candidate : features) {
            if ("location_updates_with_callback".equals(candidate.name)) {
               feature = candidate;
               break;
            }
         }

         // The callback-based protocol is used only when the service lists that feature at version
         // 1 or above. A missing or null feature list keeps the older protocol.
         if (feature != null && feature.getVersion() >= 1L) {
            withCallback = true;
         }
      }

      // All lookups and updates of the per-key transport map happen under this lock, so two
      // registrations for the same key cannot both insert a transport.
      synchronized(locationClient.listeners) {
         CallbackTransport previous = (CallbackTransport) locationClient.listeners.get(key);
         CallbackTransport transport;
         // On the older protocol an existing transport is reused. The old registry is repointed to
         // the new holder, and the replaced holder's listener and key are cleared so it no longer
         // delivers. previous is then nulled. On the callback protocol a new transport is always
         // created and replaces the map entry.
         if (previous != null && !withCallback) {
            ListenerRegistry previousRegistry = previous.holder;
            synchronized(previousRegistry) {
               ListenerHolder current = (ListenerHolder) previousRegistry.current;
               if (current != holder) {
                  current.listener = null;
                  current.key = null;
                  previousRegistry.current = holder;
               }
               transport = previous;
               previous = null;
            }
         } else {
            transport = new CallbackTransport(registry);
            locationClient.listeners.put(key, transport);
         }

         if (withCallback) {
            BaseProxy service = locationClient.getService();
            // The tag combines the listener type with the listener's identity hash, so two
            // distinct listener objects of one type get different tags unless their identity
            // hashes collide.
            int identityHashCode = System.identityHashCode(key.listener);
            String tag = key.type + "@" + identityHashCode;
            // The previous transport, non-null only when one existed and the callback protocol is
            // in use, travels with the new one in the request.
            UpdateRequest updateRequest = new UpdateRequest(2, previous, transport, null, tag);
            StatusCallback statusCallback = new StatusCallback(null, completion);
            Parcel parcel = service.obtainData();
            ParcelWriter.write(parcel, updateRequest);
            ParcelWriter.write(parcel, request);
            parcel.writeStrongBinder(statusCallback);
            service.transact(88, parcel);
         } else {
            BaseProxy service = locationClient.getService();
            RequestWrapper wrapper = new RequestWrapper(request, null, false, false, false, false, Long.MAX_VALUE);
            ResultCallback resultCallback = new ResultCallback(completion, transport);
            int identityHashCode = System.identityHashCode(key.listener);
            String tag = key.type + "@" + identityHashCode;
            UpdateParams params = new UpdateParams(1, wrapper, null, transport, null, resultCallback, tag);
            Parcel parcel = service.obtainData();
            ParcelWriter.write(parcel, params);
            service.transact(59, parcel);
         }
      }
   }

   /**
    * Runs inside a transaction, started by loadEvents through a kind-24 holder. It reads up to
    * config.limit events for the context, then loads all metadata rows for those events in one
    * query and merges them in. An unknown context yields an empty list.
    */
   @Override
   public Object apply(Object db) {
      EventStore store = (EventStore) this.primary;
      EventContext context = (EventContext) this.secondary;
      SQLiteDatabase database = (SQLiteDatabase) db;
      store.getClass();
      ArrayList events = new ArrayList();
      Long contextId = EventStore.getContextId(database, context);
      if (contextId != null) {
         EventStore.readCursor(database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(store.config.limit)), new CallbackHolder(store, events, context, 22));
      }

      HashMap metadataById = new HashMap();
      // Builds an IN list from the ids in event order, with commas only between items. Ids 3, 7
      // and 9 give "event_id IN (3,7,9)".
      StringBuilder selection = new StringBuilder("event_id IN (");

      for(int index = 0; index < events.size(); ++index) {
         selection.append(((PersistedEvent) events.get(index)).id);
         if (index < events.size() - 1) {
            selection.append(',');
         }
      }

      selection.append(')');
      EventStore.readCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null), new MetadataReader(metadataById));
      ListIterator iterator = events.listIterator();

      // Events without metadata rows are left as they are. The others are rebuilt with each
      // name/value added, and iterator.set replaces them in place, so the list order from the
      // first query is kept.
      while(iterator.hasNext()) {
         PersistedEvent persisted = (PersistedEvent) iterator.next();
         long id = persisted.id;
         if (metadataById.containsKey(id)) {
            EntryBuilder builder = persisted.event.toBuilder();

            for (Metadata entry : (Set<Metadata>) metadataById.get(id)) {
               builder.put(entry.name, entry.value);
            }

            iterator.set(new PersistedEvent(id, persisted.context, builder.build()));
         }
      }

      return events;
   }

   @Override
   public void attachRequestManager() {
      Context context = (Context) this.primary;
      // Lazily creates the shared registry.
      if (ListenerRegistry.instance == null) {
         synchronized(ListenerRegistry.class) {
            if (ListenerRegistry.instance == null) {
               ListenerRegistry.instance = new ListenerRegistry(context.getApplicationContext());
            }
         }
      }

      // The listener is added and update runs under the registry's own lock, so update sees the
      // listener set as it is after the add.
      ListenerRegistry registry = ListenerRegistry.instance;
      ConnectivityListener listener = (ConnectivityListener) this.secondary;
      synchronized(registry) {
         registry.listeners.add(listener);
         registry.update();
      }
   }

   /**
    * Kind-specific: primary is a ValueRecord whose extra field holds the EventStore, and secondary
    * is the context. The actual read happens in apply of the new kind-24 holder, run by
    * inTransaction.
    */
   @Override
   public Object loadEvents() {
      ValueRecord record = (ValueRecord) this.primary;
      EventContext context = (EventContext) this.secondary;
      EventStore store = (EventStore) record.extra;
      store.getClass();
      return store.inTransaction(new DispatchHolder(24, store, context));
   }

   /**
    * The id is only null-checked. Every registered StateCallback is notified with the same
    * CaptureSession from primary, in list order.
    */
   public void notifyConfigureFailed(String id) {
      id.getClass();

      for (CameraCaptureSession.StateCallback callback : (List<CameraCaptureSession.StateCallback>) ((ValueHolder) this.secondary).getValue()) {
         callback.onConfigureFailed((CaptureSession) this.primary);
      }
   }

   /**
    * Same pattern as notifyConfigureFailed, but calls onConfigured on each registered callback.
    */
   public void notifyConfigured(String id) {
      id.getClass();

      for (CameraCaptureSession.StateCallback callback : (List<CameraCaptureSession.StateCallback>) ((ValueHolder) this.secondary).getValue()) {
         callback.onConfigured((CaptureSession) this.primary);
      }
   }

   /**
    * Same pattern again, calling onClosed on each registered callback.
    */
   public void notifySessionClosed(String id) {
      id.getClass();

      for (CameraCaptureSession.StateCallback callback : (List<CameraCaptureSession.StateCallback>) ((ValueHolder) this.secondary).getValue()) {
         callback.onClosed((CaptureSession) this.primary);
      }
   }

   /**
    * Kind 4 logs under the single-processor tag, and every other kind under the dual-processor
    * tag. A CancellationException for target value 2 is logged at debug level, and anything else
    * is logged as a warning with the described target.
    */
   @Override
   public void onDownstreamFailed(Throwable error) {
      switch (this.kind) {
         case 4: {
            int targets = ((OutputConfig) this.primary).targets;
            if (targets == 2 && error instanceof CancellationException) {
               Logger.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
            } else {
               Logger.warn(error, "SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + Targets.describe(targets));
            }
            break;
         }
         default: {
            int targets = ((OutputConfig) this.primary).targets;
            if (targets == 2 && error instanceof CancellationException) {
               Logger.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
            } else {
               Logger.warn(error, "DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + Targets.describe(targets));
            }
         }
      }
   }

   /**
    * Replies with the map in primary. While the ChannelHandler has no delegate that is the map
    * from construction or from the last successful query. getKeyboardState refreshes it from the
    * first responder's pressed keys, wrapped read-only, and any other method is reported as not
    * implemented.
    */
   @Override
   public void onMethodCall(MethodCall call, Result result) {
      KeyboardHost host = (KeyboardHost) ((ChannelHandler) this.secondary).delegate;
      if (host == null) {
         ((MethodResult) result).success(this.primary);
      } else if (call.method.equals("getKeyboardState")) {
         try {
            this.primary = Collections.unmodifiableMap(((EmbedderResponder) ((KeyResponder[]) host.responders)[0]).pressedKeys);
         } catch (IllegalStateException e) {
            ((MethodResult) result).error("error", e.getMessage(), null);
         }

         ((MethodResult) result).success(this.primary);
      } else {
         ((MethodResult) result).notImplemented();
      }
   }

   /**
    * Deliberately does nothing with packets; this holder's reader role is served by parsePat.
    */
   @Override
   public void onPacket(TimeAdjuster adjuster, Output output, TrackIds trackIds) {
   }

   /**
    * Delivered surface outputs go to the processor held in secondary. After the processor is
    * released, each output that still arrives is closed at once, so it is not left open.
    */
   @Override
   public void onResult(Object result) {
      switch (this.kind) {
         case 4: {
            SurfaceOutput output = (SurfaceOutput) result;
            output.getClass();
            SurfaceProcessor processor = (SurfaceProcessor) ((CallbackHolder) this.secondary).target;
            if (processor.released.get()) {
               output.close();
            } else {
               Task task = new Task(23, processor, output);
               Objects.requireNonNull(output);
               processor.execute(task, new Action(29, output));
            }
            break;
         }
         default: {
            SurfaceOutput output = (SurfaceOutput) result;
            output.getClass();
            DualSurfaceProcessor processor = (DualSurfaceProcessor) ((ResultHolder) this.secondary).target;
            if (processor.released.get()) {
               output.close();
            } else {
               Task task = new Task(27, processor, output);
               Objects.requireNonNull(output);
               processor.execute(task, new Action(29, output));
            }
         }
      }
   }

   /**
    * Wraps the parser from the factory in primary in a kind-23 holder that carries this holder's
    * secondary. The wrapper's parse then applies that value as a list of keys.
    */
   @Override
   public Parser createExtractor(MainPlaylist playlist, MediaPlaylist previous) {
      return new DispatchHolder(23, ((ParserFactory) this.primary).createExtractor(playlist, previous), this.secondary);
   }

   /**
    * Same wrapping as the playlist-aware overload, for the factory's no-argument extractor.
    */
   @Override
   public Parser createExtractor() {
      return new DispatchHolder(23, ((ParserFactory) this.primary).createExtractor(), this.secondary);
   }

   /**
    * Builds a new TransportClient on each call, using the provider's context and a freshly
    * provided CallbackHolder.
    */
   @Override
   public Object get() {
      Context context = ((ContextProvider) this.primary).context;
      Object holder = ((InstanceProvider) this.secondary).get();
      return new TransportClient(context, (CallbackHolder) holder);
   }

   @Override
   public Source getSource() {
      return (ResponseSource) this.secondary;
   }

   @Override
   public Sink getSink() {
      return (RequestSink) this.primary;
   }

   /**
    * Parses with the wrapped parser. When secondary holds a non-empty key list the manifest is
    * copied with those keys; a null or empty list returns the parsed manifest as is.
    */
   @Override
   public Object parse(Uri uri, DataStream stream) throws IOException {
      Manifest manifest = (Manifest) ((Parser) this.primary).parse(uri, stream);
      List keys = (List) this.secondary;
      return keys != null && !keys.isEmpty() ? manifest.copy(keys) : manifest;
   }

   /**
    * Loads the backend map only once: after the first call secondary is non-null, even when the
    * load failed and stored an empty map, so the manifest is not read again. Each later call only
    * looks up the name and instantiates the class it maps to.
    */
   public CctBackendFactory getBackendFactory(String name) {
      if (this.secondary == null) {
         Context context = (Context) this.primary;
         BaseBundle bundle;
         try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
               Log.w("BackendRegistry", "Context has no PackageManager.");
               bundle = null;
            } else {
               // Without GET_META_DATA, metaData is not filled in.
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
               if (serviceInfo != null) {
                  bundle = serviceInfo.metaData;
               } else {
                  Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                  bundle = null;
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            Log.w("BackendRegistry", "Application info not found.");
            bundle = null;
         }

         Map backends;
         if (bundle == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
            backends = Collections.EMPTY_MAP;
         } else {
            HashMap found = new HashMap();

            for (String key : bundle.keySet()) {
               Object value = bundle.get(key);
               // Only string values under keys starting with "backend:" count. A value is split on
               // commas, and each trimmed non-empty name maps to the key text after the
               // 8-character prefix. Key "backend:pkg.MyFactory" with value "a, b," maps both a
               // and b to pkg.MyFactory.
               if (value instanceof String && key.startsWith("backend:")) {
                  for (String entry : ((String) value).split(",", -1)) {
                     String trimmed = entry.trim();
                     if (!trimmed.isEmpty()) {
                        found.put(trimmed, key.substring(8));
                     }
                  }
               }
            }

            backends = found;
         }

         this.secondary = backends;
      }

      // An unknown name returns null.
      String className = (String) ((Map) this.secondary).get(name);
      if (className == null) {
         return null;
      }

      try {
         // Needs a public no-argument constructor. Reflection failures are logged and return null.
         // A class that is not a CctBackendFactory makes asSubclass throw ClassCastException,
         // which is not caught here.
         return Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
      } catch (ClassNotFoundException e) {
         Log.w("BackendRegistry", "Class " + className + " is not found.", e);
      } catch (IllegalAccessException e) {
         Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
      } catch (InstantiationException e) {
         Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
      } catch (NoSuchMethodException e) {
         Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
      } catch (InvocationTargetException e) {
         Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
      }

      return null;
   }

   /**
    * Caches the answer in entry.glyphState: 0 means not yet checked, 1 means the paint lacks the
    * glyph, and 2 means it has it. Only the first call per entry builds a string and asks the
    * paint.
    */
   public boolean hasGlyph(CharSequence text, int start, int end, GlyphEntry entry) {
      if (entry.glyphState == 0) {
         GlyphChecker checker = (GlyphChecker) this.secondary;
         Table table = entry.getMetadata();
         int offset = table.offset(8);
         if (offset != 0) {
            table.buffer.getShort(offset + table.position);
         }

         checker.getClass();
         // The thread-local StringBuilder is created once per thread and cleared before each use,
         // so repeated checks on one thread do not allocate new builders.
         ThreadLocal builders = GlyphChecker.BUILDER;
         if (builders.get() == null) {
            builders.set(new StringBuilder());
         }

         StringBuilder builder = (StringBuilder) builders.get();
         builder.setLength(0);
         // Copies chars start up to end, not including end. For text "abc", start 1 and end 3 give
         // "bc".
         for (; start < end; start++) {
            builder.append(text.charAt(start));
         }

         entry.glyphState = checker.paint.hasGlyph(builder.toString()) ? 2 : 1;
      }

      return entry.glyphState == 2;
   }

   /**
    * Opens the camera through the CameraManager from the provider, with the trace section always
    * closed in finally even if opening throws CameraAccessException.
    */
   public Unit openCamera(String cameraId, CameraDevice.StateCallback callback) throws CameraAccessException {
      CameraThreads threads = (CameraThreads) this.secondary;
      CameraManager manager = (CameraManager) ((ServiceProvider) this.primary).get();
      String section = TraceLabels.forCamera(cameraId) + "#openCamera";
      try {
         Trace.beginSection(section);
         // From API 28 the executor overload is used through CameraManagerCompat, with the
         // executor from threads. Older releases pass the Handler from threads instead.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.getClass();
            CameraManagerCompat.openCamera(manager, cameraId, (Executor) threads.executor.getValue(), callback);
         } else {
            manager.openCamera(cameraId, callback, threads.getHandler());
         }
      } finally {
         Trace.endSection();
      }

      return Unit.INSTANCE;
   }

   /**
    * Reads a section whose first byte is 0 and whose second byte has its top bit set, skipping any
    * other section. After 6 more skipped bytes, the remainder is read as 4-byte entries. A new
    * SectionReader is registered for each previously unseen PID, and the parser's pending count
    * goes up by one for each.
    */
   @Override
   public void parsePat(ByteReader section) {
      TransportStreamParser parser = (TransportStreamParser) this.secondary;
      SparseArray readers = parser.readers;
      BitReader bits = (BitReader) this.primary;
      if (section.readUnsignedByte() == 0 && (section.readUnsignedByte() & 0x80) != 0) {
         section.skip(6);
         // Any leftover bytes beyond a multiple of 4 are ignored: 14 bytes left gives 3 entries.
         int count = section.bytesLeft() / 4;

         for(int index = 0; index < count; ++index) {
            section.readInto(0, 4, bits.data);
            bits.setPosition(0);
            // Each entry is a 16-bit number, 3 skipped bits and a 13-bit PID. Entries whose number
            // is 0 have their PID skipped and get no reader.
            int number = bits.readBits(16);
            bits.skipBits(3);
            if (number == 0) {
               bits.skipBits(13);
            } else {
               int pid = bits.readBits(13);
               // Existing readers are kept, so a repeated PID does not raise pendingCount twice.
               if (readers.get(pid) == null) {
                  readers.put(pid, new SectionReader(new TableReader(parser, pid)));
                  parser.pendingCount++;
               }
            }
         }

         // Unless the parser's mode is 2, the reader at PID 0, which delivered this section, is
         // removed so the section is not processed again.
         if (parser.mode != 2) {
            readers.remove(0);
         }
      }
   }

   /**
    * Resets the ByteReader from kind 5 to the shared empty array with length 0, so the next read
    * sees no data.
    */
   @Override
   public void resetBuffer() {
      ByteReader buffer = (ByteReader) this.secondary;
      byte[] empty = Bytes.EMPTY;
      buffer.getClass();
      buffer.reset(empty, empty.length);
   }

   /**
    * Reuses the stream from kind 17: the reset clears earlier output before writing. Layout is
    * scheme, a 0 byte, value, a 0 byte, duration and id as 8-byte longs, then data. writeBytes
    * keeps only the low byte of each char. Scheme "a", value "b" and 3 data bytes give 23 bytes.
    */
   public byte[] serializeEvent(EventMessage message) {
      DataOutputStream output = (DataOutputStream) this.secondary;
      ByteArrayOutputStream bytes = (ByteArrayOutputStream) this.primary;
      bytes.reset();

      byte[] serialized;
      try {
         output.writeBytes(message.scheme);
         output.writeByte(0);
         output.writeBytes(message.value);
         output.writeByte(0);
         output.writeLong(message.duration);
         output.writeLong(message.id);
         output.write(message.data);
         output.flush();
         serialized = bytes.toByteArray();
      } catch (IOException e) {
         // On IOException the result is passed to Errors.propagate, and serialized is null if that
         // call returns.
         Errors.propagate(e);
         serialized = null;
      }

      return serialized;
   }

   /**
    * Scans ahead without consuming input for the last pack time at or before targetTime. Type -1
    * means even the first time found is past the target. Type 0 gives a byte position to use. Type
    * -2 means every time in the window was earlier. NONE means no time was found.
    */
   @Override
   public SearchResult searchForTimestamp(Input input, long targetTime) {
      long position = input.getPosition();
      // Peeks at most 20000 bytes. With length 15000 and position 10000, size is 5000.
      int size = (int) Math.min(20000L, input.getLength() - position);
      ByteReader buffer = (ByteReader) this.secondary;
      buffer.reset(size);
      input.peek(0, size, buffer.data);
      int lastPackEnd = -1;
      int lastPackStart = -1;
      // The code treats -9223372036854775807 as no time, both for ClockReader results and for
      // lastTime before any pack has given one.
      long lastTime = -9223372036854775807L;

      while (buffer.bytesLeft() >= 4) {
         // Advances one byte at a time until start code 442 appears at the current position.
         if (PsUtil.peekInt(buffer.data, buffer.position) != 442) {
            buffer.skip(1);
            continue;
         }

         buffer.skip(4);
         long time = ClockReader.readTimestamp(buffer);
         if (time != -9223372036854775807L) {
            long adjusted = ((TimeAdjuster) this.primary).adjust(time);
            // A time past the target ends the search. With no earlier time the overshooting time
            // is reported. Otherwise the position recorded for the previous pack is returned.
            if (adjusted > targetTime) {
               if (lastTime == -9223372036854775807L) {
                  return new SearchResult(-1, adjusted, position);
               }

               return new SearchResult(0, -9223372036854775807L, position + lastPackStart);
            }

            lastPackStart = buffer.position;
            // A time within 100000 below the target counts as close enough. For target 500000,
            // time 450000 returns this pack's position at once.
            if (adjusted + 100000L > targetTime) {
               return new SearchResult(0, -9223372036854775807L, position + lastPackStart);
            }

            lastTime = adjusted;
         }

         // Skips the rest of the pack so the next scan starts after it. Any length that runs past
         // the peeked data sets the position to the limit, which ends the outer loop.
         int limit = buffer.limit;
         skipPack: {
            if (buffer.bytesLeft() < 10) {
               buffer.setPosition(limit);
            } else {
               buffer.skip(9);
               // Only the low 3 bits give the stuffing length: byte 0xFA yields 2 bytes to skip.
               int stuffing = buffer.readUnsignedByte() & 7;
               if (buffer.bytesLeft() < stuffing) {
                  buffer.setPosition(limit);
               } else {
                  buffer.skip(stuffing);
                  if (buffer.bytesLeft() >= 4) {
                     // An optional block starting with code 443 is skipped using its 16-bit length
                     // field.
                     if (PsUtil.peekInt(buffer.data, buffer.position) == 443) {
                        buffer.skip(4);
                        int headerLength = buffer.readUnsignedShort();
                        if (buffer.bytesLeft() < headerLength) {
                           buffer.setPosition(limit);
                           break skipPack;
                        }

                        buffer.skip(headerLength);
                     }

                     while (buffer.bytesLeft() >= 4) {
                        int startCode = PsUtil.peekInt(buffer.data, buffer.position);
                        // Then skips packets while the start code's top 24 bits equal 1, stopping
                        // at the next 442 or at 441. Each packet length is clamped to the buffer
                        // limit.
                        if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                           break;
                        }

                        buffer.skip(4);
                        if (buffer.bytesLeft() < 2) {
                           buffer.setPosition(limit);
                           break;
                        }

                        int packetLength = buffer.readUnsignedShort();
                        buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                     }
                  } else {
                     buffer.setPosition(limit);
                  }
               }
            }
         }

         // Marks where the last fully skipped pack ended, which the final result uses if no time
         // in the window reaches the target.
         lastPackEnd = buffer.position;
      }

      // Every time found was below the target by at least 100000, so the latest time and the end
      // of the last pack are reported with type -2.
      if (lastTime != -9223372036854775807L) {
         return new SearchResult(-2, lastTime, position + lastPackEnd);
      }

      return SearchResult.NONE;
   }
}
