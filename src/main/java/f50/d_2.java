package f50;

/**
 * a_2 supplies defaults for every method here except d and g.
 */
public interface d_2 {
    boolean a();

    boolean b();

    void c(e50.a_2 inlineParser);

    d50.b_2 d();

    void e(CharSequence line);

    boolean f(d50.b_2 block);

    c_2 g(h_2 state);

    void h();
}
