/*
 * Shared immutable empty Set, taken from the raw Collections.EMPTY_SET constant.
 */
package collections;

import java.util.Collections;
import java.util.Set;

public class EmptySet {
   public static final Set INSTANCE = Collections.EMPTY_SET;
}
