/*
 * Holds string constants naming custom permissions in a nested permission class. Three of them
 * take the application id as their prefix and two share a separate prefix.
 */
package cn.DorteMex.android;

public final class Manifest {
	public static final class permission {
		public static final String MIPUSH_RECEIVE_PERMISSION = "cn.DorteMex.android.permission.MIPUSH_RECEIVE";

		public static final String EXPOSED_PERMISSION = "tuhu.permission.exposed";

		public static final String INTERNAL_PERMISSION = "tuhu.permission.internal";

		public static final String PROCESS_PUSH_MSG_PERMISSION = "cn.DorteMex.android.permission.PROCESS_PUSH_MSG";

		public static final String RECEIVE_MSG_PERMISSION = "cn.DorteMex.android.permission.RECEIVE_MSG";
	}
}
