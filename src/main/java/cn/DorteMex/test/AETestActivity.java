/*
 * Test screen that loads an animation composition from the URL in the launch intent and plays it
 * on a loop in an AEImageView. onCreate starts two separate requests on that same URL. The
 * animation library fetches and parses the composition, while getFileLength downloads the file
 * through Retrofit only to read its size. A size above 500 KB opens an alert dialog, and a failed
 * composition load shows a message instead. onDestroy detaches the animation listeners and
 * dismisses any dialog, and the size request is disposed with the activity lifecycle.
 */
package cn.DorteMex.test;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.RenderMode;
import com.dortemex.splitview.AEImageView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.Disposable;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import net.tsz.afinal.http.OkHttpWrapper;

import okhttp3.ResponseBody;

import app.scheduler.MainScheduler;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import schedulers.RxSchedulers;

/**
 * The route declares "url" as its string parameter, while onCreate reads the extra "Url", the same
 * key that start writes.
 */
@Router(value = "/test/ae", stringParams = "url",transfer = "url=>Url")
public class AETestActivity extends BaseActivity {
    private AEImageView aeImageView;
    private final String Tag = AETestActivity.class.getSimpleName();
    private CommonAlertDialog mCommonAlertDialog;
    /**
     * Kept, like the two listener fields, so onDestroy can detach both listeners from this task.
     */
    private LottieTask<LottieComposition> mLottieTask;
    private LottieListener<Throwable> mFailureListener;
    private LottieListener<LottieComposition> mCompositionListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ae_test);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.black));
        StatusBarUtil.setStatusBarMode(this, StatusBarUtil.getStatusBarMode(this));

        aeImageView = findViewById(R.id.ae_iv);
        aeImageView.setRenderMode(RenderMode.AUTOMATIC);
        // INFINITE makes the animation loop until the view is torn down.
        aeImageView.setRepeatCount(ValueAnimator.INFINITE);
        String Url = getIntent().getStringExtra("Url");
        // With a null or empty extra nothing is loaded and no size check runs, so the view stays
        // blank.
        if (!TextUtils.isEmpty(Url)) {
            mLottieTask = LottieCompositionFactory.fromUrl(TuHuApplication.getInstance(), Url)
                    .addFailureListener(mFailureListener = new LottieListener<Throwable>() {
                        @Override
                        public void onResult(Throwable throwable) {
                            NotifyMsgHelper.showMessage(AETestActivity.this, "AE链接失效！");
                        }
                    }).addListener(mCompositionListener = new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition aeMaterial) {
                    if (aeImageView != null && aeMaterial != null) {
                        aeImageView.setComposition(aeMaterial);
                    }
                }
            });
            getFileLength(Url.substring(0, Url.lastIndexOf("/") + 1), Url.substring(Url.lastIndexOf("/") + 1));
        }

    }

    /**
     * Builds a one-off Retrofit client on the shared resource OkHttp client and requests FileUrl
     * relative to BaseUrl. The request runs on the io scheduler, and the result is handled on the
     * main thread. AutoDispose ties the subscription to this activity's lifecycle, so a response
     * that arrives after destruction is not delivered. Errors are only printed.
     */
    private void getFileLength(String BaseUrl, String FileUrl) {
        if (!TextUtils.isEmpty(BaseUrl) && !TextUtils.isEmpty(FileUrl))
            new Retrofit.Builder().client(OkHttpWrapper.getResClient()).baseUrl(BaseUrl).addConverterFactory(ScalarsConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(DownLoadFileService.class)
                    .downLoadFile(FileUrl)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new MaybeObserver<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(ResponseBody bean) {
                            if (bean != null) {
                                //获取文件大小（单位K）
                                long fileLength = bean.contentLength() / 1024;
                                // Closing releases the streamed connection without reading the
                                // body, since only the length is needed.
                                bean.close();
                                // The test is strictly greater than: exactly 512000 bytes gives
                                // 500 and passes.
                                if (fileLength > 500) {            //AE压缩文件的大小不能超过500K
                                    overSizeFileAlertDialog(fileLength);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable exception) {
                            exception.printStackTrace();

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
    }


    public interface DownLoadFileService {
        @Streaming
        @GET
        Maybe<ResponseBody> downLoadFile(@Url String url);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLottieTask != null) {
            // The anonymous listeners hold a reference to this activity, so removing them stops a
            // late result from reaching a destroyed screen.
            mLottieTask.removeListener(mCompositionListener);
            mLottieTask.removeFailureListener(mFailureListener);
        }
        // Dismissing here keeps the dialog from outliving the activity's window.
        commonAlertDialogDismiss();
    }

    /**
     * 大文件提示
     */
    private void overSizeFileAlertDialog(long fileLength) {
        // Closes any earlier dialog first, so mCommonAlertDialog holds at most one dialog at a
        // time.
        commonAlertDialogDismiss();
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.style = 1;
        // Example: a 600 KB file shows a second line giving the current size as 600k.
        builder.content = "AE压缩文件大小超过500k\n当前大小: " + fileLength + "k";
        // Both buttons only dismiss the dialog, which is purely informational.
        builder.confirmListener = new CommonAlertDialog.ConfirmListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        };
        builder.cancelListener = new CommonAlertDialog.CancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();

            }
        };
        mCommonAlertDialog = builder.create();
        // Showing a dialog on a finishing activity can fail with a bad window token, so in that
        // case the dialog is created but not shown.
        if (!isFinishing()) {
            mCommonAlertDialog.show();
            mCommonAlertDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Null-safe, and it clears the field, so repeated calls do nothing further.
     */
    private void commonAlertDialogDismiss() {
        if (mCommonAlertDialog != null) {
            mCommonAlertDialog.dismiss();
            mCommonAlertDialog = null;
        }
    }

    /**
     * Writes the same "Url" extra that onCreate reads. No new-task flag is added, so the context
     * should be an activity.
     */
    public static void start(Context context, String url) {
        Intent startAEIntent = new Intent(context, AETestActivity.class);
        startAEIntent.putExtra("Url", url);
        context.startActivity(startAEIntent);
    }

}
