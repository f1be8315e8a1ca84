/*
 * Builds the discovery article feed. Incoming article batches go through addList, which inserts
 * date header rows wherever the publish date changes. getView then draws either a header row or an
 * article card with title, image or brief, and vote, comment and view counts. Taps on a card open
 * the article page, pass the article to the eye listener, or send a vote request; the vote path
 * shares the numstate and dzing fields and, when the server replies, updates the stored article
 * and animates the heart icon. Several paths cast context to Activity, so the adapter needs an
 * Activity context.
 */
package cn.DorteMex.Activity.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.DiscoveryH5Activity;
import cn.DorteMex.Activity.Found.db.ArticleReadChecker;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Article;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.SpUtils;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;

import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

@Deprecated
public class DiscoveryListAdapter extends BaseAdapter {

	private Context context;
	
	private List<Article> list;
	/**
	 * Vote state of the row last tapped. VoteClickListener sets it to 1 (article already voted) or
	 * 2 (not voted) just before calling dianzan, and a value of 0 makes dianzan open the login
	 * page instead of voting.
	 */
	private int numstate = 0;
	/**
	 * True while a vote request is in flight; dianzan drops further taps until the task's finish
	 * callback sets it back to false.
	 */
	private boolean dzing = false;
	/**
	 * fb and Db are created from the context once; fb.display fills row images, and Db is passed
	 * to ArticleReadChecker.isRead for each title.
	 */
	private FinalBitmap fb;
	private FinalDb Db;
	/**
	 * Bottom margin under a visible divider, computed by DensityUtil2.dip2px for 10; getView
	 * computes it again if it is still 0.
	 */
	private int dp10;
	public interface OnVoteListener{
		 void onVoteChanged(int position);
	}
	public interface OnEyeClickListener{
		void onEyeClick(Article a);
	}
    
	private OnVoteListener callback;
	private OnEyeClickListener eyeClick;
	
	/**
	 * Starts with an empty list; rows arrive through addList.
	 */
	public DiscoveryListAdapter(Context context){
		this.context = context;
		fb = FinalBitmap.create(context);
		Db = FinalDb.create(context);
		list = new ArrayList<Article>();
		dp10 = DensityUtil2.dip2px(this.context,10);
	}

	public DiscoveryListAdapter(Context context, List<Article> list) {
		super();
		this.context = context;
		fb = FinalBitmap.create(context);
		Db = FinalDb.create(context);
		this.list = new ArrayList<Article>();
		dp10 = DensityUtil2.dip2px(this.context,10);
		// Routing the initial items through addList gives them date headers; a null or empty list
		// leaves the adapter empty.
		if (null != list && list.size() > 0) {
			addList(list);
		}
		
	}

