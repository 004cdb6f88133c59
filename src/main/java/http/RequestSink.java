/*
 * Sink that passes every write unchanged to an inner sink and keeps an Exchange in a public field.
 */
package http;

import java.io.IOException;
import shared.Exchange;
import stream.Sink;

public class RequestSink implements Sink {
   public final Exchange exchange;
   final Sink sink;

   public RequestSink(Exchange exchange, Sink sink) {
      this.exchange = exchange;
      this.sink = sink;
   }

   @Override
   public void write(byte[] data, int offset, int count) throws IOException {
      sink.write(data, offset, count);
   }
}
