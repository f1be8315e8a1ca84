package com.dortemex.ui.component.core;

/**
 * Container style built in code: margins, corner radii, background colour and background radius,
 * all in dp (converted as BackgroundStyle.StyleBuilder does).
 */
public class Style extends BackgroundStyle {

    /**
     * True when the container must not get a default background; BaseContainer.applyStyle draws
     * none unless a colour, image or resource is set.
     */
    public boolean noDefaultBackGround;

    public Style(Builder builder) {
        super(builder);
        this.noDefaultBackGround = builder.noDefaultBackGround;
    }

    public static class Builder extends BackgroundStyle.StyleBuilder<Builder> {
        private boolean noDefaultBackGround;

        public Builder setMargins(int left, int top, int right, int bottom) {
            return margin(left, top, right, bottom);
        }

        public Builder setRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
            return radius(topLeft, topRight, bottomRight, bottomLeft);
        }

        public Builder setBgColor(String color) {
            return color(color);
        }

        public Builder setBgRadius(int bgRadius) {
            return backgroundRadius(bgRadius);
        }

        public Builder setNoDefaultBackGround(boolean noDefaultBackGround) {
            this.noDefaultBackGround = noDefaultBackGround;
            return self();
        }

        @Override
        public Style build() {
            return new Style(this);
        }

        @Override
        public Builder self() {
            return this;
        }
    }
}
