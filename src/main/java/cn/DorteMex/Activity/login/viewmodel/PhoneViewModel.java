/*
 * Keeps a phone number string as this view model's data by passing it to the inherited setData.
 */
package cn.DorteMex.Activity.login.viewmodel;

import cn.DorteMex.Activity.home.viewmodel.BaseViewModel;

public class PhoneViewModel extends BaseViewModel<String> {

    public void setPhoneNumber(String phoneNumber) {
        setData(phoneNumber);
    }
}
