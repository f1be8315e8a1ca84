/*
 * Binds comment beans to rows of md_comment_item_new. Each row shows a rating, user name, avatar,
 * grade icon and comment text, and when the bean has them it also shows a store reply, a follow-up
 * comment, official replies, and up to five original and five follow-up pictures. AddListShow
 * appends and notifies, AddLists replaces the contents, and Clear empties the list and notifies.
 * Rows are recycled, so getView first resets every optional section and then opens only those the
 * current bean needs. Tapping a picture strip opens PhotoViewUI with that bean's image URLs.
 */
package cn.DorteMex.Activity.Store.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.MDcommentBean;
import cn.DorteMex.domain.store.TuHuReceives;
import cn.DorteMex.view.imageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MDCommentNewAdapter extends BaseAdapter  {

	private Context mContext;
	private List<MDcommentBean> mDatas;
	/**
	 * One loader is shared by every row; the constructor sets pic_cloth_tiger as the image to show
	 * when a load fails.
	 */
	private FinalBitmap bitmapLoader;
	private LayoutInflater mInflater;
	/**
	 * Together with revert_index_id, this keeps a counter across getView calls. The counter is
	 * reset to 0 when a row's parent comment differs from that of the previously bound row, and it
	 * goes up by one when the parent is the same. It follows the order in which the list view
	 * binds rows, not the row position.
	 */
	private String Pre_ParentComment = "";
	private int revert_index_id = 0;
	/**
	 * AddListShow sets this from its argument and AddLists forces it to true; getView does not
	 * read it.
	 */
	private boolean is_chepin_shangcheng = false;

	public MDCommentNewAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		this.bitmapLoader = FinalBitmap.create(context);
		bitmapLoader.configLoadfailImage(R.drawable.pic_cloth_tiger);
		mDatas = new ArrayList<MDcommentBean>();
	}
	//清空评论列表
	public void Clear(){
		// Empties the rows and notifies, so the list view redraws with a count of zero.
		mDatas.clear();
		this.notifyDataSetChanged();
	}
	/**
	 * 评论列表显示
	 * 
	 * @param data
	 */
	public void AddListShow(List<MDcommentBean> data,boolean is_chepin_shangcheng) {
		// The flag is stored even when data is null or empty. The list and the notification change
		// only when data has at least one element.
		this.is_chepin_shangcheng = is_chepin_shangcheng;
		if (data != null && data.size() > 0) {
			if (mDatas == null) {
				mDatas = new ArrayList<MDcommentBean>();
				mDatas.addAll(data);
			} else {
				mDatas.addAll(data);
			}
			this.notifyDataSetChanged();
		}
	}
