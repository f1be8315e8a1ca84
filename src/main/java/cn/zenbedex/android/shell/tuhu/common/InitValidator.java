package cn.zenbedex.android.shell.tuhu.common;

import android.content.Context;

import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.tuhu.exception.FMException;

/**
 * This class is used to verify that the init method was called correctly. It
 * check the params & the calling  context.
 * <p/>
 * IS NOT THREAD-SAFE!
 */
public class InitValidator {
    private Context context;
    private String processName;

    public InitValidator(Context context) {
        this.context = context;
        this.processName = DeviceInfo.getProcessName(context);
    }

    /**
     * 验证参数中的数据是否合法
     *
     * @param env         the enviroment
     * @param ootp        the partner id
     * @param packageName same as the package name of your application. if
     *                    you don't want, just set to null
     * @param processName same as the process name of your application. if you
     *                    don't want, just set to null
     * @throws FMException
     */
    public void verifyParams(final String env, final String ootp,
                             final String packageName, final String processName)
            throws FMException {
        if (context == null) {
            throw new FMException(decodeString("", 9));
        }
        if (ootp == null) {
            if (env == null || (!env.equals(FMAgent.ENV_PRODUCTION) && !env.equals(FMAgent.ENV_SANDBOX))) {
                throw new FMException(decodeString("", 94) + env
                        + decodeString("", 100));
            }
        }
        this.processName = DeviceInfo.getProcessName(context);
        if (processName != null && !processName.equals(this.processName)) {
            throw new FMException(decodeString("", 30) +
                    this.processName + decodeString("", 30) +
                    processName + decodeString("", 100));
        }
    }

    public boolean isSamePackage(String packageName) {
        String app_package = context.getPackageName();
        String app_processname = context.getApplicationInfo().processName;
        if (packageName == null
                && !processName.equals(app_package)
                && !processName.equals(app_processname)) {
            return false;
        }
        return true;
    }

    public boolean isExpired(long latestTime, int expirationTime) {
        if (latestTime == 0) {
            return true;
        }

        long cmp = System.currentTimeMillis();
        return cmp - latestTime >= expirationTime;
    }

    public static String decodeString(String t, int sf) {
        try {
            int i = 0;
            int len = t.length() / 2;
            char ca[] = t.toCharArray();
            String r = "";
            byte b[] = new byte[len];
            for (i = 0; i < len; ++i) {
                b[i] = (byte) ((r.indexOf(ca[2 * i]) << 4) | r
                        .indexOf(ca[2 * i + 1]));
            }
            byte kv = (byte) (sf ^ 0x6b);
            b[0] ^= 0x30;
            byte p = b[0];
            for (i = 1; i < len; ++i) {
                byte t2 = b[i];
                b[i] = (byte) (p ^ b[i] ^ kv);
                p = t2;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
