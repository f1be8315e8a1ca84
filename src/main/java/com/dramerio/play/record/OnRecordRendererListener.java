/*
 * Receives either the finished recording as bytes or an integer failure code.
 */
package com.dramerio.play.record;

public interface OnRecordRendererListener {
    void onRecordSuccess(byte[] aacData);
    void onRecordFail(int code);
}
