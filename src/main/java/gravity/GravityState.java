/*
 * A plain mutable holder shared by the gravity effect's code. Only the container is fixed when it
 * is built; every other field starts at zero, false or null.
 */
package gravity;

import android.view.ViewGroup;

import org.jbox2d.dynamics.World;

/**
 * The gravity effect's state: the physics world (null until the view has a size), the last tilt
 * and how many readings in a row stayed still, the view holding the bodies, and whether it runs.
 */
public final class GravityState {
    public World world;
    public float lastX;
    public float lastY;
    public int stableCountX;
    public int stableCountY;
    public final ViewGroup container;
    public boolean running;

    public GravityState(ViewGroup container) {
        this.container = container;
    }
}
