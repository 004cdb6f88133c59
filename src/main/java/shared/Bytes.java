/*
 * Provides one shared zero-length byte array as an empty default, which ByteReader starts from.
 */
package shared;

public class Bytes {
   public static final byte[] EMPTY = new byte[0];
}
