package f50;

/**
 * e_2.a receives this together with the h_2 state argument.
 */
public interface g_2 {
    d_2 a();

    CharSequence b();

}
