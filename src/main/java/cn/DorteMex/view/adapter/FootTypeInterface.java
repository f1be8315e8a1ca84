/*
 * A footer view's contract: toggle each state, set a state by integer code, and report the item
 * count.
 */
package cn.DorteMex.view.adapter;

/**
 * 列表底部数据加载的视图接口
 *
 */

public interface FootTypeInterface {
    /**
     * 修改视图内容，显示正在加载数据
     */
    void setLoading(boolean isShow);

    /**
     * 修改视图内容，显示数据加载错误并提供点击重新加载功能
     */
    void setError(boolean isShow);

    /**
     * 修改视图内容，显示数据加载完毕无更多内容
     */
    void setNoMore(boolean show);

    void setFootType(int type);

    int getItemCount();
}
