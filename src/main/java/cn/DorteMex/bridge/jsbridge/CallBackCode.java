/*
 * Lists the result codes a JS bridge callback reports. Each constant overrides getMsg and getCode
 * to pair a fixed integer from 0 to 5 with a Chinese message. Codes follow declaration order, so
 * each constant's code equals its ordinal.
 */
package cn.DorteMex.bridge.jsbridge;

public enum CallBackCode {
    unknown {
        @Override
        public String getMsg() {
            return "未知异常";
        }

        @Override
        public int getCode() {
            return 0;
        }
    },

    /**
     * 操作成功
     */
    success {
        @Override
        public String getMsg() {
            return "操作成功";
        }

        @Override
        public int getCode() {
            return 1;
        }
    },

    /**
     * 参数解析失败/缺少必要参数
     */
    invalidParams {
        @Override
        public String getMsg() {
            return "参数解析失败/缺少必要参数";
        }

        @Override
        public int getCode() {
            return 2;
        }
    },

    /**
     * 原生容器已销毁
     */
    containerDead {
        @Override
        public String getMsg() {
            return "原生容器已销毁";
        }

        @Override
        public int getCode() {
            return 3;
        }
    },

    /**
     * 原生没有提供该方法
     */
    methodNotFound {
        @Override
        public String getMsg() {
            return "原生没有提供该方法";
        }

        @Override
        public int getCode() {
            return 4;
        }
    },

    /**
     * 用户未登录
     */
    noLogin {
        @Override
        public String getMsg() {
            return "用户未登录";
        }

        @Override
        public int getCode() {
            return 5;
        }
    };


    /**
     * All six constants override both methods, so these defaults of empty text and code 0 are not
     * reached by any current constant.
     */
    public String getMsg() {
        return "";
    }

    public int getCode() {
        return 0;
    }


}
