/*
 * Single-method callback that passes one boolean flag to an implementer.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

public interface FlagListener
{
    public void onFlagChanged( boolean flag );
}
