/*
 * Runs a camera barcode scanner and finishes with the decoded text in the KEY_RESULT extra, or
 * decodes a QR code from one picked gallery image. onCreate picks one of three layouts from the
 * "scene" extra. Each onResume builds a fresh AmbientLightListener, reads ZXing-style intent
 * options and registers the preview surface callback. That callback's surfaceCreated later calls
 * initCamera, which opens the driver and creates CaptureActivityHandler with those options.
 * handleDecode beeps and passes results to onResult. onPause turns the torch off, quits the
 * handler, closes the camera and unregisters the callback, so every resume starts from scratch.
 */
package scanner;

import statusbar.StatusBarHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiUrls;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TorchController;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.view.textview.IconFontTextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.android.models.ModelsManager;

import cn.DorteMex.Activity.Found.photosPicker.compress.CompressCallback;
import cn.DorteMex.Activity.Found.photosPicker.compress.ImageCompressor;

import config.AppConfigHolder;

import decoding.ScanResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import scanner.util.QRCodeUtils;

import app.camera4.AmbientLightListener;

/**
 * Camera scanning screen that returns the decoded text as its result.
 */

public class CaptureActivity extends BaseActivity {
    /**
     * isZXingURL treats a data string starting with either prefix as a scan request whose formats
     * and hints come from the URI query.
     */
    private static final String ZXING_URLS[] = {
        "http://zxing.appspot.com/scan", "zxing://scan/"
    };
    /**
     * Extra key for the returned text; the back button returns an empty string under it, also with
     * RESULT_OK.
     */
    public static final String KEY_RESULT = "SCAN_RESULT";
    /**
     * Values of the SCENE_TYPE extra: charger and home get the album and flashlight layout (only
     * charger shows the plug-in notice), newStyle gets the same layout with no label or click
     * reports, and anything else, including no extra, gets the normal layout.
     */
    public static final String SCENE_CHARGER = "charger";
    public static final String SCENE_HOME = "home";
    public static final String SCENE_NEW_STYLE = "newStyle";
    public static final String SCENE_TYPE = "scene";

    private static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * Pinch threshold in pixels between two consecutive move events: with oldDistance 200, a new
     * spacing of 207 zooms in, 192 zooms out, and 204 does nothing but still becomes the new
     * oldDistance.
     */
    private static final int DEVIATION = 6;

    /**
     * Replaced on every onResume, because onPause closes its driver.
     */
    private AmbientLightListener cameraManager;
    /**
     * Null until initCamera builds it; reset to null in onResume and after quit in onPause, which
     * makes decodeOrStoreSavedBitmap hold results instead of sending them.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Gates pinch zoom in onTouchEvent.
     */
    private boolean isZoom = true;
    /** 照亮模式 */
    private TextView tvFlashlight;
    /**
     * Bound only by the charger/home and newStyle layouts; in the normal layout they stay null, so
     * lightSwitch returns without touching the torch.
     */
    private ImageView ivFlashlight;
    /**
     * Desired torch state, toggled by the flashlight button and forced false in onPause.
     */
    private boolean lightStatus = false;
    /**
     * Created lazily on the first lightSwitch call that passes its checks.
     */
    private TorchController flashUtils;


    public Handler getHandler() {
        return handler;
    }

    public AmbientLightListener getCameraManager() {
        return cameraManager;
    }

    /**
     * These three helpers are built in onCreate and follow the lifecycle: inactivityTimer resumes,
     * pauses and shuts down with the activity, beepManager reloads prefs on resume and closes on
     * pause, and ambientLightManager starts with the new camera manager on resume and stops on
     * pause.
     */
    private PrefetchReferHelper inactivityTimer;
    private OrderConfirmContract beepManager;
    private AutoBrightnessSensor ambientLightManager;

    /**
     * 要保存的解码结果不为空，但我们发现 handler 仍然为空，因此我们需要临时保存
     * 结果，直到 handler 再次初始化。
     */
    private ScanResult savedResultToShow;

