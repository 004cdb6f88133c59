package stream;

import java.io.IOException;

public interface Source {
   // The count of bytes read, -1 at the end.
   int read(byte[] target, int offset, int count) throws IOException;
}
