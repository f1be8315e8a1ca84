/*
 * Keeps one process-wide Boolean flag, isExit, read and written statically.
 */
package cn.DorteMex.domain;

@Deprecated
public class UserHelper {
	private static Boolean isExit= false;

	public static Boolean getIsExit() {
		return isExit;
	}

	public static void setIsExit(Boolean isExit) {
		UserHelper.isExit = isExit;
	}
}
