/*
 * Renders the choices of one forum vote question as a vertical list and keeps the user's picked
 * choice ids in BBSTools.stringListCache, keyed by question_id. The owner sets question type,
 * status, vote operation, maxNum and show_current_votes through the setters. Each bind reads those
 * fields from the adapter, so they should be set before or together with setData. A row shows
 * results (progress bar and counts) when BBSTools.isMetamorphosis is set, the status is 2, or the
 * vote operation is "voted_one" or "voted_today". Otherwise the row is selectable, and a click
 * updates both the choice's checked flag and the shared cache. For single-choice questions a new
 * pick reports the previously cached id to OnChoiceSelectedListener.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.BBSVoteChoiceInfo;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.NotifyMsgHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BBSVoteVeritcleAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  private OnChoiceSelectedListener mListener;
  /**
   * Upper bound on picks for multiple-choice questions; it is checked only when it is zero or
   * more, so a negative value lifts the limit, while maxNum 0 refuses every new pick because any
   * list size is at least 0.
   */
  private int maxNum;
  /**
   * When 1, result rows show the vote count together with the proportion; any other value shows
   * the proportion alone.
   */
  private int show_current_votes;
  /**
   * Status 2 selects the result view; 0 shows selectable rows with no click handler; any other
   * value makes rows clickable.
   */
  private int status;
  /**
   * Owned by the adapter; setData replaces its contents but never the list reference.
   */
  private List<BBSVoteChoiceInfo> infoList = new ArrayList<>();
  /**
   * Key into BBSTools.stringListCache under which this question's picked choice ids are stored.
   */
  private String question_id;
  /**
   * One of four text/image single/multiple values that sets isSingle and the image visibility; any
   * other value leaves both as the recycled holder last had them.
   */
  private String question_type;
  /**
   * "voted_one" or "voted_today" switches every row to the result view.
   */
  private String vote_operation;
  
  public int getItemCount() {
    return this.infoList.size();
  }
  
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof BBSVoteItemViewHolder) {
      ((BBSVoteItemViewHolder)holder).setData(this.infoList.get(position));
    }
  }
  
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new BBSVoteItemViewHolder(ViewInflateUtil.inflate(parent, R.layout.listitem_vote_line, parent, false));
  }
  
  public void setCheckListener(OnChoiceSelectedListener mListener) {
    this.mListener = mListener;
  }
  
  public void setCurrentVote(int show_current_votes) {
    this.show_current_votes = show_current_votes;
  }
  
  /**
   * Copies the given choices, so later changes to the caller's list do not affect the adapter,
   * then redraws all rows.
   */
  public void setData(List<BBSVoteChoiceInfo> choiceInfos) {
    this.infoList.clear();
    this.infoList.addAll(choiceInfos);
    notifyDataSetChanged();
  }
  
  public void setMaxNum(int i) {
    this.maxNum = i;
  }
  
  public void setQuestion_id(String question_id) {
    this.question_id = question_id;
  }
  
  public void setStatus(int status) {
    this.status = status;
  }
  
  public void setType(String question_type) {
    this.question_type = question_type;
  }
  
  public void setVoteOperation(String voteOperation) {
    this.vote_operation = voteOperation;
  }

  /**
   * Binds one choice row; it reads the adapter's configuration fields at bind time, so changes
   * made through the setters take effect on the next bind.
   */
  public class BBSVoteItemViewHolder extends BaseViewHolder {
    private ConstraintLayout lyt_parent;
    private ImageView img_select_logo;
    private TextView txt_vote_num;
    private TextView txt_title;
    private ImageView image_logo;
    private ProgressBar progressBar;
    /**
     * Derived from question_type on each bind; it selects the single or multi icons and the click
     * behaviour.
     */
    private boolean isSingle;

    public BBSVoteItemViewHolder(View itemView) {
      super(itemView);
      progressBar = itemView.findViewById(R.id.pb_1);
      image_logo = itemView.findViewById(R.id.image_logo);
      txt_title = itemView.findViewById(cn.dortemex.kf.R.id.txt_title);
      img_select_logo = itemView.findViewById(R.id.img_select_logo);
      txt_vote_num = itemView.findViewById(R.id.txt_vote_num);
      lyt_parent = itemView.findViewById(com.dortemex.android.bbs.R.id.lyt_parent);
    }

    /**
     * Sets the title and applies question_type before choosing result or selectable mode, because
     * setImgeSelect and the click handler both read isSingle.
     */
    public void setData(final BBSVoteChoiceInfo choice) {
      this.txt_title.setText(choice.getChoice_text());
      if (TextUtils.equals("text_single_choice", BBSVoteVeritcleAdapter.this.question_type)) {
        this.isSingle = true;
        this.image_logo.setVisibility(View.GONE);
      } else if (TextUtils.equals("text_multiple_choice", BBSVoteVeritcleAdapter.this.question_type)) {
        this.isSingle = false;
        this.image_logo.setVisibility(View.GONE);
      } else if (TextUtils.equals("image_text_single_choice", BBSVoteVeritcleAdapter.this.question_type)) {
        this.isSingle = true;
        this.image_logo.setVisibility(View.VISIBLE);
        ImageLoader2.with(this.itemView.getContext()).loadSimple(choice.getImage_url(), this.image_logo);
      } else if (TextUtils.equals("image_text_multiple_choice", BBSVoteVeritcleAdapter.this.question_type)) {
        this.isSingle = false;
        this.image_logo.setVisibility(View.VISIBLE);
        ImageLoader2.with(this.itemView.getContext()).loadSimple(choice.getImage_url(), this.image_logo);
      }
      // Result mode driven by the shared flag: the row is highlighted when its id is among the
      // cached picks for this question, and clicks are removed.
      if (BBSTools.isMetamorphosis) {
        ArrayList<String> cacheSelectList = new ArrayList<>();
        cacheSelectList.addAll(BBSTools.stringListCache.get(BBSVoteVeritcleAdapter.this.question_id));
        // -1 means this choice was not picked, e.g. cache ["a","b"] with id "c".
        int indexOfChoice = cacheSelectList.indexOf(choice.getVote_choice_id());

        this.img_select_logo.setVisibility(View.GONE);
        setVoteData(choice);
        if (indexOfChoice != -1) {
          setBGSelect(true);
        } else {
          setBGSelect(false);
        }
        itemView.setOnClickListener(null);
      } else {
        // Selectable mode unless the vote has status 2 or the vote operation says the user has
        // already voted.
        if (BBSVoteVeritcleAdapter.this.status != 2 && !TextUtils.equals("voted_one", BBSVoteVeritcleAdapter.this.vote_operation) && !TextUtils.equals("voted_today", BBSVoteVeritcleAdapter.this.vote_operation)) {
          this.img_select_logo.setVisibility(View.VISIBLE);
          this.txt_vote_num.setVisibility(View.GONE);
          this.progressBar.setVisibility(View.GONE);
          if (choice.isChecked()) {
            setBGSelect(true);
            setImgeSelect(true);
          } else {
            setBGSelect(false);
            setImgeSelect(false);
          }
          // Status 0 keeps the checked state visible but disables clicks.
          if (BBSVoteVeritcleAdapter.this.status == 0) {
            itemView.setOnClickListener(null);
          } else {
            itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              @SensorsDataInstrumented
              public void onClick(View v) {
                // Works on a copy of the cached ids, so the cache entry changes only through the
                // put calls below; a missing or empty entry starts from an empty list.
                ArrayList<String> cacheSelectList = new ArrayList<>();
                List<String> tempCacheSelectList = BBSTools.stringListCache.get(BBSVoteVeritcleAdapter.this.question_id);
                if (tempCacheSelectList != null && !tempCacheSelectList.isEmpty()) {
                  cacheSelectList.addAll(tempCacheSelectList);
                }
                // Unchecking drops this id from the copy when present and stores the shortened
                // list back under the same key.
                if (choice.isChecked()) {
                   int index = cacheSelectList.indexOf(choice.getVote_choice_id());
                   if (index != -1) {
                     cacheSelectList.remove(index);
                   }
                   choice.setChecked(false);
                   setBGSelect(false);
                   setImgeSelect(false);
                   BBSTools.stringListCache.remove(BBSVoteVeritcleAdapter.this.question_id);
                   BBSTools.stringListCache.put(BBSVoteVeritcleAdapter.this.question_id, cacheSelectList);
                } else if (isSingle) {
                   // Single choice: report the previously selected id, then replace it with this one
                   choice.setChecked(true);
                   setBGSelect(true);
                   // Example: with cache ["a"], a click on "b" passes "a" to the listener and
                   // leaves the stored list as ["b"].
                   if (cacheSelectList.size() > 0) {
                     mListener.onChoiceSelected(cacheSelectList.get(0));
                   }
                   cacheSelectList.clear();

                   BBSTools.stringListCache.put(BBSVoteVeritcleAdapter.this.question_id, cacheSelectList);
                   img_select_logo.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.icon_vote_select_one));
                   cacheSelectList.add(choice.getVote_choice_id());
                   BBSTools.stringListCache.put(BBSVoteVeritcleAdapter.this.question_id, cacheSelectList);
                } else {
                   // Refuses the pick once the cache already holds maxNum ids, e.g. maxNum 3 with
                   // three ids shows a message containing 3 and leaves this row unchecked.
                   if (BBSVoteVeritcleAdapter.this.maxNum >= 0 && cacheSelectList.size() >= BBSVoteVeritcleAdapter.this.maxNum) {
                      NotifyMsgHelper.showMessage(itemView.getContext(), new StringBuilder("最多可选").append(BBSVoteVeritcleAdapter.this.maxNum).append("项").toString());
                   } else {
                      choice.setChecked(true);
                      setBGSelect(true);
                      img_select_logo.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.icon_vote_select_more));
                      cacheSelectList.add(choice.getVote_choice_id());
                      BBSTools.stringListCache.put(BBSVoteVeritcleAdapter.this.question_id, cacheSelectList);
                   }
                }
                // Reports the click to the Sensors Data analytics SDK after the selection state
                // has changed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
              }
            });
          }
        } else {
          // Result mode for closed or already-voted questions: no select icon and no click
          // handler.
          this.img_select_logo.setVisibility(View.GONE);
          setVoteData(choice);
          itemView.setOnClickListener(null);
        }
      }
    }

    /**
     * Count text depends on show_current_votes; the bar fills to ratio times 100, truncated, e.g.
     * ratio 0.456 gives progress 45 of 100.
     */
    private void setVoteData(BBSVoteChoiceInfo choice) {
      this.txt_vote_num.setVisibility(View.VISIBLE);
      if (BBSVoteVeritcleAdapter.this.show_current_votes == 1) {
        this.txt_vote_num.setText(choice.getVote_num() + "票(" + choice.getProportion() + ")");
      } else {
        this.txt_vote_num.setText(choice.getProportion());
      }
      this.progressBar.setVisibility(View.VISIBLE);
      this.progressBar.setMax(100);
      this.progressBar.setProgress((int)(100.0D * choice.getRatio().doubleValue()));
    }

    /**
     * Switches background, title colour and progress drawable together, so a highlighted row also
     * gets the highlighted bar.
     */
    private void setBGSelect(boolean isSelect) {
      if (isSelect) {
        this.lyt_parent.setBackgroundColor(this.itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.colordf3348));
        this.txt_title.setTextColor(this.itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.colorE14356));
        this.progressBar.setProgressDrawable(this.itemView.getContext().getResources().getDrawable(R.drawable.vote_pb_selected));
      } else {
        this.lyt_parent.setBackgroundColor(this.itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.new_divider_color));
        this.txt_title.setTextColor(this.itemView.getContext().getResources().getColor(cn.dortemex.kf.R.color.gray66));
        this.progressBar.setProgressDrawable(this.itemView.getContext().getResources().getDrawable(R.drawable.vote_pb_no_selecte));
      }
    }

    /**
     * Chooses one of four icons from the checked state and isSingle.
     */
    private void setImgeSelect(boolean isSelect) {
      if (isSelect) {
        if (this.isSingle) {
          this.img_select_logo.setImageDrawable(this.itemView.getContext().getResources().getDrawable(R.drawable.icon_vote_select_one));
        } else {
          this.img_select_logo.setImageDrawable(this.itemView.getContext().getResources().getDrawable(R.drawable.icon_vote_select_more));
        }
      } else if (this.isSingle) {
        this.img_select_logo.setImageDrawable(this.itemView.getContext().getResources().getDrawable(R.drawable.icon_vote_no_select_one));
      } else {
        this.img_select_logo.setImageDrawable(this.itemView.getContext().getResources().getDrawable(R.drawable.icon_vote_no_select_more));
      }
    }
  }

  /**
   * Receives the id that a single-choice question held before a new pick replaced it.
   */
  public interface OnChoiceSelectedListener {
    void onChoiceSelected(String choiceId);
  }
}
