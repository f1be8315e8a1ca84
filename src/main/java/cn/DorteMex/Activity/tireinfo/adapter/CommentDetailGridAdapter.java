/*
 * Shows each CommentVideoData of a comment in a grid cell, either as a picture or as an inline
 * video player. getView reuses cells through a view holder and switches a cell between the two
 * modes on every bind. A cell with no video URL shows the image view and gets back the layout
 * params it had when inflated. A cell with a video shows the player, starts it, loads the image as
 * its thumbnail, and gets full-width LinearLayout params.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.ImageLoader2;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class CommentDetailGridAdapter extends BaseAdapter {

	private List<CommentVideoData> mImgList;
	private LayoutInflater mLayoutInflater;
	private ImageLoader2 imgLoader;
	private Context context;

	public CommentDetailGridAdapter(@NonNull Context context, @NonNull List<CommentVideoData> mImgList) {
		mLayoutInflater = LayoutInflater.from(context);
		this.mImgList = mImgList;
		this.context = context;
		imgLoader = ImageLoader2.with(context).setCacheOnly();

	}

	@Override
	public int getCount() {
		return mImgList.size();
	}

	@Override
	public Object getItem(int position) {
		return mImgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentGridViewHolder holder;
		if (convertView == null) {
			holder = new CommentGridViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_comment_detail_picture, parent, false);
			holder.imageView = (ImageView) convertView.findViewById(R.id.siv_item_comment_detail_picture);
			holder.videoPlayer = (JCVideoPlayerStandard) convertView.findViewById(R.id.comment_videoplayer);
			// The inflated params are saved so that a recycled cell that last showed a video can
			// be returned to its original size when it later shows a picture.
			holder.defaultParams = convertView.getLayoutParams();
			convertView.setTag(holder);
		} else {
			holder = (CommentGridViewHolder) convertView.getTag();
		}
		// 数据
		CommentVideoData item = mImgList.get(position);
		String videoUrl =item.getVideoUrl();
		String imageUrl = item.getImageUrl();
		// An empty or null video URL selects picture mode, and the player is hidden.
		if (TextUtils.isEmpty(videoUrl)) {//没有视频，显示图片
			holder.imageView.setVisibility(View.VISIBLE);
			holder.videoPlayer.setVisibility(View.GONE);
			convertView.setLayoutParams(holder.defaultParams);
			if (!TextUtils.isEmpty(imageUrl)) {
				imgLoader.loadImage(imageUrl, holder.imageView);
			}
		} else {//有视频，显示视频
			int heightPixels = AppConfig.launchCount;
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					heightPixels);
			holder.videoPlayer.setVisibility(View.VISIBLE);
			// The start button is clicked programmatically right after setUp, so playback begins
			// each time the cell is bound.
			holder.videoPlayer.setUp(videoUrl,1,"");
			holder.videoPlayer.startButton.performClick();
			if (!TextUtils.isEmpty(imageUrl)){
				imgLoader.loadImage(imageUrl, holder.videoPlayer.thumbImageView);
			}
			convertView.setLayoutParams(linearParams);
		}
		return convertView;
	}

	/**
	 * Holds the cell's views plus its original layout params, stored on the cell with setTag.
	 */
	class CommentGridViewHolder {
		ImageView imageView;
		JCVideoPlayerStandard videoPlayer;
		ViewGroup.LayoutParams defaultParams;
	}
}
