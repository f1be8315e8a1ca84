package com.dortemex.ui.component.core;

import androidx.annotation.NonNull;

/**
 * Background style of a linear (one item per row) container; LinearContainerConfig builds it.
 */
public class LinearContainer extends BackgroundStyle {

    public LinearContainer() {
    }

    public LinearContainer(@NonNull LinearContainerConfig builder) {
        super(builder);
    }

    public static class LinearContainerConfig extends BackgroundStyle.StyleBuilder<LinearContainerConfig> {

        @Override
        public BackgroundStyle build() {
            return new LinearContainer(this);
        }

        @Override
        public LinearContainerConfig self() {
            return this;
        }
    }
}
