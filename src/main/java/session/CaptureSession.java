/*
 * Implements CameraCaptureSession with every operation doing nothing: there is no device or input
 * surface, the session cannot reprocess, and capture calls hand back 0 without submitting work.
 * None of the methods uses the listeners, handlers or surfaces passed in, so no callback ever
 * fires from this object.
 */
package session;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.view.Surface;
import java.util.List;

// A session with no device behind it: it captures nothing.
public class CaptureSession extends CameraCaptureSession {
   @Override
   public CameraDevice getDevice() {
      // Callers must cope with a null device, since no camera stands behind this session.
      return null;
   }

   @Override
   public void prepare(Surface surface) {
   }

   @Override
   public void prepare(int maxCount, Surface surface) {
   }

   @Override
   public void finalizeOutputConfigurations(List outputConfigs) {
   }

   @Override
   public int capture(CaptureRequest request, CaptureCallback listener, Handler handler) {
      // 0 is returned as the sequence id, but the listener is never called, so no result or
      // completion for that id arrives.
      return 0;
   }

   @Override
   public int captureBurst(List requests, CaptureCallback listener, Handler handler) {
      return 0;
   }

   @Override
   public int setRepeatingRequest(CaptureRequest request, CaptureCallback listener, Handler handler) {
      return 0;
   }

   @Override
   public int setRepeatingBurst(List requests, CaptureCallback listener, Handler handler) {
      return 0;
   }

   @Override
   public void stopRepeating() {
   }

   @Override
   public void abortCaptures() {
   }

   @Override
   public boolean isReprocessable() {
      // False agrees with getInputSurface returning null, as there is no input stream to reprocess
      // from.
      return false;
   }

   @Override
   public Surface getInputSurface() {
      return null;
   }

   @Override
   public void tearDown(Surface surface) {
   }

   /**
    * Nothing is held, so closing releases nothing and reports no closed state to anyone.
    */
   @Override
   public void close() {
   }
}
