/*
 * Declares a single-method test of whether a string matches.
 */
package cn.DorteMex.prefetch;

public interface StringPredicate {
    boolean matches(String input);
};
