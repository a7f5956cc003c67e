/*
 * Static holder for CircleSpec, the immutable description of one falling image in a theme's
 * gravity effect. The private constructor keeps the outer class from being instantiated.
 */
package themeconfig;

/** A theme's gravity effect: the images that fall in the keyboard's background. */
public final class GravityConfig {
    private GravityConfig() {
    }

    /** One falling image: its name in the theme, round or square, and its weight per area. */
    public static final class CircleSpec {
        public final String imageName;
        public final boolean circle;
        public final float density;

        public CircleSpec(String imageName, boolean circle, float density) {
            this.imageName = imageName;
            this.circle = circle;
            this.density = density;
        }
    }
}
