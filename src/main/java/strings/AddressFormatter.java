/*
 * Joins five strings in argument order; Java concatenation writes a null argument as "null".
 */
package strings;

public final class AddressFormatter {
    public static String concat(String s1, String s2, String s3, String s4, String s5) {
        return s1 + s2 + s3 + s4 + s5;
    }
}
