/*
 * Turns the data read from a stream at a URI into a parsed object, or fails with IOException.
 */
package upstream;

import android.net.Uri;
import data.DataStream;
import java.io.IOException;

public interface Parser {
   Object parse(Uri uri, DataStream stream) throws IOException;
}
