/*
 * Describes a customer service contact for a product (name, surname, skill group number and phone
 * number) as a BaseBean whose fields Gson fills from JSON keys spelled exactly like the field
 * names, as given by SerializedName.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class ProductClientService extends BaseBean {

    @SerializedName("name")
    private String name;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("skillGroupNo")
    private String skillGroupNo;
    @SerializedName("surname")
    private String surname;

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSkillGroupNo() {
        return skillGroupNo;
    }

    public String getSurname() {
        return surname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSkillGroupNo(String skillGroupNo) {
        this.skillGroupNo = skillGroupNo;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    /**
     * Builds a readable dump of all four fields; the phone number is printed without the quotes
     * the others get, and a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "ProductClientService{" +
                "name='" + name + '\'' +
                ", surname='" + surname + '\'' +
                ", skillGroupNo='" + skillGroupNo + '\'' +
                ", phoneNumber=" + phoneNumber +
                '}';
    }
}
