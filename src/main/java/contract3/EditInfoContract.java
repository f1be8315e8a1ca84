/*
 * MVP contract for profile editing. The presenter takes a numeric sex value, and the view is given
 * a sex string.
 */
package contract3;

import com.dortemex.arch.mvp.MvpBase;

public interface EditInfoContract {

    interface EditInfoView extends MvpBase.View {

        void setSex(String sex);

    }

    interface EditInfoActions extends MvpBase.Presenter<EditInfoView> {

        void changeSex(int sex);

    }
}
