/*
 * Gives Markwon a heading span sized by the level the render props carry for the node.
 */
package f10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.CoreProps;

public class HeadingSpanFactory implements SpanFactory {

    /**
     * The Integer level is unboxed, so a second-level heading passes the int 2 along with the
     * theme.
     */
    @Nullable
    @Override
    public Object getSpans(@NonNull io.noties.markwon.MarkwonConfiguration configuration, @NonNull RenderProps props) {
        // CoreProps.HEADING_LEVEL.require(props) throws NullPointerException when the level is missing.
        return new io.noties.markwon.core.spans.HeadingSpan(configuration.theme(), CoreProps.HEADING_LEVEL.require(props).intValue());
    }
}
