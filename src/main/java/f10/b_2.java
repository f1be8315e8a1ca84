package f10;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d10.t_2;
import d10.w_2;

/**
 * Ignores props; each call returns a new g10.c_2 from configuration.h().
 */
public class b_2 implements w_2 {

    @Nullable
    @Override
    public Object a(@NonNull d10.g_2 configuration, @NonNull t_2 props) {
        return new g10.c_2(configuration.h());
    }
}
