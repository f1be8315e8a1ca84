/*
 * Sends a gender change to the server and, once it is confirmed, stores the matching label in user
 * preferences and shows it in the view. The model is created with or without a fragment lifecycle,
 * depending on which constructor is used. changeSex passes the numeric code to updateGender and
 * maps that code to a label inside the response callback.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import app.forum.api.EditInfoModel;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.Response;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.arch.mvp.BasePresenter;

import contract3.EditInfoContract;

import net.tsz.afinal.common.observable.BaseObserver;

import com.trello.rxlifecycle2.LifecycleProvider;

public class BBSEditInfoPresenter extends BasePresenter<EditInfoContract.EditInfoView>
        implements EditInfoContract.EditInfoActions {
    private EditInfoModel model;

    public BBSEditInfoPresenter() {
        model = new EditInfoModel();

    }

    public BBSEditInfoPresenter(LifecycleProvider<FragmentEvent> lifecycle) {
        model = new EditInfoModel(lifecycle);
    }

    @Override
    public void changeSex(final int sex) {
        model.updateGender(sex, new BaseObserver<Response<Boolean>>() {
            @Override
            public void onResponse(boolean isCache, Response<Boolean> result) {
                // If the view is already detached when the response arrives, the method returns
                // early, so the preference is not saved either.
                if (view == null) return;
                if (result != null && result.isSuccessful()) {
                    // getData() holds the server's Boolean verdict; only true updates the
                    // preference and the view, and false leaves both as they were.
                    if (result.getData()) {
                        // Code 1 maps to 男, code 2 to 女, and any other value, such as 0, to 未填写;
                        // the same label goes to both the preference and the view.
                        if (sex == 1) {
                            UserUtil.getInstance().setUserPref(null, "sex", "男");
                            view.setSex("男");
                        } else if (sex == 2) {
                            UserUtil.getInstance().setUserPref(null, "sex", "女");
                            view.setSex("女");
                        } else {
                            UserUtil.getInstance().setUserPref(null, "sex", "未填写");
                            view.setSex("未填写");
                        }
                    }
                }
            }
        });
    }
}
