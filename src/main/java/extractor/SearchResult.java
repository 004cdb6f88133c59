package extractor;

public class SearchResult {
   public static final SearchResult NONE = new SearchResult(-3, -9223372036854775807L, -1L);
   // 0 found, -1 the target lies before the time, -2 after it, -3 no timestamp.
   public final int type;
   public final long time;
   public final long offset;

   public SearchResult(int type, long time, long offset) {
      this.type = type;
      this.time = time;
      this.offset = offset;
   }
}
