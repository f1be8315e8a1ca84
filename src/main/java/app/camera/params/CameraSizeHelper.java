/*
 * Picks camera preview and picture sizes from the device's Camera.Size lists, maps a touch point
 * to a camera focus rectangle, works out display orientation, converts a zoom factor to a
 * zoom-table index, and probes whether a camera opens. One shared instance comes from getInstance
 * through double-checked locking. chooseSize, findBestSize and findSizeByRatio sort the caller's
 * list in place by width ascending, as does findSizeNear unless autoSort is true, so later index
 * reads of that list see the new order. When findPictureSize settles on a size before falling
 * back, it stores that size's aspect ratio, which getAspectRatio then returns.
 */
package app.camera.params;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.view.Surface;
import android.view.WindowManager;

import cn.DorteMex.util.LogUtil;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraSizeHelper {
    /**
     * Ratio labels; getRatioString only ever yields the 4:3 or 16:9 label, while findPictureSize
     * switches to the 1:1 label for square targets.
     */
    public static final String RATIO_4_3 = "4:3";
    public static final String RATIO_16_9 = "16:9";
    public static final String RATIO_1_1 = "1:1";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * helper.
     */
    private static volatile CameraSizeHelper instance;
    /**
     * Width-to-height ratio of the size findPictureSize last chose; it stays 0 until then and is
     * left unchanged when that method falls back to findSizeFallback.
     */
    private float aspectRatio = 0.0F;
    /**
     * One comparator reused by every in-place sort; it orders by width only.
     */
    private SizeComparator sizeComparator = new SizeComparator();

    private CameraSizeHelper() {
    }

    /**
     * Keeps a focus square of side newSize inside the -1000..1000 camera grid. Example: coord 900,
     * size 300 gives 700; coord -900 gives -1000; coord 100 gives -50, centring the square.
     */
    private int toFocusCoord(int coord, int newSize) {
        return Math.abs(coord) + newSize > 1000 ? coord > 0 ? 1000 - newSize : -1000 : coord - newSize / 2;
    }

    /**
     * Accepts a size whose width/height lies within 0.2 of ratio: for 1.33, 1440x1080 (1.333) and
     * 720x480 (1.5) pass, but 1920x1080 (1.778) does not.
     */
    private boolean isRatioMatch(Camera.Size size, float ratio) {
        return Math.abs((float) size.width / (float) size.height - ratio) <= 0.2;
    }

    /**
     * Returns the first entry with exactly these dimensions, or null when none matches.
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
     * Scans in list order and keeps the first entry with the smallest ratio gap, since a later tie
     * is not strictly smaller; an empty list makes the final get(0) throw
     * IndexOutOfBoundsException.
     */
    private Camera.Size findClosestSize(List<Camera.Size> sizes, float aspectRatio) {
        float minRatioDiff = 100.0F;
        int minRatioIndex = 0;
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            float ratioDiff = aspectRatio - (float) size.width / (float) size.height;
            if (Math.abs(ratioDiff) < minRatioDiff) {
                minRatioDiff = Math.abs(ratioDiff);
                minRatioIndex = i;
            }
        }
        return sizes.get(minRatioIndex);
    }

    public static CameraSizeHelper getInstance() {
        if (instance == null) {
            synchronized (CameraSizeHelper.class) {
                if (instance == null) {
                    instance = new CameraSizeHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Walks the list in its given order. When height > width, only a landscape entry with width
     * equal to height and height equal to width matches, so width 1080, height 1920 picks
     * 1920x1080. Otherwise the first entry that either matches exactly or is narrower than width
     * wins. With no match the first entry is returned, so an empty list throws.
     */
    public static Camera.Size findPreferredSize(int width, int height, List<Camera.Size> sz) {
        int size = sz.size();

        for (int i = 0; i < size; ++i) {
            int w = sz.get(i).width;
            int h = sz.get(i).height;
            if (height > width) {
                if (h < w && h == width) {
                    if (w == height) {
                        return sz.get(i);
                    }
                }
            } else {
                if (w == width && h == height) {
                    return sz.get(i);
                }

                if (w < width) {
                    return sz.get(i);
                }
            }
        }

        return sz.get(0);
    }

    /**
     * Opens the camera, reads its parameters and writes them straight back, reporting false if any
     * step throws; the finally block releases whatever camera was opened, so the probe holds
     * nothing afterwards. Being synchronized on the class, probes run one at a time.
     */
    public static synchronized boolean isCameraUsable(int id) {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open(id);
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
            e.printStackTrace();
        } finally {
            if (null != mCamera) {
                mCamera.release();
                mCamera = null;
            }
        }
        return canUse;
    }

    /**
     * For video this delegates to findBestSize with the orientation size. Otherwise the list is
     * sorted by width and screenRatio is truncated to two decimals (1.3333 becomes 1.33, 1.7777
     * becomes 1.77) for the 4:3 test below.
     */
    private Camera.Size chooseSize(List<Camera.Size> sizes, int maxHeight, int maxWidth, int orientationWidth, int orientationHeight, float screenRatio, boolean isVideo) {

        if (isVideo) {
            return findBestSize(sizes, orientationWidth, orientationHeight);
        }
        Collections.sort(sizes, sizeComparator);
        BigDecimal bigDecimal = new BigDecimal(Double.valueOf(screenRatio));
        BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
        Size bestSize = null;
        // The orientation size counts as 16:9 whenever its width/height is more than 0.2 from
        // 1.33; a portrait 1080x1920 gives 0.5625 and qualifies, and then a size of exactly
        // maxHeight by maxWidth is returned at once if the list has one.
        boolean isRatio_16_9 = RATIO_16_9.equals(getRatioString(orientationWidth, orientationHeight, 1.33f));
        // 16:9的比例
        if (isRatio_16_9) {
            for (Camera.Size size : sizes) {
                if (size.width == maxHeight && size.height == maxWidth) {
                    bestSize = size;
                    break;
                }
            }
            if (bestSize == null) {
                for (Camera.Size size : sizes) {
                    if (size.width == maxHeight && size.height == maxWidth) {
                        bestSize = size;
                        break;
                    }
                }
            }
            if (bestSize != null) return bestSize;
        }

        // 宽高相等 ， 1:1 的比例
        boolean supportSquare = (maxHeight == maxWidth);
        // The map exists only when maxHeight equals maxWidth, so square sizes are gathered only
        // for a square target.
        HashMap<Integer, Integer> squareMap = null;
        if (supportSquare) {
            squareMap = new HashMap<>();
        }
        // The list is sorted by width and each match, square or 4:3, overwrites bestSize, so the
        // widest qualifying size wins. The 4:3 branch needs the truncated screen ratio to be
        // exactly 1.33 and the size no wider than maxHeight: with maxHeight 1440 over 640x480,
        // 1440x1080 and 1920x1440 it ends on 1440x1080.
        for (Camera.Size size : sizes) {


            if (squareMap != null && size.width == size.height) {
                squareMap.put(size.width, size.height);
                bestSize = size;
            }
            //宽不大于预览高度，并且比例必须是接近4:3的比例
            if (size.width <= maxHeight && size.width <= maxHeight && ((float) setScale.doubleValue() == 1.33f)) {
                if (isRatioMatch(size, 1.33f)) {
                    bestSize = size;
                }
            }

        }
        // An exact square of maxHeight by maxWidth among the gathered squares overrides whatever
        // the scan chose.
        if (supportSquare && squareMap != null && bestSize != null) {
            for (Map.Entry<Integer, Integer> entry : squareMap.entrySet()) {
                if (entry.getKey() == maxHeight && entry.getValue() == maxWidth) {
                    // Picks the size object from the caller's list that has these dimensions.
                    bestSize = findListSize(sizes, entry.getKey(), entry.getValue());
                }
            }
        }
        // With no square or 4:3 candidate, falls back to the near-square search in findSizeNear,
        // which sorts the list again.
        if (bestSize == null) {
            bestSize = findSizeNear(sizes, maxHeight, maxWidth, orientationWidth, orientationHeight, false);
        }

        return bestSize;
    }

    /**
     * The touch is mapped with axes swapped: y along the view height becomes camera x, and x
     * mirrored across the width becomes camera y, each scaled to -1000..1000, with a square side
     * of 300 * density. For a 1080x1920 view, density 3 (side 900) and a touch at 540,960, both
     * centres are 0 and toFocusCoord moves each to -450, giving Rect(-450, -450, 450, 450).
     */
    public Rect calculateFocusArea(float eventX, float eventY, int width, int height, float density) {
        int touchFocusSize = Float.valueOf(density * 300).intValue();
        int centerX = Float.valueOf(eventY / height * 2000 - 1000).intValue();
        centerX = toFocusCoord(centerX, touchFocusSize);
        int centerY = Float.valueOf((width - eventX) / width * 2000 - 1000).intValue();
        centerY = toFocusCoord(centerY, touchFocusSize);
        return new Rect(centerX, centerY, centerX + touchFocusSize, centerY + touchFocusSize);
    }

    /**
     * Returns the zoom table in hundredths of magnification, as Camera.Parameters reports it, or
     * null when the camera has no zoom; each call reads the parameters afresh.
     */
    public List<Integer> getZoomRatios(Camera camera) {
        Camera.Parameters mCameraParameters = camera.getParameters();
        return mCameraParameters.isZoomSupported() ? mCameraParameters.getZoomRatios() : null;
    }

    /**
     * Combines the camera's mounting orientation with the display rotation, with an unknown
     * rotation treated as 0. A back camera at 90 with rotation 0 gives 90; a front camera at 270
     * gives (270 + 0) % 360 = 270, then 360 - 270 = 90 once the mirror is undone. A null context
     * returns 0 before the camera is queried.
     */
    public int getDisplayOrientation(Context context, int cameraId) {
        if (context == null) return 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        int rotation = ((WindowManager) (context.getApplicationContext())
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRotation();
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
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Only meaningful after findPictureSize has chosen a size; 0 before that.
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Finds the largest size that is not smaller than the picture size and has the same aspect ratio;
     * if there is none, returns the largest size.
     *
     * @param sizes a list of preview sizes, sorted here by width ascending
     */

    public Camera.Size findBestSize(List<Camera.Size> sizes, int pictureMinWidth, int pictureMinHeight) {
        Collections.sort(sizes, sizeComparator);
        Size optimalSize = null;
        Size maxSize = null;
        int sizesCount = sizes.size();
        float pictureRatio = 0.0F;

        // Without a positive minimum size the ratio stays 0, no size can become optimal, and the
        // largest size is returned.
        if (pictureMinWidth > 0 && pictureMinHeight > 0) {
            pictureRatio = (float) pictureMinWidth / (float) pictureMinHeight;
        }

        for (int i = 0; i < sizesCount; ++i) {
            Size size = sizes.get(i);
            LogUtil.d(size.width + ":" + size.height);

            // A size replaces maxSize only when it is at least as large in both dimensions, so
            // when widths and heights cross, maxSize need not be the size with the most pixels.
            if (maxSize == null || (size.width >= maxSize.width && size.height >= maxSize.height)) {
                maxSize = size;
            }

            // The ratio test is exact float equality: for a 1280x720 minimum, 1280x720 and
            // 1920x1080 both give 1.7777778 and the larger 1920x1080 wins, while 1440x1080 is
            // skipped.
            if (pictureRatio > 0.0F && size.width >= pictureMinWidth && size.height >= pictureMinHeight &&
                    (float) size.width / (float) size.height == pictureRatio && (optimalSize == null ||
                    (size.width >= optimalSize.width && size.height >= optimalSize.height))) {
                optimalSize = size;
            }
        }

        // No size met the minimum with the same ratio, so the largest is used; an empty list
        // leaves both null and returns null.
        if (optimalSize == null) {
            optimalSize = maxSize;
        }

        return optimalSize;
    }

    /**
     * Picture path of chooseSize; it never takes the video branch.
     */
    public Camera.Size chooseSizeDefault(List<Camera.Size> sizes, int maxHeight, int maxWidth, int orientationWidth, int orientationHeight, float screenRatio) {

        return chooseSize(sizes, maxHeight, maxWidth, orientationWidth, orientationHeight, screenRatio, false);

    }

    /**
     * Same as chooseSizeDefault, except that isVideo true routes to findBestSize.
     */
    public Camera.Size chooseSizeWithFlag(List<Camera.Size> sizes, int maxHeight, int maxWidth, int orientationWidth, int orientationHeight, float screenRatio, boolean isVideo) {
        return chooseSize(sizes, maxHeight, maxWidth, orientationWidth, orientationHeight, screenRatio, isVideo);
    }

    /**
     * The target is pictureWidth by pictureHeight, swapped when flip is set. Square handling runs
     * first, then a closest-ratio search over landscape sizes when no square was chosen. A null
     * list or any negative dimension returns null, and a miss falls back to findSizeFallback.
     */
    public Size findPictureSize(boolean flip, int bestWidth, int bestHeight,
                                int pictureWidth, int pictureHeight, List<Size> pictureSizeList) {
        Size optimizedSize = null;
        if (pictureSizeList == null || bestWidth < 0 ||
                bestHeight < 0 || pictureWidth < 0 || pictureHeight < 0) {
            return null;
        }
        int width = pictureWidth;
        int height = pictureHeight;
        if (flip) {
            width = pictureHeight;
            height = pictureWidth;
        }


        HashMap<Integer, Integer> square = null;
        // getRatioString never yields 1:1, so the square branch runs only when the target, after
        // any swap, is itself square.
        String ratio = getRatioString(bestWidth, bestHeight, 1.33f);
        boolean supportSquare = (width == height);
        if (supportSquare) {
            ratio = RATIO_1_1;
        }
        if (ratio.equals(RATIO_1_1)) {
            square = new HashMap<>();
            // Collects every square size plus any exact target match; the first one in list order
            // becomes the provisional choice.
            for (Size size : pictureSizeList) {
                if ((size.width == width && size.height == height) ||
                        size.width == size.height) {
                    square.put(size.width, size.height);
                    if (optimizedSize == null) {
                        optimizedSize = size;
                    }
                }
            }
        }


        // Walks the collected entries in HashMap iteration order; an entry equal to the target
        // ends the walk with the matching size from the list.
        if (square != null && square.size() > 0 && optimizedSize != null) {
            int sqWidth = optimizedSize.width;
            int sqHeight = optimizedSize.height;
            for (Map.Entry<Integer, Integer> entry : square.entrySet()) {
                if (entry.getKey() >= sqWidth) {
                    // Switches to the Size object in pictureSizeList that has these dimensions.
                    optimizedSize = findListSize(pictureSizeList, sqWidth, sqHeight);
                }
                sqWidth = entry.getKey();
                sqHeight = entry.getValue();
                if (sqWidth == width && sqHeight == height) {
                    optimizedSize = findListSize(pictureSizeList, sqWidth, sqHeight);
                    break;
                }
            }
        }

        // Without a square result, the landscape size (width >= height) whose ratio is closest to
        // the target is chosen, keeping the first of ties; for a 1920x1080 target, 1920x1080 beats
        // 1440x1080.
        if (optimizedSize == null || optimizedSize.width != optimizedSize.height) {
            float targetRatio = (float) width / (float) height;
            float diff = Float.MAX_VALUE;
            for (Size size : pictureSizeList) {
                if (size.width < size.height) {
                    continue;
                }
                float ratio2 = (float) size.width / (float) size.height;
                if (Math.abs(targetRatio - ratio2) < diff) {
                    diff = Math.abs(targetRatio - ratio2);
                    optimizedSize = size;
                }
            }

            Size goodSize = null;

            // goodSize is the first landscape size narrower than pictureWidth whose ratio,
            // truncated to two decimals, is 1.33; with pictureWidth 1920 that picks 1440x1080
            // (1.3333) but not 1280x720.
            for (Camera.Size size : pictureSizeList) {
                if (size.width < size.height) {
                    continue;
                }

                double ratio2 = Double.valueOf((float) size.width / (float) size.height);
                BigDecimal bigDecimal = new BigDecimal(ratio2);
                BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);

                //宽小于图片宽度，并且比例必须是接近4:3的比例
                if (size.width < pictureWidth && ((float) setScale.doubleValue() == 1.33f)) {
                    if (isRatioMatch(size, 1.33f)) {
                        goodSize = size;
                        break;
                    }
                }
            }

            // goodSize replaces the closest-ratio pick only when width equals pictureHeight (flip
            // set, or a square picture) and goodSize is wider.
            if (goodSize != null && optimizedSize != null) {
                if (width == pictureHeight && goodSize.width > optimizedSize.width) {
                    optimizedSize = goodSize;
                }
            }

            if (optimizedSize != null) {
                int mSurfacewidth = optimizedSize.width;
                int mSurfaceHeight = optimizedSize.height;
                if (mSurfacewidth < mSurfaceHeight) {
                    boolean isLocation = false;
                    int i = 0;
                    for (Camera.Size size : pictureSizeList) {
                        if (size.width > mSurfacewidth) {
                            isLocation = true;
                        }
                        if (size.width == mSurfacewidth && size.height == mSurfaceHeight) {
                            i++;
                            if (isLocation && (i - 1) < pictureSizeList.size()) {
                                optimizedSize = pictureSizeList.get(i - 1);
                                break;
                            }
                        }
                        i++;
                    }
                }

            }

        }


        // Only a size found here updates aspectRatio; the fallback result leaves it as it was.
        if (optimizedSize != null) {
            aspectRatio = (float) optimizedSize.width / (float) optimizedSize.height;
        } else {
            optimizedSize = findSizeFallback(flip, pictureWidth, pictureHeight, pictureSizeList);
        }

        return optimizedSize;
    }


    /**
     * Sorts by width, then returns the first size strictly wider than width and within 0.2 of
     * ratio: width 1280, ratio 1.33 over 640x480, 1280x960 and 1440x1080 gives 1440x1080. With no
     * such size it returns the closest ratio, which throws on an empty list.
     */
    public Size findSizeByRatio(List<Size> sizes, int width, float ratio) {
        Collections.sort(sizes, sizeComparator);
        int matchIndex = 0;
        for (Size size : sizes) {
            if (size.width > width && isRatioMatch(size, ratio)) {
                break;
            }
            ++matchIndex;
        }

        if (matchIndex == sizes.size()) {
            Size bestSize = findClosestSize(sizes, ratio);
            return bestSize;
        } else {
            return sizes.get(matchIndex);
        }
    }

    /**
     * Tries an exact match on the target, swapped if flip is set, then the closest ratio across
     * all sizes, portrait ones included, keeping the first of equal gaps; an empty list returns
     * null.
     */
    public Size findSizeFallback(boolean flip, int pictureWidth, int pictureHeight, List<Size> pictureSizeList) {

        int width = pictureWidth;
        int height = pictureHeight;
        if (flip) {
            width = pictureHeight;
            height = pictureWidth;
        }

        for (Camera.Size size : pictureSizeList) {
            if (size.width == width && size.height == height) {
                return size;
            }
        }

        float targetRatio = (float) width / (float) height;
        float diff = Float.MAX_VALUE;
        Size optimizedSize = null;
        for (Size size : pictureSizeList) {
            float ratio2 = (float) size.width / (float) size.height;
            if (Math.abs(targetRatio - ratio2) < diff) {
                optimizedSize = size;
                diff = Math.abs(targetRatio - ratio2);
            }
        }

        return optimizedSize;
    }

    /**
     * The axis with the larger magnitude decides; X must pass 4 either way and Y must pass 7. dX
     * 9, dY 1 gives 270; dX 2, dY -8 gives 180; small readings such as 3, 3 give 0.
     * Surface.ROTATION_0 is 0, so upright and undecided both return 0.
     */
    public int getRotationFromAccel(float dX, float dY) {
        if (Math.abs(dX) > Math.abs(dY)) {
            if (dX > 4.0F) {
                return 270;
            }

            if (dX < -4.0F) {
                return 90;
            }
        } else {
            if (dY > 7.0F) {
                return Surface.ROTATION_0;
            }

            if (dY < -7.0F) {
                return 180;
            }
        }

        return 0;
    }

    /**
     * Passing autoSort true skips the in-place sort.
     */
    public Size findSizeNear(List<Size> sizes, int maxHeight, int maxWidth, int baseWidth, int baseHeight, boolean autoSort) {
        if (!autoSort) {
            Collections.sort(sizes, sizeComparator);
        }

        // These two steps set both base sides to the smaller one, so 1080x1920 becomes 1080x1080
        // and the search is always for a square.
        if (baseWidth > baseHeight) {
            baseWidth = baseHeight;
        }

        if (baseHeight > baseWidth) {
            baseHeight = baseWidth;
        }

        Size searchSize = null;
        // The exact-match scan does not stop, so the last square of that side in list order wins.
        for (Size size : sizes) {
            if (size.width == baseWidth && size.height == baseHeight) {
                searchSize = size;

            }
        }


        // With no exact match and a ratio of 1, this takes the size at least 1024 wide that is
        // closest to square, keeping the first of ties; it returns null if no size is that wide.
        if (searchSize == null) {
            float ratio = (float) baseWidth / (float) baseHeight;
            float diff = Float.MAX_VALUE;

            for (Size size : sizes) {
                if (size.width < 1024) {
                    continue;
                }

                float ratio2 = (float) size.width / (float) size.height;

                if (Math.abs(ratio - ratio2) < diff) {
                    diff = Math.abs(ratio - ratio2);
                    searchSize = size;
                }
            }
        }


        return searchSize;
    }

    /**
     * Only the gap from defaultValue matters: 1440x1080 against 1.33 is 4:3, while both 1920x1080
     * (1.78) and portrait 1080x1920 (0.56) fall to 16:9.
     */
    public String getRatioString(int width, int height, float defaultValue) {
        return Math.abs((float) width / (float) height - defaultValue) <= 0.2 ? RATIO_4_3 : RATIO_16_9;
    }

    /**
     * Maps a magnification factor to a zoom-table index. It returns -4 when zoom is unsupported, 0
     * for exactly 1, and the last index when the factor equals the rounded maximum (400 becomes
     * 4); otherwise it returns the first i with ratios[i-1] <= factor*100 <= ratios[i]. With
     * ratios 100, 120, 150, 200 and factor 1.3, 130 falls between 120 and 150 and gives 2; factors
     * outside the table give -1.
     */
    public int getZoomIndex(Camera mCamera, float index) {
        List<Integer> zoomRatios = getZoomRatios(mCamera);
        if (zoomRatios == null || zoomRatios.size() <= 0) {
            return -4;
        }
        //当前相机支持的最大缩放倍数，
        int maxRatio = Math.round(zoomRatios.get(zoomRatios.size() - 1) / 100f);
        if (index == 1) {
            return 0;
        } else if (index == maxRatio) {
            return zoomRatios.size() - 1;
        }
        //控制放缩的进度
        int zoomIndex = 0;
        for (int i = 1; i < zoomRatios.size(); i++) {
            if (zoomRatios.get(i) >= index * 100 && zoomRatios.get(i - 1) <= index * 100) {
                zoomIndex = i;
                break;
            }
        }
        if (zoomIndex == 0) {
            return -1;
        }
        return zoomIndex;
    }

    /**
     * Compares with wanted.equals, so a null wanted throws NullPointerException, while null list
     * entries simply do not match.
     */
    public boolean containsString(List<String> support, String wanted) {
        for (int i = 0; i < support.size(); i++) {
            if (wanted.equals(support.get(i)))
                return true;
        }
        return false;
    }

    /**
     * Each Integer entry is unboxed for the comparison, so values compare by number and a null
     * entry throws NullPointerException.
     */
    public boolean containsInt(List<Integer> support, int wanted) {
        for (int i = 0; i < support.size(); i++) {

            if (wanted == support.get(i))
                return true;
        }
        return false;
    }

    /**
     * Orders by width only; equal widths compare as 0, and because Collections.sort is stable such
     * sizes keep their existing relative order.
     */
    private class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size size1, Camera.Size size2) {
            if (size1.width == size2.width) {
                return 0;
            } else {
                return size1.width > size2.width ? 1 : -1;
            }
        }
    }
}
