package install;

import android.content.Context;

import cn.DorteMex.util.pack.ChannelInfoLoader;

/**
 * 安装信息：打包时随渠道一起写入安装包的附加内容（渠道信息中的 content 字段），安装包没有写入时为 null。
 */
public class InstallInfo {

    public static final String KEY_CONTENT = "content";

    private InstallInfo() {
    }

    public static String getContent(Context context) {
        return ChannelInfoLoader.getChannelValue(context, KEY_CONTENT);
    }
}
