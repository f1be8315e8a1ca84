package tracking.data;

import cn.DorteMex.util.DeviceIdentifier;

/**
 * 启动后上报的首条页面浏览（pv）记录。设备、用户、网络、城市与客户端时间由 TrackInfo 在构造时填入，
 * metadata 为调用方给出的 JSON 文本；只在内存中使用，不存表，clone() 得到上报用的字段表。
 */
public class InitTrackInfo extends TrackInfo {

    public InitTrackInfo(String metadata) {
        super(DeviceIdentifier.getInstance().getDeviceId(), null, metadata);
        init("", "");
    }
}
