/*
 * Drives the personal-center Q&A module: the observer registered in onAdded caches each QaInfo and
 * pushes it to the bound view while the user is logged in. bindView replays the cached value, and
 * drops it first if the user is logged out.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.QaInfo;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.QAModularView;

import com.dortemex.ui.component.cell.JsonBaseCell;

/**
 * <pre>
 *     @desc   : 个人中心 - qA
 * </pre>
 */

public class QaCell extends JsonBaseCell<QAModularView> {

    private QaInfo qaInfo;

    @Override
    public void onAdded() {
        super.onAdded();

        observeLiveData("QAModule_QAInfo", QaInfo.class, qaInfo -> {
            this.qaInfo = qaInfo;

            if (cellView != null && UserUtil.getInstance().isLoggedIn()) {
                cellView.setQaInfos(this.qaInfo);
            }
        });
    }

    /**
     * This cell always reports itself as not exposed.
     */
    @Override
    public boolean isExpose() {
        return false;
    }

    @Override
    public void bindView(@NonNull QAModularView view) {
        super.bindView(view);
        if (UserUtil.getInstance().isLoggedOut()) { //用户退出清空
            qaInfo = null;
        }

        // May pass null, both after logout and before any QaInfo has arrived.
        view.setQaInfos(qaInfo);
    }
}
