package f50;

/**
 * Default parser: both flags false, f rejects every block, c, e and h do nothing; d and g stay
 * abstract.
 */
public abstract class a_2 implements d_2 {

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public void c(e50.a_2 inlineParser) {
    }

    @Override
    public void e(CharSequence line) {

    }

    @Override
    public boolean f(d50.b_2 block) {
        return false;
    }

    @Override
    public void h() {

    }
}
