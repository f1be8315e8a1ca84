/*
 * Gives Markwon a clickable link span; its destination comes from the render props and clicks are
 * passed to the configuration's link resolver.
 */
package f10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.LinkSpan;

public class LinkSpanFactory implements SpanFactory {

    /**
     * Throws when props hold no destination, as require() does not tolerate a missing value.
     */
    @Nullable
    @Override
    public Object getSpans(@NonNull io.noties.markwon.MarkwonConfiguration configuration, @NonNull RenderProps props) {
        // The LinkSpan takes configuration.theme(), the CoreProps.LINK_DESTINATION value from props, and
        // configuration.linkResolver().
        return new LinkSpan(configuration.theme(), CoreProps.LINK_DESTINATION.require(props), configuration.linkResolver());
    }
}
