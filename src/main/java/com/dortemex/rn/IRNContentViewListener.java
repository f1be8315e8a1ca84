/*
 * Callback that receives a view to show in place of the activity's own setContentView.
 */
package com.dortemex.rn;

import android.view.View;

public interface IRNContentViewListener {
    void setContentView(View contentView);
}
