/*
 * Pairs a transport stream parser with the PID whose table sections are read; both are fixed when
 * the object is built.
 */
package readers;

import ts.TransportStreamParser;

public class TableReader {
   public final TransportStreamParser parser;
   public final int pid;

   public TableReader(TransportStreamParser parser, int pid) {
      this.parser = parser;
      this.pid = pid;
   }
}
