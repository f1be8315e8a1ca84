package imagepick;

import java.io.File;

import r10.r_2;

// 过滤掉压缩失败返回的 null File
public final class NonNullFileFilter implements r_2 {
    /**
     * Used after compression, where a failed compress yields a null File.
     */
    @Override
    public final boolean test(Object arg) {

        return (File) arg != null;
    }
}
