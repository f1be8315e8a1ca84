/*
 * Ties the upload flow together. View takes the UploadResult callbacks, Model takes the
 * UploadModel requests, and Presenter is a BasePressManager bound to both with three abstract
 * operations: request authorization, upload a file, and report a selection result.
 */
package cn.DorteMex.authoriztion.contract;

import android.content.Context;

import cn.DorteMex.authoriztion.base.BasePressManager;
import cn.DorteMex.authoriztion.model.UploadModel;
import cn.DorteMex.authoriztion.parameters.UploadAuthorization;
import cn.DorteMex.authoriztion.view.UploadResult;

/**
 * 文件上传的授权申请、文件上传及选择结果上报
 */
public interface UploadContract {
    interface View extends UploadResult {

    }

    abstract class Presenter extends BasePressManager<View, Model> {

        /**
         * In AuthorizationPresenter, type and stag are handed back unchanged to the view's
         * onAuthorizationResult.
         */
        public abstract void requestAuthorization(Context context,
                                                  UploadAuthorization parameters,
                                                  int type,
                                                  String stag);

        public abstract void uploadFile(Context context,
                                        int type,
                                        UploadAuthorization parameters);

        public abstract void reportSelectResult(Context context,
                                                UploadAuthorization parameters);
    }

    interface Model extends UploadModel {

    }
}
