package com.dramerio.mobile.library.exceptions;

/**
 * This exception is returned when setting an audio/video configuration fails
 * because the resulting configuration is not supported. 
 * 该异常是返回当设置音频/视频配置失败了结果配置不支持。 
 */
public class ConfNotSupportedException extends RuntimeException {
    private static final long serialVersionUID = 5876298277802827615L;

    /**
     * The reason should name the configuration that was refused.
     */
    public ConfNotSupportedException(final String reason) {
        super(reason);
    }

}
