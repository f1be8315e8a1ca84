package cn.DorteMex.Activity.Address.bean;

import java.io.Serializable;

/**
 * One phone number offered in the address form's phone dropdown.
 */
public class AddressPhoneData implements Serializable {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
