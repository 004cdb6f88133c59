/*
 * Robolectric tests that drive DispatchHolder in its camera roles. They cover fanning session
 * state changes out to a list of callbacks, opening a camera through the CameraThreads executor,
 * handing surface outputs to a processor or closing them, and logging downstream failures. Each
 * test records what the callbacks see in the seen list, or reads Robolectric's shadow log, and
 * checks both order and values. Direct executors (Runnable::run) keep the work on the test thread,
 * so results are ready as soon as each call returns.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapters.ResultHolder;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Log;
import callbacks.CallbackHolder;
import dual.DualSurfaceProcessor;
import flow.ValueHolder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.RejectedExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import processing.OutputConfig;
import processing.SurfaceOutput;
import processing.SurfaceProcessor;
import providers.ServiceProvider;
import threads.CameraThreads;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
   /**
    * JUnit makes a new instance for each test, so this list starts empty in every test.
    */
   final List<Object> seen = new ArrayList<>();

   @Test
   public void sessionStateReachesEveryCallback() {
      CameraCaptureSession.StateCallback callback = new CameraCaptureSession.StateCallback() {
         public void onConfigured(CameraCaptureSession session) {
            seen.add("configured");
         }

         public void onConfigureFailed(CameraCaptureSession session) {
            seen.add("failed");
         }

         public void onClosed(CameraCaptureSession session) {
            seen.add(session);
         }
      };
      // Kind 2 with a list of two callbacks: each notification is expected to reach both entries,
      // in list order.
      DispatchHolder holder = new DispatchHolder(2);
      holder.secondary = new ValueHolder(Arrays.asList(callback, callback));
      holder.notifyConfigured("0");
      holder.notifyConfigureFailed("0");
      holder.notifySessionClosed("0");
      // onClosed is expected to receive holder.primary as the session, once per callback, after
      // the configured pair and the failed pair.
      assertEquals(Arrays.asList("configured", "configured", "failed", "failed", holder.primary, holder.primary), seen);
      // A null camera id is expected to fail with NullPointerException rather than be ignored.
      assertThrows(NullPointerException.class, () -> holder.notifyConfigured(null));
      // Building kind 3 is expected to create a kind 2 holder as its secondary.
      assertEquals(2, ((DispatchHolder) new DispatchHolder(3).secondary).kind);
   }

   @Test
   public void openCameraOpensThroughTheExecutor() throws Exception {
      Application context = RuntimeEnvironment.getApplication();
      // Camera 0 is registered with the shadow CameraManager so that openCamera can find it.
      shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
      // Runnable::run executes each task on the calling thread, and the handler is null.
      new DispatchHolder(new ServiceProvider(context, Context.CAMERA_SERVICE), new CameraThreads(Runnable::run, null)).openCamera("0", new CameraDevice.StateCallback() {
         public void onOpened(CameraDevice camera) {
            seen.add(camera.getId());
         }

         public void onDisconnected(CameraDevice camera) {
         }

         public void onError(CameraDevice camera, int error) {
         }
      });
      // Robolectric delivers the open result on the main looper, so idling the looper is what runs
      // onOpened.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(Arrays.asList("0"), seen);
   }

   @Test
   public void outputsAreDeliveredOrClosed() {
      SurfaceProcessor processor = new SurfaceProcessor(Runnable::run);
      // A kind 4 node feeds a processor whose executor runs tasks inline, so the delivery is
      // visible as soon as onResult returns.
      DispatchHolder node = new DispatchHolder(new CallbackHolder(processor, null, null, 0), new OutputConfig(1), 4);
      SurfaceOutput delivered = new SurfaceOutput();
      node.onResult(delivered);
      assertEquals(Arrays.asList(delivered), processor.outputs);
      assertFalse(delivered.closed);
      // Once the processor is marked released, further outputs are expected to be closed instead
      // of added.
      processor.released.set(true);
      SurfaceOutput late = new SurfaceOutput();
      node.onResult(late);
      assertTrue(late.closed);
      assertEquals(1, processor.outputs.size());
      // This executor refuses every task, so the output cannot be handed over: it is expected to
      // be closed and never listed.
      DualSurfaceProcessor refusing = new DualSurfaceProcessor(task -> {
         throw new RejectedExecutionException();
      });
      SurfaceOutput refused = new SurfaceOutput();
      new DispatchHolder(new ResultHolder(refusing), new OutputConfig(1), 0).onResult(refused);
      assertTrue(refused.closed);
      assertTrue(refusing.outputs.isEmpty());
   }

   @Test
   public void downstreamFailuresLogAtTheirLevel() {
      // OutputConfig 2 with kind 4 is expected to log at debug under SurfaceProcessorNode, and
      // OutputConfig 3 with kind 0 at warn under DualSurfaceProcessorNode.
      new DispatchHolder(null, new OutputConfig(2), 4).onDownstreamFailed(new CancellationException());
      new DispatchHolder(null, new OutputConfig(3), 0).onDownstreamFailed(new CancellationException());
      ShadowLog.LogItem debug = ShadowLog.getLogsForTag("SurfaceProcessorNode").get(0);
      assertEquals(Log.DEBUG, debug.type);
      ShadowLog.LogItem warning = ShadowLog.getLogsForTag("DualSurfaceProcessorNode").get(0);
      assertEquals(Log.WARN, warning.type);
      // The target text is what Targets.describe gives for 3, where bits 1 and 2 are both set.
      assertEquals("Downstream node failed to provide Surface. Target: PREVIEW|VIDEO_CAPTURE", warning.msg);
   }
}
