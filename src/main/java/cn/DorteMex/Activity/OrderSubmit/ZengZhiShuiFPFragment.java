/*
 * Collects value-added tax invoice details for one order (company, taxpayer number, registered
 * address and phone, bank and account, recipient name, phone, street address, and province and
 * city), checks them and submits them. On creation it reads the order arguments, requests the
 * region list and the user's invoice history, and uses the first history record of type
 * "3TaxInvoice" to prefill the form. The region list feeds a province/city wheel picker; its
 * confirmed positions are later used to look up region codes in chudata for the submit request.
 * Submitting runs validation, then a confirmation dialog, then a network task whose result comes
 * back through onTaskFinish. A separate photo path compresses a camera or gallery image, uploads
 * it, and passes the returned file name through the handler to processPhoto.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.FPFragmentAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.api.ArticleApi;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.domain.TuHuChirldCity;
import cn.DorteMex.domain.TuHuCity;
import cn.DorteMex.Activity.invoice.bean.InvoiceHistory;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.CustomAlertDialog;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.ToastHelper;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.logger.Logger;
import cn.DorteMex.view.BottomView;
import cn.DorteMex.view.RippleView;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.MyGridView;
import cn.DorteMex.widget.wheel.OnWheelChangedListener;
import cn.DorteMex.widget.wheel.WheelView;
import cn.DorteMex.widget.wheel.adapters.ArrayWheelAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.utils.UploadUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, wheel-change, upload-progress and network-task listener, so each callback
 * must work out which source called it.
 */
