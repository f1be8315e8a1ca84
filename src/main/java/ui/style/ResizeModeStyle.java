/*
 * Style key "resizeMode" and its accepted string values, inheriting all view and layout keys.
 */
package ui.style;

public interface ResizeModeStyle extends ViewStyleKeys{
    String resizeModeProp = "resizeMode";

    interface ResizeModeValue {
        String containValue = "contain";
        String coverValue = "cover";
        String stretchValue = "stretch";
        String repeatValue = "repeat";
        String centerValue = "center";
    }
}
