/*
 * Accepts count bytes from an array starting at offset, and may fail with IOException.
 */
package stream;

import java.io.IOException;

public interface Sink {
   void write(byte[] data, int offset, int count) throws IOException;
}
