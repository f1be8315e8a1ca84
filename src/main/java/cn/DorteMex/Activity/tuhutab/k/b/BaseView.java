/*
 * Marker interface bounding the view type that presenters attach to.
 */
package cn.DorteMex.Activity.tuhutab.k.b;

public interface BaseView {
}
