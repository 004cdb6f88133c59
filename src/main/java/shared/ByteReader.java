/*
 * A cursor over a byte array for sequential big-endian reads. reset installs an array and a limit
 * and rewinds to 0, each read advances position, and bytesLeft gives what remains before the
 * limit. data starts as the shared empty array, so the reader needs a reset before any read.
 */
package shared;

public class ByteReader {
   public byte[] data = Bytes.EMPTY;
   public int position;
   public int limit;

   // Makes room for size bytes, read from the start.
   public void reset(int size) {
      // The current array is reused when it is already large enough, so bytes past the new limit
      // keep their old values; e.g. a 16-byte array reset to size 8 stays the same array with
      // limit 8.
      reset(data.length < size ? new byte[size] : data, size);
   }

   public void reset(byte[] data, int limit) {
      this.data = data;
      this.limit = limit;
      position = 0;
   }

   public int bytesLeft() {
      return limit - position;
   }

   public void skip(int count) {
      position += count;
   }

   public void setPosition(int position) {
      this.position = position;
   }

   public int readUnsignedByte() {
      return data[position++] & 0xFF;
   }

   public int readUnsignedShort() {
      // Java evaluates the left read first, so the first byte is the high one: bytes 0x01 0x02
      // give 258.
      return readUnsignedByte() << 8 | readUnsignedByte();
   }

   public void readInto(int offset, int length, byte[] target) {
      System.arraycopy(data, position, target, offset, length);
      position += length;
   }
}
