package f50;

/**
 * Adds nothing to e_2, so subclasses must still implement a.
 */
public abstract class b_2 implements e_2 {
}
