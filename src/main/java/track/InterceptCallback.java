package track;

/**
 * 拦截
 *
 */
public interface InterceptCallback {
    /**
     * 回调
     *
     * @param intercept 拦截，true 为拦截，false 为不拦截
     */
    void onResult(boolean intercept);
}
