/*
 * Holds one shared, lazily created set of screen settings: enabled and visible flags, a rotation,
 * a scale, and a Bounds rectangle that starts at 0,0 to 810,540.
 */
package app.common;

public class ScreenConfig {
    public static ScreenConfig instance;
    public boolean enabled = true;
    public Bounds bounds = new ScreenConfig.Bounds(0, 0, 810, 540);
    public boolean visible = true;
    public int rotation = 0;
    public int scale = 1;

    /**
     * Builds the instance on the first call and returns the same object afterwards; callers change
     * its public fields in place.
     */
    public static ScreenConfig getInstance() {
        if (instance == null) {
            instance = new ScreenConfig();
        }
        return instance;
    }

    public static final class Bounds {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public Bounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public Bounds() {

        }
    }
}
