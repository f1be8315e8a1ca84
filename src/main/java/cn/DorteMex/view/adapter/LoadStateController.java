/*
 * Lets callers drive a list's footer state, replace-on-add mode, forced loading and footer
 * presence.
 */
package cn.DorteMex.view.adapter;

public interface LoadStateController {

    void setLoadState(int loadState);

    int getItemCount();

    void setReplaceOnAdd(boolean replaceOnAdd);

    void setFooterEnabled(boolean footerEnabled);

    void setForceLoad(boolean forceLoad);

}
