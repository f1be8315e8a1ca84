package cn.DorteMex.Activity.NewFound.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.db.ArticleReadChecker;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.NewFound.Found.DiscoveryDetailActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;

/**
 * The articles found by the discovery search (DiscoverySearchActivity), one row each, drawn as the
 * discovery article list draws them (discovery_list_item): title, picture or, without one, the
 * brief, and the like, comment and read counts; a title already read is shown lighter. A tap opens
 * the article (DiscoveryDetailActivity, by its PKID).
 */
public class DiscoverySearchAdapter extends BaseFootViewAdapter<Source> {

    private final Activity activity;
    private final FinalBitmap fb;
    private final FinalDb db;

    public DiscoverySearchAdapter(Activity activity, LoadMoreListener loadMoreListener) {
        super(activity, loadMoreListener);
        this.activity = activity;
        this.fb = FinalBitmap.create(activity);
        this.db = FinalDb.create(activity);
    }

    /** The footer state (17 more, 34 loading, 51 no more data, 68 error). */
    public void setFooterState(int state) {
        setFootType(state);
    }

    /** Redraws the rows when the page comes back, so articles read meanwhile show as read. */
    public void resume() {
        notifyDataSetChanged();
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.discovery_list_item, parent, false));
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Source article = data.get(position);
        ArticleHolder row = (ArticleHolder) holder;
        row.title.setText(article.getBigTitle());
        String vote = article.getVote();
        row.voteCount.setText(TextUtils.isEmpty(vote) ? "0" : vote);
        int comments = article.getCommentTimes();
        row.commentCount.setText(comments > 99999 ? "99999+" : comments + "");
        int clicks = article.getClickCount();
        row.clickCount.setText(clicks > 99999 ? "99999+" : clicks + "");
        if (TextUtils.isEmpty(article.getImage())) {
            row.imageFrame.setVisibility(View.GONE);
            row.brief.setVisibility(View.VISIBLE);
            row.brief.setText(article.getBrief());
        } else {
            row.imageFrame.setVisibility(View.VISIBLE);
            row.brief.setVisibility(View.GONE);
            row.brief.setText("");
            fb.display(row.image, article.getImage());
        }
        if (ArticleReadChecker.isRead(article.getPKID() + "", db)) {
            row.title.setTypeface(Typeface.DEFAULT);
            row.title.setTextColor(Color.parseColor("#666666"));
        } else {
            row.title.setTypeface(Typeface.DEFAULT_BOLD);
            row.title.setTextColor(Color.parseColor("#333333"));
        }
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DiscoveryDetailActivity.class);
                intent.putExtra("PKID", article.getPKID());
                activity.startActivity(intent);
            }
        });
    }

    private static class ArticleHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView image;
        final View imageFrame;
        final TextView brief;
        final TextView voteCount;
        final TextView clickCount;
        final TextView commentCount;

        ArticleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_discovery_item_tittle);
            image = itemView.findViewById(R.id.iv_discovery_item);
            imageFrame = itemView.findViewById(R.id.iv_discovery_item_imgf);
            brief = itemView.findViewById(R.id.tv_discovery_item_brief);
            voteCount = itemView.findViewById(R.id.tv_discovery_item_zan);
            clickCount = itemView.findViewById(R.id.tv_discovery_item_vote_count);
            commentCount = itemView.findViewById(R.id.tv_discovery_item_vote_pl);
        }
    }
}
