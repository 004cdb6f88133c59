/*
 * Seeks a target time in an Input and returns a SearchResult; resetBuffer is the second required
 * method.
 */
package extractor;

public interface TimestampSeeker {
   SearchResult searchForTimestamp(Input input, long targetTime);

   void resetBuffer();
}
