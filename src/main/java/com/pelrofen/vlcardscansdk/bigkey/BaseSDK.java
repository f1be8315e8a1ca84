/*
 * Runs native card recognition on one preview frame and, for card type 21 only, builds a
 * ResultData. It holds the recognition time, each recognized line's text and position in the
 * matching field, and, when an image directory is given, paths of two saved JPEG images. Any other
 * card type, a rejected return code or an empty result gives null.
 */
package com.pelrofen.vlcardscansdk.bigkey;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pelrofen.nativelib.VLCardScan;
import com.pelrofen.vlcardscansdk.ResultData;

import java.io.File;

/**
 * 基础识别模式 
 *
 */
public class BaseSDK extends SDK{
	
	/**
	 * Returns null unless VLCardScan.RecognizeCardPreview succeeds and reports card type 21.
	 */
	protected ResultData recognize(byte[] bData, int width, int height, String imagePath) {
		ResultData data = null;
		long timeBegin = System.currentTimeMillis();
		VLCardScan.Result result = new VLCardScan.Result();
		int ret = VLCardScan.RecognizeCardPreview(bData, width, height, result);
		long timeEnd = System.currentTimeMillis();
		// A positive return and -7 are both accepted, as long as the result is not empty.
		if ((ret > 0 || ret == -7) && !result.isEmpty()) {
			data = new ResultData();
			// The elapsed milliseconds of the native call, stored as a decimal string.
			data.setRegTimeString(timeEnd - timeBegin + "");
			switch(result.getCardType()) {
			case 21:
				int count = result.linesNum;
				for (int i = 0; i < count; i++) {
					String value = result.lineText[i];
					// The position is taken for every line, including line types the switch
					// ignores.
					int[] pos = result.getItemOriginalPos(result.lineType[i]);
					// Unlisted line types are skipped; if a type appears twice, the later line
					// overwrites the earlier one.
					switch(result.lineType[i]) {
					case 39: //商用车所有人
						data.setOwner(value);
						data.setOwnerPos(pos);
						break;
					case 6: //发证日期
						data.setIssueDate(value);
						data.setIssueDatePos(pos);
						break;
					case 5: //住址
						data.setAddress(value);
						data.setAddressPos(pos);
						break;
					case 44: //注册日期
						data.setRegisterDate(value);
						data.setRegisterDatePos(pos);
						break;
					case 40: //使用性质
						data.setUseCharacter(value);
						data.setUseCharacterPos(pos);
						break;
					case 37: //号牌号码
						data.setPlateNo(value);
						data.setPlateNoPos(pos);
						break;
					case 41: //品牌型号
						data.setModel(value);
						data.setModelPos(pos);
						break;
					case 38: //车辆类型
						data.setType(value);
						data.setTypePos(pos);
						break;
					case 42: //车辆识别代码
						data.setVin(value);
						data.setVinPos(pos);
						break;
					case 43: //发动机号
						data.setEngineNo(value);
						data.setEngineNoPos(pos);
						break;
					default:
						break;
					}
				}
				// Both images are saved only when the bitmap exists and imagePath is non-empty;
				// otherwise the path stays unset.
				Bitmap bitmap = SDK.a(bData, width, height);
				if (bitmap != null && !TextUtils.isEmpty(imagePath)) {
					// The rotation angle is recorded only together with this first image.
					data.setAngel(result.rotateAngle);
					// The value of a() plus ".jpg" names the file inside imagePath, and its
					// absolute path is stored.
					String id = a() + ".jpg";
					String p = new File(imagePath, id).getAbsolutePath();
					a(imagePath, id, bitmap);
					data.setOriImagePath(p);
					// Recycled right after saving, so the bitmap cannot be used again.
					bitmap.recycle();
				}
				
				// A second bitmap, also built from the recognition result, is saved under its own
				// name as the trimmed image.
				bitmap = SDK.a(bData, width, height, result);
				if (bitmap != null && !TextUtils.isEmpty(imagePath)) {
					String id = a() + ".jpg";
					String p = new File(imagePath, id).getAbsolutePath();
					a(imagePath, id, bitmap);
					data.setTrimImagePath(p);
					bitmap.recycle();
				}
				
			break;
			default: 
				data = null;
				break;
			}
		}
		
		return data;
	}
}