	public void addList(List<Article> list){
		
		// Caches the screen width that getView uses for image heights. The cast needs context to
		// be an Activity, and this runs even when the batch turns out to be empty.
		if(ScreenUtil.screenWidth == 0){
			ScreenUtil.screenWidth =((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
		}
		
		List<Article> newlist ;
		if(list==null||list.size()==0)
			return;
		if(this.list == null){
			this.list = new ArrayList<Article>();
			newlist = getArticles("", list);
			this.list.addAll(newlist);
		}else{
			// Passing the last stored row's date stops a batch that continues the same day from
			// getting a second header: stored rows ending on D1 plus a batch [A(D1), B(D2)]
			// appends A, then a D2 header, then B. New rows are not announced here, so they appear
			// only after notifyDataSetChanged is called.
			String listdate="";
			if(this.list.size()>0)
				listdate = this.list.get(this.list.size()-1).getPublishNewDateTime();
			newlist = getArticles(listdate, list);
			this.list.addAll(newlist);
		}
	}
	/** Inserts a date header item before each group of articles with a new publish date. */
	private List<Article> getArticles(String date,List<Article> list){
		// Trace with an empty date and items [A(D1), B(D1), C(D2)]: the first branch adds a D1
		// header, A and B match D1, and C adds a D2 header before itself, giving [header D1, A, B,
		// header D2, C]. Each header is built from the date, two spaces and that article's
		// annotation time.
		List<Article> returnlst = new ArrayList<Article>();
		String olddate = date;
		// An empty date means nothing is stored yet, so the first item gets a header; this reads
		// list.get(0), which addList only reaches with a non-empty batch.
		if(olddate.equals("")){
			olddate = list.get(0).getPublishNewDateTime();
			returnlst.add(new Article(olddate+"  "+list.get(0).getAnnotationTime()));
		}
		for(int i=0;i<list.size();i++){
			Article a = list.get(i);
			String newdate = a.getPublishNewDateTime();
			if(!olddate.equals(newdate)){
				olddate = newdate;
				returnlst.add(new Article(newdate+"  "+a.getAnnotationTime()));
				returnlst.add(a);
			}else {
				returnlst.add(a);
			}
			
		}
		return returnlst;
	}
	/**
	 * After clearing, the next addList finds no last date and starts again with a header.
	 */
	public void clear(){
		list.clear();
		notifyDataSetChanged();
	}
	public void setEyeClick(OnEyeClickListener eyeClick) {
		this.eyeClick = eyeClick;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	/** Date header items carry a comment count of -10. */
	@Override
    public int getItemViewType(int position) {
	    if (list.get(position).getCommentNum()==-10){
	        return 0;
	    }
        return 1 ;
    }

    /**
     * Two view types let ListView recycle header views only into header rows and card views only
     * into card rows, which keeps the getTag casts in getView valid.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }
	
	@Override
	public View getView(final int position, View convertView, ViewGroup p) {
			
			final int showType = getItemViewType(position);
			final Article a = list.get(position);
			
			if(showType==1){
				final ArticleViewHolder holder;
				if (null == convertView) {
					holder = new ArticleViewHolder();
		            convertView = LayoutInflater.from(context).inflate(R.layout.discovery_list_item, null);
		            holder.title = (TextView) convertView.findViewById(R.id.tv_discovery_item_tittle);
		            holder.image = (ImageView) convertView.findViewById(R.id.iv_discovery_item);
					holder.voteCount = (TextView) convertView.findViewById(R.id.tv_discovery_item_zan);
					holder.zanIcon = (ImageView) convertView.findViewById(R.id.tv_discovery_item_zanview);
					holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.discovery_item_ll_zan);
					holder.clickCount = (TextView) convertView.findViewById(R.id.tv_discovery_item_vote_count);
					holder.commentCount = (TextView) convertView.findViewById(R.id.tv_discovery_item_vote_pl);
					holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.discovery_item_ll_pinlun);
					holder.eyeLayout = (LinearLayout) convertView.findViewById(R.id.tv_discovery_item_eye);
					holder.divider = convertView.findViewById(R.id.view5);
					holder.brief = (TextView) convertView.findViewById(R.id.tv_discovery_item_brief);
					holder.imageFrame = (FrameLayout) convertView.findViewById(R.id.iv_discovery_item_imgf);
		            convertView.setTag(holder);
		        } else {
		        	holder = (ArticleViewHolder) convertView.getTag();
		        }
				// The divider is hidden for the first row and for a card directly under a date
				// header. Every other card shows it with a dp10 bottom margin, set further down.
				final boolean divideHide;
				if(position==0)
					divideHide = true;
				else if(list.get(position-1).getCommentNum()==-10)
					divideHide = true;
				else
					divideHide = false;
				
				holder.title.setText(a.getBigTitle());
	            
				int vote = a.getVote();	           
	            // Counts are capped for display: a vote count of 12000 shows as "9999+", while
	            // comment and view counts cap at "99999+".
	            String showvote = vote>9999 ? "9999+" : vote+"";
	            
	            holder.voteCount.setText(showvote);
	            
	            // New listeners are built on every bind, so a recycled row acts on the article now
	            // at this position rather than the one it showed before.
	            holder.zanLayout.setOnClickListener(new VoteClickListener(holder.zanIcon, a.getPKID(),list.get(position).isVoteState(),position));
	            
	            holder.commentLayout.setOnClickListener(new CommentClickListener(position, a));
	            
	            holder.eyeLayout.setOnClickListener(new EyeClickListener(a));
	            
	            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
	            holder.zanIcon.setImageResource(a.isVoteState() ? R.drawable.like_red : R.drawable.like);
	            // The image height is half of the screen width minus the dip2px value for 16; for
	            // a 1080-pixel width where dip2px gives 48, that is 516 pixels.
	            layoutParams.height=(ScreenUtil.screenWidth-DensityUtil2.dip2px(context, 16))/2;
	            
	            int commentNum = a.getCommentNum();
	            holder.commentCount.setText(commentNum>99999 ? "99999+" : commentNum+"");
	            
	            int clickCount = a.getClickCount();
	            holder.clickCount.setText(clickCount>99999 ? "99999+" : clickCount+"");
	            
	            holder.divider.setVisibility(divideHide?View.GONE:View.VISIBLE);
	            LinearLayout.LayoutParams p2 = (android.widget.LinearLayout.LayoutParams) holder.divider.getLayoutParams();
	            
	            // An empty image string shows the brief in place of the image frame. Otherwise the
	            // brief is cleared, so a recycled row keeps no old text.
	            if(a.getImage().isEmpty()){
	            	holder.imageFrame.setVisibility(View.GONE);
	            	holder.brief.setVisibility(View.VISIBLE);
	            	holder.brief.setText(a.getBrief());
	            }else{
	            	holder.imageFrame.setVisibility(View.VISIBLE);
		            holder.brief.setVisibility(View.GONE);
	            	holder.brief.setText("");
		            fb.display(holder.image, a.getImage());
	            }
	            if(!divideHide){
	            	if(dp10==0)
	            		dp10 = DensityUtil2.dip2px(context,10);
	            	p2.setMargins(0, 0, 0, dp10);
	            }else
	            	p2.setMargins(0, 0, 0, 0);
	            
	            // Titles already read are drawn in regular grey and unread ones in bold darker
	            // text, checked again on every bind.
	            if(ArticleReadChecker.isRead(a.getPKID(),Db)){
	            	holder.title.setTypeface(Typeface.DEFAULT);
	            	holder.title.setTextColor(Color.parseColor("#666666"));
	            }else{
	            	holder.title.setTypeface(Typeface.DEFAULT_BOLD);
	            	holder.title.setTextColor(Color.parseColor("#333333"));
	            }
			}else{
				final DateHeaderHolder holder;
				if (null == convertView) {
					holder = new DateHeaderHolder();
		            convertView = LayoutInflater.from(context).inflate(R.layout.discovery_list_item2, null);
		            holder.dateText = (TextView) convertView.findViewById(R.id.discovery_list_item_tiem);
		            holder.divider = convertView.findViewById(R.id.view2);
		            convertView.setTag(holder);
		        } else {
		        	holder = (DateHeaderHolder) convertView.getTag();
		        }
				// Header rows show only the row's publish date text.
				holder.dateText.setText(a.getPublishNewDateTime());
				
			}
			
		return convertView;
	}

	/**
	 * Forwards a tap on the comment area to onPinLun with the article bound when the listener was
	 * made.
	 */
	class CommentClickListener implements View.OnClickListener{

		private int pos;
		private Article a;
		public CommentClickListener(int position,Article a){
			this.pos = position;
			this.a = a;
		}
		@Override
		public void onClick(View arg0) {
			onPinLun(pos, a);
		}
    	
    }
	/**
	 * Opens DiscoveryH5Activity for the article with keyboard "1" and AddClick true, then applies
	 * the push-left transition, which needs an Activity context; a null article does nothing.
	 */
	private void onPinLun(final int position,Article a){
		if(a==null) return;
    	
    	context.startActivity(new Intent(
    		context,DiscoveryH5Activity.class)
    		.putExtra("PKID",a.getPKID())
    		.putExtra("Category", a.getCategoryName())
    		.putExtra("Title", a.getBigTitle())
    		.putExtra("keyboard", "1")
    		.putExtra("AddClick", true)
    	);
    	((Activity)context).overridePendingTransition(
    	    R.anim.push_left_in,R.anim.push_left_out);
	}
	/**
	 * state is 1 when the article is voted and 2 when it is not. onClick copies it into numstate
	 * before calling dianzan, so a tap never reaches dianzan with numstate 0 from here.
	 */
	class VoteClickListener implements View.OnClickListener{
		private ImageView voteIcon;
		private String pkid;
		private int state;
		private int position;
		public VoteClickListener(ImageView voteIcon,String pkid, boolean state,int p){
			this.voteIcon = voteIcon;
			this.pkid = pkid;
			this.position=p;
			this.state = (state ? 1 : 2);
		}
		@Override
		public void onClick(View v) {
			numstate = state;
			dianzan(position, voteIcon, pkid);
		}
		
	}
	
	/**
	 * Cached child views of a header row, kept in the row's tag.
	 */
	class DateHeaderHolder{
		TextView dateText;
		View divider;
	}
	/**
	 * Passes the bound article to the eye listener; taps do nothing until setEyeClick has been
	 * called.
	 */
	class EyeClickListener implements View.OnClickListener{
		private Article a;
		public EyeClickListener(Article a){
			this.a = a;
		}
		@Override
		public void onClick(View v) {
			if(eyeClick!=null)
				eyeClick.onEyeClick(this.a);
		}
		
	}
	/**
	 * Cached child views of an article card, kept in the row's tag so rebinding skips
	 * findViewById.
	 */
	class ArticleViewHolder {
        TextView title;
        ImageView image;
        ImageView zanIcon;
		TextView voteCount;

		LinearLayout zanLayout;
		LinearLayout commentLayout;
		LinearLayout eyeLayout;
		TextView commentCount;
		TextView clickCount;
		View divider;
		TextView brief;
		FrameLayout imageFrame;
	}
	
	/**
	 * Shared by every adapter instance: acceleration for the heart's spin, and an overshoot with
	 * tension 4 for its scale bounce.
	 */
	private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);

    /** numstate: 0 = not set, 1 = currently voted, 2 = not voted. */
    public void dianzan(final int position,final ImageView imageView,String pkid){
    	// Reads the stored user id. A missing or blank id, or a numstate of 0, leads to
    	// LoginActivity instead of a vote.
    	String userid = 
    			SpUtils.getString(context,
    			"userid",null,"tuhu_table");
    	if(numstate == 0||userid==null||userid.trim().equals("")){
    		numstate = 0;
			context.startActivity(new Intent(context,LoginActivity.class));
    		((Activity)context).overridePendingTransition(
    				R.anim.push_left_in,R.anim.push_left_out);
			return;
    	}
    	
    	// Only one vote request runs at a time; a tap while dzing is set is dropped.
    	if(dzing)return;
    	
    	dzing = true;
    	
    	// Toggles the vote: numstate 1 (already voted) sends Vote 0 to withdraw, and numstate 2
    	// sends Vote 1.
    	int vote = (numstate==1 ? 0 : 1);
    	
    		// Kept as finals so the reply callback can tell which vote was sent and for which
    		// article.
    		final int requestedVote = vote;
    		final String votedPkid = pkid;
    		
    		XGGnetTask task = new XGGnetTask(context);
    		AjaxParams params = new AjaxParams();
    		params.put("PKID", pkid);
    		params.put("userId", userid);
    		params.put("Vote", "" + vote);
    		// The request shows a cancelable dialog and skips the cache; below, it is set to hide
    		// network errors and is sent as POST when execute runs.
    		task.setShowDialog(Boolean.valueOf(true));
    		task.setCancelable(Boolean.valueOf(true));
    		task.setUseCache(false);
    		task.setRequest(params, "http://api.example/Advertise/AddVote.html");
    		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

    			@Override
    			public void onTaskFinish(Response result) {
    				// dzing is cleared on every reply, including null and unsuccessful ones, so
    				// the next tap can send again.
    				dzing = false;
    				if (result != null) {
    					if (result.isSuccessful()) {
    						// A sent Vote 1 moves numstate to 1, and a sent 0 moves it to 2.
    						numstate = (requestedVote == 1) ? 1 : 2;
    						
    						// The list may have been cleared, shortened or reloaded while the request
    						// ran; the stored position is only used while it still holds the voted article.
    						if(list == null||list.size()<=position) return; 
    						if(votedPkid == null ? list.get(position).getPKID() != null
    								: !votedPkid.equals(list.get(position).getPKID())) return;
    						
    						// On a match, the stored article flips its vote state and its count
    						// moves by one: 5 votes become 6 after a vote and 4 after a
    						// withdrawal. notifyDataSetChanged then rebinds the rows, and the
    						// heart passed in at tap time is animated.
    						list.get(position).setVoteState(numstate==1);
    						int r = numstate==1 ? 1 : -1;
    						list.get(position).setVote(list.get(position).getVote() + r);
    						
    						notifyDataSetChanged();
    						
    						updateHeartButton(
    								imageView,
    								(numstate==1 ? R.drawable.like_red : R.drawable.like));
    					}else{
    						numstate = 2;
    					}
    				}else{
    					numstate = 2;
    				}
    			}
    		});
    		task.setShowNetworkError(Boolean.valueOf(false));
    		task.setPost(true);
    		task.execute();
    	
    }

