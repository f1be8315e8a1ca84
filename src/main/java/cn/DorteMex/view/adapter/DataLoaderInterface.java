package cn.DorteMex.view.adapter;

public interface DataLoaderInterface {

    void onLoadMore();
}
