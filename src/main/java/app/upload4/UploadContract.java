/*
 * Groups the model, presenter and view types of an upload feature: the model is an AuthCallback,
 * the view an UploadAuthorizationApi, and the presenter binds the two through BasePresenter2.
 */
package app.upload4;

import android.content.Context;

import cn.DorteMex.authoriztion.parameters.UploadAuthorization;

import auth.AuthCallback;

import mvp.base.BasePresenter2;

import upload.UploadAuthorizationApi;

public interface UploadContract {

    interface UploadModel extends AuthCallback {
    }

    /**
     * Subclasses supply the three upload entry points, each taking a Context and an
     * UploadAuthorization.
     */
    abstract class UploadPresenter extends BasePresenter2<UploadModel, UploadView> {

        public abstract void uploadFile(Context context, UploadAuthorization authorization, final int type, final String path);

        public abstract void startUpload(Context context, UploadAuthorization authorization);

        public abstract void startUploadWithType(Context context, int type, UploadAuthorization authorization);
    }

    interface UploadView extends UploadAuthorizationApi {

    }

}
