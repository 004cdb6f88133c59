/*
 * Combines the four bytes at a position into one int, first byte highest, masking each byte so its
 * sign does not spread; e.g. 0x12 0x34 0x56 0x78 gives 0x12345678.
 */
package ps;

public class PsUtil {
   // Big-endian.
   public static int peekInt(byte[] data, int position) {
      return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16 | (data[position + 2] & 0xFF) << 8 | data[position + 3] & 0xFF;
   }
}
