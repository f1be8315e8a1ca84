/*
 * Returns a fresh StringBuilder holding prefix, decimal id, then suffix; a null string appends as
 * "null".
 */
package cn.DorteMex.Activity.OrderCustomer.activity;

public final class StringConcatUtil {

    public static StringBuilder concat(String sb, long id, String back) {
        return new StringBuilder()
                .append(sb)
                .append(id)
                .append(back);
    }
}
