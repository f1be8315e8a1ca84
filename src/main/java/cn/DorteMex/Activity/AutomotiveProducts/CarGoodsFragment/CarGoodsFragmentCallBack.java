/*
 * Declares the callbacks a fragment sends to its host: FirstCallBack has three onCallBack
 * overloads and onDiscountLoaded.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

public interface CarGoodsFragmentCallBack {

    public interface FirstCallBack {
        void onCallBack();

        void onCallBack(String text, int value);

        /**
         * The discount observer sends ("", -1, -1) when no discount applies, and -1 as rule when
         * the rule is disabled.
         */
        void onDiscountLoaded(String title, int type, int rule);

        void onCallBack(String text, String value);
    }
}
