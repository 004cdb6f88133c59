/*
 * Wraps a TableReader, which gives section handling access to that reader's parser and PID.
 */
package ts;

import readers.TableReader;

public class SectionReader {
   public final TableReader reader;

   public SectionReader(TableReader reader) {
      this.reader = reader;
   }
}
