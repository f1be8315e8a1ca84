/*
 * Reports an operation type at a list position, with its view.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;

public interface RecommendOperateListener {
    void onOperate(int position, String operateType, View view);
}
