/*
 * Declares handling of a header view click and whether tab clicks are allowed.
 */
package com.dortemex.ui.component.container.dropDown;

import android.view.View;

public interface TabClickable {

    void onTabClick(View header);

    boolean tabClickable();
}
