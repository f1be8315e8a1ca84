package config;

import cn.DorteMex.domain.Configure;
import cn.DorteMex.util.initconfig.SetInitDate;

/**
 * The app's remote configuration, as the start-up requests fill it in. Every name refers to the
 * one {@link Configure} object that {@link SetInitDate} fills, so values written through any of
 * them are read back through all of them.
 */
public final class AppConfigHolder {

    public static final Configure configure = SetInitDate.configure;

    public static final Configure config = configure;

    public static final Configure instance = configure;

    public static final Configure INSTANCE = configure;

    public static final Configure appConfig = configure;

    private AppConfigHolder() {
    }
}
