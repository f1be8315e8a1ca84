package f10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d10.t_2;
import d10.w_2;

import text.span.k;

/**
 * Uses neither argument; each call returns a new text.span.k instance.
 */
public class h_2 implements w_2 {
    @Nullable
    @Override
    public Object a(@NonNull d10.g_2 configuration, @NonNull t_2 props) {
        return new k();
    }
}
