/*
 * Mutable pair of float coordinates, with both fields public and assigned directly.
 */
package cn.DorteMex.screenshot.view;

public class LinePoint {

    public float pointX;
    public float pointY;

    public LinePoint(float pointX, float pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
    }
}