public class ZengZhiShuiFPFragment extends Fragment implements View.OnClickListener, XGGnetTask.OnTaskFinishListener, OnWheelChangedListener, UploadUtil.OnUploadProcessListener {
	/**
	 * 订单编号等号码
	 */
	private String orderNo,orderId,userId,orderTotal;
	/**
	 * The nine editable invoice fields; judgeFpIsEmptyOrDont rejects each one that is blank or
	 * still equals its placeholder text.
	 */
	private ClearEditText company_name_tv,gdswj_nashuirenshibiam,gdswj_registadd,gdswj_registtelphone,
	gdswj_bank,gdswj_bankaccount,invoice_nu,invoice_phone,invoice_detailaddress;
	private TextView invoice_ordernum;
	private TextView invoice_price;
	private RippleView fp_submitbtn;
	private FinalBitmap bitmapLoader;
	private CustomAlertDialog dialog;
	private ProgressDialog progressDialog;
	private Uri imageUri;
	private String imagePath;
	private Context mcontest;
	private Dialog dialogtip;
	/**
	 * The upload singleton reports back to this fragment because findViewID registers it as the
	 * listener.
	 */
	private UploadUtil uploadUtil=UploadUtil.getInstance();//上传异步
	/**
	 * Sent as fileId with every image upload, and reset to null when an upload finishes.
	 */
	private String tempText=null;
	private TextView addressText;
	private LinearLayout ll_address_location;
	private BottomView posterOptions;
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private List<String> ablumList;
	private FPFragmentAdapter gridAdapter;
	private MyGridView gridview_fp;
	/**
	 * Province names in chudata order; stays null until region data has been parsed, and the
	 * address picker ignores taps while it is null or empty.
	 */
	protected String[] mProvinceDatas;  
	/**
	 * Maps each province name to its city names, in the same order as that province's city list in
	 * chudata.
	 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();  
	private final int TAKE_PHOTO = 3;
	private final int SELECT_PHOTO = 1;
	/**
	 * Tentative province and city names that follow the wheels (or come from history); they only
	 * become final when the picker's confirm button copies them.
	 */
	protected String provinceName="",cityName="";
	private TextView ssq;
	/**
	 * Confirmed names that are sent as ProvinceName and CityName on submit.
	 */
	protected String mCurrentProviceName="";  
	protected String mCurrentCityName="";
	private InvoiceHistory fpHistory;
	/**
	 * Region tree from the server; the confirmed indices select a province and city in it to get
	 * the region codes.
	 */
	private List<TuHuCity> chudata=new ArrayList<TuHuCity>();
	private String cachedData=null;
	protected String fileName;
	private boolean hasFPhistory=false;
	/**
	 * 图片上传成功后处理返回的文件名
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
			// Message 101 is only sent by onUploadDone after a reply whose Code is "1"; a reply
			// without FileName is only logged.
			case 101:
				JSONObject result = (JSONObject) msg.obj;
				try {
					String fileName = result.getString("FileName");
					processPhoto(fileName,imagePath);
				} catch (JSONException e) {
					Logger.error(e.getMessage(), new Object[0]);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.mcontest=context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps the same fragment instance across configuration changes, so chudata, the names and
		// the indices survive while the view is inflated again.
		setRetainInstance(true);
		view = inflater.inflate(R.layout.fragment_zhrfp_layout, container, false);
		// The arguments bundle must be present; a missing key gives null, which shows as "¥null"
		// in the price label.
		orderNo=getArguments().getString("OrderNO");
		orderId=getArguments().getString("OrderId");
		orderTotal=getArguments().getString("order_total");
		// Null when nothing is stored, and validation then refuses to submit.
		userId=PreferenceUtil.getString(getActivity(),"userid",null,"tuhu_table");
		bitmapLoader = FinalBitmap.create(getActivity());
		findViewID();
		return view;
	}

	/**
	 * Besides finding views, this starts the region-list request and the invoice-history request,
	 * whose callbacks fill the picker data and the form.
	 */
	private void findViewID(){
		ll_address_location=(LinearLayout) view.findViewById(R.id.ll_address_location);//地址信息选择弹窗
		ll_address_location.setOnClickListener(this);
		addressText=(TextView) view.findViewById(R.id.tv_address_location);//地址信息选择弹窗
		ssq=(TextView) view.findViewById(R.id.ssq);
		// The region list is requested before the invoice history.
		loadRegionName();//得到城市列表信息
		uploadUtil.setOnUploadProcessListener(this);
		invoice_ordernum=(TextView) view.findViewById(R.id.invoice_order_nu);
		invoice_price=(TextView) view.findViewById(R.id.invoice_order_price);//发票金额等于订单金额
		company_name_tv=(ClearEditText) view.findViewById(R.id.fp_companyname);
		gdswj_nashuirenshibiam=(ClearEditText) view.findViewById(R.id.fp_taxpayer_number);
		gdswj_registadd=(ClearEditText) view.findViewById(R.id.fp_registeraddress);
		gdswj_registtelphone=(ClearEditText) view.findViewById(R.id.fp_registerphone);
		gdswj_bank=(ClearEditText) view.findViewById(R.id.fp_registerbank);
		gdswj_bankaccount=(ClearEditText) view.findViewById(R.id.fp_bankaccount);
		invoice_nu=(ClearEditText) view.findViewById(R.id.fp_name);
		invoice_phone=(ClearEditText) view.findViewById(R.id.fp_phone);
		invoice_detailaddress=(ClearEditText) view.findViewById(R.id.fp_address);
		fp_submitbtn=(RippleView) view.findViewById(R.id.zhsfp_submit);//提交发票信息
		fp_submitbtn.setOnClickListener(this);

		invoice_ordernum.setText(orderNo);
		invoice_price.setText("¥"+orderTotal);
		progressDialog = new ProgressDialog(getActivity());
		// A failed history request does nothing, so the form stays blank for manual entry.
		ArticleApi.loadInvoiceHistory(getActivity(), new ResponseCallback() {
			@Override
			public void onFailure() {

			}

			@Override
			public void onResponse(Response result) {
				if (result.isSuccess()) {
					// Cleared before the scan so that hasFPhistory and fpHistory describe only
					// this response.
					fpHistory=null;
					hasFPhistory=false;
					if(result.containsKey("invoiceHistory")){//判断接口数据是不是存在
						List<InvoiceHistory> fphistory=result.getList("invoiceHistory", new InvoiceHistory());
						if(fphistory != null){
							for(int j=0;j<fphistory.size();j++){//取第一条增值税发票记录
								InvoiceHistory historytitle=fphistory.get(j);
								if (TextUtils.equals(historytitle.getInvoiceType(),"3TaxInvoice")){
									fpHistory=historytitle;
									break;
								}
							}
						}
					}
					if(fpHistory!=null){
						hasFPhistory=true;
						resetData(fpHistory);
					}

				}
			}
		});
	}
	private View view;

