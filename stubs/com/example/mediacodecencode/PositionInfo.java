package com.example.mediacodecencode;

/**
 * Stand-in for a vendor live-video/vehicle SDK (com.example.mediacodecencode)'s PositionInfo: no device or video connection here. A plain value.
 */
public class PositionInfo {
    public char deviceType;
    public int minBitrate;
    public int maxBitrate;
    public int encodeChip;
    public char videoEncodeType;
    public char streamType;
    public char audioEncodeType;
    public int audioSampleRate;
    public int audioBitsPerSample;
    public char audioChannels;
    public char audioEnabled;
}
