package androidx.camera.lifecycle;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraX's ProcessCameraProvider (a camera device API, not served): binds
 * use cases to a camera for a lifecycle owner.
 */
public final class ProcessCameraProvider {
    private final List<UseCase> bound = new ArrayList<>();

    /**
     * The owner is ignored and nothing is returned; CameraX returns the Camera and follows the
     * owner's lifecycle.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector cameraSelector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            useCase.attach(cameraSelector);
            bound.add(useCase);
        }
    }

    public boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.detach();
        }
        bound.clear();
    }
}
