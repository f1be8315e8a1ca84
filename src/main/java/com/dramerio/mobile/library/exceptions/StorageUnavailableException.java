package com.dramerio.mobile.library.exceptions;

import java.io.IOException;

/**
 * This exception is returned when an attempt to open a file fails because
 * the card is not available (for example, we failed to create a new file
 * because the card was full or the file didn't initially exist or we failed
 * to close the file during video recording because the card has already been
 * removed).
 * 当尝试打开文件失败时，该异常将返回，因为
 * 卡不可用(例如，我们无法创建一个新文件
 * 因为卡是满的，或者文件最初不存在，或者我们失败了
 * 关闭视频录制的文件，因为卡已经被
 * 搬走了)。
 */
public class StorageUnavailableException extends IOException {

    private static final long serialVersionUID = -7537890350373995089L;

    /**
     * Checked, being an IOException, so file-handling callers must handle it.
     */
    public StorageUnavailableException(String message) {
        super(message);
    }

}