    /**
     * Builds a 0-to-360 rotation with the accelerate interpolator and X and Y scales from 0.2 to 1
     * with the overshoot interpolator, each given 300L. The new drawable is set from the listener
     * attached to the Y-scale animator, and animatorSet groups all three animators.
     */
    private void updateHeartButton(final ImageView imageView,final int resId) {
    	
    	final com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
    	
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(imageView, "rotation", new float[]{0f, 360f});
        rotationAnim.a_(300L);
        rotationAnim.a(ACCELERATE_INTERPOLATOR);

        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{0.2f, 1f});
        bounceAnimX.a_(300L);
        bounceAnimX.a(OVERSHOOT_INTERPOLATOR);

        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{0.2f, 1f});
        bounceAnimY.a_(300L);
        bounceAnimY.a(OVERSHOOT_INTERPOLATOR);
        bounceAnimY.a(new com.nineoldandroids.animation.AnimatorListenerAdapter() {

			@Override
			public void a(com.nineoldandroids.animation.Animator arg0) {
				imageView.setImageResource(resId);
			}
		});

        animatorSet.a(rotationAnim);
        animatorSet.a(bounceAnimX).a(bounceAnimY).c(rotationAnim);
        animatorSet.a();
    }
	public void setVoteCallback(OnVoteListener callback) {
		this.callback = callback;
	}
	public void setAddClickCount(int position,Article a){
			notifyDataSetChanged();
	}

}
