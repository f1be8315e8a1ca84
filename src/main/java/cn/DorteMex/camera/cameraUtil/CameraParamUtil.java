/*
 * Chooses a camera size from the list the device reports and works out how far to rotate the
 * preview, using the android.hardware.Camera API. findBestSize looks for an exact match to the
 * screen and otherwise takes the closest aspect ratio. findSizeAtLeastWidth sorts the list by
 * width with the shared comparator, takes the narrowest size above a width whose ratio is near the
 * target, and falls back to findClosestAspectSize. Callers share one lazily built instance, while
 * isCameraUsable is static and opens and releases a camera by itself.
 */
package cn.DorteMex.camera.cameraUtil;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraParamUtil {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile CameraParamUtil instance;
    private CameraSizeComparator sizeComparator = new CameraSizeComparator();

    private CameraParamUtil(){

    }

    public static CameraParamUtil getInstance(){
        if (null == instance){
            synchronized (CameraParamUtil.class){
                if (null == instance){
                    instance = new CameraParamUtil();
                }
            }
        }
        return instance;
    }

    /**
     * When isLandscape is true the screen sides are swapped, so width 1080 and height 1920 become
     * 1920x1080 and match a 1920x1080 size at once; an empty list returns null.
     */
    public Camera.Size findBestSize(boolean isLandscape, int screenWidth, int screenHeight, List<Camera.Size> sizes){
        int bestWidth;
        int bestHeight;
        if (isLandscape) {
            bestWidth = screenHeight;
            bestHeight = screenWidth;
        } else {
            bestWidth = screenWidth;
            bestHeight = screenHeight;
        }
        Camera.Size bestSize = null;
        for (Camera.Size size : sizes) {
            if ((size.width == bestWidth) && (size.height == bestHeight)) {
                return size;
            }
        }
        // For a target of 1920x1080 the ratio is about 1.778, so 1280x720 (diff 0) beats 640x480
        // (diff about 0.444); strict < keeps the earlier size on a tie.
        float screenRatio = (float) bestWidth / (float) bestHeight;
        float diff = Float.MAX_VALUE;
        for (Camera.Size s : sizes) {
            float sizeRatio = (float) s.width / (float) s.height;
            if (Math.abs(screenRatio - sizeRatio) < diff) {
                bestSize = s;
                diff = Math.abs(screenRatio - sizeRatio);
            }
        }
        return bestSize;
    }

    /**
     * 获取最合适的分辨率
     */
    public  Camera.Size findSizeAtLeastWidth(List<Camera.Size> previewSizes, int width,float desiredAspectRatio) {
        // Sorts the caller's list in place by ascending width, so the first hit below is the
        // narrowest width strictly greater than the limit whose ratio is close enough.
        Collections.sort(previewSizes,sizeComparator);
        int i = 0;
        for (Camera.Size size : previewSizes) {
            if (size.width > width && isAspectRatioClose(size, desiredAspectRatio)) {
                break;
            }
            i++;
        }
        // i equals the size only when no entry qualified; on an empty list the fallback calls
        // get(0) and throws IndexOutOfBoundsException.
        if (i == previewSizes.size()) {
            return findClosestAspectSize(previewSizes,desiredAspectRatio);
        }
        return previewSizes.get(i);
    }
    /**
     * 获取最接近指定比例的分辨率
     */
    private Camera.Size findClosestAspectSize(List<Camera.Size> previewSizes, float desiredAspect) {
        // Any ratio difference below 100 replaces the start value, and i starts at 0, so the first
        // size is returned if none beats it.
        float bestAspect = 100f;
        int i = 0;
        for (int j = 0; j < previewSizes.size(); ++j) {
            Camera.Size s = previewSizes.get(j);
            float aspect = desiredAspect - (float) s.width / (float) s.height;
            if (Math.abs(aspect) < bestAspect) {
                bestAspect = Math.abs(aspect);
                i = j;
            }
        }
        return previewSizes.get(i);
    }

    private boolean isAspectRatioClose(Camera.Size size, float ratio) {
        float aspectRatio = (float) size.width / size.height;
        // Tolerance is 0.2: against 16/9 (about 1.778), a 1.6 ratio passes (diff 0.178) but 4/3
        // fails (diff 0.444).
        return Math.abs(aspectRatio - ratio) <= 0.2d;
    }

    /**
     * value.equals is called on the argument, so a null value throws NullPointerException, while
     * null list entries are simply skipped.
     */
    public boolean containsString(List<String> datas, String value) {
        boolean result = false;
        for (int i = 0; i < datas.size(); i++) {
            if (value.equals(datas.get(i))) {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean containsInt(List<Integer> datas, int value) {
        boolean result = false;
        for (int i = 0; i < datas.size(); i++) {
            // Each Integer is unboxed for ==, so a null entry throws NullPointerException.
            if (value == datas.get(i)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Static synchronized locks on the class, so two probes never run at once; any exception from
     * open or the parameter round trip yields false, and finally releases the camera whenever open
     * succeeded.
     */
    public synchronized static boolean isCameraUsable(int cameraId) {
        boolean canUse = false;
        Camera mCamera = null;
        try {
            mCamera = Camera.open(cameraId);
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            canUse = true;
        } catch (Exception e) {
            e.printStackTrace();
            canUse = false;
        } finally {
            if (mCamera != null) {
                mCamera.release();
            }
        }

        return canUse;
    }

    /**
     * 获取相机预览角度
     */
    public int getCameraDisplayOrientation(Context context, int cameraId) {
        int degrees = 0;
        // Without a context the method returns 0 rather than querying the display.
        if (null == context) {
            return degrees;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        // A rotation outside the four constants leaves degrees at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        // The front camera is mirrored, so the sum is negated: sensor 270 with display 90 gives
        // (270+90)%360 = 0, then (360-0)%360 = 0; a back sensor at 90 with display 90 gives
        // (90-90+360)%360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Only widths are compared, so sizes with equal width count as equal, and the stable
     * Collections.sort keeps their original relative order.
     */
    private class CameraSizeComparator implements Comparator<Camera.Size> {
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.width == rhs.width) {
                return 0;
            } else if (lhs.width > rhs.width) {
                return 1;
            } else {
                return -1;
            }
        }
    }
}
