package cn.DorteMex.Service;

import android.os.Bundle;

/**
 * The constants are shared keys and codes used by implementers of process(); the numeric values
 * must stay stable wherever they are stored.
 */
public interface JobProcessDelegator {
	void process(Bundle params);

	public final static String ZIP_EXTENSION = ".zip";
    public final static String IMPORTANT_APIS_FILE = "important_apis.txt";

	public final static String SCREEN_DATA_KEY = "ScreenData";
	public final static String HUAWEI_SCREEN_DATA_KEY = "HuaWei_ScreenData";
	public final static int JOB_CODE_51 = 51;
	public final static int JOB_CODE_59 = 59;
	public final static int JOB_CODE_52 = 52;
	public final static int JOB_CODE_43 = 43;
	public final static int JOB_CODE_44 = 44;
	public final static int JOB_CODE_5 = 5;
	public final static int JOB_CODE_6 = 6;
	public final static int JOB_CODE_7 = 7;
	public final static int JOB_CODE_8 = 8;
	public final static int JOB_CODE_10 = 10;
	public final static int JOB_CODE_12 = 12;
	public final static int JOB_CODE_13 = 13;
	public final static int JOB_CODE_14 = 14;
	public final static int JOB_CODE_15 = 15;
	public static final String POPUP_PAGES_KEY = "popup_pages";


}
