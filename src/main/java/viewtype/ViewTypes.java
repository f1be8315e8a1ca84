/*
 * String constants that name the dynamic view kinds: view, text, image, stroke text and countdown.
 */
package viewtype;

public interface ViewTypes {

    String VIEW =
            "View";

    String TEXT =
            "Text";

    String IMAGE =
            "Image";

    String STROKE_TEXT =
            "StrokeText";

    String COUNT_DOWN_VIEW =
            "CountDownView";

}
