package ts;

import shared.ByteReader;

public class ClockReader {
   /**
    * The 33-bit system clock reference of the MPEG-2 pack header after the start code, read
    * without moving the position: '01' SCR[32..30] 1 SCR[29..15] 1 SCR[14..0] 1, a 9-bit
    * extension, 1, a 22-bit mux rate, 11.
    */
   public static long readTimestamp(ByteReader reader) {
      if (reader.bytesLeft() < 9) {
         return -9223372036854775807L;
      }
      byte[] data = reader.data;
      int at = reader.position;
      if ((data[at] & 0xC4) != 0x44 || (data[at + 2] & 4) == 0 || (data[at + 4] & 4) == 0 || (data[at + 5] & 1) == 0 || (data[at + 8] & 3) != 3) {
         return -9223372036854775807L;
      }
      return (data[at] & 0x38L) << 27 | (data[at] & 3L) << 28 | (data[at + 1] & 0xFFL) << 20 | (data[at + 2] & 0xF8L) << 12 | (data[at + 2] & 3L) << 13 | (data[at + 3] & 0xFFL) << 5 | (data[at + 4] & 0xF8L) >> 3;
   }
}
