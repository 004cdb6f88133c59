/*
 * Pipe over a fixed sink and source; getPipe returns the connection itself, so the pipe and the
 * connection are one object.
 */
package net;

import stream.Pipe;
import stream.Sink;
import stream.Source;

// Its socket's sink and source.
public class Connection implements Pipe {
   final Sink sink;
   final Source source;

   public Connection(Sink sink, Source source) {
      this.sink = sink;
      this.source = source;
   }

   public Pipe getPipe() {
      return this;
   }

   @Override
   public Source getSource() {
      return source;
   }

   @Override
   public Sink getSink() {
      return sink;
   }
}
