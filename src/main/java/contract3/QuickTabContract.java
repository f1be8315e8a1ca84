/*
 * MVP contract for quick tabs. The presenter loads them for an id, and the view shows the
 * resulting list with a message.
 */
package contract3;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

public interface QuickTabContract {

    /**
     * Refers to View2 before it is declared, which Java allows between member types of the same
     * interface.
     */
    interface Presenter extends MvpBase.Presenter<View2> {

        void loadQuickTab(String id);

    }

    interface View2 extends MvpBase.View {

        void showQuickTabs(List<BBSQuickTab> quickTabs, String message);

    }
}
