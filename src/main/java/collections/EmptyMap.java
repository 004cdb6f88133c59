/*
 * Shared immutable empty Map, taken from the raw Collections.EMPTY_MAP constant.
 */
package collections;

import java.util.Collections;
import java.util.Map;

public class EmptyMap {
   public static final Map INSTANCE = Collections.EMPTY_MAP;
}
