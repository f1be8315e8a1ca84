/*
 * Holds recording settings for video capture: maximum duration, cache path, compress and
 * keep-original flags, output size, bit rate, frame rate and two folders. Both constructors are
 * private, so instances come only from Builder.build or from a Parcel through CREATOR. After
 * construction only the two folder paths can change. writeToParcel and the Parcel constructor must
 * handle the ten fields in the same order, or values land in the wrong fields.
 */
package com.dortemex.android.platform.video.recorder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频配置文件
 */

public final class VideoConfigV2 implements Parcelable {
    /**
     * 录像最大时长
     */
    private int recordMaxTime;

    /**
     * Cache path.
     */
    private String cachePath;

    /**
     * 是否需要生成新的压缩文件
     */
    private boolean needCompress;

    /**
     * 是否保存原始资源
     */
    private boolean saveOriginalResource;

    /**
     * 视频输出宽度，整数值
     */
    private int outWidth;

    /**
     * 视频输出高度，整数值
     */
    private int outHeight;

    /**
     * 录制的视频文件默认存储目录
     */
    private String filePathFolder;

    /**
     * 录制过程中产生的临时文件存放目录
     */
    private String tempFilePathFolder;

    /**
     * 视频编码比特率
     */
    private int bitRate;
    /**
     * 视频编码帧率
     */
    private int frameRate;

    /**
     * Starts from defaults that chained with... methods override. Bit rate, frame rate and the
     * compress flags have defaults but no other setters. The two folder fields start null because
     * no default is assigned.
     */
    public static class Builder {

        /**
         * 录制的视频文件默认存储目录
         */
        private String filePathFolder;
        /**
         * 录制过程中产生的临时文件存放目录
         */
        private String tempFilePathFolder;
        /**
         * Default maximum recording time of 60; neither the setter nor build checks its range.
         */
        private int recordMaxTime = 60;
        /**
         * Defaults to an empty string, while the two folder paths default to null.
         */
        private String cachePath = "";
        /**
         * 是否需要生成新的压缩文件
         */
        private boolean needCompress = true;
        /**
         * 是否保存原始资源
         */
        private boolean saveOriginalResource = true;
        /**
         * 视频输出宽度，整数值
         */
        private int outWidth = 640;
        /**
         * 视频输出高度，整数值
         */
        private int outHeight = 480;
        /**
         * 视频编码比特率
         */
        private int bitRate = 3145728;
        /**
         * 视频编码帧率
         */
        private int frameRate = 18;

        public Builder() {
        }

        /**
         * Replaces the default output height of 480; the default width is 640.
         */
        public Builder withOutHeight(int outHeight) {
            this.outHeight = outHeight;
            return this;
        }

        public Builder withOutWidth(int outWidth) {
            this.outWidth = outWidth;
            return this;
        }

        public Builder withRecordMaxTime(int recordMaxTime) {
            this.recordMaxTime = recordMaxTime;
            return this;
        }

        public Builder withSaveOriginalResource(boolean savaOriginalResource) {
            this.saveOriginalResource = savaOriginalResource;
            return this;
        }

        public Builder withTempFilePathFolder(String tempFilePathFolder) {
            this.tempFilePathFolder = tempFilePathFolder;
            return this;
        }

        /**
         * Each call returns a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public VideoConfigV2 build() {
            return new VideoConfigV2(this);
        }

        /**
         * These getters expose the builder's current values, defaults included, before build is
         * called.
         */
        public int getBitRate() {
            return bitRate;
        }

        public String getCachePath() {
            return cachePath;
        }

        public String getFilePathFolder() {
            return filePathFolder;
        }

        public int getFrameRate() {
            return frameRate;
        }

        public int getOutHeight() {
            return outHeight;
        }

        public int getOutWidth() {
            return outWidth;
        }

        public int getRecordMaxTime() {
            return recordMaxTime;
        }

        public String getTempFilePathFolder() {
            return tempFilePathFolder;
        }

        public boolean isNeedCompress() {
            return needCompress;
        }

