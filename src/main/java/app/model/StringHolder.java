/*
 * Mutable wrapper for one String, which may be null; the accessors read and write the public
 * field.
 */
package app.model;

/**
 * Simple mutable string holder.
 */
public class StringHolder {

    public String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
