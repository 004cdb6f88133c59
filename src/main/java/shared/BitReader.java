/*
 * Reads values bit by bit from a byte array while tracking a position counted in bits. readBits
 * advances that position as it reads, and skipBits and setPosition move it directly.
 */
package shared;

public class BitReader {
   public final byte[] data;
   final int limit;
   // In bits.
   int position;

   public BitReader(byte[] data, int limit) {
      this.data = data;
      this.limit = limit;
   }

   public void setPosition(int position) {
      this.position = position;
   }

   // Most significant bit first.
   public int readBits(int count) {
      int value = 0;
      // A count of 0 or less returns 0 and leaves the position where it was.
      for (; count > 0; count--, position++) {
         // position >> 3 picks the byte and 7 - (position & 7) picks the bit; e.g. position 10
         // reads bit 5 of byte 1 (mask 0x20).
         value = value << 1 | (data[position >> 3] >> (7 - (position & 7))) & 1;
      }
      return value;
   }

   public void skipBits(int count) {
      position += count;
   }
}
