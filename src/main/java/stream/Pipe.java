/*
 * Pairs a readable Source with a writable Sink, so one object gives both directions of a byte
 * channel.
 */
package stream;

public interface Pipe {
   Source getSource();

   Sink getSink();
}
