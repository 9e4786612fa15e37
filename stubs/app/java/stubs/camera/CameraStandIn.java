package stubs.camera;

import android.graphics.Bitmap;

/**
 * Stand-in for the device camera of the scan screen (zxing.CaptureActivity): there is no camera
 * here, so this holds the frame the "camera" currently sees. A test or the start script sets it;
 * the scan screen reads it while it is open. Null means the camera sees nothing to decode.
 */
public final class CameraStandIn {
    private static volatile Bitmap sFrame;

    private CameraStandIn() {
    }

    public static void setFrame(Bitmap frame) {
        sFrame = frame;
    }

    public static Bitmap getFrame() {
        return sFrame;
    }
}
