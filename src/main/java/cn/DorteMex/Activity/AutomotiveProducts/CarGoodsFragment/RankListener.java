/*
 * Two callbacks: a retry request and the selection of a page by index.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

public interface RankListener
{
    public void onRetry();

    public void onPageSelected( int index );
}
