/*
 * Helper routines shared by the scan screens: an MD5 fingerprint of the app's first signing
 * certificate, a lookup from init codes to messages, recursive file deletion and a diagnostic log
 * writer. getPkgSigKeyLog ties them together. It joins the package name, signature hash, app key,
 * expiry and the static webLoginfo and code fields into one text, writes that text to a file on
 * external storage and returns it. Those two static fields are shared mutable state, read each
 * time the log is built.
 */
package com.pelrofen.vlcardscansdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.text.TextUtils;

import com.pelrofen.vlcardscansdk.bigkey.AppkeySDK;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Calendar;

/** @noinspection ALL*/
public class CommonUtil
{
  /**
   * Stays "" until some caller stores a response; while it is empty, the web response line is left
   * out of the log.
   */
  public static String webLoginfo="";
  /**
   * -100 marks that no init code has been recorded; any other value adds both the code and its
   * message to the log.
   */
  public static int code=-100;
	/**
	 * Built once, at class load, from the external storage root.
	 */
	public  final static String DIR_LOG_RESULT = Environment.getExternalStorageDirectory() + "/AcmesoftLog/";
	/**
	 * return MD5 sig value of packagename
	 * @param context
	 * @param pkgName
	 * @return
	 */
	private static String getSignatureMd5(Context context, String pkgName) {
	    try {
	        PackageManager pkgMgr = context.getPackageManager();
	        PackageInfo info = pkgMgr.getPackageInfo(pkgName,
	                PackageManager.GET_SIGNATURES);
	        Signature[] signatures = info.signatures;
	        // An empty result yields null, and getPkgSigKeyLog then skips the Sig line.
	        if (signatures.length == 0) {
	            return null;
	        }
	        byte[] signature = signatures[0].toByteArray();
	     return toMd5Hex(signature);
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    return null;
	}

	private static String toMd5Hex(byte[] data) {
		MessageDigest msgd = null;
	    try {
	        msgd = MessageDigest.getInstance("MD5");
	        msgd.update(data);
	        byte[] bytes = msgd.digest();
	        char[] md5Chars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
	                'A', 'B', 'C', 'D', 'E', 'F' };

	        StringBuilder sb = new StringBuilder();
	        for (byte b : bytes) {
	            // The & 15 mask removes sign extension on negative bytes: 0xA3 is -93, shifting
	            // gives -6, masking gives 10, so the pair prints as "A3".
	            sb.append(md5Chars[(b >> 4) & 15]);
	            sb.append(md5Chars[b & 15]);
	        }
	        return sb.toString();
	    } catch (Exception e) {

	    }
	    return null;
	}
	/**
	 * get message by code
	 * @param code
	 * @return
	 */
	public static String commentMsg(int code)
	{
		String msg=null;
		// Some positive and negative codes share a message, for example 102 and -1. Unlisted codes
		// return null, which the log concatenates as the text "null".
		switch (code) {
		case 0:
		  msg="初始化成功";
		  break;
		case 102:
		case -1:
			msg="AppKEY错误";
		  break;
		case 103:
		case -3:
			msg="超过时间限制";
		  break;
		case 104:
			msg="达到设备限制";
		  break;
		case 101:
		case -2:
			msg="包名有误";
		  break;
		case 201:
			msg="签名有误";
		  break;
		case 202:
			msg="其他错误";
		  break;
		case 203:
			msg="服务器错误";
		  break;
		case 204:
			msg="网络错误";
		  break;
		case 205:
			msg="包名/签名错误";
		  break;
		default:
		  break;
		}
		return msg;

	}
	 /**
	  * 递归删除文件，文件夹
	  * @param file
	  */
	    public static void deleteAll(File file) {
	        if (file == null || file.list() == null) {
	            return;
	        }
	        if (file.isFile() || file.list().length == 0) {
	            file.delete();
	        } else {
	            File[] files = file.listFiles();
	            for (int i = 0; i < files.length; i++) {
	            	// Children are removed depth-first before the directory itself is deleted.
	            	deleteAll(files[i]);
	                files[i].delete();
	            }
	            if (file.exists()) {
	                file.delete();
	            }
	        }
	    }

	    /**
	     * builds a diagnostic log of package, signature and app key and writes it to the log file
	     * @return
	     */
	    public static String getPkgSigKeyLog(Context pm,String appKey) {
			StringBuffer webLog=new StringBuffer();
	    	String pkg = pm.getPackageName();
			String sig=getSignatureMd5(pm, pkg);
			webLog.append("请将下面日志发送给Acmesoft技术支持：");
	    	webLog.append(pkg==null?"":"Pkg:"+pkg+"\n");
			webLog.append(sig==null?"":"Sig:"+sig+"\n");
			webLog.append("Appkey:"+appKey+"\n");
			// The expiry date is looked up only for keys of at least 26 characters; shorter keys
			// skip that line.
			if(appKey.length()>=26){
				webLog.append("ExpireDate:"+AppkeySDK.getExpireDate(appKey)+"\n");
			}
			if(!TextUtils.isEmpty(webLoginfo))
			{
				webLog.append("web response:"+webLoginfo+"\n");
			}
			if(code!=-100)
			{
				webLog.append("init code:"+code+"\n");
				webLog.append("init msg:"+commentMsg(code)+"\n");
			}
			try
			{
				// A failed write is swallowed, so the caller still receives the log text.
				writeEror_to_txt(webLog.toString());
			}catch(IOException e)
			{
			}

	    	return webLog.toString();
	    }

	    public static String get_nowDate() {
			Calendar cn = Calendar.getInstance();
			int year = cn.get(Calendar.YEAR);
			// Calendar.MONTH counts from zero, hence the +1. No zero padding is applied, so
			// single-digit months and days stay one character.
			int month = cn.get(Calendar.MONTH) + 1;
			int day = cn.get(Calendar.DAY_OF_MONTH);
			String time = String.valueOf(year) + "-"
					+ String.valueOf(month) + "-" + String.valueOf(day);
			return time;
		}

		/**
		 * write error to txt
		 * @param msg
		 * @throws IOException
		 */
		public static void writeEror_to_txt(String msg) throws IOException
		{

			File dirlog=new File(DIR_LOG_RESULT);
			if(!dirlog.exists()){
				dirlog.mkdirs();//创建文件夹
			}
			File ff = new File(DIR_LOG_RESULT+"AcmesoftLog.txt");
			if(!ff.exists()){
				ff.createNewFile();
			}
			FileWriter fw=null;
			String nowTime=get_nowDate();
					msg = "时间:"+nowTime+"---error:"+msg;
			// The writer opens with append set to false, so each call replaces the file's earlier
			// content with this single line.
			try {
			// 打开一个写文件器
				 fw = new FileWriter(ff,
				false);
				 // 换行
				 fw.write(msg+"\r\n");
			} catch (IOException e) {
				 e.printStackTrace();
			} finally
			{
		    			if(fw!=null)
						fw.close();
			}
		}

}
