/*
 * Finds a playable local copy of a video, hands it to KeFuVideoDetailActivity, then closes itself.
 * onCreate picks one of two routes. The chat-message route uses the video body's local URI, or
 * asks the chat SDK to download the attachment, with MessageDownloadCallback reporting back. The
 * URL route plays a given local file, or downloads the remote URL into a cached file. The loading
 * layout and progress bar are shared with the callbacks, which touch them only through
 * runOnUiThread. Every route that succeeds ends in showLocalVideo.
 */
package com.android.tuhukefu.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.DorteMex.ew.download.DownloadCallback;
import com.android.tuhukefu.common.KeFuConstants;
import com.android.tuhukefu.utils.DownloadManager;
import com.android.tuhukefu.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.ui.base.EaseBaseActivity;
import com.hyphenate.easeui.utils.EaseFileUtils;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.dortemex.kefu.R;

import java.io.File;


public class KeFuShowVideoActivity extends EaseBaseActivity {
	private static final String TAG = "KeFuShowVideoActivity";
	/**
	 * These views are package-visible so that MessageDownloadCallback can update them directly.
	 */
	RelativeLayout loadingLayout;
	ProgressBar progressBar;

	private Uri localFilePath;

	private boolean isHuanXin = false;

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.ease_showvideo_activity);

		loadingLayout = findViewById(R.id.loading_layout);
		progressBar = findViewById(R.id.progressBar);
		isHuanXin = getIntent().getBooleanExtra("", false);
		// An intent carrying "msg" always takes the message route, whatever the boolean extra
		// says.
		if(getIntent().hasExtra("msg")){
			isHuanXin = true;
		}

		if(isHuanXin) {
			EMMessage message = getIntent().getParcelableExtra("msg");
			// If no parcelable message was passed, KeFuConstants.defaultMessage is used; if that
			// is null too, the screen closes.
			if (message == null) {
				message = KeFuConstants.defaultMessage;
			}
			if (message == null) {
				finish();
				return;
			}

			// The body is checked before the cast below, so any other message type closes the
			// screen instead of throwing.
			if (!(message.getBody() instanceof EMVideoMessageBody)) {
				ToastUtils.show(this, "Unsupported message body");
				finish();
				return;
			}

			EMFileMessageBody videoBody = (EMVideoMessageBody) message.getBody();
			localFilePath = videoBody.getLocalUri();
			EMLog.d(TAG, "localFilePath = " + localFilePath);
			EMLog.d(TAG, "local filename = " + videoBody.getFileName());

			// The URI permission is requested before the existence check, which also reads through
			// this URI.
			EaseFileUtils.takePersistableUriPermission(this, localFilePath);
			if (EaseFileUtils.isFileExistByUri(this, localFilePath)) {
				showLocalVideo(localFilePath);
			} else {
				EMLog.d(TAG, "download remote video file");
				downloadVideo(message);
			}
		}else{
			String remoteUrl = getIntent().getStringExtra("remoteUrl");
			String localUrl = getIntent().getStringExtra("localUrl");

			// A non-empty localUrl always wins, even if remoteUrl is also set; remoteUrl is used
			// only when localUrl is empty.
			if(!TextUtils.isEmpty(localUrl)){
				File file = new File(localUrl);
				if(file.exists() && file.isFile()){
					showLocalVideo(Uri.parse(localUrl));
				}
			}else{
				downloadVideo(remoteUrl, PathUtil.getInstance().getVoicePath().getAbsolutePath());
			}
		}
	}

	private void downloadVideo(String remoteUrl,String dir){
		// The file is named by the URL's hash code in decimal, which can be negative: dir "/v"
		// with hash -42 gives "/v/-42". The same URL always maps to the same file, so a later call
		// reuses it.
		final String filePath = dir+ File.separator +remoteUrl.hashCode() +"";

		File file = new File(filePath);

		// A file left by an earlier successful download is played with no network call.
		if(file.exists() && file.isFile()){
			showLocalVideo(Uri.parse(filePath));
		}else{
			loadingLayout.setVisibility(View.VISIBLE);
			DownloadManager.getInstance().download(remoteUrl, filePath, new DownloadCallback() {
				@Override
				public void onSuccess(File file) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							loadingLayout.setVisibility(View.GONE);
							progressBar.setProgress(0);

							showLocalVideo(Uri.parse(file.getAbsolutePath()));
						}
					});
				}

				@Override
				public void onFailure(final int code, final String msg) {
					// The partial file is removed so that the cache check above does not treat it
					// as a finished video next time.
					File file = new File(filePath);

					if(file.exists()){
						file.delete();
					}

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							loadingLayout.setVisibility(View.GONE);

							// Code 400 shows the expired-video string; any other code shows the
							// server message, or a fixed text when that message is empty.
							if(code == 400){
								Toast.makeText(getApplicationContext(), R.string.Video_expired, Toast.LENGTH_SHORT).show();
							}else{
								if(!TextUtils.isEmpty(msg)){
									Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(getApplicationContext(), "视频下载失败", Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
				}

				@Override
				public void onProgress(final int progress) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressBar.setProgress(progress);
						}
					});
				}
			});
		}
	}

	private void downloadVideo(EMMessage message){
		loadingLayout.setVisibility(View.VISIBLE);
		// The status callback is registered before downloadAttachment is called, so every progress
		// and result event reaches MessageDownloadCallback.
		message.setMessageStatusCallback(new MessageDownloadCallback(this, message));
		EMClient.getInstance().chatManager().downloadAttachment(message);
	}

	/**
	 * Package-visible so that MessageDownloadCallback can call it; this screen is always finished
	 * after the player is started.
	 */
	final void showLocalVideo(Uri uri){
		KeFuVideoDetailActivity.actionStart(this,uri.toString());
		finish();
	}
}
