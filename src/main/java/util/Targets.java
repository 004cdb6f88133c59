package util;

import java.util.StringJoiner;

public class Targets {
   // Names of the set bits joined by "|", e.g. 3 gives "PREVIEW|VIDEO_CAPTURE".
   public static String describe(int targets) {
      StringJoiner names = new StringJoiner("|");
      if ((targets & 1) != 0) {
         names.add("PREVIEW");
      }
      if ((targets & 2) != 0) {
         names.add("VIDEO_CAPTURE");
      }
      if ((targets & 4) != 0) {
         names.add("IMAGE_CAPTURE");
      }
      return names.toString();
   }
}
