/*
 * Chooses camera preview and picture sizes from lists of Camera.Size reported by the legacy
 * android.hardware.Camera API, and computes display rotation, focus rectangles, zoom indices and a
 * coarse device orientation. Most selectors sort the caller's list in place by ascending width
 * with the inner SizeComparator. They then scan for an exact width and height match and otherwise
 * take the size whose width/height ratio is nearest the request. selectPictureSize stores the
 * ratio of its pick in aspectRatio, which getAspectRatio returns, and can fall back to
 * findClosestAspectSize. findBestSize and findBestSizeWithFlag share findBestSizeCore, which can
 * hand off to findOptimalSize or findFallbackSize.
 */
package app.base.model;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.view.Surface;
import android.view.WindowManager;

import cn.DorteMex.ui.DTReportAPI;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 相机尺寸选择与方向计算工具类
 */
public class CameraSizes {
    public static final String RATIO_16_9 = "16:9";
    public static final String RATIO_4_3 = "4:3";
    public static final String RATIO_1_1 = "1:1";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    public volatile static CameraSizes INSTANCE;
    public SizeComparator sizeComparator;
    /**
     * Stays 0.0f until selectPictureSize finds a size; within this class no other method writes
     * it.
     */
    public float aspectRatio = 0.0f;

    public CameraSizes() {
        sizeComparator = new SizeComparator();
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static CameraSizes getInstance() {
        if (INSTANCE == null) {
            synchronized (CameraSizes.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CameraSizes();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * In portrait (height > width) only landscape entries whose swapped dimensions equal the
     * request match, so 1080x1920 matches 1920x1080. Otherwise the first entry that is an exact
     * match or is narrower than width wins, so for 1280x720 the list [1920x1080, 640x480,
     * 1280x720] yields 640x480. An empty list throws on sizes.get(0).
     */
    public static Size findClosestSize(int width, int height, List<Size> sizes) {
        int count = sizes.size();
        // 按列表顺序选择第一个匹配项。
        for (int i = 0; i < count; i++) {
            int w = sizes.get(i).width;
            int h = sizes.get(i).height;
            if (height > width) {
                // 竖屏模式适配
                if (h < w) {
                    // 宽高互换后匹配
                    if (h == width && w == height) {
                        return sizes.get(i);
                    }
                }
            } else if (w == width && h == height) {
                return sizes.get(i);
            } else if (w < width) {
                // 否则，返回第一个宽度更小的尺寸
                return sizes.get(i);
            }
        }
        // 返回列表中的第一个尺寸
        return sizes.get(0);
    }


    /**
     * Opening the camera and writing back its own parameters shows whether it is usable; any
     * exception yields false. The finally block releases the camera, so it is not left open. Being
     * static synchronized, calls in this process run one at a time.
     */
    public static synchronized boolean isCameraAvailable(int id) {

        Camera camera = null;
        boolean canUse = false;
        try {
            camera = Camera.open(id);
            camera.setParameters(camera.getParameters());
            canUse = true;
        } catch (Exception e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return canUse;
    }

    /**
     * Maps a touch point into the camera's -1000..1000 area space, with the axes rotated: left
     * comes from y over height, top from the mirrored x over width. For x=540, y=960 on 1080x1920
     * with coefficient 1, both raw values are 0 and clamp turns them into -150, giving Rect(-150,
     * -150, 150, 150).
     */
    public Rect calculateFocusArea(float x, float y, int width, int height, float coefficient) {
        int areaSize = Float.valueOf(300 * coefficient).intValue();

        int left = clamp(Float.valueOf(y / height * 2000 - 1000).intValue(), areaSize);
        int top = clamp(Float.valueOf((width - x) / width * 2000 - 1000).intValue(),
                areaSize);
        return new Rect(left, top, left + areaSize, top + areaSize);
    }

    /**
     * Centres a square of side areaSize on x, but when it would pass ±1000 it is pinned inside the
     * range instead. For x=900 and areaSize 300, 900+300 > 1000, so x becomes 700 and the square
     * spans 700..1000. For x=-900 it becomes -1000.
     */
    public final int clamp(int x, int areaSize) {
        if (Math.abs(x) + areaSize > 1000) {
            if (x > 0) {
                x = 1000 - areaSize;
            } else {
                x = -1000;
            }
        } else {
            x -= areaSize / 2;
        }
        return x;
    }

    /**
     * Returns the caller's own Size object with these dimensions, or null when there is none.
     */
    private Camera.Size findListSize(List<Camera.Size> sizes, int width, int height) {
        for (Camera.Size size : sizes) {
            if (size.width == width && size.height == height) {
                return size;
            }
        }
        return null;
    }

    /**
     * Uses an absolute tolerance of 0.2. For ratio 1.33, 640x480 (1.333) matches, while 1920x1080
     * (1.778) does not.
     */
    public final boolean isRatioMatch(Size size, float ratio) {
        float currentScale = (float) size.width / size.height;
        return Math.abs(currentScale - ratio) <= 0.2;
    }

    /**
     * Returns null when zoom is unsupported; getZoomIndex checks for that.
     */
    public List<Integer> getZoomRatios(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            return parameters.getZoomRatios();
        }
        return null;
    }

    /**
     * The strict less-than keeps the earliest index among equal gaps. Starting bestGap at 100
     * means the first size replaces it unless its ratio is 100 or more away. An empty list throws
     * on get(0).
     */
    public final Size findClosestRatioSize(List<Size> sizes, float ratio) {
        float currentGap;
        float bestGap = 100.0f;
        int lastIndex = 0;
        for (int index = 0; index < sizes.size(); index++) {
            Size size = sizes.get(index);
            float currentScale = (float) size.width / size.height;
            currentGap = ratio - currentScale;
            if (Math.abs(currentGap) < bestGap) {
                bestGap = Math.abs(currentGap);
                lastIndex = index;
            }
        }
        return sizes.get(lastIndex);
    }

    /**
     * Returns the rotation to apply to the preview, or 0 when context is null or any step throws.
     * For a back camera with sensor orientation 90 on a display rotated 90, (90 - 90 + 360) % 360
     * gives 0.
     */
    public int getDisplayOrientation(Context context, int cameraId) {

        int rotate = 0;
        if (context == null) {
            return rotate;
        }
        try {

            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(cameraId, info);
            int degrees = 0;
            int rotation = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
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
                default:
                    degrees = 0;
                    break;
            }

            // Front-camera images are mirrored, so the summed angle is negated. With orientation
            // 270 and rotation 0, the sum is 270 and the result is 90.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotate = (info.orientation + degrees) % 360;
                rotate = (360 - rotate) % 360;
            } else {
                rotate = (info.orientation - degrees + 360) % 360;
            }
        } catch (Exception ex) {
            DTReportAPI.s(ex, null);
        }
        return rotate;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Sorts the caller's list in place. candidateSize ends as the biggest size reached through
     * sizes that are at least as wide and tall as the previous pick. optimalSize is picked the
     * same way, but only among sizes at least optimalWidth by optimalHeight whose float ratio
     * equals the target exactly. A non-positive target dimension disables the ratio search, and an
     * empty list returns null.
     */
    public Size findOptimalSize(List<Size> sizes, int optimalWidth,
                                int optimalHeight) {
        Collections.sort(sizes, sizeComparator);
        // 尝试找到一个与目标一致的选择
        // 纵横比，尽可能大
        float optimalRatio = optimalWidth > 0 && optimalHeight > 0 ? (float) optimalWidth / optimalHeight : 0;
        Size optimalSize = null;
        Size candidateSize = null;
        for (Size size : sizes) {
            int width = size.width;
            int height = size.height;
            if (candidateSize == null) {
                candidateSize = size;
            } else if (width >= candidateSize.width && height >= candidateSize.height) {
                candidateSize = size;
            }
            if (optimalRatio > 0 && width >= optimalWidth && height >= optimalHeight) {
                if ((float) width / height == optimalRatio) {
                    if (optimalSize == null) {
                        optimalSize = size;
                    } else if (width >= optimalSize.width && height >= optimalSize.height) {
                        optimalSize = size;
                    }
                }
            }
        }
        return optimalSize != null ? optimalSize : candidateSize;
    }

    /**
     * Same as findBestSizeWithFlag with findOptimumSize false.
     */
    public Size findBestSize(List<Size> sizes, int pictureWidth,
                             int pictureHeight, int optimalWidth, int optimalHeight, float ratio) {
        return findBestSizeCore(sizes, pictureWidth, pictureHeight, optimalWidth, optimalHeight, ratio, false);
    }

    public Camera.Size findBestSizeWithFlag(List<Size> sizes, int pictureWidth,
                                            int pictureHeight, int optimalWidth, int optimalHeight, float ratio, boolean findOptimumSize) {
        return findBestSizeCore(sizes, pictureWidth, pictureHeight, optimalWidth, optimalHeight, ratio, findOptimumSize);
    }

    /**
     * Unless the flag delegates to findOptimalSize, tries an exact view-size match, then the
     * nearest ratio among sizes at least viewWdith wide. Sizes with zero height are skipped so the
     * ratio stays finite. Ties keep the narrowest, and with no candidate the narrowest size
     * overall is returned.
     */
    public Size findBestPictureSize(List<Size> sizes, int viewWdith,
                                    int viewHeight, int optimal, int optimalHeight, boolean findOptimumSize) {
        if (findOptimumSize) {
            return findOptimalSize(sizes, optimal, optimalHeight);
        }
        Collections.sort(sizes, sizeComparator);
        for (Size size : sizes) {
            if (size.width == viewWdith && size.height == viewHeight) {
                return size;
            }
        }
        Size result = null;
        float requestRatio = (float) viewWdith / viewHeight;
        float minDiff = Float.MAX_VALUE;
        for (Size size : sizes) {
            if (size.width < viewWdith)
                continue;
            if (size.height == 0)
                continue;
            float currentRatio = (float) size.width / size.height;
            float diff = Math.abs(currentRatio - requestRatio);
            if (diff < minDiff) {
                result = size;
                minDiff = diff;
            }
        }
        if (result == null) {
            result = sizes.get(0);
        }
        return result;
    }

    /**
     * Returns null for a null list or any negative dimension. The surface dimensions are swapped
     * in portrait so that they compare with the camera's landscape sizes. width and height only
     * choose between the 4:3 and 16:9 keys, and a square surface forces "1:1".
     */
    public Size selectPictureSize(boolean isPortrait, int height,
                                  int width, final int surfaceWidth, final int surfaceHeight,
                                  List<Size> supportedSizes) {
        if (supportedSizes == null || height < 0 || width < 0 || surfaceWidth < 0 || surfaceHeight < 0) {
            return null;
        }
        final int optimalWidth = isPortrait ? surfaceHeight : surfaceWidth;
        final int optimalHeight = isPortrait ? surfaceWidth : surfaceHeight;
        String ratioString = getRatioKey(height, width, 1.33f);
        if (optimalWidth == optimalHeight) {
            ratioString = "1:1";
        }
        Camera.Size bestSize = null;
        HashMap<Integer, Integer> crrMap = null;

        Camera.Size s43 = null;
        // In the square case crrMap gathers sizes that are square or equal to the surface, keyed
        // by width, so a later entry with the same width overwrites an earlier one. s43 starts as
        // the first such size in list order.
        if (ratioString.equals("1:1")) {
            crrMap = new HashMap<>();
            for (Size s : supportedSizes) {
                if ((s.width == optimalWidth && s.height == optimalHeight) || s.width == s.height) {
                    crrMap.put(s.width, s.height);
                    if (s43 == null) {
                        s43 = s;
                    }
                }
            }
        }
        int optimalWidth2 = 0;
        int optimalHeight2 = 0;
        if (null != crrMap && crrMap.size() > 0 && s43 != null) {
            optimalWidth2 = s43.width;
            optimalHeight2 = s43.height;
            // HashMap iteration order is unspecified, so which entry s43 ends up as depends on
            // hashing. s43 is switched to the Size object in supportedSizes with those dimensions.
            for (Map.Entry<Integer, Integer> entry : crrMap.entrySet()) {
                int entry_witdh = entry.getKey();
                if (entry_witdh >= optimalWidth2) {
                    s43 = findListSize(supportedSizes, optimalWidth2, optimalHeight2);
                }
                optimalWidth2 = entry.getKey();
                optimalHeight2 = entry.getValue();
                if (optimalWidth2 == optimalWidth && optimalHeight2 == optimalHeight) {
                    s43 = findListSize(supportedSizes, optimalWidth2, optimalHeight2);
                    break;
                }
            }
        }

        // A square s43 is taken at once; otherwise the nearest landscape ratio is searched.
        if (s43 != null && s43.width == s43.height) {
            bestSize = s43;
        } else {

            // Only landscape sizes (width >= height) take part, and ties keep the first in list
            // order. A portrait 1080x1920 surface becomes 1920x1080, ratio 1.778, so a 1920x1080
            // size has diff 0.
            float requestRatio = (float) optimalWidth / optimalHeight;
            float currentRatio;
            float diff;
            float minDiff = Float.MAX_VALUE;
            for (Size size : supportedSizes) {
                if (size.width < size.height)
                    continue;
                currentRatio = (float) size.width / size.height;
                diff = Math.abs(currentRatio - requestRatio);
                if (diff < minDiff) {
                    bestSize = size;
                    minDiff = diff;
                }
            }
            Size result43 = null;
            for (Size size : supportedSizes) {
                if (size.width < size.height)
                    continue;
                // Truncates the ratio to two decimals, so 640x480 (1.3333) becomes 1.33 and passes
                // the equality test. result43 is the first such 4:3 size narrower than the surface
                // width.
                BigDecimal b = new BigDecimal(Double.valueOf((float) size.width / size.height));
                float scaleFloat = (float) b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                if (size.width < surfaceWidth && scaleFloat == 1.33f && isRatioMatch(size, 1.33f)) {
                    result43 = size;
                    break;
                }
            }
            // Applies when optimalWidth equals surfaceHeight, as in portrait. The wider 4:3 size
            // wins if its ratio gap is at most 0.01 worse than bestSize's.
            if (result43 != null && bestSize != null && optimalWidth == surfaceHeight) {
                float resultScaleReatio = Math.abs(requestRatio - (float) bestSize.width / bestSize.height);
                float result43Reatio = Math.abs(requestRatio - (float) result43.width / result43.height);
                if (result43.width > bestSize.width && result43Reatio <= (resultScaleReatio + 0.01f)) {
                    bestSize = result43;
                }
            }
            // bestSize can only be taller than wide here if it is s43. The loop then looks for the
            // entry matching it after a wider size has been seen.
            if (bestSize != null && bestSize.width < bestSize.height) {
                int max = bestSize.width;
                int min = bestSize.height;
                int i = 0;
                boolean flag = false;
                for (Size sizes : supportedSizes) {
                    if (sizes.width > max) {
                        flag = true;
                    }
                    if (sizes.width == max && sizes.height == min) {
                        i++;
                        // i was already incremented for this match, so subtracting one gives the
                        // matching element's own index.
                        if (flag && i - 1 < supportedSizes.size()) {
                            i -= 1;
                            bestSize = supportedSizes.get(i);
                            break;
                        }
                    }
                    i++;
                }
            }
        }
        // The fallback path does not update aspectRatio, which keeps its previous value.
        if (bestSize != null) {
            aspectRatio = (float) bestSize.width / bestSize.height;
        } else {
            bestSize = findClosestAspectSize(isPortrait, surfaceWidth, surfaceHeight, supportedSizes);
        }
        return bestSize;
    }

    /**
     * Sorts in place and returns the first size wider than width whose ratio is within 0.2 of
     * scale. For width 1000 and scale 1.33, the sorted [640x480, 1280x720, 1280x960] yields
     * 1280x960. If none qualifies, lastIndex reaches the size and the nearest-ratio size is
     * returned.
     */
    public Size findSizeAboveWidth(List<Size> sizes, int width, float scale) {
        Collections.sort(sizes, sizeComparator);
        int lastIndex = 0;
        for (Camera.Size size : sizes) {
            if (size.width > width) {
                if (isRatioMatch(size, scale)) {
                    break;
                }
            }
            lastIndex++;
        }
        if (lastIndex == sizes.size()) {
            return findClosestRatioSize(sizes, scale);
        }
        return sizes.get(lastIndex);
    }

    /**
     * An exact match after the portrait swap wins. Otherwise the nearest ratio across all sizes,
     * portrait ones included, is returned, or null for an empty list.
     */
    public Size findClosestAspectSize(boolean isPortrait, int surfaceWidth, int surfaceHeight, List<Size> supportedSizes) {
        final int optimalWidth = isPortrait ? surfaceHeight : surfaceWidth;
        final int optimalHeight = isPortrait ? surfaceWidth : surfaceHeight;
        Size result = null;

        for (Size size : supportedSizes) {
            if (size.width == optimalWidth &&
                    size.height == optimalHeight) {
                return size;
            }
        }
        float requestRatio = (float) optimalWidth / optimalHeight;
        float currentRatio, diff;
        float minDiff = Float.MAX_VALUE;
        for (Size size : supportedSizes) {
            currentRatio = (float) size.width / size.height;
            diff = Math.abs(currentRatio - requestRatio);
            if (diff < minDiff) {
                result = size;
                minDiff = diff;
            }
        }
        return result;
    }

    /**
     * The axis with the larger magnitude decides, and it must pass 4 on x or 7 on y, or else 0 is
     * returned. x=9, y=1 gives 270, and x=1, y=-9 gives 180.
     */
    public int getOrientationFromSensor(float x, float y) {
        if (Math.abs(x) > Math.abs(y)) {
            if (x > 4.0f) {
                return 270;
            } else if (x < -4.0f) {
                return 90;
            } else {
                return 0;
            }
        } else {
            if (y > 7.0f) {
                return 0;
            } else if (y < -7.0f) {
                return 180;
            } else {
                return 0;
            }
        }

    }

    /**
     * Sorts unless isSorted says the list already is.
     */
    public Size findFallbackSize(List<Size> sizes, int surfaceWidth, int surfaceHeight, int defaultWidth, int defaultHeight, boolean isSorted) {
        if (!isSorted) {
            Collections.sort(sizes, sizeComparator);
        }
        // Together these two checks set both default dimensions to the smaller one, so 1920x1080
        // becomes 1080x1080 and the request is square.
        if (defaultWidth > defaultHeight) {
            defaultWidth = defaultHeight;
        }
        if (defaultHeight > defaultWidth) {
            defaultHeight = defaultWidth;
        }
        Size fallSize = null;
        for (Size size : sizes) {
            // There is no break, so the last exact match in width order is kept.
            if (size.width == defaultWidth && size.height == defaultHeight) {
                fallSize = size;
            }
        }
        // Without an exact match, takes the size nearest the square ratio among those at least
        // 1024 wide. The result can be null when no size is that wide.
        if (fallSize == null) {
            float requestRatio = (float) defaultWidth / defaultHeight;
            float currentRatio, diff;
            float minDiff = Float.MAX_VALUE;
            for (Size size : sizes) {
                if (size.width < 1024)
                    continue;
                currentRatio = (float) size.width / size.height;
                diff = Math.abs(currentRatio - requestRatio);
                if (diff < minDiff) {
                    fallSize = size;
                    minDiff = diff;
                }
            }
        }
        return fallSize;
    }

    /**
     * Never returns "1:1". 1440x1080 (1.333) is within 0.2 of 1.33 and gives "4:3", while
     * 1920x1080 (1.778) gives "16:9".
     */
    public String getRatioKey(int width, int height, float screenRatio) {
        float scaleRatio = (float) width / height;
        if (Math.abs(scaleRatio - screenRatio) <= 0.2) {
            return RATIO_4_3;
        } else {
            return RATIO_16_9;
        }
    }

    /**
     * getZoomRatios lists each zoom step as the ratio times 100. Scale 1 maps to index 0, and a
     * scale equal to the rounded top ratio maps to the last index. Otherwise the first step whose
     * neighbours bracket scale*100 is returned, so for [100, 150, 200] a scale of 1.2 gives index
     * 1. It returns -4 without ratios and -1 when nothing brackets the scale.
     */
    public int getZoomIndex(Camera camera, float currentScale) {

        List<Integer> zoomRatios = getZoomRatios(camera);
        if (zoomRatios == null || zoomRatios.size() <= 0) {
            return -4;
        }
        int maxZoom = Math.round(zoomRatios.get(zoomRatios.size() - 1) / 100.0F);
        int maxZoomLength = zoomRatios.size();

        if (currentScale == 1f) {
            return 0;
        } else if (currentScale == maxZoom) {
            return maxZoomLength - 1;
        } else {
            for (int i = 1; i < zoomRatios.size(); i++) {
                if (zoomRatios.get(i) >= currentScale * 100f &&
                        zoomRatios.get(i - 1) <= currentScale * 100f) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Calls equals on target, so a null target throws.
     */
    public boolean containsString(List<String> supportFlashModes, String target) {
        boolean hasTorch = false;
        for (int i = 0; i < supportFlashModes.size(); i++) {
            if (target.equals(supportFlashModes.get(i))) {
                hasTorch = true;
                break;
            }
        }
        return hasTorch;
    }

    /**
     * Each element is unboxed for the comparison, so a null element throws.
     */
    public boolean containsInt(List<Integer> supportFaceDetections, int target) {
        boolean hasFaceDetection = false;
        for (int i = 0; i < supportFaceDetections.size(); i++) {
            if (target == supportFaceDetections.get(i)) {
                hasFaceDetection = true;
                break;
            }
        }
        return hasFaceDetection;
    }

    /**
     * Orders by width alone, and equal widths compare as 0. Collections.sort is stable, so sizes
     * with the same width keep their list order. As an inner class, each comparator belongs to an
     * enclosing CameraSizes.
     */
    public class SizeComparator implements Comparator<Size> {
        @Override
        public int compare(Size lhs, Size rhs) {
            if (lhs.width == rhs.width) {
                return 0;
            } else if (lhs.width > rhs.width) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * Unless the flag hands off to findOptimalSize, sorts the caller's list in place. An exact
     * picture-size match returns early when the optimal dimensions fall under the 16:9 key.
     */
    public final Camera.Size findBestSizeCore(List<Size> sizes, int pictureWidth,
                                              int pictureHeight, int optimalWidth, int optimalHeight, float ratio, boolean findOptimumSize) {
        Camera.Size result = null;
        if (findOptimumSize) {
            return findOptimalSize(sizes, optimalWidth, optimalHeight);
        }
        Collections.sort(sizes, sizeComparator);
        // Truncates ratio to two decimals, so 4/3 becomes 1.33 and enables the 4:3 matching below,
        // while 1.34 does not.
        BigDecimal b = new BigDecimal(Double.valueOf(ratio));
        float scaleFloat = (float) b.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        if ("16:9".equals(getRatioKey(optimalWidth, optimalHeight, 1.33f))) {
            for (Camera.Size size : sizes) {
                if (size.width == pictureWidth && size.height == pictureHeight) {
                    result = size;
                    break;
                }
            }
            if (result == null) {
                for (Camera.Size size : sizes) {
                    if (size.width == pictureWidth && size.height == pictureHeight) {
                        result = size;
                        break;
                    }
                }
            }
            if (result != null) {
                return result;
            }
        }
        Map<Integer, Integer> crrMap = null;
        if (pictureWidth == pictureHeight) {
            crrMap = new HashMap<>();
        }
        // result is overwritten on each hit, so it ends as the widest qualifying size. Square
        // sizes count for a square request before the width test. 4:3 sizes count only when they
        // are no wider than pictureWidth.
        for (Camera.Size size : sizes) {
            if (crrMap != null && (size.width == size.height)) {
                crrMap.put(size.width, size.height);
                result = size;
            }
            if (size.width > pictureWidth) {
                continue;
            }
            if (size.width > pictureWidth) {
                continue;
            }
            if (scaleFloat == 1.33f && isRatioMatch(size, 1.33f)) {
                result = size;
            }
        }
        // When a square size equal to the picture size was seen and some result exists, the result
        // becomes that exact size from the caller's list.
        if (pictureWidth == pictureHeight) {
            if (null != crrMap && crrMap.size() > 0) {
                Set<Map.Entry<Integer, Integer>> entrySet = crrMap.entrySet();
                for (Map.Entry<Integer, Integer> entry : entrySet) {
                    if (entry.getKey() == pictureWidth && entry.getValue() == pictureHeight) {
                        if (null != result) {
                            // Picks the Size object in the caller's list with these dimensions.
                            result = findListSize(sizes, entry.getKey(), entry.getValue());
                        }
                    }
                }
            }
        }
        // With no match at all, findFallbackSize receives the list already sorted and asked to
        // sort it again.
        if (result == null) {
            result = findFallbackSize(sizes, pictureWidth, pictureHeight, optimalWidth, optimalHeight, false);
        }
        return result;
    }
}
