/*
 * Adds no behaviour to NamedValue: the wrapped value is both the name and the string form.
 */
package app.http;

public final class SimpleName extends NamedValue {

    /**
     * @param value 字符串名称。
     */
    public SimpleName(String value) {
        super(value);
    }

}
