package f10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d10.t_2;
import d10.w_2;

import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.LinkSpan;

public class f_2 implements w_2 {

    @Nullable
    @Override
    public Object a(@NonNull d10.g_2 configuration, @NonNull t_2 props) {
        // The LinkSpan takes configuration.h(), the CoreProps.e value from props, and
        // configuration.e().
        return new LinkSpan(configuration.h(), CoreProps.e.g(props), configuration.e());
    }
}
