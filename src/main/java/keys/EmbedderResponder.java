package keys;

import java.util.HashMap;
import java.util.Map;

public class EmbedderResponder implements KeyResponder {
   // Physical key to logical key of each key held down.
   public final Map pressedKeys = new HashMap();
}
