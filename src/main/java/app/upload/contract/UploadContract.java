/*
 * Groups the upload presenter contract. It defines a view type that is an AuthorizationCallback, a
 * service type that is an UploadService, and an abstract uploader that binds the two through
 * BasePresenter2.
 */
package app.upload.contract;

import android.content.Context;

import app.mvp.base.BasePresenter2;
import app.upload.service.UploadService;
import app.authorization.callback.AuthorizationCallback;

import cn.DorteMex.authoriztion.parameters.UploadAuthorization;

public interface UploadContract {


    interface AuthorizationView extends AuthorizationCallback {}

    interface AuthorizationService extends UploadService {}

    public abstract class BaseAuthorizationUploader extends BasePresenter2<AuthorizationView, AuthorizationService> {

        /**
         * Kept alongside the inherited view and model fields rather than in them, so subclasses
         * set these separately.
         */
        protected AuthorizationView listener;
        protected AuthorizationService service;
        protected boolean showLoading;

        @Override
        public void detachView() {
            // Clears the inherited view first and then its own listener; service, model and
            // showLoading keep their values.
            super.detachView();
            this.listener = null;
        }


        /**
         * 开始一些定制化的上传功能
         */
        abstract public void reportAuthorSelect(Context context, UploadAuthorization authorization);


        /**
         * 根据指定的类型上传
         */
        abstract public void
        uploadAuthorization(Context context, int authorizationType, UploadAuthorization authorization);

        /**
         * 定制化的上传功能
         */
        abstract public void
        loadAuthorization(Context context, UploadAuthorization authorization, int uploadType, String outMd5);


    }

}
