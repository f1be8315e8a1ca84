package cn.DorteMex.Activity.forum.tools;

import android.view.View;

/**
 * Sizes of media shown in the forum editor.
 */
public final class MediaSizeHelper {

    private MediaSizeHelper() {
    }

    public static final class Size {

        private Size() {
        }

        /**
         * Fits a media of width x height into the width of the item view (the screen width while
         * the view is not laid out yet), keeping its aspect ratio and never enlarging it.
         *
         * @return {width, height}; the given size when it is unknown (0 or less)
         */
        public static Integer[] calculate(View itemView, int width, int height) {
            if (width <= 0 || height <= 0) {
                return new Integer[]{width, height};
            }
            int available = itemView.getWidth() - itemView.getPaddingLeft() - itemView.getPaddingRight();
            if (available <= 0) {
                available = itemView.getResources().getDisplayMetrics().widthPixels;
            }
            if (width <= available) {
                return new Integer[]{width, height};
            }
            return new Integer[]{available, (int) ((long) height * available / width)};
        }
    }
}
