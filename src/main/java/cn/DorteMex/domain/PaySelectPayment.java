/*
 * Holds one payment option: an id, order and name texts, a description, two colour values,
 * activity text, a state code, two extra fields and a new-pay flag. It is filled either by
 * praseFromJson, which reads keys spelled exactly like the fields, or by the eleven-argument
 * constructor. The no-argument constructor leaves every field at its default. praseFromJson never
 * reads IsNewPay, so it stays false unless the constructor or setIsNewPay sets it.
 */
package cn.DorteMex.domain;

import cn.DorteMex.util.StringUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

public class PaySelectPayment implements ListItem {
    /**
     * No field carries SerializedName. The key strings in praseFromJson are separate literals, so
     * renaming a field leaves that parsing unchanged.
     */
    private String ActivityInformation;
    private String ColorValue_1;
    private String ColorValue_2;
    private String Describe;
    private String Field_1;
    private String Field_2;
    private int Id;
    private String Payment_way_name;
    private String Payment_way_order;
    private int State;
    /**
     * Starts false. Because praseFromJson leaves it alone, a value set here survives a later
     * re-parse of the same object.
     */
    private boolean IsNewPay = false;

    public PaySelectPayment() {
    }

    public String getActivityInformation() {
        return this.ActivityInformation;
    }

    public String getColorValue_1() {
        return this.ColorValue_1;
    }

    public String getColorValue_2() {
        return this.ColorValue_2;
    }

    public String getDescribe() {
        return this.Describe;
    }

    public String getField_1() {
        return this.Field_1;
    }

    public String getField_2() {
        return this.Field_2;
    }

    public int getId() {
        return this.Id;
    }

    public String getPayment_way_name() {
        return this.Payment_way_name;
    }

    public String getPayment_way_order() {
        return this.Payment_way_order;
    }

    public int getState() {
        return this.State;
    }

    public boolean isNewPay() {
        return this.IsNewPay;
    }

    /**
     * Reads ten keys in turn and stores each through its setter: Id and State via getInt, the
     * other eight via getString. Calling it again on the same object overwrites those ten fields
     * and keeps IsNewPay.
     */
    @Override // cn.dortemex.baseutility.bean.ListItem
    public void praseFromJson(JsonListUtils jsonListUtils) {
        setId(jsonListUtils.getInt("Id"));
        setPayment_way_order(jsonListUtils.getString("Payment_way_order"));
        setPayment_way_name(jsonListUtils.getString("Payment_way_name"));
        setDescribe(jsonListUtils.getString("Describe"));
        setColorValue_1(jsonListUtils.getString("ColorValue_1"));
        setColorValue_2(jsonListUtils.getString("ColorValue_2"));
        setActivityInformation(jsonListUtils.getString("ActivityInformation"));
        setState(jsonListUtils.getInt("State"));
        setField_1(jsonListUtils.getString("Field_1"));
        setField_2(jsonListUtils.getString("Field_2"));
    }

    public void setActivityInformation(String activityInformation) {
        this.ActivityInformation = activityInformation;
    }

    public void setColorValue_1(String colorValue) {
        this.ColorValue_1 = colorValue;
    }

    public void setColorValue_2(String colorValue) {
        this.ColorValue_2 = colorValue;
    }

    public void setDescribe(String describe) {
        this.Describe = describe;
    }

    public void setField_1(String field) {
        this.Field_1 = field;
    }

    public void setField_2(String field) {
        this.Field_2 = field;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public void setIsNewPay(boolean isNewPay) {
        this.IsNewPay = isNewPay;
    }

    public void setPayment_way_name(String paymentWayName) {
        this.Payment_way_name = paymentWayName;
    }

    public void setPayment_way_order(String paymentWayOrder) {
        this.Payment_way_order = paymentWayOrder;
    }

    public void setState(int state) {
        this.State = state;
    }

    /**
     * Each label is passed to appendValue together with the closing quote of the previous value,
     * so field order is tied to the label strings. IsNewPay closes the output with the brace.
     */
    @Override
    public String toString() {
        StringBuilder builder = StringUtils.newBuilder("PaySelectPayment{Id=");
        builder.append(this.Id);
        builder.append(", Payment_way_order='");
        StringUtils.appendValue(builder, this.Payment_way_order, '\'', ", Payment_way_name='");
        StringUtils.appendValue(builder, this.Payment_way_name, '\'', ", Describe='");
        StringUtils.appendValue(builder, this.Describe, '\'', ", ColorValue_1='");
        StringUtils.appendValue(builder, this.ColorValue_1, '\'', ", ActivityInformation='");
        StringUtils.appendValue(builder, this.ActivityInformation, '\'', ", ColorValue_2='");
        StringUtils.appendValue(builder, this.ColorValue_2, '\'', ", State=");
        builder.append(this.State);
        builder.append(", Field_1='");
        StringUtils.appendValue(builder, this.Field_1, '\'', ", Field_2='");
        StringUtils.appendValue(builder, this.Field_2, '\'', ", IsNewPay=");
        return StringUtils.appendAndClose(builder, this.IsNewPay, '}');
    }

    /**
     * Returns a blank instance from the no-argument constructor: IsNewPay is false and every other
     * field is at its default until filled.
     */
    @Override // cn.dortemex.baseutility.bean.ListItem
    public PaySelectPayment newObject() {
        return new PaySelectPayment();
    }

    /**
     * Sets all eleven fields at once. The argument order does not follow the field declarations.
     * Six String parameters sit in a row, from paymentWayOrder through colorValue2, so swapped
     * arguments compile silently. For example, activityInformation sits between colorValue1 and
     * colorValue2.
     */
    public PaySelectPayment(int id, boolean isNewPay, String paymentWayOrder, String paymentWayName, String describe, String colorValue1, String activityInformation, String colorValue2, int state, String field1, String field2) {
        this.Id = id;
        this.IsNewPay = isNewPay;
        this.Payment_way_order = paymentWayOrder;
        this.Payment_way_name = paymentWayName;
        this.Describe = describe;
        this.ColorValue_1 = colorValue1;
        this.ActivityInformation = activityInformation;
        this.ColorValue_2 = colorValue2;
        this.State = state;
        this.Field_1 = field1;
        this.Field_2 = field2;
    }
}
