/*
 * Shared immutable empty List, taken from the raw Collections.EMPTY_LIST constant.
 */
package collections;

import java.util.Collections;
import java.util.List;

public class EmptyList {
   public static final List INSTANCE = Collections.EMPTY_LIST;
}
