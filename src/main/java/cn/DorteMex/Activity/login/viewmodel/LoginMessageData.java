/*
 * Holds a String message, and post hands each message to the inherited setValue.
 */
package cn.DorteMex.Activity.login.viewmodel;

import cn.DorteMex.Activity.viewmodel.BaseViewModel2;

public class LoginMessageData extends BaseViewModel2<String> {
    public void post(String message) {
        setValue(message);
    }

}
