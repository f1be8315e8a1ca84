/*
 * Contract for any object that can supply an Activity to code that holds only this interface.
 */
package cn.DorteMex.Activity.home.impl;

import android.app.Activity;

public interface IbindUI {
    Activity getActivity2();
}
