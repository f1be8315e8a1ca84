package f50;

/**
 * Passed as the state argument to both d_2.g and e_2.a.
 */
public interface h_2 {
    boolean a();

    int b();

    int c();

    d_2 d();

    int getColumn();

    int getIndex();

    CharSequence getLine();
}
