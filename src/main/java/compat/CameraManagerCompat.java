/*
 * Static wrapper around the CameraManager.openCamera overload that takes an executor, so device
 * callbacks run on that executor.
 */
package compat;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import java.util.concurrent.Executor;

public class CameraManagerCompat {
   // API 28 and up.
   public static void openCamera(CameraManager manager, String id, Executor executor, CameraDevice.StateCallback callback) throws CameraAccessException {
      // CameraAccessException passes straight through to the caller.
      manager.openCamera(id, executor, callback);
   }
}
