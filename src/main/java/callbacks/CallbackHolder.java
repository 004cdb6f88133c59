package callbacks;

import android.database.Cursor;
import java.util.HashMap;
import java.util.List;
import persistence.PersistedEvent;
import persistence.StoreFunction;
import transport.Event;
import transport.EventContext;

/**
 * Holds a callback's parts, chosen by kind. Kind 22 (store, events list, context) reads each row
 * of the events query into a PersistedEvent added to the list.
 */
public class CallbackHolder implements StoreFunction {
   public final Object target;
   final Object items;
   final Object context;
   final int kind;

   public CallbackHolder(Object target, Object items, Object context, int kind) {
      this.target = target;
      this.items = items;
      this.context = context;
      this.kind = kind;
   }

   @Override
   public Object apply(Object value) {
      Cursor cursor = (Cursor) value;
      while (kind == 22 && cursor.moveToNext()) {
         Integer code = cursor.isNull(6) ? null : cursor.getInt(6);
         Event event = new Event(cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getBlob(5), code, new HashMap());
         ((List) items).add(new PersistedEvent(cursor.getLong(0), (EventContext) context, event));
      }
      return null;
   }
}
