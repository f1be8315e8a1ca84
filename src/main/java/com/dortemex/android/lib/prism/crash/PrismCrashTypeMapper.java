package com.dortemex.android.lib.prism.crash;

/**
 * 把本地崩溃类型（Report 中的 exceptionType / exceptionSubType）映射为 Prism 上报的 type / sub_type。
 * <p>
 * - crash + java / native / flutter → error + java_crash / native_crash / flutter_crash
 * - 空类型（ANR）→ error + anr
 * - whiteScreen → error + white_screen
 * - 其他（自定义异常、FilterException 等）→ error + custom_error
 * </p>
 */
public final class PrismCrashTypeMapper {

    private static final String PRISM_TYPE = "error";

    private PrismCrashTypeMapper() {
    }

    public static final class Result {
        public final String prismType;
        public final String prismSubType;

        Result(String prismType, String prismSubType) {
            this.prismType = prismType;
            this.prismSubType = prismSubType;
        }
    }

    /**
     * @param crashType 本地异常类型，ANR 时为空
     * @param subType   本地异常子类型（crash 时为 java / native / flutter），可为 null
     */
    public static Result map(String crashType, String subType) {
        if (crashType == null || crashType.isEmpty()) {
            return new Result(PRISM_TYPE, "anr");
        }
        if ("crash".equals(crashType)) {
            if ("java".equals(subType) || "native".equals(subType) || "flutter".equals(subType)) {
                return new Result(PRISM_TYPE, subType + "_crash");
            }
            return new Result(PRISM_TYPE, "java_crash");
        }
        if ("whiteScreen".equals(crashType)) {
            return new Result(PRISM_TYPE, "white_screen");
        }
        return new Result(PRISM_TYPE, "custom_error");
    }
}
