/*
 * Shows a face-to-face share poster dialog built from a ShareInfo's poster info and a passed-in
 * code image, and lets the user save a snapshot of the poster to the device. newInstance stores
 * the bitmap and ShareInfo in the arguments. onCreateView styles the dialog window, then initView
 * wires the buttons and creates the Handler, then initData reads the arguments back and fills the
 * views, dismissing when they are missing. About a second after initData, the poster container is
 * drawn into mShareBitmap. The download button saves that snapshot, asking for storage permission
 * first below Android Q, and onDestroy drops any pending snapshot callback.
 */
package cn.DorteMex.util.share.widget;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.share.entity.ShareInfo;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.image2.ScreenshotUtil;

import cn.DorteMex.ImageTarget;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PinTuanShareF2FDialogFragment extends BaseRxV4DialogFragment {

    private THDesignTextView tv_f2f_title;
    private RelativeLayout rl_f2f_bg;
    private THDesignIconFontTextView iftv_download;
    private ImageView iv_scan;
    private THDesignTextView tv_f2f_description;
    private THDesignIconFontTextView iftv_close;

    /**
     * The code image from the arguments, shown with rounded corners in iv_scan.
     */
    private Bitmap mBitmap;
    /**
     * Snapshot of rl_f2f_bg, created once by the delayed runnable in initData; it stays null until
     * then, so a save attempted earlier reports failure.
     */
    private Bitmap mShareBitmap;
    /**
     * Created in initView, which must run before initData posts to it; cleared in onDestroy.
     */
    private Handler mHandler;
    private ShareInfo mShareInfo;

    /**
     * Assigned from saveBitmapToFile only when both the context and the snapshot are present;
     * doSaveToLocal reports failure when it is empty.
     */
    private String shareBitmapPath;

    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_READ_CAMERA_CODE = 10001;

    /**
     * The bitmap goes in as a Parcelable and the ShareInfo as a Serializable, under the keys
     * "bitmap" and "shareInfo" that initData reads back.
     */
    public static PinTuanShareF2FDialogFragment newInstance(Bitmap bitmap, ShareInfo shareInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bitmap", bitmap);
        bundle.putSerializable("shareInfo", shareInfo);

        PinTuanShareF2FDialogFragment fragment = new PinTuanShareF2FDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Window setup happens before inflating, because requestFeature has to run before the
        // dialog's content is set.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(true);
            // A transparent window background lets the poster's own rounded background show,
            // centered, with the action-sheet animation.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.windowAnimations = R.style.ActionSheetDialogAnimation;
            getDialog().getWindow().setAttributes(params);
        }

        View view = inflater.inflate(R.layout.layout_pin_tuan_f2f_dialog, container, false);

        // The order matters: initData uses the views found in initView and posts to the Handler
        // created there.
        initView(view);
        initData(view);

        return view;
    }

    private void initView(View view) {
        // Created in onCreateView, so it posts to the looper of the thread that builds the view.
        mHandler = new Handler();

        tv_f2f_title = view.findViewById(R.id.tv_f2f_title);
        rl_f2f_bg = view.findViewById(R.id.rl_f2f_bg);
        iftv_download = view.findViewById(R.id.iftv_download);
        iftv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                requestPermission();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        iv_scan = view.findViewById(R.id.iv_scan);
        tv_f2f_description = view.findViewById(R.id.tv_f2f_description);
        iftv_close = view.findViewById(R.id.iftv_close);
        iftv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initData(View view) {
        // Without arguments or poster info there is nothing to render, so the dialog closes itself
        // at once.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }

        mBitmap = getArguments().getParcelable("bitmap");

        mShareInfo = (ShareInfo) getArguments().getSerializable("shareInfo");
        if (mShareInfo == null || mShareInfo.getSharePosterInfo() == null) {
            dismissAllowingStateLoss();
            return;
        }
        // A null URL and a failed load both fall back to the same red rounded drawable. An empty
        // string is not null, so it is still passed to the loader.
        if (mShareInfo.getSharePosterInfo().getBackgroundImageUrl() != null) {
            ImageLoader2.createForContext(mContext)
                    .setLowQualityMode(true)
                    .loadDrawableWithCallback(mShareInfo.getSharePosterInfo().getBackgroundImageUrl(),
                            false,
                            new ImageTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                    rl_f2f_bg.setBackground(drawable);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    rl_f2f_bg.setBackgroundResource(R.drawable.bg_red1_radius_8);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable errorDrawable) {

                                }
                            });
        } else {
            rl_f2f_bg.setBackgroundResource(R.drawable.bg_red1_radius_8);
        }

        // The title and code title views collapse to GONE when their text is empty, so the layout
        // closes up around them.
        if (!TextUtils.isEmpty(mShareInfo.getSharePosterInfo().getTitle())) {
            tv_f2f_title.setVisibility(View.VISIBLE);
            tv_f2f_title.setText(mShareInfo.getSharePosterInfo().getTitle());
        } else {
            tv_f2f_title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mShareInfo.getSharePosterInfo().getCodeTitle())) {
            tv_f2f_description.setVisibility(View.VISIBLE);
            tv_f2f_description.setText(mShareInfo.getSharePosterInfo().getCodeTitle());
        } else {
            tv_f2f_description.setVisibility(View.GONE);
        }

        if (mBitmap != null) {
            // The radius is 80 * 2 = 160 in the bitmap's own pixels, not in dp, so a 400x400 code
            // image loses a 160-pixel arc at each corner.
            iv_scan.setImageBitmap(getRoundedCornerBitmap(mBitmap, 80 * 2));
            iv_scan.setVisibility(View.VISIBLE);
        } else {
            iv_scan.setVisibility(View.GONE);
        }

        // Render the poster layout into a bitmap once it has been laid out
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the 1000 ms delay, this extra post queues the capture behind any layout
                // messages still pending on the same looper.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The capture happens only once, and only when the container has a
                        // non-zero size, since createBitmap rejects zero dimensions. If the size
                        // is still zero here, no snapshot is made and nothing reschedules the
                        // capture.
                        if (mShareBitmap == null && rl_f2f_bg.getWidth() > 0 && rl_f2f_bg.getHeight() > 0) {
                            mShareBitmap =
                                    Bitmap.createBitmap(rl_f2f_bg.getWidth(),
                                            rl_f2f_bg.getHeight(),
                                            Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(mShareBitmap);
                            // draw renders the container with all of its children, including the
                            // background, texts and code image, onto the snapshot canvas.
                            rl_f2f_bg.draw(canvas);
                        }
                    }
                });
            }
        }, 1000);
    }

    /**
     * 圆角
     *
     * @param bitmap
     * @param roundPx ：圆角大小
     * @return bitmap
     */
    private Bitmap getRoundedCornerBitmap(Bitmap bitmap, int roundPx) {

        // The output matches the source size and uses ARGB_8888 so the cut-away corners can hold
        // transparent pixels.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        float roundPx2 = roundPx;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // Paints the rounded rectangle as an opaque mask; only its alpha matters, so the grey
        // colour never shows in the result.
        canvas.drawRoundRect(rectF, roundPx2, roundPx2, paint);

        // With SRC_IN, the source bitmap is kept only where the mask is opaque, so pixels outside
        // the rounded corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending callback, including the delayed snapshot
            // runnable, so it cannot touch views after the fragment is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void requestPermission() {

        // From Android Q on, the save runs directly with no WRITE_EXTERNAL_STORAGE request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            doSaveToLocal();
            return;
        }

        String[] checkPermissionsList = new String[1];
        checkPermissionsList[0] = "android.permission.WRITE_EXTERNAL_STORAGE";

        if (isPermissionsReady(checkPermissionsList)) {
            doSaveToLocal();
        } else {
            try {
                // Any exception from the request is passed to DTReportAPI.s instead of being
                // thrown.
                requestPermissions(checkPermissionsList, PERMISSION_REQUEST_READ_CAMERA_CODE);
            } catch (Exception e) {
                DTReportAPI.s(e, null);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper.dispatchResult sorts the result into onSuccess or onFailed, each called
        // with the request code.
        PermissionHelper.dispatchResult(getActivity(), requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int requestCode) {
                if (requestCode == PERMISSION_REQUEST_READ_CAMERA_CODE) {
                    doSaveToLocal();
                }
            }

            @Override
            public void onFailed(int requestCode) {
                // When shouldShowRequestPermissionRationale is false after a denial, the system
                // will not show the prompt again, so the user is pointed to settings; otherwise
                // the denial passes silently.
                if (requestCode == PERMISSION_REQUEST_READ_CAMERA_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isShouldShowPermission = shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                    if (!isShouldShowPermission) {
                        NotifyMsgHelper.j(mContext, "保存失败，请前往设置打开存储权限", false, Gravity.CENTER, rl_f2f_bg).show();
                    }
                }
            }
        });
    }

    private void doSaveToLocal() {

        long timeInMillis = System.currentTimeMillis();
        // The name is "Image" followed by the current time down to the second, so two saves within
        // the same second produce the same name.
        String format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(timeInMillis));
        String imageName = String.format("Image%s", format);

        // If the snapshot has not been made yet, nothing is written, and the empty check below
        // decides the outcome from shareBitmapPath.
        if (mContext != null && mShareBitmap != null) {
            shareBitmapPath = ScreenshotUtil.saveBitmapToFile(mContext, mShareBitmap, imageName);
        }

        if (TextUtils.isEmpty(shareBitmapPath)) {
            NotifyMsgHelper.j(mContext, "图片保存失败", false, Gravity.CENTER, rl_f2f_bg).show();
        } else {

            File shareBitmapFile = new File(shareBitmapPath);
            // insertImage adds the file to the media store under its own name and can throw
            // FileNotFoundException. The scan broadcast also registers the file at its original
            // path, and a success message follows.
            if (shareBitmapFile.exists()) {
                try {
                    String path = shareBitmapFile.getAbsolutePath();
                    String name = shareBitmapFile.getName();
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                            path, name, null);

                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(shareBitmapFile);
                    intent.setData(uri);
                    mContext.sendBroadcast(intent);
                    NotifyMsgHelper.j(mContext, "图片保存成功", false, Gravity.CENTER, rl_f2f_bg).show();

                } catch (FileNotFoundException e) {
                    DTReportAPI.s(e, null);
                    NotifyMsgHelper.j(mContext, "图片保存失败", false, Gravity.CENTER, rl_f2f_bg).show();
                }
            }
        }
    }

    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    public boolean isPermissionsReady(String[] checkSelfPermissionList) {
        boolean isPermissionReady = true;
        for (String permissionName : checkSelfPermissionList) {
            if (ContextCompat.checkSelfPermission(mContext, permissionName) != PackageManager.PERMISSION_GRANTED) {
                isPermissionReady = false;
                break;
            }
        }
        return isPermissionReady;
    }

    /**
     * Only reports the click to tracking; the dialog's buttons use their own listeners set in
     * initView.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
