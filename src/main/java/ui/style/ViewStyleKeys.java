/*
 * View appearance keys for opacity, background, border width and color, and corner radii, on top
 * of StyleKeys.
 */
package ui.style;

public interface ViewStyleKeys extends StyleKeys{
    String opacityKey = "opacity";
    String backgroundColorKey = "backgroundColor";

    /**
     * Same string as StyleKeys.borderWidthProp, so either constant names one property.
     */
    String borderWidthKey = "borderWidth";
    String borderColorKey = "borderColor";

    /**
     * Corner keys come in physical forms such as TopLeft and logical forms such as TopStart or
     * StartEnd.
     */
    String borderRadiusKey = "borderRadius";
    String borderTopLeftRadiusKey = "borderTopLeftRadius";
    String borderTopRightRadiusKey = "borderTopRightRadius";
    String borderBottomLeftRadiusKey = "borderBottomLeftRadius";
    String borderBottomRightRadiusKey = "borderBottomRightRadius";
    String borderTopStartRadiusKey = "borderTopStartRadius";
    String borderTopEndRadiusKey = "borderTopEndRadius";
    String borderBottomStartRadiusKey = "borderBottomStartRadius";
    String borderBottomEndRadiusKey = "borderBottomEndRadius";
    String borderStartEndRadiusKey = "borderStartEndRadius";
    String borderStartStartRadiusKey = "borderStartStartRadius";
    String borderEndEndRadiusKey = "borderEndEndRadius";
    String borderEndStartRadiusKey = "borderEndStartRadius";

    /**
     * Equal to StyleKeys.overflowProp under a Key suffix.
     */
    String overflowKey = "overflow";

}
