/*
 * One BroadcastReceiver passes each connectivity broadcast on to every listener in the set. update
 * registers that receiver only when none is held yet and at least one listener exists, so it must
 * be called again after the first listener is added. getHolder, update and the snapshot in
 * onReceive all lock the same instance.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import api.ListenerHolder;
import com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Holds the current ListenerHolder of a location registration, and as the shared instance the
 * connectivity listeners, told of each connectivity change by one receiver.
 */
public class ListenerRegistry {
   public static ListenerRegistry instance;
   public Object current;
   public final HashSet listeners = new HashSet();
   final Context context;
   BroadcastReceiver receiver;

   public ListenerRegistry(Context context) {
      this.context = context;
   }

   public synchronized ListenerHolder getHolder() {
      return (ListenerHolder) current;
   }

   public synchronized void update() {
      if (receiver != null || listeners.isEmpty()) {
         return;
      }
      receiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            // A missing EXTRA_NO_CONNECTIVITY defaults to false, which reads as connected.
            boolean connected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            ArrayList waiting;
            synchronized (ListenerRegistry.this) {
               // The set is copied under the lock, so callbacks run unlocked and can change the
               // set without a ConcurrentModificationException.
               waiting = new ArrayList(listeners);
            }
            for (Object listener : waiting) {
               ((ConnectivityListener) listener).onConnectivityChanged(connected);
            }
         }
      };
      context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
   }
}
