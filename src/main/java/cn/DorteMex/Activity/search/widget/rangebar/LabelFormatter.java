package cn.DorteMex.Activity.search.widget.rangebar;

/**
 * An interface for implementing custom labels
 */
public interface LabelFormatter
{
    /**
     * Provide the custom text for a label
     *
     * @param value Value corresponding to the label
     * @return {@link String} label for the corresponding value
     */
    String format(String value);
}
