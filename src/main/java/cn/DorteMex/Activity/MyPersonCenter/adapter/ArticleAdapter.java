/*
 * Shows a list of articles as title-only rows. setData appends articles and clear empties the
 * list. Tapping a row opens the article through FoundJumpUtil and then reports the opening to the
 * listener registered with setStartInterface.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.util.FoundJumpUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Article;
import cn.DorteMex.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseAdapter {

    private List<Article> articleList;

    private Context context;

    /**
     * Called after an article is opened. It is used without a null check, so it must be set before
     * any row can be tapped.
     */
    private OnArticleClickListener startInterface;

    public ArticleAdapter(Context context) {
        this.context = context;
        articleList = new ArrayList<Article>();
    }


    /**
     * Appends the new articles instead of replacing the list, and does not call
     * notifyDataSetChanged. The list view shows the new rows only after a refresh is triggered.
     */
    public void setData(List<Article> list) {
        if (null == articleList) {
            articleList = new ArrayList<>();
        }
        articleList.addAll(list);
    }


    public void setStartInterface(OnArticleClickListener startInterface) {
        this.startInterface = startInterface;
    }

    /**
     * Unlike setData, this refreshes the view itself once the list is emptied.
     */
    public void clear() {
        if (articleList != null) {
            articleList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return articleList.size();
    }

    /**
     * Returns null for every position. getView reads articleList directly instead of going through
     * this method.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates article_item only when there is no recycled view, and keeps the looked-up child
     * views in a holder stored as the view's tag. Recycled rows then skip findViewById.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder articleViewHolder;
        if (convertView == null) {
            articleViewHolder = new ArticleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.article_item, parent, false);
            articleViewHolder.titleView = (TextView) convertView.findViewById(R.id.item_article_name);
            articleViewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.article_item);
            convertView.setTag(articleViewHolder);
        } else {
            articleViewHolder = (ArticleViewHolder) convertView.getTag();
        }
        final Article article = articleList.get(position);
        articleViewHolder.titleView.setText(article.getBigTitle());
        // The listener is set again on every bind, so a recycled row always opens the article now
        // at its position, not the one it showed before.
        articleViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article != null) {
                    // A fast double tap is ignored, and an article whose getCommentNum() is -10 is
                    // never opened. The content URL is passed in two argument positions.
                    if (!ClickUtil.isFastDoubleClick() && article.getCommentNum() != -10) {
                        FoundJumpUtil.startShareWebView(context, article.getArticleShowMode(),
                                article.getPKID(),
                                article.getContentUrl(),
                                article.getSmallImage(),
                                article.getContentUrl(),
                                article.getBrief(),
                                article.getSmallTitle());
                        startInterface.onArticleOpened();
                    }
                }
            }
        });
        return convertView;
    }

    class ArticleViewHolder {
        TextView titleView;
        LinearLayout itemLayout;
    }

    public interface OnArticleClickListener {

        void onArticleOpened();
    }
}
