package cn.DorteMex.util.router;

import android.text.TextUtils;

import cn.DorteMex.abtest.ABTestCode;

/**
 * Routes whose page is being rebuilt behind an AB test: a route path, the test code that decides
 * the group, and the path that users in the test group are redirected to (read by AbBizInterceptor,
 * registered as "AB_BIZ"). The tree names no such route yet, so the table is empty.
 */
public enum ABBizRefactorEnum {
    ;

    private final String path;
    private final ABTestCode testCode;
    private final String redirectPath;

    ABBizRefactorEnum(String path, ABTestCode testCode, String redirectPath) {
        this.path = path;
        this.testCode = testCode;
        this.redirectPath = redirectPath;
    }

    public String getPath() {
        return path;
    }

    public ABTestCode getTestCode() {
        return testCode;
    }

    public String getRedirectPath() {
        return redirectPath;
    }

    /** The entry for a route path, or null when the path is under no AB refactor. */
    public static ABBizRefactorEnum getByPath(String path) {
        for (ABBizRefactorEnum item : values()) {
            if (TextUtils.equals(item.path, path)) {
                return item;
            }
        }
        return null;
    }
}
