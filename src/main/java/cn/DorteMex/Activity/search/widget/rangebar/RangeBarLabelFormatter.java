/*
 * Turns a tick value string into the label text shown for it.
 */
package cn.DorteMex.Activity.search.widget.rangebar;

public interface RangeBarLabelFormatter {
    String format(String value);
}
