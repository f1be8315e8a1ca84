package com.telriren.android.device.probe2;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

/**
 * EGL14 上下文持有者实现。
 */
public final class EglContextHolder {

    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLConfig config = null;

    public EglContextHolder(EGLContext contextToShare, int flags) {
        if (display != EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException(decodeString("", 10));
        }
        if (contextToShare == null) {
            contextToShare = EGL14.EGL_NO_CONTEXT;
        }
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException(decodeString("", 5));
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            display = null;
            throw new RuntimeException(decodeString("", 117));
        }
        // 先尝试 OpenGL ES 3 上下文
        if ((flags & 2) != 0) {
            EGLConfig config = chooseConfig(flags, 3);
            if (config != null) {
                int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE};
                EGLContext testEGLContext = EGL14.eglCreateContext(this.display, config, contextToShare, contextAttribs, 0);
                if (EGL14.eglGetError() == EGL14.EGL_SUCCESS) {
                    this.config = config;
                    context = testEGLContext;
                }
            }
        }
        if (context == EGL14.EGL_NO_CONTEXT) {
            EGLConfig config = chooseConfig(flags, 2);
            if (config == null) {
                throw new RuntimeException(decodeString("", 109));
            }
            int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            EGLContext testEGLContext = EGL14.eglCreateContext(this.display, config, contextToShare, contextAttribs, 0);
            checkError();
            this.config = config;
            this.context = testEGLContext;
        }
        // Confirm with query
        int[] values = new int[1];
        EGL14.eglQueryContext(this.display, this.context, EGL14.EGL_CONTEXT_CLIENT_VERSION, values, 0);
    }

    private EGLConfig chooseConfig(int flags, int openGlESVersion) {
        final int EGL_RECORDABLE_ANDROID = 0x3142;
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];

        int[] configAttribs = {
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, openGlESVersion >= 3 ? EGLExt.EGL_OPENGL_ES3_BIT_KHR | EGL14.EGL_OPENGL_ES2_BIT : EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_NONE, 0,
            EGL14.EGL_NONE
        };
        if ((flags & 1) != 0) {
            configAttribs[configAttribs.length - 3] = EGL_RECORDABLE_ANDROID;
            configAttribs[configAttribs.length - 2] = 1;
        }
        if (!EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, configs.length, numConfigs, 0)) {
            return null;
        }
        return configs[0];
    }

    /**
     * 解码字符串密文
     *
     * @param encodeStr 16 进制密文
     * @param key       解码 key，byte 取值
     * @return 解码后的字符串
     */
    private static String decodeString(String encodeStr, int key) {
        try {
            int keyInt = 25;
            int n = keyInt;
            int j = 29;
            byte[] encodeBytes = new byte[encodeStr.length() / 2];
            char[] encodeChars = encodeStr.toCharArray();
            for (int k = 0; k < encodeBytes.length; k++) {
                encodeBytes[k] = (byte) (("".indexOf(encodeChars[k * 2]) << 4) | "".indexOf(encodeChars[k * 2 + 1]));
            }
            byte each = (byte) (key ^ n);
            encodeBytes[0] = (byte) (encodeBytes[0] ^ j);
            for (int i = 1; i < encodeBytes.length; i++) {
                encodeBytes[i] = (byte) (encodeBytes[i] ^ each ^ encodeBytes[i - 1]);
            }
            return new String(encodeBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 检测是否出现错误
     */
    private void checkError() {
        int error;
        while ((error = EGL14.eglGetError()) != EGL14.EGL_SUCCESS) {
            throw new RuntimeException(decodeString("", 85) + Integer.toHexString(error));
        }
    }

    /**
     * 析构函数
     */
    @Override
    public void finalize() throws Throwable {
        try {
            if (display != EGL14.EGL_NO_DISPLAY) {
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (context != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(display, context);
            }
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        config = null;
    }

    /**
     * 使 EGL 上下文成为当前活动上下文
     *
     * @param eglSurface EGL Surface
     */
    public void makeCurrent(EGLSurface eglSurface) {
        if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
            throw new RuntimeException(decodeString("", 20));
        }
    }

}
