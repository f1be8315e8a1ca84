/*
 * Shows store comments as list rows: a rating bar, a user grade badge, an avatar, the comment
 * text, an optional store reply, an optional follow-up review and any number of official replies.
 * AddListShow appends a batch and refreshes; AddLists replaces the whole list without refreshing;
 * Clear empties the list and refreshes. getView reuses a CommentViewHolder per row, first hides
 * the optional sections, and shows each one again only when its data is present, so recycled rows
 * do not carry over another comment's replies.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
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
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.MDcommentBean;
import cn.DorteMex.domain.store.TuHuReceives;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MDCommentAdapter extends BaseAdapter
{
        private Context mContext;
        private LayoutInflater mInflater;
        private List<MDcommentBean> mDatas;
        private FinalBitmap bitmapLoader;
        /**
         * Together with revert_index_id, counts consecutive rows that share a parent comment,
         * following the order in which getView is called rather than position.
         */
        private String Pre_ParentComment="";
        private int revert_index_id=0;
        private boolean is_chepin_shangcheng=false;
        public MDCommentAdapter(Context context)
        {
                mContext = context;
                mInflater = LayoutInflater.from(context);
                bitmapLoader = FinalBitmap.create(context);
                // A failed avatar load falls back to the same drawable getView uses when a comment
                // has no avatar URL.
                bitmapLoader.configLoadfailImage(R.drawable.pic_cloth_tiger);
                
                mDatas = new ArrayList<MDcommentBean>();
        }
        
        public void Clear(){
        	mDatas.clear();
        	
        	
        	this.notifyDataSetChanged();
        }
        
        /**
         * Stores the flag even when the batch is null or empty, but appends and refreshes only for
         * a non-empty batch.
         */
        public void AddListShow(List<MDcommentBean> adtSection,boolean is_cpsc)
        {
            
        	this.is_chepin_shangcheng=is_cpsc;
        	
            if (adtSection != null && adtSection.size() > 0)
            {
                if (mDatas == null)
                {
                    mDatas = new ArrayList<MDcommentBean>();
                    
                    
                    mDatas.addAll(adtSection);
                }
                else
                {
                    mDatas.addAll(adtSection);
                }
                
                this.notifyDataSetChanged();
            }
        }
        
        
        /**
         * Replaces the contents but does not call notifyDataSetChanged, so the caller must refresh
         * the list.
         */
        public void AddLists( List<MDcommentBean> mds)
        {
        	is_chepin_shangcheng=true;
        	if(mDatas!=null&&mDatas.size()>0)
        		mDatas.clear();
        	
        	mDatas.addAll(mds);
        }
        
        @Override
        public int getCount()
        {
                return mDatas.size();
        }
        
        @Override
        public Object getItem(int position)
        {
                return mDatas.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
                return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
                CommentViewHolder holder = null;
                if (convertView == null) {
                        holder = new CommentViewHolder();
                        // Inflating against parent with attachToRoot false gives the row the
                        // parent's layout params without adding it twice.
                        convertView = mInflater.inflate(R.layout.md_comment_item, parent, false);
                        holder.ratingBar = (RatingBar)convertView.findViewById(R.id.CommentRate);
                        holder.headImage=(ImageView)convertView.findViewById(R.id.HeadImage);
                        holder.updateTime=(TextView)convertView.findViewById(R.id.UpdateTime);
                        holder.userName=(TextView)convertView.findViewById(R.id.UserName);
                        holder.productName=(TextView)convertView.findViewById(R.id.ProductName);
                        holder.content1=(TextView)convertView.findViewById(R.id.CommentContent1);
                        holder.content2=(TextView)convertView.findViewById(R.id.CommentContent2);
                        holder.content3=(TextView)convertView.findViewById(R.id.CommentContent3);
                        holder.updateTime3=(TextView)convertView.findViewById(R.id.UpdateTime3);
                        holder.customerReplyLayout=convertView.findViewById(R.id.kehu_huifu_layout);
                        holder.storeReplyLayout=convertView.findViewById(R.id.md_huifu_layout);
                        holder.appendLayout=convertView.findViewById(R.id.zhuiping_layout);
                        holder.gradeImage = (ImageView)convertView.findViewById(R.id.UserGrade);
                        holder.receivesLayout =(LinearLayout) convertView.findViewById(R.id.tuhu_r_layout);
                        convertView.setTag(holder);
                } else{
                        holder = (CommentViewHolder)convertView.getTag();
                }
                // Hiding all three sections before binding means each one becomes visible only
                // through the checks below, whatever the recycled row showed before.
                holder.customerReplyLayout.setVisibility(View.GONE);
                holder.storeReplyLayout.setVisibility(View.GONE);
                holder.appendLayout.setVisibility(View.GONE);
                
                MDcommentBean tmp = mDatas.get(position);
                // TextUtils.equals treats two nulls as equal, so consecutive comments with no
                // parent also count as one run.
                if(!TextUtils.equals(tmp.getParentComment(), Pre_ParentComment)){
                	revert_index_id = 0;
                	Pre_ParentComment = tmp.getParentComment();
                }else{
                	revert_index_id++;
                }
                holder.customerReplyLayout.setVisibility(View.VISIBLE);	
                
                String userGrade = tmp.getUserGrade();
				// An unknown grade clears the image the recycled view last showed.
				if (TextUtils.equals(userGrade, "V0")) {
					holder.gradeImage.setImageResource(R.drawable.vip0);
				} else if (TextUtils.equals(userGrade, "V1")) {
					holder.gradeImage.setImageResource(R.drawable.vip1);
				} else if (TextUtils.equals(userGrade, "V2")) {
					holder.gradeImage.setImageResource(R.drawable.vip2);
				} else if (TextUtils.equals(userGrade, "V3")) {
					holder.gradeImage.setImageResource(R.drawable.vip3);
				} else if (TextUtils.equals(userGrade, "V4")) {
					holder.gradeImage.setImageResource(R.drawable.vip4);
				} else {
					holder.gradeImage.setImageDrawable(null);
				}                
                
                
                
                // When the rating string is empty or does not parse as a float, the rating is
                // cleared.
                float rate = 0f;
                if(!TextUtils.isEmpty(tmp.getCommentRate()))
				{
					try {
						rate = Float.parseFloat(tmp.getCommentRate());
					} catch (NumberFormatException e) {
						rate = 0f;
					}
				}
				holder.ratingBar.setRating(rate);
				holder.ratingBar.invalidate();
	
				holder.content1.setText(tmp.getCommentContent());
				
				holder.userName.setText(tmp.getUserName());
				
				holder.updateTime.setText(tmp.getUpdateTime());
				// An empty URL sets the default drawable directly, so a recycled avatar never
				// keeps the previous user's picture.
				if(!TextUtils.isEmpty(tmp.getHeadImage())){
					bitmapLoader.display(holder.headImage, tmp.getHeadImage());
				}else holder.headImage.setImageResource(R.drawable.pic_cloth_tiger);
	
				
				
				if(!TextUtils.isEmpty(tmp.getCommentContent1()))
				{
					holder.storeReplyLayout.setVisibility(View.VISIBLE);	
					
					// The prefix is five characters including the full-width colon and the space
					// after it starts the reply, so the span from 0 to 5 colors exactly the
					// prefix.
					String tvStr = "门店回复： "+tmp.getCommentContent1();
	                SpannableStringBuilder style = new SpannableStringBuilder(tvStr);
	                //设置指定位置文字的颜色
	                style.setSpan(new ForegroundColorSpan(Color.parseColor("#df3448")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	                holder.content2.setText(style);
				}
				
				
				// The follow-up section needs both a review time and content; either one alone
				// leaves it hidden.
				if(!TextUtils.isEmpty(tmp.getUserReviewTime())&&!TextUtils.isEmpty(tmp.getCommentContent2()))
				{
					
					holder.appendLayout.setVisibility(View.VISIBLE);	
					holder.updateTime3.setText(tmp.getUserReviewTime());
					holder.content3.setText(tmp.getCommentContent2());
				}
				
				// Cleared on every bind because official reply views are added here, not held in
				// the holder; without this, recycled rows would pile up replies from earlier
				// comments.
				holder.receivesLayout.removeAllViews();
				
				List<TuHuReceives> receivesList = tmp.getTuHuReceives();
				if(receivesList != null){
					for(TuHuReceives bean : receivesList){
						// One reply view is inflated per entry on every bind, and its texts are
						// set after it is added.
						LinearLayout receivesView = (LinearLayout) mInflater.inflate(
								R.layout.official_reply, parent, false);
						holder.receivesLayout.addView(receivesView);
						((TextView) receivesView.findViewById(R.id.UpdateTime4)).setText(bean.getCommentTime());
						((TextView) receivesView.findViewById(R.id.CommentContent4)).setText(bean.getCommentContent());
					}
				}
                return convertView;
        }
        
        private class CommentViewHolder
        {
                RatingBar ratingBar;
                public ImageView headImage;
                TextView updateTime,updateTime3,userName,productName,content1,content2,content3;
                View customerReplyLayout,storeReplyLayout,appendLayout;
                ImageView gradeImage;
                public LinearLayout receivesLayout;
        }
}
