/*
 * Raw RxJava Predicate used in ImagePicker.compressFile; it casts each item to File before
 * testing.
 */
package imagepick;

import java.io.File;

import io.reactivex.functions.Predicate;

// 过滤掉压缩失败返回的 null File
public final class NonNullFileFilter implements Predicate {
    @Override
    public final boolean test(Object arg) {

        return (File) arg != null;
    }
}
