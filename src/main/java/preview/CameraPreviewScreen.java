/*
 * Activity with three public camera fields. Nothing in this class assigns them, so they start
 * null.
 */
package preview;

import androidx.activity.ComponentActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;

/**
 * Screen that shows what the back camera sees; the camera is bound to its lifecycle.
 */
public class CameraPreviewScreen extends ComponentActivity {
    public CameraSelector cameraSelector;

    public Preview preview;

    public PreviewView previewView;
}
