package util;

public class Settings {
   // Most events read in one batch.
   public int limit = 200;
}
