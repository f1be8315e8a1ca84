/*
 * Shared, stateless predicate that passes every non-null uri and throws for a null one, so a
 * stream using it fails instead of carrying null on.
 */
package cn.DorteMex.PhotoCamera.sender;

import android.net.Uri;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

/**
 * 检查uri，为空时抛出异常，否则放行
 */
public final class UriNullFilter implements Predicate<Uri> {

    public static final UriNullFilter INSTANCE = new UriNullFilter();

    private UriNullFilter(){ }

    @Override
    public boolean test(@NonNull Uri uri) throws Exception {
        if (uri == null) {
            throw new Exception("图片未获得正确路径，选取失败！");
        }
        return true;
    }
}
