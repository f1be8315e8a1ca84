package cn.DorteMex.Activity.home.view.transformerslayout;

import android.graphics.Color;

/**
 * Stand-in for the TransformersLayout library's TransformersConfig (no registry serves that
 * library): the grid shape (columns per page, rows), paging, and the size and colours of the
 * scroll indicator under the grid. Only the members the app calls are here.
 */
public class TransformersConfig {

    public int spanCount = 5;
    public int lines = 2;
    public boolean pagingMode;
    public int indicatorWidth;
    public int indicatorHeight;
    public int indicatorRadius;
    public int indicatorTopMargin;
    public int indicatorTrackColor = Color.LTGRAY;
    public int indicatorColor = Color.DKGRAY;

    public static class Builder {
        private final TransformersConfig config = new TransformersConfig();

        public Builder spanCount(int spanCount) {
            config.spanCount = Math.max(1, spanCount);
            return this;
        }

        public Builder lines(int lines) {
            config.lines = Math.max(1, lines);
            return this;
        }

        public Builder pagingMode(boolean pagingMode) {
            config.pagingMode = pagingMode;
            return this;
        }

        public Builder indicatorWidth(int width) {
            config.indicatorWidth = width;
            return this;
        }

        public Builder indicatorHeight(int height) {
            config.indicatorHeight = height;
            return this;
        }

        public Builder indicatorRadius(int radius) {
            config.indicatorRadius = radius;
            return this;
        }

        public Builder indicatorTopMargin(int margin) {
            config.indicatorTopMargin = margin;
            return this;
        }

        public Builder indicatorTrackColor(int color) {
            config.indicatorTrackColor = color;
            return this;
        }

        public Builder indicatorColor(int color) {
            config.indicatorColor = color;
            return this;
        }

        public TransformersConfig build() {
            return config;
        }
    }
}