	/** 重置Data */
	private void resetData(InvoiceHistory history) {
		invoice_detailaddress.setText(history.getDetailAddress());
		invoice_nu.setText(history.getName());
		invoice_phone.setText(history.getTelphone());

		//地区信息
		cityName=history.getCityName();
		provinceName=history.getProvinceName();
		mCurrentProviceName=provinceName;
		mCurrentCityName=cityName;
		// Index 0 is also the starting value, so the data is rebuilt here to find the indices for
		// the history names; if chudata is still empty this gives an empty province array, and the
		// later region callback runs the lookup again.
		if(current_ProvinceIndex==0){
			initProvinceDatas();
		}
		ssq.setVisibility(View.GONE);
		// A non-empty address label is what makes dofpsubmit send region names and codes instead
		// of empty strings.
		addressText.setText(provinceName+cityName);//得到省市信息对应的cityid

		company_name_tv.setText(history.getInvoiceTitle());
		// The record's ID fills the taxpayer-number field.
		gdswj_nashuirenshibiam.setText(history.getID());

		gdswj_registadd.setText(history.getRegisterAddress());
		gdswj_registtelphone.setText(history.getRegisterTelphone());
		gdswj_bank.setText(history.getBank());
		gdswj_bankaccount.setText(history.getBankAccount());

	}

	/**
	 * 判断发票信息是否为空或者为默认提示文字
	 */
	private boolean judgeFpIsEmptyOrDont() {
		// Checks fields in screen order and toasts only the first failure, so one tap gives one
		// message; for example, with the company name filled and the taxpayer number blank, only
		// the taxpayer-number toast appears and later fields are not checked. After the fields it
		// requires a stored userId and a non-empty province/city label.
		boolean fp_nu=false;
		//所以的换成trim去除空格
		String company_name=company_name_tv.getText().toString().trim();
		String gdswj_nashuire=gdswj_nashuirenshibiam.getText().toString().trim();
		String gdswj_registad=gdswj_registadd.getText().toString().trim();
		String gdswj_registteleph=gdswj_registtelphone.getText().toString().trim();
		String gdbank_name=gdswj_bank.getText().toString().trim();
		String gdswj_bg=gdswj_bankaccount.getText().toString().trim();

		// 收件人信息
		String finenameStr = invoice_nu.getText().toString().trim();
		String phoneStr = invoice_phone.getText().toString().trim();
		String detailadrStr = invoice_detailaddress.getText().toString().trim();

		if(!TextUtils.isEmpty(company_name) && !TextUtils.equals("单位名称",company_name)){
			if(!TextUtils.isEmpty(gdswj_nashuire) && !TextUtils.equals("纳税人识别码",gdswj_nashuire)){
				if(!TextUtils.isEmpty(gdswj_registad)&& !TextUtils.equals("注册地址",gdswj_registad)){
					if(!TextUtils.isEmpty(gdswj_registteleph)&& !TextUtils.equals("注册电话",gdswj_registteleph)){
						if(!TextUtils.isEmpty(gdbank_name) && !TextUtils.equals("开户银行",gdbank_name)){
							if(!TextUtils.isEmpty(gdswj_bg)&& !TextUtils.equals("银行账户",gdswj_bg)){
								if(!TextUtils.isEmpty(finenameStr) && !TextUtils.equals("姓名",finenameStr)){
									if(!TextUtils.isEmpty(phoneStr) && !TextUtils.equals("手机号",phoneStr)){
										if(!TextUtils.isEmpty(detailadrStr) && !TextUtils.equals("详细地址",detailadrStr)){
											if(TextUtils.isEmpty(userId))
												ToastHelper.show(getActivity(), "提示：请返回去设置中登录！");
											else{
												if("".equals(addressText.getText().toString().trim()))
													ToastHelper.show(getActivity(), "请输入省市区！");
												else
													fp_nu=true;
											}
										}else{
											ToastHelper.show(getActivity(), "提示：详细地址不能为空！");
										}
									}else{
										ToastHelper.show(getActivity(), "提示：手机号不能为空！");
									}
								}else{
									ToastHelper.show(getActivity(), "提示：姓名不能为空！");

								}
							}else{
								ToastHelper.show(getActivity(), "提示：银行账户不能为空！");

							}
						}else{
							ToastHelper.show(getActivity(), "提示：开户银行不能为空！");

						}
					}else{
						ToastHelper.show(getActivity(), "提示：注册电话不能为空！");

					}
				}else{
					ToastHelper.show(getActivity(), "提示：注册地址不能为空！");

				}
			}else{
				ToastHelper.show(getActivity(), "提示：纳税人识别码不能为空！");

			}
		}else{
			ToastHelper.show(getActivity(), "提示：单位名称不能为空！");

		}

		return fp_nu;
	}

