/*
 * Source that passes every read straight to an inner source and carries its Exchange and declared
 * content length.
 */
package http;

import java.io.IOException;
import shared.Exchange;
import stream.Source;

public class ResponseSource implements Source {
   public final Exchange exchange;
   final Source source;
   // -1 when unknown.
   public final long contentLength;

   public ResponseSource(Exchange exchange, Source source, long contentLength) {
      this.exchange = exchange;
      this.source = source;
      this.contentLength = contentLength;
   }

   @Override
   public int read(byte[] target, int offset, int count) throws IOException {
      // Returns the inner source's count unchanged, including any end-of-stream value.
      return source.read(target, offset, count);
   }
}
