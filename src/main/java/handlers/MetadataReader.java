package handlers;

import android.database.Cursor;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import persistence.Metadata;
import persistence.StoreFunction;

// Reads (event_id, name, value) rows into the map: event id to its Set of Metadata.
public class MetadataReader implements StoreFunction {
   final Map metadataById;

   public MetadataReader(Map metadataById) {
      this.metadataById = metadataById;
   }

   @Override
   public Object apply(Object value) {
      Cursor cursor = (Cursor) value;
      while (cursor.moveToNext()) {
         ((Set) metadataById.computeIfAbsent(cursor.getLong(0), id -> new HashSet())).add(new Metadata(cursor.getString(1), cursor.getString(2)));
      }
      return null;
   }
}
