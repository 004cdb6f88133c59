/*
 * Builds trace label strings; for example, camera id 0 gives Camera-0.
 */
package cam;

public class TraceLabels {
   public static String forCamera(String id) {
      return "Camera-" + id;
   }
}
