/*
 * Gives Markwon the bold span for strong emphasis.
 */
package f10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.StrongEmphasisSpan;

/**
 * Uses neither argument; each call returns a new StrongEmphasisSpan instance.
 */
public class StrongEmphasisSpanFactory implements SpanFactory {
    @Nullable
    @Override
    public Object getSpans(@NonNull io.noties.markwon.MarkwonConfiguration configuration, @NonNull RenderProps props) {
        // Not shared between calls, since setting one span object on a Spannable a second time
        // only moves its range.
        return new StrongEmphasisSpan();
    }
}
