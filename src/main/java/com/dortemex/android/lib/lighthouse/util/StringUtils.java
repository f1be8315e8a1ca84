/*
 * Two string helpers: one strips parenthesised sections out of a name, the other formats a double
 * to at most two decimal places.
 */
package com.dortemex.android.lib.lighthouse.util;

import java.text.DecimalFormat;

public class StringUtils {
    public StringUtils() {
    }

    // Removes every balanced parenthesised section, nested ones included
    public static String removeParentheses(String classname) {
        if (null == classname) {
            return null;
        } else {
            // Character 40 is '('; a string without one comes back unchanged.
            int start = classname.indexOf(40);
            if (start == -1) {
                return classname;
            }

            int i = start + 1;
            int count = 1;

            do {
                if (i >= classname.length()) {
                    break;
                }
                if (classname.charAt(i) == '(') {
                    ++count;
                } else if (classname.charAt(i) == ')') {
                    --count;
                }

                ++i;

                // When count returns to 0 the whole section from start to i is cut and the scan
                // restarts at the next '(': "a(b(c)d)e(f)" loses "(b(c)d)" to give "ae(f)", then
                // "(f)" to give "ae". replace drops every copy of that section, and an unclosed
                // '(' ends the loop, leaving it and the rest unchanged.
                if (count == 0) {
                    String sens = classname.substring(start, i);
                    classname = classname.replace(sens, "");
                    start = classname.indexOf(40);
                    i = start + 1;
                    count = 1;
                }
            } while (start != -1);

            return classname;
        }
    }

    /**
     * Pattern ".##" forces no integer digit and rounds half-even to two decimals: 3.14159 gives
     * "3.14", 2.0 gives "2" and 0.5 gives ".5"; the decimal separator follows the default locale.
     */
    public static String formatDecimal(double d) {
        DecimalFormat df = new DecimalFormat(".##");
        return df.format(d);
    }
}
