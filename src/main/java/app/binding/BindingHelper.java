package app.binding;

import butterknife.Unbinder;

public final class BindingHelper {

    // Loads the Unbinder class when this class is initialised
    static {
        Unbinder unbinder = Unbinder.EMPTY;
    }

    /**
     * Calling this forces class initialisation, which runs the static block above.
     */
    public static void init() {
    }

}
