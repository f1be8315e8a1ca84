package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * 旧版 deep link 接口（AppStartService.getDeepLinksByOldApi）的返回体；调用方不读取其中字段。
 */
public class OldDeepLinkEntity implements Serializable {
}
