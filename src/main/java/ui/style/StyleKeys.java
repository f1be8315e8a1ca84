/*
 * Names layout style properties as string constants, covering padding, position and offsets,
 * border widths, flex alignment, size and margin. Nested interfaces hold accepted string values
 * for position, overflow, wrapping, direction and alignment. Sub-interfaces such as ViewStyleKeys
 * and TextStyleKeys inherit every constant, so implementers can use them unqualified.
 */
package ui.style;

public interface StyleKeys {
    String overflowProp = "overflow";
    String paddingProp = "padding";
    String paddingBottomProp = "paddingBottom";
    String paddingEndProp = "paddingEnd";
    String paddingHorizontalProp = "paddingHorizontal";
    String paddingLeftProp = "paddingLeft";
    String paddingRightProp = "paddingRight";
    String paddingStartProp = "paddingStart";
    String paddingTopProp = "paddingTop";
    String paddingVerticalProp = "paddingVertical";
    /**
     * left, top, right, bottom, start and end below are the offset keys that go with position.
     */
    String positionProp = "position";
    String leftProp = "left";
    String topProp = "top";
    String rightProp = "right";
    String bottomProp = "bottom";
    String startProp = "start";
    String endProp = "end";
    String zIndexProp = "zIndex";
    /**
     * borderWidthProp further down holds the same string as ViewStyleKeys.borderWidthKey, so both
     * names mean one property.
     */
    String borderBottomWidthProp = "borderBottomWidth";
    String borderEndWidthProp = "borderEndWidth";
    String borderLeftWidthProp = "borderLeftWidth";
    String borderRightWidthProp = "borderRightWidth";
    String borderStartWidthProp = "borderStartWidth";
    String borderTopWidthProp = "borderTopWidth";
    String borderWidthProp = "borderWidth";
    String justifyContentProp = "justifyContent";
    String alignContentProp = "alignContent";
    String alignItemsProp = "alignItems";
    String alignSelfProp = "alignSelf";
    String flexProp = "flex";
    String flexBasisProp = "flexBasis";
    String directionProp = "direction";
    String flexGrowProp = "flexGrow";
    String flexShrinkProp = "flexShrink";
    String flexWrapProp = "flexWrap";
    String widthProp = "width";
    String heightProp = "height";
    String aspectRatioProp = "aspectRatio";
    String maxHeightProp = "maxHeight";
    String maxWidthProp = "maxWidth";
    String minHeightProp = "minHeight";
    String minWidthProp = "minWidth";
    String marginProp = "margin";
    String marginBottomProp = "marginBottom";
    String marginEndProp = "marginEnd";
    String marginHorizontalProp = "marginHorizontal";
    String marginLeftProp = "marginLeft";
    String marginRightProp = "marginRight";
    String marginStartProp = "marginStart";
    String marginTopProp = "marginTop";
    String marginVerticalProp = "marginVertical";

    /**
     * Plain string constants rather than an enum, so values are compared with equals and an
     * unknown string is not rejected by type.
     */
    interface PositionType {
        String absoluteValue = "absolute";
        String relativeValue = "relative";
    }

    interface OverflowType {
        String visibleValue = "visible";
        String hiddenValue = "hidden";
        String scrollValue = "scroll";
    }

    interface FlexWrapType {
        String wrapValue = "wrap";
        String nowrapValue = "nowrap";
        /**
         * Hyphenated spellings such as "wrap-reverse" are kept as written, unlike the camelCase
         * property names.
         */
        String wrapReverseValue = "wrap-reverse";
    }

    interface FlexDirectionType {
        String rowValue = "row";
        String columnValue = "column";
        String rowReverseValue = "row-reverse";
        String columnReverseValue = "column-reverse";
    }

    /**
     * One set holds both alignment words such as "flex-start" and spacing words such as
     * "space-between".
     */
    interface AlignType {
        String flexStartValue = "flex-start";
        String flexEndValue = "flex-end";
        String centerValue = "center";
        String stretchValue = "stretch";
        String baselineValue = "baseline";
        String autoValue = "auto";
        String spaceBetweenValue = "space-between";
        String spaceAroundValue = "space-around";
        String spaceEvenlyValue = "space-evenly";
    }
}
