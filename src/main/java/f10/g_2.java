package f10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d10.t_2;
import d10.w_2;

import text.span.j_2;

import io.noties.markwon.core.CoreProps;

public class g_2 implements w_2 {

    @Nullable
    @Override
    public Object a(@NonNull d10.g_2 configuration, @NonNull t_2 props) {
        Object result;
        // Only BULLET items use the CoreProps.b value; every other type gets a numbered marker.
        if (CoreProps.ListItemType.BULLET == CoreProps.a.g(props)) {
            result = new g10.b_2(configuration.h(), CoreProps.b.g(props).intValue());
        } else {
            // E.g. 3 gives "3." plus a no-break space, so no line wrap follows the dot.
            String literal = String.valueOf(CoreProps.c.g(props)) + ".\u00A0";
            result = new j_2(configuration.h(), literal);
        }
        return result;
    }
}
