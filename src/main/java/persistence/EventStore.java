/*
 * SQLite helper for the events database. Queries go through readCursor, which closes the cursor
 * even when the function throws. Writes go through inTransaction, which commits only when the
 * function returns normally.
 */
package persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import transport.EventContext;
import util.Settings;

public class EventStore extends SQLiteOpenHelper {
   public final Settings config = new Settings();

   public EventStore(Context context) {
      super(context, "events.db", null, 1);
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
      // Deleting a transport context removes its events, and deleting an event removes its
      // metadata, but only while SQLite foreign key enforcement is switched on.
      db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, inline BOOLEAN NOT NULL DEFAULT 1, FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)");
      db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }

   public static Long getContextId(SQLiteDatabase db, EventContext context) {
      // priority is bound as text through String.valueOf; the column's INTEGER affinity converts
      // it back before the comparison.
      Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? AND priority = ?", new String[]{context.backendName, String.valueOf(context.priority)}, null, null, null);
      // Returns the first matching _id, or null when no row matches.
      return (Long) readCursor(cursor, row -> cursor.moveToNext() ? cursor.getLong(0) : null);
   }

   public static Object readCursor(Cursor cursor, StoreFunction function) {
      try {
         return function.apply(cursor);
      } finally {
         cursor.close();
      }
   }

   public Object inTransaction(StoreFunction function) {
      SQLiteDatabase db = getWritableDatabase();
      db.beginTransaction();
      try {
         Object result = function.apply(db);
         // Success is marked before endTransaction so the work commits; if apply throws, this line
         // is skipped and the transaction rolls back.
         db.setTransactionSuccessful();
         return result;
      } finally {
         db.endTransaction();
      }
   }
}
