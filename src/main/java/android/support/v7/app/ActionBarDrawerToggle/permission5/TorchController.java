package android.support.v7.app.ActionBarDrawerToggle.permission5;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * Switches the camera flash on and off as a torch, tracking the state in torchOn. From Android 6.0
 * it calls CameraManager.setTorchMode on camera id "0". Before that it opens the legacy Camera,
 * sets the torch flash mode, starts a preview, and keeps the Camera in the camera field until
 * turnOff releases it. toggle picks turnOn or turnOff from the flag.
 */
public class TorchController {
    public Camera camera = null;
    public CameraManager cameraManager;
    public Context context;
    /**
     * Set after every turnOn attempt, even a failed one, so it records the request rather than the
     * hardware state.
     */
    public boolean torchOn = false;

    public TorchController(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only fetched on 5.0 and up. It is used only on 6.0-and-up paths, so it is never read
            // while null.
            this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        this.context = context;
    }

    public void toggle() {
        if (this.torchOn) {
            turnOff();
        } else {
            turnOn();
        }
    }

    public void turnOn() {
        if (!this.torchOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // Camera id "0" is used without checking that it has a flash. Failures are
                    // only logged, and torchOn still becomes true.
                    this.cameraManager.setTorchMode("0", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                FeatureInfo[] systemAvailableFeatures = this.context.getPackageManager().getSystemAvailableFeatures();
                for (FeatureInfo featureInfo : systemAvailableFeatures) {
                    if ("android.hardware.camera.flash".equals(featureInfo.name)) {
                        try {
                            // Fails while another app holds the camera; only logged, as above.
                            if (this.camera == null) {
                                this.camera = Camera.open();
                            }
                            Camera.Parameters parameters = this.camera.getParameters();
                            parameters.setFlashMode("torch");
                            this.camera.setParameters(parameters);
                            // The legacy torch is driven through a running preview, which is why
                            // turnOff stops the preview before releasing.
                            this.camera.startPreview();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            this.torchOn = true;
        }
    }

    public void turnOff() {
        if (this.torchOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    this.cameraManager.setTorchMode("0", false);
                } catch (CameraAccessException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else if (this.camera != null) {
                this.camera.stopPreview();
                // Releasing frees the camera for other apps. Nulling the field makes the next
                // turnOn open it again.
                this.camera.release();
                this.camera = null;
            }
            this.torchOn = false;
        }
    }
}
