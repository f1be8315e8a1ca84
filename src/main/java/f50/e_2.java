package f50;

/**
 * b_2 implements this without adding members, leaving a abstract.
 */
public interface e_2 {

    f_2 a(h_2 state, g_2 matchedBlockParser);
}