	private void dofpsubmit() {
		String company_name=company_name_tv.getText().toString().trim();
		String gdswj_nashuire=gdswj_nashuirenshibiam.getText().toString().trim();
		String gdswj_registad=gdswj_registadd.getText().toString().trim();
		String gdswj_registteleph=gdswj_registtelphone.getText().toString().trim();
		String gdbank_name=gdswj_bank.getText().toString().trim();
		String gdswj_bg=gdswj_bankaccount.getText().toString().trim();


		// 收件人信息
		String finenameStr = invoice_nu.getText().toString().trim();
		String phoneStr = invoice_phone.getText().toString().trim();
		String detailadrStr = invoice_detailaddress.getText().toString().trim();
		// With the label empty, the names and codes are sent as empty strings; otherwise the
		// confirmed names are used.
		String cityNameStr=TextUtils.isEmpty(addressText.getText().toString())?"":mCurrentCityName;
		String provinceNameStr=TextUtils.isEmpty(addressText.getText().toString())?"":mCurrentProviceName;
		String ProvinceCode_save=null,cityCode_save=null;
		try {
			// The region codes are looked up by the confirmed indices in chudata. If that lookup
			// throws, the user is asked for the region again and nothing is sent.
			ProvinceCode_save=TextUtils.isEmpty(addressText.getText().toString())?"":chudata.get(currentProvinceIndex).getRegionID();
			// For example, confirmed indices 2 and 0 give the region ID of the third province and
			// of that province's first city.
			cityCode_save=TextUtils.isEmpty(addressText.getText().toString())?"":chudata.get(currentProvinceIndex).getCityList().get(currentCityIndex).getRegionID();
		} catch (Throwable e1) {
			e1.printStackTrace();
			ToastHelper.show(getActivity(), "请输入省市区！");
			return;
		}

		XGGnetTask task = new XGGnetTask(getActivity());
		AjaxParams params = new AjaxParams();
		params.put("OrderID", orderId);
		params.put("UserID",userId);
		params.put("CompanyName", company_name);
		params.put("ID", gdswj_nashuire);
		params.put("RegisterAddress", gdswj_registad);
		params.put("RegisterTelphone", gdswj_registteleph);
		params.put("Bank", gdbank_name);
		params.put("BankAccount", gdswj_bg);
		params.put("Name", finenameStr);
		params.put("Telphone", phoneStr);
		params.put("DetailAddress", detailadrStr);

		// The invoice type is fixed for this form, whatever was loaded from history.
		params.put("Type", "ValueaddedInvoice");
		params.put("CityName", cityNameStr);
		params.put("ProvinceName",provinceNameStr);
		params.put("ProvinceCode",ProvinceCode_save);
		params.put("CityCode",cityCode_save);
		// The reply goes to this fragment's onTaskFinish, which tells it apart from region data by
		// its content.
		task.setRequest(params, "/order/Invoice");
		task.setOnTaskFinishListener(this);
		// The task shows its own progress indicator, and the user can cancel it.
		task.setShowProgress(true);
		task.setCancelable(true);
		task.execute();
	}