    /**
     * These decode options are passed to CaptureActivityHandler only when it is created, so they
     * must be set before initCamera runs. decodeFormats and characterSet are reset on each resume.
     */
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Asks the viewfinder to redraw its overlay.
     */
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public OrderConfirmContract getBeepManager() {
        return beepManager;
    }

    /**
     * Finger spacing from the last pointer-down or move event, used as the baseline for the next
     * move.
     */
    private float oldDistance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setNeedHead(false);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Keeps the display on for as long as this window is visible while scanning.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        StatusBarHelper.setLightStatusBar(getWindow(), true);

        // Must exist before onResume, which uses all three.
        inactivityTimer = new PrefetchReferHelper(this);
        beepManager = new OrderConfirmContract(this);
        ambientLightManager = new AutoBrightnessSensor(this);

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        IconFontTextView back = findView(R.id.capture_button_back);
        // Routed through onBackPressed so the empty result is set before finishing.
        back.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Example: scene "home" calls showChargerLayout(false), which gives an empty label.
        String scene = getIntent().getStringExtra(SCENE_TYPE);
        if(SCENE_CHARGER.equals(scene) || SCENE_HOME.equals(scene)){
            showChargerLayout(SCENE_CHARGER.equals(scene));
        }else if(SCENE_NEW_STYLE.equals(scene)){
            showNewStyleLayout();
        }else{
            showNormalLayout();
        }

    }

    /**
     * Binds the flashlight and album controls and hides the help button; hasNotice is true only
     * for the charger scene.
     */
    private void showChargerLayout(boolean hasNotice) {
        if(hasNotice){
            viewfinderView.setLabelText("扫码前请确认已插枪");
        }else{
            viewfinderView.setLabelText("");
        }
        IconFontTextView textView = findView(R.id.capture_button_right);
        textView.setVisibility(View.GONE);
        // Binding these views is what lets lightSwitch act on the torch.
        tvFlashlight = (TextView)findView(R.id.tv_flashlight);
        ivFlashlight = (ImageView) findView(R.id.iv_flashlight);
        findView(R.id.rl_to_album).setVisibility(View.VISIBLE);
        View flashlight = findView(R.id.click_area_flashlight);
        View album = findView(R.id.click_area_photo);
        // Flips the desired torch state, applies it, and reports "open" or "close" as the new
        // state.
        flashlight.setOnClickListener(v -> {
            lightStatus = !lightStatus;
            lightSwitch();
            JSONObject json = new JSONObject();
            try {
                json.put("action", lightStatus ? "open" : "close");
            } catch (JSONException e) {
                DTReportAPI.reportException(e, null);
                e.getMessage();
            }
            TrackUtil.reportClickTrackObject(json, "ScanPage_FlashlightClick", "a1.b212.c1635.clickElement");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Rapid repeat taps are ignored. Otherwise it opens PhotoActivity under request code
        // 10008, which onActivityResult matches to decode the picked image.
        album.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                // 屏蔽快速点击
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            TrackUtil.reportClickTrackId("ScanPage_AlbumClick", "a1.b212.c1634.clickElement");
            Intent intent = new Intent();
            intent.setClass(this, PhotoActivity.class);
            intent.putExtra("SAF", 0);
            intent.putExtra("Camera", false);
            intent.putExtra("maxNum", 1);
            startActivityForResult(intent, 10008);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }
    /**
     * Same controls as the charger layout but with an empty label and no click-track reports.
     */
    private void showNewStyleLayout() {
        viewfinderView.setLabelText("");
        IconFontTextView textView = findView(R.id.capture_button_right);
        textView.setVisibility(View.GONE);
        tvFlashlight = (TextView)findView(R.id.tv_flashlight);
        ivFlashlight = (ImageView) findView(R.id.iv_flashlight);
        findView(R.id.rl_to_album).setVisibility(View.VISIBLE);
        View flashlight = findView(R.id.click_area_flashlight);
        View album = findView(R.id.click_area_photo);
        flashlight.setOnClickListener(v -> {
            lightStatus = !lightStatus;
            lightSwitch();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        album.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                // 屏蔽快速点击
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }


            Intent intent = new Intent();
            intent.setClass(this, PhotoActivity.class);
            intent.putExtra("SAF", 0);
            intent.putExtra("Camera", false);
            intent.putExtra("maxNum", 1);
            startActivityForResult(intent, 10008);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }
    /**
     * Shows the scan hint, a help button that opens the scan explanation web page, and a
     * choose-car entry; flashlight views are not bound here, so the torch stays off.
     */
    private void showNormalLayout() {
        viewfinderView.setLabelText("请将二维码放入框内，即可自动扫描");
        IconFontTextView textView = findView(R.id.capture_button_right);
        textView.setVisibility(View.VISIBLE);
        textView.setText(cn.dortemex.kf.R.string.question_mark);
        textView.setOnClickListener(v -> {
            Intent intent1 = new Intent(CaptureActivity.this, AutomotiveProductsWebViewUI.class);
            intent1.putExtra(
                "Url",
                ApiUrls.wxHost + "/vue/NaTuhuStatic/pages/scan/scanexplain");
            startActivity(intent1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        RelativeLayout rlChooseCar = findView(R.id.rl_to_san_select_car);
        // Visibility follows the app config flag, but the click listener below is attached either
        // way.
        if(AppConfigHolder.appConfig.isShowScanChooseCar()){
            rlChooseCar.setVisibility(View.VISIBLE);
        }else{
            rlChooseCar.setVisibility(View.GONE);
        }


        // Hands off to ModelsManager with request code 10002 and finishes at once;
        // onActivityResult here handles only 10008.
        rlChooseCar.setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putInt("carLevel", 5);
            b.putString("source", "/scanQRCode");
            b.putString("tab", "scan");
            ModelsManager.getInstance().addOrUpdateCar(this, b, 10002);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The viewfinder must receive the same new instance that initCamera will open.
        cameraManager = new AmbientLightListener(getApplication());
        viewfinderView.setCameraManager(cameraManager);

        // Cleared so initCamera builds a handler with this resume's decode options.
        handler = null;

        resetStatusView();

        // Beep prefs are reloaded here, and the light sensor starts with the new camera manager.
        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);

        inactivityTimer.onResume();

        decodeFormats = null;
        characterSet = null;

        Intent intent = getIntent();

        String action = null;
        String dataString = null;

        if (intent != null) {
            action = intent.getAction();
            dataString = intent.getDataString();
        }
        // Standard ZXing scan action: formats and hints come from extras. A manual frame is set
        // only when both sizes are positive, so SCAN_WIDTH 600 with SCAN_HEIGHT 0 is ignored; a
        // camera id is applied only when it is 0 or more.
        if ("com.google.zxing.client.android.SCAN".equals(action)) {
            // Scan the formats the intent requested
            decodeFormats = DecodeFormatManager.parseDecodeFormats(intent);
            decodeHints = DecodeHintManager.parseDecodeHints(intent);
            if (intent.hasExtra("SCAN_WIDTH")
                    && intent.hasExtra("SCAN_HEIGHT")) {
                int width = intent.getIntExtra("SCAN_WIDTH", 0);
                int height = intent.getIntExtra("SCAN_HEIGHT", 0);
                if (width > 0 && height > 0) {
                    cameraManager.setManualFramingRect(width, height);
                }
            }

            if (intent.hasExtra("SCAN_CAMERA_ID")) {
                int cameraId = intent.getIntExtra("SCAN_CAMERA_ID", -1);
                if (cameraId >= 0) {
                    cameraManager.setManualCameraId(cameraId);
                }
            }

        } else if (dataString != null
                && dataString
                        .contains("http://www.google")
                && dataString.contains("/m/products/scan")) {
            // Scan only products
            decodeFormats = DecodeFormatManager.PRODUCT_FORMATS;
        } else if (isZXingURL(dataString)) {
            // Scan formats requested in query string
            Uri inputUri = Uri.parse(dataString);
            // Formats and hints are parsed from the query of the ZXing-style URI.
            decodeFormats = DecodeFormatManager.parseDecodeFormatsFromUri(inputUri);
            decodeHints = DecodeHintManager.parseDecodeHintsFromUri(inputUri);
        }

        // The character set is read whatever the action and stays null when absent. The surface
        // callback is registered after all options are set, so the camera opened from
        // surfaceCreated uses them.
        if (intent != null) {
            characterSet = intent.getStringExtra("CHARACTER_SET");
        }

        ((CameraSurfaceView)findViewById(R.id.preview_view)).registerCallback();


    }

    /**
     * Null gives false; otherwise this is a plain prefix match against each entry of ZXING_URLS.
     */
    private static boolean isZXingURL(String dataString) {
        if (dataString == null) {
            return false;
        }
        for (String url : ZXING_URLS) {
            if (dataString.startsWith(url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        /** 关闭手电筒 */
        lightStatus = false;
        // The torch is turned off while the camera is still open, since lightSwitch needs
        // cameraManager.getCamera().
        lightSwitch();

        // The handler is quit before the driver closes; nulling it makes later results wait in
        // savedResultToShow.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        inactivityTimer.onPause();
        ambientLightManager.stop();
        beepManager.close();
        // After this, isOpen is false, so the next initCamera opens a driver again.
        cameraManager.closeDriver();

        ((CameraSurfaceView)findViewById(R.id.preview_view)).unregisterCallback();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * isContinuousScan returns false here, so a decode always finishes the activity with the text.
     * A subclass returning true keeps scanning and restarts the preview when
     * isAutoRestartPreviewAndDecode allows.
     */
    public void onResult(ScanResult result) {
        if (isContinuousScan()) {
            if (isAutoRestartPreviewAndDecode()) {
                restartPreviewAndDecode();
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, result.text);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Throws on a null holder and returns early if the camera is already open. An IOException or
     * RuntimeException from opening is reported and swallowed, which leaves handler null and the
     * preview without decoding.
     */
    public void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
            // Delivers any result that arrived before the handler existed.
            decodeOrStoreSavedBitmap(null, null);
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
        } catch (RuntimeException e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * Without a handler, the given result replaces savedResultToShow; a null result clears it.
     * With a handler, a non-null result replaces the saved one, and the saved one is sent as a
     * decode_succeeded message and cleared. initCamera passes null, so only a previously held
     * result is sent.
     */
    private void decodeOrStoreSavedBitmap(Bitmap bitmap, ScanResult result) {
        if (handler == null) {
            savedResultToShow = result;
        } else {
            if (result != null) {
                savedResultToShow = result;
            }
            if (savedResultToShow != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, savedResultToShow);
                handler.sendMessage(message);
            }
            savedResultToShow = null;
        }
    }

    /**
     * Does nothing while no handler exists.
     */
    public void restartPreviewAndDecode() {
        if (handler != null) {
            handler.restartPreview();
        }
    }

    public boolean isContinuousScan() {
        return false;
    }

    public boolean isAutoRestartPreviewAndDecode() {
        return true;
    }

    /**
     * Records scan activity on inactivityTimer and beeps while isBeepSoundAndVibrate allows, then
     * passes the result to onResult.
     */
    public void handleDecode(ScanResult rawResult, Bitmap barcode, float scaleFactor) {
        inactivityTimer.onActivity();
        if (isBeepSoundAndVibrate()) {
            beepManager.playBeepSoundAndVibrate();
        }

        onResult(rawResult);

    }

    public boolean isBeepSoundAndVibrate() {
        return true;
    }

    private void resetStatusView() {
        viewfinderView.setVisibility(View.VISIBLE);
    }

    /**
     * 获得两点绝对距离
     */
    private float calcFingerSpacing(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1; pointers at (0,0) and (30,40) give 50. The
        // caller runs this only when the pointer count is not 1.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void setZoom(boolean isZoom) {
        this.isZoom = isZoom;
    }

    public boolean isZoom() {
        return isZoom;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                cameraManager.handleVolumeKey(true);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                cameraManager.handleVolumeKey(false);
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Consume these keys
                return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, "");
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isZoom && cameraManager.isOpen()) {
            Camera camera = cameraManager.getCamera().camera;
            if (camera == null) {
                return super.onTouchEvent(event);
            }
            if (event.getPointerCount() != 1) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // A second finger landing sets the baseline spacing for the following moves.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDistance = calcFingerSpacing(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float newDistance = calcFingerSpacing(event);
                        if (newDistance > oldDistance + DEVIATION) {
                            handleZoom(true, camera);
                        } else if (newDistance < oldDistance - DEVIATION) {
                            handleZoom(false, camera);
                        }
                        oldDistance = newDistance;
                        break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * getParameters can throw; that is reported and the zoom is skipped. Otherwise each call moves
     * zoom by one step, never above getMaxZoom or below 0, and writes it back to the camera.
     */
    private void handleZoom(boolean isZoomIn, Camera camera) {
        Camera.Parameters params = null;
        try {
            params = camera.getParameters();
        } catch (RuntimeException e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
        if (params != null && params.isZoomSupported()) {
            int maxZoom = params.getMaxZoom();
            int zoom = params.getZoom();
            if (isZoomIn && zoom < maxZoom) {
                zoom++;
            } else if (zoom > 0) {
                zoom--;
            }
            params.setZoom(zoom);
            camera.setParameters(params);
        }

    }

    /** 照亮手电筒模式 */
    private void lightSwitch() {
        // Returns unless the flashlight views are bound and the camera manager has a camera.
        if (null == tvFlashlight || null == ivFlashlight || null == cameraManager || null == cameraManager.getCamera()) {
            return;
        }
        if (flashUtils == null) {
            flashUtils = new TorchController();
        }
        // When on, the label offers to turn the torch off and shows the matching icon; when off,
        // it does the opposite.
        if (lightStatus) {

            flashUtils.turnOn(cameraManager.getCamera().camera);
            tvFlashlight.setText("关闭手电筒");
            ImageLoader2.with(this).displayImage(cn.dortemex.kf.R.drawable.turn_off_the_flashlight, ivFlashlight);
        } else {
            flashUtils.turnOff(cameraManager.getCamera().camera);
            tvFlashlight.setText("打开手电筒");
            ImageLoader2.with(this).displayImage(cn.dortemex.kf.R.drawable.turn_on_the_flashlight, ivFlashlight);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only album picks (request 10008) are handled, and only the path of the first returned
        // Uri is decoded.
        if(requestCode == 10008 && data != null && data.getExtras() != null){
            ArrayList<Uri> list = data.getExtras().getParcelableArrayList("pathList");
            if (list != null && !list.isEmpty() && !TextUtils.isEmpty(list.get(0).getPath())) {
                zipImage(list.get(0).getPath());
            }
        }
    }

    /**
     * Shows a loading dialog, compresses the picked image at level 3, then decodes a QR code from
     * the compressed file.
     */
    public void zipImage(String imageContent) {

        showLoadingDialog(true);
        File file = new File(imageContent);

        ImageCompressor.with(this).load(file).setLevel(3).setCallback(new CompressCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                showLoadingDialog(false);
                // A non-empty text finishes the activity with it under KEY_RESULT; an empty result
                // leaves the screen open with a retry message.
                String result = QRCodeUtils.decodeQRCode(file.getAbsolutePath());
                if (!TextUtils.isEmpty(result)) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_RESULT, result);
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    NotifyMsgHelper.showMessage(CaptureActivity.this, "未识别到二维码信息，请重新尝试");
                }

            }

            @Override
            public void onError(Throwable e) {
                // A compression failure hides the loading dialog and shows the same message, and
                // scanning continues.
                showLoadingDialog(false);
                NotifyMsgHelper.showMessage(CaptureActivity.this, "未识别到二维码信息，请重新尝试");
            }
        }).launch();
    }
}
