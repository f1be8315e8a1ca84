/*
 * Gives Markwon the marker span for a list item, choosing between a bullet and a number by the
 * item type in the render props.
 */
package f10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.OrderedListItemSpan;

import io.noties.markwon.core.CoreProps;

public class ListItemSpanFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull io.noties.markwon.MarkwonConfiguration configuration, @NonNull RenderProps props) {
        Object result;
        // Only BULLET items use the CoreProps.BULLET_LIST_ITEM_LEVEL value; every other type gets a numbered marker.
        if (CoreProps.ListItemType.BULLET == CoreProps.LIST_ITEM_TYPE.require(props)) {
            // The bullet's drawn style depends on the nesting level, unboxed to an int here.
            result = new io.noties.markwon.core.spans.BulletListItemSpan(configuration.theme(), CoreProps.BULLET_LIST_ITEM_LEVEL.require(props).intValue());
        } else {
            // Item number 3 becomes the marker "3." followed by a no-break space.
            String literal = String.valueOf(CoreProps.ORDERED_LIST_ITEM_NUMBER.require(props)) + ".\u00A0";
            result = new OrderedListItemSpan(configuration.theme(), literal);
        }
        return result;
    }
}
