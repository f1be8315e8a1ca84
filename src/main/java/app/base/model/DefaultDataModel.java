/*
 * Declares an empty subclass that inherits everything from BitmapUtils unchanged.
 */
package app.base.model;

import app.image2.BitmapUtils;

public class DefaultDataModel extends BitmapUtils {

}
