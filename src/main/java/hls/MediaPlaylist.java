/*
 * Manifest whose copy ignores the keys and returns this same instance.
 */
package hls;

import java.util.List;
import manifest.Manifest;

public class MediaPlaylist implements Manifest {
   @Override
   public Object copy(List keys) {
      return this;
   }
}
