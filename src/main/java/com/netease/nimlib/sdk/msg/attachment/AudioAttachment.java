/*
 * Adds an audio duration to a file attachment. The duration is read from and written to the JSON
 * key "dur" through the load and save overrides, and storageType marks the attachment as audio.
 */
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.util.storage.PositionInfo;
import com.netease.nimlib.util.JsonHelper;

import org.json.JSONObject;

public class AudioAttachment extends FileAttachment {
    // json field
    private static final String KEY_DURATION = "dur";

    /**
     * 音频的时长
     */
    private long duration;

    public AudioAttachment() {
    }

    /**
     * Passes the local file path to the file-attachment constructor. The duration stays 0 until
     * setDuration is called.
     */
    public AudioAttachment(String path) {
        super(path);
    }

    @Override
    protected void load(JSONObject json) {
        duration = JsonHelper.getLong(json, KEY_DURATION);
    }

    @Override
    protected void save(JSONObject json) {
        // Writes under the same key that load reads, so a saved duration comes back when the
        // attachment is loaded.
        JsonHelper.putLong(json, KEY_DURATION, duration);
    }

    /**
     * 设置音频的时长
     *
     * @param duration 时长
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    protected PositionInfo storageType() {
        return PositionInfo.TYPE_AUDIO;
    }

    /**
     * 获取音频时长
     *
     * @return 音频时长
     */
    public long getDuration() {
        return duration;
    }
}
