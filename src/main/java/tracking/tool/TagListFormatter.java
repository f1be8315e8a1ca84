package tracking.tool;

import java.util.List;

/**
 * Reads one entry of a view tag that holds a list (one view showing several items): the entry at
 * the child index, appended to the given builder and returned as text; empty when the tag has no
 * such entry.
 */
public final class TagListFormatter {

    private TagListFormatter() {
    }

    public static String format(List list, int index, StringBuilder builder) {
        if (list != null && index >= 0 && index < list.size()) {
            builder.append(list.get(index));
        }
        return builder.toString();
    }
}
