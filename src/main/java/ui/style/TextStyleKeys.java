/*
 * Text style property names and their value sets, added on top of the inherited view and layout
 * keys. Every constant shares one namespace with ViewStyleKeys and StyleKeys.
 */
package ui.style;

public interface TextStyleKeys extends ViewStyleKeys {
    String colorProp = "color";
    String fontFamilyProp = "fontFamily";
    String fontSizeProp = "fontSize";
    String fontStyleProp = "fontStyle";
    String fontWeightProp = "fontWeight";
    String letterSpacingProp = "letterSpacing";
    String lineHeightProp = "lineHeight";
    String textAlignProp = "textAlign";
    String numberOfLinesProp = "numberOfLines";
    String ellipsizeModeProp = "ellipsizeMode";

    /**
     * Mixes horizontal and vertical alignment words; "center" here is the same string as
     * AlignType.centerValue.
     */
    interface TextAlignValue {
        String leftValue = "left";
        String rightValue = "right";
        String justifyValue = "justify";
        String topValue = "top";
        String bottomValue = "bottom";
        String middleValue = "middle";
        String centerValue = "center";
    }

    /**
     * "bold" sits in this font style set, apart from the fontWeight key.
     */
    interface FontStyleValue {
        String normalValue = "normal";
        String italicValue = "italic";
        String boldValue = "bold";
    }
}
