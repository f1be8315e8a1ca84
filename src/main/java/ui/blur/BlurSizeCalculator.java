/*
 * Turns a view size into the size of the downscaled bitmap to blur. Width is divided by
 * scaleFactor, rounded up, then padded up to a multiple of ALIGNMENT. Height is divided by the
 * resulting exact width ratio, so the aspect ratio is kept. That ratio is returned in BlurSize for
 * mapping the bitmap back to view size.
 */
package ui.blur;

/**
 * Calculates blurring bitmap size based on {@link #scaleFactor}.
 *
 */
public class BlurSizeCalculator {
    public final static int ALIGNMENT = 64;

    public final float scaleFactor;

    public BlurSizeCalculator(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public final int downscale(float size) {
        // Rounds up, so any positive size gives at least 1: with scaleFactor 6, 100 becomes
        // ceil(16.67) = 17.
        return (int) Math.ceil(size / scaleFactor);
    }

    public boolean isTooSmall(int width, int height) {
        // True when a dimension downsizes to 0, which with a positive scaleFactor happens for a
        // size of 0 but never for a positive size.
        return downscale(height) == 0 || downscale(width) == 0;
    }

    /**
     * Rounds size up to a multiple of {@link #ALIGNMENT}.
     */
    public final int alignToBlock(int size) {
        if (size % ALIGNMENT == 0) {
            return size;
        }
        // Adds the missing remainder: 17 becomes 17 - 17 + 64 = 64 and 70 becomes 70 - 6 + 64 =
        // 128.
        return size - (size % ALIGNMENT) + ALIGNMENT;
    }

    public BlurSize calculateSize(int width,int height) {
        int nonAlignedScaledWidth = downscale(width);
        int alignedWidth = alignToBlock(nonAlignedScaledWidth);

        // With scaleFactor 6, width 1080 downsizes to 180 and aligns to 192, so the ratio is 1080
        // / 192 = 5.625 and height 600 becomes ceil(106.67) = 107; height is never aligned.
        float widthScaleFactor = (float) width / alignedWidth;
        int heightScaled = (int) Math.ceil(height / widthScaleFactor);

        return new BlurSize(alignedWidth, heightScaled, widthScaleFactor);
    }

    public static class BlurSize {
        public final int width;
        public final int height;
        public final float scaleFactor;

        public BlurSize(int width, int height, float scaleFactor) {
            this.width = width;
            this.height = height;
            this.scaleFactor = scaleFactor;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BlurSize blurSize = (BlurSize) o;

            if (width != blurSize.width) return false;
            if (height != blurSize.height) return false;
            return Float.compare(blurSize.scaleFactor, scaleFactor) == 0;

        }

        @Override
        public int hashCode() {
            int result = width;
            result = 31 * result + height;
            result = 31 * result + (scaleFactor != +0.0f ? Float.floatToIntBits(scaleFactor) : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Size{" +
                    "width=" + width +
                    ", height=" + height +
                    ", scaleFactor=" + scaleFactor +
                    '}';
        }
    }
}
