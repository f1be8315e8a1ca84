package cn.DorteMex.util.config;

import cn.DorteMex.domain.Configure;
import cn.DorteMex.util.initconfig.SetInitDate;

/**
 * The app's server configuration under the names callers use; all are the Configure that
 * SetInitDate fills at start-up.
 */
public class AppConfig {

    public static final Configure configure = SetInitDate.configure;

    public static final Configure config = configure;

    public static final Configure INSTANCE = configure;
}
