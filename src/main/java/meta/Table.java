package meta;

import java.nio.ByteBuffer;

// A FlatBuffers table: position holds the signed distance back to its vtable, whose first two
// shorts are the vtable's and the table's sizes, followed by one field offset per field.
public class Table {
   public final ByteBuffer buffer;
   public final int position;

   public Table(ByteBuffer buffer, int position) {
      this.buffer = buffer;
      this.position = position;
   }

   public int offset(int vtableOffset) {
      int vtable = position - buffer.getInt(position);
      return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
   }
}
