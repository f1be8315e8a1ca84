/*
 * Shows the home popup dialog for a pending HomePopupModel once the host reports that it is
 * visible. onVisibilityChanged posts the model to popupHandler. The handler first tries to load a
 * Lottie animation from the model's file URL when the config flag allows it. If that load fails,
 * it reposts the message with arg1 = 1 so the static image is downloaded through Glide instead.
 * Both paths end in showPopup, which builds or refreshes a LottieImageDialog, shows it only while
 * visible, saves the display time to HomePopupDB and clears the pending model. release() cancels
 * queued messages and drops the activity, after which late load callbacks return early.
 */
package cn.DorteMex.Activity.home.business.popups;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.home.business.track.HomeTrackHelper;
import cn.DorteMex.Activity.home.entity.HomePopupModel;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.HomePopupDB;
import cn.DorteMex.util.config.ConfigHolder;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.LottieImageDialog;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

public class HomePopups {

    /**
     * This is the only message `what` that popupHandler handles. Its arg1 picks the path: 0 tries
     * the animation first and 1 goes straight to the image.
     */
    private static final int MSG_SHOW_POPUP = 0;
    private Activity activity;
    private LottieImageDialog dialog;

    /**
     * Holds the last value given to onVisibilityChanged. showPopup checks it after the
     * asynchronous load, because visibility may have changed while loading.
     */
    private boolean visible = false;

    /**
     * The model stays here until a dialog is actually shown while visible, so a later visibility
     * change can try again.
     */
    private HomePopupModel pendingModel;

    public void setPendingModel(HomePopupModel pendingModel) {
        this.pendingModel = pendingModel;
    }

    /**
     * Each call with true posts a new request while a model is pending, so repeated calls can
     * start several loads of the same model. showPopup then refreshes a dialog that is already
     * showing rather than opening another.
     */
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        if (pendingModel != null && visible) {
            // A new Message has arg1 = 0, so this request tries the animation path first.
            Message msg = new Message();
            msg.what = MSG_SHOW_POPUP;
            msg.obj = pendingModel;
            popupHandler.sendMessage(msg);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_POPUP:
                    final HomePopupModel model = (HomePopupModel) msg.obj;
                    // This guard covers release() having cleared the activity, or the activity
                    // finishing before the message is handled.
                    if (model == null || activity == null || activity.isFinishing()) return;
                    final String fileUrl = model.getFileUrl();
                    // arg1 == 0 marks the first attempt. The fallback message carries arg1 = 1 and
                    // goes straight to the image branch, so a failed animation cannot be retried
                    // in a loop.
                    if (msg.arg1 == 0 && !TextUtils.isEmpty(fileUrl) && ConfigHolder.KefuConfig.isShowAndroidHomePopupAE()) {
                        LottieCompositionFactory.fromUrl(activity, fileUrl)
                                .addListener(new LottieListener<LottieComposition>() {
                                    @Override
                                    public void onResult(LottieComposition lottieComposition) {
                                        showPopup(model, lottieComposition);
                                    }
                                })
                                .addFailureListener(new LottieListener<Throwable>() {
                                    @Override
                                    public void onResult(Throwable throwable) {
                                        // Fall back to the static image when the animation cannot be loaded.
                                        popupHandler.sendMessage(popupHandler.obtainMessage(MSG_SHOW_POPUP, 1, 0, model));
                                    }
                                });
                    } else {
                        // This branch runs when the flag is off, the file URL is empty, or the
                        // animation already failed. If the image URL is empty too, nothing is
                        // shown and pendingModel stays set.
                        String imageurl = model.getImageurl();
                        if (!TextUtils.isEmpty(imageurl)) {
                            GlideImageLoader.with(activity)
                                    .downloadFile(imageurl, new RequestListener<File>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object requestModel, Target<File> target, boolean isFirstResource) {
                                            // A failed download shows nothing. Returning false
                                            // leaves Glide's usual failure handling in place.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(File resource, Object requestModel, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            if (resource != null && resource.exists()) {
                                                // The model's image URL is overwritten with the
                                                // downloaded file's local path before the dialog is
                                                // built from it.
                                                model.setImageurl(resource.getAbsolutePath());
                                                showPopup(model, null);
                                            }
                                            return false;
                                        }
                                    });
                        }
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    };

    private void showPopup(final HomePopupModel model, LottieComposition composition) {
        if (activity == null || activity.isFinishing()) return;
        // When a dialog is already showing, its content is replaced with the new model instead of
        // opening a second dialog. In that case no record is saved and pendingModel is left as it
        // is.
        if (visible && dialog != null && dialog.isShowing()) {
            dialog.refreshData(activity, model, composition);
            return;
        }
        dialog = new LottieImageDialog.Builder(activity, R.layout.dialog_lottie_image_style)
                .setImageUrl(model.getImageurl())
                .setAeUrl(model.getFileUrl())
                .setModuleName("HomePopups")
                .setComposition(composition)
                .setImageClickListener(new OnPopLayerImageClickListener(1) {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        HomeTrackHelper.trackHomePopup(model.getPkid(), model.getLinkurl());
                        RouterUtil.open(activity, model.getLinkurl());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).build();
        // If the host became invisible during the load, the dialog is built but not shown and
        // pendingModel stays set. The next onVisibilityChanged(true) then starts over.
        if (visible) {
            dialog.show();
            saveHomePopupRecord(model);
            pendingModel = null;
        }
    }


    /**
     * Upserts the display time for the popup's pkid. It inserts a row with the current time when
     * none exists, or otherwise updates the existing row's time to now.
     */
    private void saveHomePopupRecord(HomePopupModel model) {
        final int keyId = model.getPkid();
        HomePopupDB current = HomePopupDB.selectHomePopupDBbyPid(keyId);
        if (current == null) {
            HomePopupDB homePopupDB = new HomePopupDB(keyId, System.currentTimeMillis());
            HomePopupDB.save(homePopupDB);
        } else {
            current.setTime(System.currentTimeMillis());
            HomePopupDB.update(current, keyId);
        }

    }


    public HomePopups(Activity activity) {
        this.activity = activity;
    }

    /**
     * Call this when the host is torn down. A null token removes every queued message and
     * callback. Clearing the activity makes any Lottie or Glide callback that arrives later stop
     * at the activity checks in handleMessage or showPopup.
     */
    public void release() {
        if (popupHandler != null) {
            popupHandler.removeCallbacksAndMessages(null);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        this.activity = null;
    }


}
