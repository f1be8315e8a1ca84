/*
 * Abstract RecyclerView adapter base that adds the LoadStateController contract and declares a
 * memberless, source-retained FootType annotation.
 */
package cn.DorteMex.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class FootTypeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements LoadStateController {


    @Retention(RetentionPolicy.SOURCE)
    public @interface FootType {
    }

}
