/*
 * Regex for a size suffix like _w300_h200, with width digits in group 2 and height digits in group
 * 4.
 */
package app.image3;

public class ImageSizePattern {

    public static final String SIZE_SUFFIX_PATTERN = "(_w)([0-9]+)(_h)([0-9]+)";

}
