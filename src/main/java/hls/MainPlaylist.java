package hls;

import java.util.ArrayList;
import java.util.List;
import manifest.Manifest;

public class MainPlaylist implements Manifest {
   public final List variants;

   public MainPlaylist(List variants) {
      this.variants = variants;
   }

   // Keeps the variants at the indexes (Integers) that the keys name.
   @Override
   public Object copy(List keys) {
      ArrayList kept = new ArrayList();
      for (Object key : keys) {
         kept.add(variants.get((Integer) key));
      }
      return new MainPlaylist(kept);
   }
}
