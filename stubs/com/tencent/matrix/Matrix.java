package com.tencent.matrix;

import android.app.Application;

import com.tencent.matrix.plugin.DefaultPluginListener;
import com.tencent.matrix.trace.TracePlugin;

/**
 * Stand-in for Tencent Matrix's Matrix: no trace engine here: init keeps the instance and nothing runs.
 */
public class Matrix {

    private static volatile Matrix sInstance;

    private Matrix() {
    }

    public static Matrix init(Matrix matrix) {
        sInstance = matrix;
        return matrix;
    }

    public static class Builder {
        public Builder(Application application) {
        }

        public Builder pluginListener(DefaultPluginListener listener) {
            return this;
        }

        public Builder plugin(TracePlugin plugin) {
            return this;
        }

        public Matrix build() {
            return new Matrix();
        }
    }
}