	/** 上传发票图片 */
	private void uploadimage()
	{
		// Runs only after a photo result has set imagePath; the reply comes to onUploadDone.
		if(null!=imagePath) {//有修改发票图片


			showProgress();

			String actionUrl = "https://api.shop.example/order/InvoiceImage";
			Map<String, String> params = new HashMap<String, String>();
			params.put("orderID",orderId);
			// The current time in milliseconds is sent as productID, so each upload carries a
			// different value.
			params.put("productID",System.currentTimeMillis()+""); //加时间搓
			params.put("fileId", tempText);
			uploadUtil.uploadFile(imagePath, "img",actionUrl, params);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		switch (requestCode)
		{
		// For the gallery and camera codes the upload is attempted when the result is OK, even when
		// intent is null, using whatever imagePath already holds.
		case SELECT_PHOTO:
			if (resultCode != Activity.RESULT_OK) break;
			Logger.info("SELECT_PHOTO filePath:" + imagePath, new Object[0]);
			if (intent != null)
			{
				Uri imageUri = intent.getData();
				this.compressImageFromUri(imageUri);
			}
			uploadimage();
			break;
		case TAKE_PHOTO:
			if (resultCode != Activity.RESULT_OK) break;
			Logger.info("TAKE_PHOTO filePath:" + imagePath, new Object[0]);
			if (intent != null)
			{
				Uri imageUri = intent.getData();
				this.compressImageFromUri(imageUri);
			}
			uploadimage();
			break;
		// For request code 100 the upload only starts when an intent came back, and the result
		// code is not checked.
		case 100:
			if (intent != null)
			{
				Uri imageUri = intent.getData();
				this.compressImageFromUri(imageUri);//imagePath为主要处理参数
				uploadimage();
			}

			break;
		}
	}

	/**
	 * 从获取到的图片URI控制到选定的图片的路径
	 *
	 * @param imageUri
	 * 关联到onActivityResult(int,int,Intent)的Intent
	 */
	protected void compressImageFromUri(Uri imageUri)
	{
		// Resolves the content URI to a file path through the MediaStore DATA column, then writes
		// a JPEG at quality 20 into the camera cache directory and points imagePath at that copy.
		if (imageUri == null)
		{
			return;
		}
		String[] projection =
		{ MediaStore.Images.Media.DATA };
		Cursor cursor = getActivity().getContentResolver().query(imageUri, projection, null, null, null);
		// When the query returns no row, imagePath keeps its previous value and that file is
		// compressed instead.
		if (cursor.moveToFirst())
		{
			int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			// 获取到选定的图片的路径
			imagePath = cursor.getString(column_index);
		}
		String filePath = "";
		Logger.info("compressBitmap:" + imagePath, new Object[0]);
		cursor.close();
		if (imagePath != null && !imagePath.equals(""))
		{
			filePath = ScreenManager.getInstance().getCameraCacheDir() + this.generateImageName();
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
			// If the file cannot be decoded, imagePath stays on the original, uncompressed file.
			if (bitmap == null || bitmap.isRecycled())
			{
				return;
			}
			File captureFile = new File(filePath);
			FileOutputStream fos = null;
			try
			{
				fos = new FileOutputStream(captureFile);
				// imagePath moves to the compressed copy only when the encode reports success.
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 20, fos))
				{
					imagePath = filePath;
				}
				fos.close();
			}
			catch (Exception e)
			{
				bitmap.recycle();
				Logger.error(e.getMessage(), new Object[0]);
				if (fos != null)
				{
					try
					{
						fos.close();
					}
					catch (IOException ignored)
					{
					}
				}
			}
			bitmap.recycle();
		}
	}

	/**
	 * Any reply ends the upload's progress dialog; only Code "1" continues to the handler, and
	 * other codes close silently.
	 */
	@Override
	public void onUploadDone(int arg0, String response) {
		tempText=null;
		if(response!=null){
			JSONObject json;
			try {
				progressDialog.dismiss();
				Logger.info("上传图片返回的数据:"+response, new Object[0]);
				json = new JSONObject(response);
				// A missing Code key throws JSONException, which shows the "-1" retry toast.
				if (null != json&&json.getString("Code").equals("1")) {
					Message message = Message.obtain();
					message.what =101;
					message.arg1 = arg0;
					message.obj = json;
					handler.sendMessage(message);
				}
			} catch (JSONException e) {
				showToast("上传失败,请重试-1！",0);				    	
			}
		}else{
			progressDialog.dismiss();
			showToast("上传失败,请重试！",0);
		}
	}
	/**
	 * Toasts are posted to the main thread, so this can be called from the upload callback
	 * thread.
	 */
	private void showToast(final String xxOO,final int leng ){
		// isAdded is checked when the call is made, and the context is captured then for the
		// posted toast.
		if(isAdded()){
			final Context toastContext = getActivity();
			handler.post(new Runnable() {
				public void run() {
					Toast.makeText(toastContext, xxOO, leng).show();
				}
			});
		}
	}


	@Override
	public void onUploadProcess(int uploadSize) {

	}

	@Override
	public void initUpload(int fileSize) {

	}

	/**
	 * Encodes once as JPEG to measure it, then decodes with a sample size based on the image
	 * bounds. A landscape image wider than 480 uses outWidth/480 (1920x1080 gives 4, so 480x270),
	 * a portrait image taller than 800 uses outHeight/800 (1080x2400 gives 3), and square or
	 * smaller images use 1. The input bitmap is recycled, so callers must not use it afterwards.
	 */
	public static Bitmap compressBitmapSize(Bitmap bitmap) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
		int j = baos.toByteArray().length/1024;
		if(j > 1024){
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
		}

		ByteArrayInputStream fis = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(fis, null, opts);
		opts.inJustDecodeBounds = false;
		float w = opts.outWidth;
		float h = opts.outHeight;
		int size = 0;
		if (w > h && w > 480) {
			size = (int) (opts.outWidth / 480.0F);
		} else if (w < h && h > 800) {
			size = (int) (opts.outHeight / 800.0F);
		}
		if (size <= 0)
			size = 1;
		opts.inSampleSize = size;
		fis = new ByteArrayInputStream(baos.toByteArray());
		Bitmap scaledBitmap = BitmapFactory.decodeStream(fis, null, opts);
		if (fis != null) {
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Recycling here means the caller's bitmap is unusable once this returns.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();//让这个图片所占的内存赶紧回收
		}
		return compressBitmapQuality(scaledBitmap);
	}

	/**
	 * Encodes at quality 20, then while the output is over 100 KB it re-encodes at 100, 90, 80 and
	 * so on; because of integer division the loop stops once the output is under 103,424 bytes.
	 * Returns a new decoded bitmap and recycles the input.
	 */
	public static Bitmap compressBitmapQuality(Bitmap bitmap) {
		// 把位图数据定义字节输出流，JPEG 方式压缩
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);
		// 设定初始值100，下面进行方式的缩小
		int quality = 100;
		// 循环判断是否到达预期大小，不达继续调整
		while (baos.toByteArray().length / 1024 > 100) {
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			quality -= 10;
		}
		// 位图数据定义字节输入流
		ByteArrayInputStream fis = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap_100M = BitmapFactory.decodeStream(fis, null, null);

		if (baos != null) {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (fis != null) {
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();//让这个图片所占的内存赶紧回收
		}
		return bitmap_100M;
	}

	/**
	 * The sample size is outWidth divided by screen width using integer division before the float
	 * cast, so a 3000-pixel-wide file on a 1080-pixel screen gives 2, and a file narrower than the
	 * screen gives 0, which becomes 1.
	 */
	private Bitmap decodeScaledBitmap(String filepath) {
		Bitmap bitmap = null;
		if(!TextUtils.isEmpty(filepath)){
			int windowWidth=DensityUtil2.getScreenWidth(getActivity());
			int windowHeight=DensityUtil2.getScreenHeight(getActivity())/2;
			try {

				BitmapFactory.Options fileOpt = new BitmapFactory.Options();
				fileOpt.inJustDecodeBounds = true;
				fileOpt.inPurgeable = true;
				fileOpt.inInputShareable = true;
				BitmapFactory.decodeFile(filepath, fileOpt);
				float scale = (float) (fileOpt.outWidth / windowWidth);
				if (scale <= 0) {
					scale = 1;
				}
				fileOpt.inJustDecodeBounds = false;
				fileOpt.inSampleSize =  (int) (scale);
				bitmap = BitmapFactory.decodeFile(filepath, fileOpt);
				Logger.info("decodeFile getHeight:" + bitmap.getHeight(), new Object[0]);
			} catch (Exception e) {
				Logger.info("decodeFile:" + e.getMessage(), new Object[0]);
			}

			//压缩大小信息
			bitmap=compressBitmapSize(bitmap);
		}

		return bitmap;
	}

	//上传成功后解码并压缩本地图片
	private void processPhoto(String path,String sdPath) {

		if(!TextUtils.isEmpty(path)){
			// Takes the part between the last underscore and the last dot, so "x_y_123.jpg" gives
			// "123".
			String fileName=path.substring(path.lastIndexOf("_")+1, path.lastIndexOf("."));
			Bitmap bitmap=BitmapFactory.decodeFile(sdPath);
			Logger.info("getRowBytes1:" + bitmap.getByteCount(), new Object[0]);
			bitmap=decodeScaledBitmap(sdPath);
		}
	}

	/**
	 * 生成一个包含时间信息的图片文件名称
	 *
	 * @return 新创建的图片文件名称
	 */
	protected String generateImageName()
	{
		// Names have one-second resolution ("IMG_" plus date and time, then ".jpg"), so two images
		// compressed in the same second use the same cache file.
		Date nowTime = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		String filename = dateFormat.format(nowTime);
		filename += ".jpg";
		return filename;
	}

	/**
	 * Reuses the one ProgressDialog; the key listener consumes every key, so even though it is
	 * cancelable, back cannot close it and it stays up until onUploadDone dismisses it.
	 */
	private void showProgress()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
		progressDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts page tracking under the invoice page label; onPause ends the same label, so the
		// two calls stay paired.
		com.umeng.analytics.MobclickAgent.onPageStart("发票");
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("发票");
	}

	/**
	 * Warns that a VAT invoice cannot be issued twice; only the confirm button calls dofpsubmit,
	 * and "return to check" just closes the dialog. A new dialog is built on each call.
	 */
	private void showConfirmDialog(){
		dialogtip = new Dialog(getActivity(), R.style.MyDialogStyleBottomtishi);
		dialogtip.setContentView(R.layout.order_estimate_exit_dialog);
		TextView txt_tips = (TextView) dialogtip
				.findViewById(R.id.tv_tips);
		txt_tips.setText("增值税发票不能重复开具，建议您核实后提交。");
		txt_tips.setVisibility(View.VISIBLE);
		RelativeLayout ordet_text_layout = (RelativeLayout) dialogtip
				.findViewById(R.id.ordet_text_layout);
		ordet_text_layout.setVisibility(View.GONE);
		Button btn_cancel_layout = (Button) dialogtip
				.findViewById(R.id.btn_cancel_tips);
		btn_cancel_layout.setText("返回核实");
		btn_cancel_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (dialogtip != null)
					dialogtip.dismiss();
			}
		});
		Button btn_ok_layout = (Button) dialogtip
				.findViewById(R.id.btn_ok_tips);
		btn_ok_layout.setText("确认提交");
		btn_ok_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogtip.dismiss();
				dofpsubmit();
			}
		});

		if (dialogtip != null && !dialogtip.isShowing())
			dialogtip.show();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){

		case R.id.zhsfp_submit:
			//提交发票订单（没有发票照片）
			if(judgeFpIsEmptyOrDont()){
				showConfirmDialog();
			}
			break;
		case R.id.ll_address_location:	// 弹出地址选择框
			if (mProvinceDatas == null || mProvinceDatas.length == 0) break;
			// A new bottom dialog and new wheels are built each time the picker opens.
			posterOptions = new BottomView(getActivity(), R.style.BottomViewTheme_Defalut, R.layout.popupwindow_select_city);
			View mPopview = posterOptions.getContentView();
			showCityChoice(mPopview);

			posterOptions.setAnimStyle(R.style.BottomToTopAnim);
			posterOptions.showDialog(true);
			break;
		}
	}
	/**
	 *  初始化省市两级联动
	 * @param mPopview
	 */
	private void showCityChoice(View mPopview) {

		mViewProvince = (WheelView) mPopview.findViewById(R.id.wheel_province);
		mViewCity = (WheelView) mPopview.findViewById(R.id.wheel_city);
		mViewDistrict = (WheelView) mPopview.findViewById(R.id.wheel_cityzhi);
		mViewDistrict.setVisibility(View.GONE);
		// 添加change事件
		mViewProvince.addChangingListener(this);
		mViewCity.addChangingListener(this);
		mViewProvince.setViewAdapter(new ArrayWheelAdapter(getActivity(), mProvinceDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		updateCitis();//得到城市


		Button btn_sure = (Button) mPopview.findViewById(R.id.btn_select_city_ok);
		Button btn_cancel = (Button) mPopview.findViewById(R.id.btn_select_city_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				posterOptions.dismiss();

			}
		});
		// 确定
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Scrolling is stopped first so that the tentative names and indices match the
				// resting wheel positions before they are copied.
				mViewProvince.stopScrolling();
				mViewCity.stopScrolling();
				ssq.setVisibility(View.GONE);
				mCurrentProviceName=provinceName;
				mCurrentCityName=cityName;
				currentProvinceIndex=current_ProvinceIndex;
				currentCityIndex=current_CityIndex;
				addressText.setText(mCurrentProviceName+mCurrentCityName);//保留选中的省市信息
				posterOptions.dismiss();

			}
		});

	}
	/**
	 * 根据已选的省份，更新市WheelView的信息
	 */
	private void updateCitis() {
		mViewProvince.setCurrentItem(currentProvinceIndex);
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		// A single blank entry keeps the city wheel from having no adapter items when a province
		// has no city array.
		if(cities==null){
			cities=new String[]{""};
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter(getActivity(), cities));
		mViewCity.setCurrentItem(currentCityIndex);
	}
	/**
	 * current_ProvinceIndex and current_CityIndex follow the wheels and name matches;
	 * currentProvinceIndex and currentCityIndex hold the confirmed choice used for region codes at
	 * submit.
	 */
	protected int current_ProvinceIndex,current_CityIndex,currentProvinceIndex,currentCityIndex;
	private void updateCities() {
		current_ProvinceIndex = mViewProvince.getCurrentItem();
		provinceName = mProvinceDatas[current_ProvinceIndex];
		String[] cities = mCitisDatasMap.get(provinceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter(getActivity(), cities));
		mViewCity.setCurrentItem(0);
		updateCities_cache();
	}

	/**
	 * Reads the city name from the map for the current tentative province at the city wheel's
	 * position.
	 */
	private void updateCities_cache() {
		current_CityIndex = mViewCity.getCurrentItem();
		cityName = mCitisDatasMap.get(provinceName)[current_CityIndex];
	}

	/**
	 * A province change rebuilds the city list and selects its first city; a city change only
	 * updates the tentative city name.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mViewProvince) {
			updateCities();
		} else if (wheel == mViewCity) {
			updateCities_cache();
		}
	}

	/**
	 * The invoice submit from dofpsubmit reports here; the region list from loadRegionName has its
	 * own listener. A response with status 1 and a non-empty ProviceList is treated as region data
	 * and returns early. Anything else falls through and is shown as the submit result.
	 */
	@Override
	public void onTaskFinish(Response result) {
		if(result != null && 1 == result.getCode()){
			/*地址信息*/
			chudata=result.getList("ProviceList", new TuHuCity());
			if(null!=chudata && (!chudata.isEmpty())){
				// The picker's click listener is registered again once region data has been
				// parsed.
				ll_address_location.setOnClickListener(this);
				// 解析数据
				initProvinceDatas();
				return;
			}
		}
		//提交发票后的结果提示
		if(result != null && this.isVisible()){
			dialog=new CustomAlertDialog(getActivity());
			if(result.isSuccess()){
				dialog.init();
				dialog.setMessage("提交成功！");
				dialog.build();
				dialog.show();
				// A background thread waits 500 ms, closes the dialog and finishes the host
				// activity with result code 130, using the context saved in onAttach if there is
				// one and getActivity otherwise.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(500);
							dialog.dismiss();
							if(mcontest!=null){
								((Activity)mcontest).setResult(130, new Intent());
								((Activity)mcontest).finish();}
							else{
								getActivity().setResult(130, new Intent());
								getActivity().finish();
							}
						} catch (InterruptedException e) {
							Logger.error(e.getMessage(), new Object[0]);
						}
					}
				}).start();
			}else{
				CustomAlertDialog failDialog=new CustomAlertDialog(getActivity());
				failDialog.init();
				failDialog.setMessage("服务器忙，请重新提交！");
				failDialog.build();
				failDialog.show();
			}
		}


	}


	/**
	 * Sends a request with no parameters through its own listener; a reply without code 1 or with
	 * an empty list leaves the picker disabled.
	 */
	public void loadRegionName(){
		XGGnetTask task = new XGGnetTask(getActivity());
		AjaxParams params = new AjaxParams();
		task.setRequest(params, "/beautify/GetRegionName");
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
			@Override
			public void onTaskFinish(Response result) {
				if(result != null && 1 == result.getCode()){
					chudata=result.getList("ProviceList", new TuHuCity());
					if(null!=chudata && (!chudata.isEmpty())){
						initProvinceDatas();
					}
				}
			}
		});
		task.execute();
	}


	/**
	 * 根据城市列表初始化省份及其城市数据，并记录已选省市的位置
	 */
	protected void initProvinceDatas() {
		try {
			if (chudata != null && chudata.size() >= 0) {

				List<TuHuCity> startRegions = chudata;
				mCitisDatasMap.clear();
				mProvinceDatas = new String[startRegions.size()];
				for (int i = 0; i < startRegions.size(); i++) {
					// 遍历所有省的数据
					// 获得省的名字保存入mProvinceDatas
					mProvinceDatas[i] = startRegions.get(i).getProviceName();
					// Names are matched against provinceName and cityName, so the indices come
					// from whatever names the history or the wheels set before this runs. The city
					// match is tested only inside the matched province.
					if(startRegions.get(i).getProviceName().equals(provinceName)){//得到选中的省份城市数据
						current_ProvinceIndex=i;
						currentProvinceIndex=i;
					}
					List<TuHuChirldCity> regions1 = startRegions.get(i)
							.getCityList();
					String[] regionNameArray1 = new String[regions1.size()];
					for (int j = 0; j < regions1.size(); j++) {
						regionNameArray1[j] = regions1.get(j).getCtiyName();//获得城市的名字
						if(regionNameArray1[j].equals(cityName) && startRegions.get(i).getProviceName().equals(provinceName)){//得到选中的市级城市数据
							current_CityIndex=j;
							currentCityIndex=j;
						}
					}
					mCitisDatasMap.put(startRegions.get(i).getProviceName(),
							regionNameArray1);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