//	汽车商城评论
	public void AddLists(List<MDcommentBean> data){
		// Drops any existing rows, then appends data, so the adapter ends up holding exactly the
		// given comments. No notifyDataSetChanged call is made here.
		is_chepin_shangcheng = true;
	  if(mDatas!=null&&mDatas.size()>0){
		 mDatas.clear();
	  }
	  mDatas.addAll(data);
	}


	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MDCommentViewHolder holder = null;
		if (convertView == null) {
			holder = new MDCommentViewHolder();
			// Passing the parent with false gives the row the parent's layout params without
			// attaching it; the list view attaches the returned row itself.
			convertView = mInflater.inflate(R.layout.md_comment_item_new,
					parent, false);
			holder.commentRate = (RatingBar) convertView
					.findViewById(R.id.CommentRate);
			holder.headImage = (CircleImageView) convertView
					.findViewById(R.id.HeadImage);
			holder.updateTime = (TextView) convertView
					.findViewById(R.id.UpdateTime);
			holder.userName = (TextView) convertView
					.findViewById(R.id.UserName);
			holder.productName = (TextView) convertView
					.findViewById(R.id.ProductName);
			holder.commentContent1 = (TextView) convertView
					.findViewById(R.id.CommentContent1);
			holder.commentContent2 = (TextView) convertView
					.findViewById(R.id.CommentContent2);
			holder.commentContent3 = (TextView) convertView
					.findViewById(R.id.CommentContent3);
			holder.updateTime3 = (TextView) convertView
					.findViewById(R.id.UpdateTime3);
			holder.customerReplyLayout = convertView.findViewById(R.id.kehu_huifu_layout);
			holder.mdReplyLayout = convertView.findViewById(R.id.md_huifu_layout);
			holder.appendLayout = convertView.findViewById(R.id.zhuiping_layout);
			holder.userGradeIcon = (ImageView) convertView.findViewById(R.id.UserGrade);
			holder.receivesLayout = (LinearLayout) convertView.findViewById(R.id.tuhu_r_layout);
			holder.primitivePicLayout = (LinearLayout) convertView.findViewById(R.id.ll_primitive_pic1);
			holder.addPicLayout = (LinearLayout) convertView.findViewById(R.id.ll_add_pic1);
			holder.primitivePic1Layout = (RelativeLayout) convertView.findViewById(R.id.rl_primitive_pic1);
			holder.primitivePic2Layout = (RelativeLayout) convertView.findViewById(R.id.rl_primitive_pic2);
			holder.primitivePic3Layout = (RelativeLayout) convertView.findViewById(R.id.rl_primitive_pic3);
			holder.primitivePic4Layout = (RelativeLayout) convertView.findViewById(R.id.rl_primitive_pic4);
			holder.primitivePic5Layout = (RelativeLayout) convertView.findViewById(R.id.rl_primitive_pic5);
			holder.primitivePic1Image = (ImageView) convertView.findViewById(R.id.iv_primitive_pic1);
			holder.primitivePic2Image = (ImageView) convertView.findViewById(R.id.iv_primitive_pic2);
			holder.primitivePic3Image = (ImageView) convertView.findViewById(R.id.iv_primitive_pic3);
			holder.primitivePic4Image = (ImageView) convertView.findViewById(R.id.iv_primitive_pic4);
			holder.primitivePic5Image = (ImageView) convertView.findViewById(R.id.iv_primitive_pic5);
			holder.myCommentIcon = (ImageView) convertView.findViewById(R.id.mypingjia);
			holder.addPic1Layout = (RelativeLayout) convertView.findViewById(R.id.rl_add_pic1);
			holder.addPic2Layout = (RelativeLayout) convertView.findViewById(R.id.rl_add_pic2);
			holder.addPic3Layout = (RelativeLayout) convertView.findViewById(R.id.rl_add_pic3);
			holder.addPic4Layout = (RelativeLayout) convertView.findViewById(R.id.rl_add_pic4);
			holder.addPic5Layout = (RelativeLayout) convertView.findViewById(R.id.rl_add_pic5);
			holder.addPic1Image = (ImageView) convertView.findViewById(R.id.iv_add_pic1);
			holder.addPic2Image = (ImageView) convertView.findViewById(R.id.iv_add_pic2);
			holder.addPic3Image = (ImageView) convertView.findViewById(R.id.iv_add_pic3);
			holder.addPic4Image = (ImageView) convertView.findViewById(R.id.iv_add_pic4);
			holder.addPic5Image = (ImageView) convertView.findViewById(R.id.iv_add_pic5);
			// Caching the holder in the tag lets a recycled row skip the findViewById calls above.
			convertView.setTag(holder);
		} else
			holder = (MDCommentViewHolder) convertView.getTag();
		// A recycled row may still show sections opened for a different bean. Hiding them on every
		// bind, before the bean is read, means only the sections set visible below appear.
		holder.customerReplyLayout.setVisibility(View.GONE);
		holder.mdReplyLayout.setVisibility(View.GONE);
		holder.appendLayout.setVisibility(View.GONE);
		MDcommentBean bean = mDatas.get(position);
			    if(bean.isMyComment()){
			    	holder.myCommentIcon.setVisibility(View.VISIBLE);
			    }else{
			    	holder.myCommentIcon.setVisibility(View.GONE);
			    }
				// For example, parent comments A, A, B bound in that order give counter values 0,
				// 1, 0. TextUtils.equals treats two nulls as equal.
				if(!TextUtils.equals(bean.getParentComment(),Pre_ParentComment)){
					revert_index_id = 0;
					Pre_ParentComment = bean.getParentComment();
				}else{
					revert_index_id ++;
				}
				// The customer comment section is opened for every bean, unlike the store reply
				// and follow-up sections.
				holder.customerReplyLayout.setVisibility(View.VISIBLE);
				String userGrade = bean.getUserGrade();
				// Grades other than V0 to V4, including null, clear the icon.
				if (TextUtils.equals(userGrade, "V0")) {
					holder.userGradeIcon.setImageResource(R.drawable.vip0);
				} else if (TextUtils.equals(userGrade, "V1")) {
					holder.userGradeIcon.setImageResource(R.drawable.vip1);
				} else if (TextUtils.equals(userGrade, "V2")) {
					holder.userGradeIcon.setImageResource(R.drawable.vip2);
				} else if (TextUtils.equals(userGrade, "V3")) {
					holder.userGradeIcon.setImageResource(R.drawable.vip3);
				} else if (TextUtils.equals(userGrade, "V4")) {
					holder.userGradeIcon.setImageResource(R.drawable.vip4);
				} else {
					holder.userGradeIcon.setImageDrawable(null);
				}
		    // An empty rate or a value that is not a number clears the rating.
		    float rate = 0f;
		    if (!TextUtils.isEmpty(bean.getCommentRate())) {
				try {
					rate = Float.parseFloat(bean.getCommentRate());
				} catch (NumberFormatException e) {
					rate = 0f;
				}
		    }
			holder.commentRate.setRating(rate);
			holder.commentRate.invalidate();
			holder.commentContent1.setText(bean.getCommentContent());
			holder.userName.setText(bean.getUserName());
			holder.updateTime.setText(bean.getUpdateTime());
			// With no avatar URL the default image is set directly rather than through the loader,
			// which also replaces any avatar left from a recycled row.
			if (!TextUtils.isEmpty(bean.getHeadImage())) {
				this.bitmapLoader.display(holder.headImage,
						bean.getHeadImage());
			} else {
				holder.headImage
						.setImageResource(R.drawable.pic_cloth_tiger);
			}
			
		if(!TextUtils.isEmpty(bean.getCommentContent1())){
	        holder.mdReplyLayout.setVisibility(View.VISIBLE);
			// The label, a space and the reply text are joined. For a reply "ok", the text becomes
			// the five-character label, then a space, then "ok".
			String a = "门店回复："+ " "+ bean.getCommentContent1();
			SpannableStringBuilder styleddraw = new SpannableStringBuilder(a);
			ForegroundColorSpan fc = new ForegroundColorSpan(Color.parseColor("#F7931E"));
			// The range 0 to 5 covers just the five label characters, so only the label is orange
			// and the reply text keeps the default colour.
			styleddraw.setSpan(fc, 0, 5,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.commentContent2.setText(styleddraw);
		}
		// The follow-up section opens only when both the review time and the follow-up text are
		// non-empty; one without the other leaves it hidden.
		if(!TextUtils.isEmpty(bean.getUserReviewTime())&&!TextUtils.isEmpty(bean.getCommentContent2())){
			//追评
			holder.appendLayout.setVisibility(View.VISIBLE);
			holder.updateTime3.setText(bean.getUserReviewTime());
			holder.commentContent3.setText(bean.getCommentContent2());
		}
		//官方回复
		holder.receivesLayout.removeAllViews();
		// The container has just been emptied, so a recycled row does not keep replies from
		// another bean. A null reply list leaves it empty, and otherwise one official_reply_new
		// view is inflated and filled per reply.
		List<TuHuReceives> tuHuReceives = bean.getTuHuReceives();
		if(tuHuReceives != null) {
			for (TuHuReceives tt : tuHuReceives) {
				LinearLayout ll_toutu = (LinearLayout) mInflater.inflate(R.layout.official_reply_new,parent, false);
				holder.receivesLayout.addView(ll_toutu);
				TextView PReviewTime = (TextView) ll_toutu.findViewById(R.id.UpdateTime4);
				PReviewTime.setText(tt.getCommentTime());
				TextView TuhuContent = (TextView) ll_toutu.findViewById(R.id.CommentContent4);
				TuhuContent.setText(tt.getCommentContent());
			}
		}

		/********************************用户原评展示************************************************/
		ArrayList<String> primitivePicList = new ArrayList<>();
		// Works on a copy of the bean's original picture URLs.
		primitivePicList.addAll(mDatas.get(position).getCommentImages());
		// The strip is GONE until at least one URL exists, while unused slots are INVISIBLE so
		// they keep their space in the strip. With two URLs, slots 1 and 2 show images, slots 3 to
		// 5 stay blank but hold their width, and the strip is visible.
		holder.primitivePicLayout.setVisibility(View.GONE);
		holder.primitivePic1Layout.setVisibility(View.INVISIBLE);
		holder.primitivePic2Layout.setVisibility(View.INVISIBLE);
		holder.primitivePic3Layout.setVisibility(View.INVISIBLE);
		holder.primitivePic4Layout.setVisibility(View.INVISIBLE);
		holder.primitivePic5Layout.setVisibility(View.INVISIBLE);
		if (primitivePicList != null) {
			// There are only five slots, so a sixth URL or any later one is skipped without being
			// shown.
			for (int i = 0; i < primitivePicList.size(); i++) {
				holder.primitivePicLayout.setVisibility(View.VISIBLE);
				if (i == 0) {
					holder.primitivePic1Layout.setVisibility(View.VISIBLE);
					bitmapLoader.display(holder.primitivePic1Image,
							primitivePicList.get(i));
				} else if (i == 1) {
					holder.primitivePic2Layout.setVisibility(View.VISIBLE);
					bitmapLoader.display(holder.primitivePic2Image,
							primitivePicList.get(i));
				} else if (i == 2) {
					holder.primitivePic3Layout.setVisibility(View.VISIBLE);
					bitmapLoader.display(holder.primitivePic3Image,
							primitivePicList.get(i));
				} else if (i == 3) {
					holder.primitivePic4Layout.setVisibility(View.VISIBLE);
					bitmapLoader.display(holder.primitivePic4Image,
							primitivePicList.get(i));
				} else if (i == 4) {
					holder.primitivePic5Layout.setVisibility(View.VISIBLE);
					bitmapLoader.display(holder.primitivePic5Image,
							primitivePicList.get(i));
				}
			}
		}
		// A new listener replaces the old one on each bind. It uses the captured position to read
		// the images from mDatas at click time, and starts PhotoViewUI with the list under "image"
		// only when there is at least one URL.
		holder.primitivePicLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> images = new ArrayList<String>();
				images.addAll(mDatas.get(position).getCommentImages());
				if (images != null && images.size() > 0) {
					Intent viewIntent = new Intent(mContext,
							PhotoViewUI.class);
					viewIntent.putExtra("image", images);
					mContext.startActivity(viewIntent);
				}
			}
		});
		/********************************用户后续追评展示************************************************/
		ArrayList<String> afterCommentPicList = new ArrayList<>();
		// Follow-up pictures use the same five-slot scheme as the original pictures, but take
		// their URLs from getCommentImages1.
		afterCommentPicList.addAll(mDatas.get(position).getCommentImages1());
		holder.addPicLayout.setVisibility(View.GONE);
		holder.addPic1Layout.setVisibility(View.INVISIBLE);
		holder.addPic2Layout.setVisibility(View.INVISIBLE);
		holder.addPic3Layout.setVisibility(View.INVISIBLE);
		holder.addPic4Layout.setVisibility(View.INVISIBLE);
		holder.addPic5Layout.setVisibility(View.INVISIBLE);
		if (afterCommentPicList != null) {
			for (int i = 0; i < afterCommentPicList.size(); i++) {
				holder.addPicLayout.setVisibility(View.VISIBLE);
				if (i == 0) {
					holder.addPic1Layout.setVisibility(View.VISIBLE);
					bitmapLoader.display(holder.addPic1Image,
							afterCommentPicList.get(i));
				} else if (i == 1) {
					holder.addPic2Layout.setVisibility(View.VISIBLE);
					bitmapLoader.display(holder.addPic2Image,
							afterCommentPicList.get(i));
				} else if (i == 2) {
					holder.addPic3Layout.setVisibility(View.VISIBLE);
					bitmapLoader.display(holder.addPic3Image,
							afterCommentPicList.get(i));
				} else if (i == 3) {
					holder.addPic4Layout.setVisibility(View.VISIBLE);
					bitmapLoader.display(holder.addPic4Image,
							afterCommentPicList.get(i));
				} else if (i == 4) {
					holder.addPic5Layout.setVisibility(View.VISIBLE);
					bitmapLoader.display(holder.addPic5Image,
							afterCommentPicList.get(i));
				}
			}
		}
		// Opens the follow-up pictures the same way, reading getCommentImages1 for the bound
		// position when tapped.
		holder.addPicLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> images = new ArrayList<String>();
				images.addAll(mDatas.get(position).getCommentImages1());
				if (images != null && images.size() > 0) {
					Intent viewIntent = new Intent(mContext,
							PhotoViewUI.class);
					viewIntent.putExtra("image", images);
					mContext.startActivity(viewIntent);
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds every view getView writes to, looked up once when a row is inflated and then reused
	 * for each bean bound to that row.
	 */
	private class MDCommentViewHolder {
		RatingBar commentRate;
		CircleImageView headImage;
		TextView updateTime;
		TextView userName;
		TextView productName;
		TextView commentContent1;
		TextView commentContent2;
		TextView commentContent3;
		ImageView userGradeIcon;
		TextView updateTime3;
		View customerReplyLayout;
		View mdReplyLayout;
		//追评布局
		View appendLayout;
		ImageView myCommentIcon ;
		LinearLayout receivesLayout;
		LinearLayout primitivePicLayout;
		LinearLayout addPicLayout;
		RelativeLayout primitivePic1Layout;
		RelativeLayout primitivePic2Layout;
		RelativeLayout primitivePic3Layout;
		RelativeLayout primitivePic4Layout;
		RelativeLayout primitivePic5Layout;
		RelativeLayout addPic1Layout;
		RelativeLayout addPic2Layout;
		RelativeLayout addPic3Layout;
		RelativeLayout addPic4Layout;
		RelativeLayout addPic5Layout;
		ImageView primitivePic1Image;
		ImageView primitivePic2Image;
		ImageView primitivePic3Image;
		ImageView primitivePic4Image;
		ImageView primitivePic5Image;
		ImageView addPic1Image;
		ImageView addPic2Image;
		ImageView addPic3Image;
		ImageView addPic4Image;
		ImageView addPic5Image;
	}
}
