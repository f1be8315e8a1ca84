/*
 * A callback that receives an Intent through updatePriviRa.
 */
package cn.DorteMex.Activity.home.view;

import android.content.Intent;

public interface UpdateCarIF {
    void updatePriviRa(Intent intent);
}
