package f10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d10.t_2;
import d10.w_2;

import io.noties.markwon.core.CoreProps;

public class e_2 implements w_2 {

    @Nullable
    @Override
    public Object a(@NonNull d10.g_2 configuration, @NonNull t_2 props) {
        // If CoreProps.d.g(props) yields null, intValue() throws NullPointerException.
        return new g10.g_2(configuration.h(), CoreProps.d.g(props).intValue());
    }
}