        public boolean isSaveOriginalResource() {
            return saveOriginalResource;
        }

        /**
         * Replaces the default of 3145728 (3 × 1024 × 1024); the value is stored as given, with no
         * check.
         */
        public Builder withBitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        public Builder withCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder withFilePathFolder(String filePathFolder) {
            this.filePathFolder = filePathFolder;
            return this;
        }

        public Builder withFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder withNeedCompress(boolean needCompress) {
            this.needCompress = needCompress;
            return this;
        }

    }

    /**
     * Encoding getters are package-private, so only code in this package reads them; the folder
     * getters and setters are public.
     */
    int getBitRate() {
        return bitRate;
    }

    String getCachePath() {
        return cachePath;
    }

    public String getFilePathFolder() {
        return filePathFolder;
    }

    int getFrameRate() {
        return frameRate;
    }

    boolean isNeedCompress() {
        return needCompress;
    }

    int getOutHeight() {
        return outHeight;
    }

    int getOutWidth() {
        return outWidth;
    }

    int getRecordMaxTime() {
        return recordMaxTime;
    }

    boolean isSaveOriginalResource() {
        return saveOriginalResource;
    }

    public String getTempFilePathFolder() {
        return tempFilePathFolder;
    }

    /**
     * A change here affects only this instance and any parcel written from it afterwards.
     */
    public void setFilePathFolder(String filePathFolder) {
        this.filePathFolder = filePathFolder;
    }

    public void setTempFilePathFolder(String tempFilePathFolder) {
        this.tempFilePathFolder = tempFilePathFolder;
    }

    /**
     * 0 marks that the parcel contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them; each boolean takes
        // one byte, 1 for true and 0 for false.
        dest.writeInt(this.recordMaxTime);
        dest.writeString(this.cachePath);
        dest.writeByte(this.needCompress ? (byte) 1 : (byte) 0);
        dest.writeByte(this.saveOriginalResource ? (byte) 1 : (byte) 0);
        dest.writeInt(this.outWidth);
        dest.writeInt(this.outHeight);
        dest.writeInt(this.bitRate);
        dest.writeInt(this.frameRate);
        dest.writeString(this.filePathFolder);
        dest.writeString(this.tempFilePathFolder);
    }

    private VideoConfigV2(Parcel in) {
        this.recordMaxTime = in.readInt();
        this.cachePath = in.readString();
        // Any byte other than 1 reads back as false.
        this.needCompress = in.readByte() == 1;
        this.saveOriginalResource = in.readByte() == 1;
        this.outWidth = in.readInt();
        this.outHeight = in.readInt();
        this.bitRate = in.readInt();
        this.frameRate = in.readInt();
        // Folder strings come last, as in writeToParcel; a null written with writeString reads
        // back as null.
        this.filePathFolder = in.readString();
        this.tempFilePathFolder = in.readString();
    }

    /**
     * Parcelable hook: createFromParcel calls the private Parcel constructor, and newArray returns
     * an array of nulls of the given size.
     */
    public static final Parcelable.Creator<VideoConfigV2> CREATOR = new Parcelable
            .Creator<VideoConfigV2>() {
        @Override
        public VideoConfigV2 createFromParcel(Parcel source) {
            return new VideoConfigV2(source);
        }

        @Override
        public VideoConfigV2[] newArray(int size) {
            return new VideoConfigV2[size];
        }
    };

    /**
     * Copies all ten fields, so a folder path comes through as null when its with... method was
     * never called.
     */
    private VideoConfigV2(Builder builder) {
        this.recordMaxTime = builder.recordMaxTime;
        this.cachePath = builder.cachePath;
        this.needCompress = builder.needCompress;
        this.saveOriginalResource = builder.saveOriginalResource;
        this.outWidth = builder.outWidth;
        this.outHeight = builder.outHeight;
        this.bitRate = builder.bitRate;
        this.frameRate = builder.frameRate;
        this.filePathFolder = builder.filePathFolder;
        this.tempFilePathFolder = builder.tempFilePathFolder;
    }

}
