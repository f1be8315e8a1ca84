/*
 * Declares one method that maps a value string to a formatted string.
 */
package cn.DorteMex.Activity.search.widget.rangebar;

public interface IRangeBarFormatter {

    String format(final String value);
}
