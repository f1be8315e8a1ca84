/*
 * Pairs a mutable int type with a label string; three type constants are defined, and isBasicType
 * splits them into two groups.
 */
package app.model;

/**
 * Typed label model.
 */
public class TypedLabel {

    public static final int TYPE_ONE = 0x01;
    public static final int TYPE_TWO = 0x02;
    public static final int TYPE_THREE = 0x03;

    public int type;
    public String label;

    public TypedLabel(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    /**
     * True only for 1 or 2; TYPE_THREE (3) and any other value, such as 0, give false.
     */
    public boolean isBasicType() {
        return type == TYPE_ONE || type == TYPE_TWO;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(int type) {
        this.type = type;
    }
}
