/*
 * Holds one selectable entry for the area picker: a numeric id, a display value and a check flag
 * that marks whether the entry is chosen. Every field has a plain setter, and a no-argument
 * constructor exists, so an instance can be filled one field at a time.
 */
package cn.DorteMex.widget.areaPicker.bean;

public class AreaAddress {
    private int id;
    private String value;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "AreaAddressBean{" +
                "id='" + id + '\'' +
                ", value='" + value + '\'' +
                ", isCheck=" + check +
                '}';
    }

    public AreaAddress() {
    }

    public AreaAddress(int id, String value, boolean check) {
        this.id = id;
        this.value = value;
        this.check = check;
    }

}
