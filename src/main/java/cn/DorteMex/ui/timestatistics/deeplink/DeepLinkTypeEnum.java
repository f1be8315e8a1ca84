/*
 * Two constants whose getValue returns the same text as the constant's own name(), so
 * valueOf(getValue()) gives back the constant.
 */
package cn.DorteMex.ui.timestatistics.deeplink;

public enum DeepLinkTypeEnum {
    /**
     * 应用直达
     */
    应用直达() {
        @Override
        public String getValue() {
            return "应用直达";
        }
    },
    /**
     * 非应用直达
     */
    非应用直达() {
        @Override
        public String getValue() {
            return "非应用直达";
        }
    };

    public abstract String getValue();
}
