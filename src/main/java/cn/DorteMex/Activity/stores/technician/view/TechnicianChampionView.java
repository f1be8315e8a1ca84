/*
 * A horizontal badge row shows an icon and an 11sp label for a monthly service-order ranking of 1,
 * 2 or 3, drawn on a diagonal gradient background. Every constructor runs initView, which adds the
 * image and text children and creates a placeholder GradientDrawable. No constructor applies a
 * rank. setChampionType fills in the label, icon, text colour and background. The page type only
 * shapes the corners, and it is read when setChampionType rebuilds the background, so it must be
 * set before that call.
 */
package cn.DorteMex.Activity.stores.technician.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.dortemex.util.DisplayUtil;

public class TechnicianChampionView extends LinearLayout {

    /**
     * 冠军
     */
    private static String goldLeft = "";
    /**
     * Each rank has static left and right gradient colours and a static text colour, shared by
     * every instance. Color.parseColor parses them again each time a rank is applied.
     */
    private static String goldRight = "";
    private static String goldTextColor = "";
    /**
     * 亚军
     */
    private static String silverLeft = "";
    private static String silverRight = "";
    private static String sliverTextColor = "";
    /**
     * 季军
     */
    private static String copperLeft = "#ffeeeeef";
    private static String copperRight = "";
    private static String copperTextColor = "";

    /**
     * 1 is gold, 2 is silver and 3 is copper. Any other value leaves the text and icon untouched
     * and takes the gold gradient from the default branch.
     */
    private int championType;
    /**
     * "technicianList" rounds the top-right and bottom-left corners. Any other value, including
     * null, rounds the two left corners.
     */
    private String pageType;
    private ImageView championImage;
    private TextView championText;
    /**
     * For rank 1 the current instance is mutated in place. Every other rank replaces it with a new
     * drawable.
     */
    public GradientDrawable backgroundDrawable;
    /**
     * Kept so createBackgroundView can convert dp to pixels after construction.
     */
    private Context context;

    public TechnicianChampionView(Context context) {
        super(context);
        initView(context);

    }

    /**
     * Has no default branch, so an unknown rank keeps whatever text, icon and colour were shown
     * before.
     */
    private void setChampionText(){
        switch(championType){
            case 1:
                championText.setText("本月服务订单冠军");
                championImage.setImageResource(R.drawable.icon_month_gold_technician);
                championText.setTextColor(Color.parseColor(goldTextColor));
                break;
            case 2:
                championText.setText("本月服务订单亚军");
                championImage.setImageResource(R.drawable.icon_month_sliver_technician);
                championText.setTextColor(Color.parseColor(sliverTextColor));
                break;
            case 3:
                championText.setText("本月服务订单季军");
                championImage.setImageResource(R.drawable.icon_month_copper_technician);
                championText.setTextColor(Color.parseColor(copperTextColor));
                break;
        }

    }


    /**
     * Applies the text and icon first, then sets a freshly built background, so calling it again
     * fully switches the rank.
     */
    public void setChampionType(int championType) {
        this.championType = championType;
        setChampionText();
        setBackground(createBackgroundView());
    }

    /**
     * Only stores the value. The corners change on the next setChampionType call.
     */
    public void setPageType(String pageType){
        this.pageType = pageType;
    }

    public TechnicianChampionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TechnicianChampionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private GradientDrawable createBackgroundView(){
        switch (championType){
            case 1:
                // Only this branch writes into the existing drawable rather than allocating a new
                // one.
                backgroundDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                backgroundDrawable.setColors(new int[]{Color.parseColor(goldLeft), Color.parseColor(goldRight)});
                break;
            case 2:
                backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(silverLeft), Color.parseColor(silverRight)});
                break;
            case 3:
                backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,new int[]{Color.parseColor(copperLeft), Color.parseColor(copperRight)});
                break;
            default:
                backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(goldLeft), Color.parseColor(goldRight)});
        }
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        if (TextUtils.equals(pageType,"technicianList")){
            // setCornerRadii takes x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. Here only top-right and bottom-left get 4dp.
            float [] cornerRadii=new float[]{0f,0f,
                    DisplayUtil.dpToPx(context, 4.0F),
                    DisplayUtil.dpToPx(context, 4.0F),0f,0f,
                    DisplayUtil.dpToPx(context, 4.0F),
                    DisplayUtil.dpToPx(context, 4.0F)};
            backgroundDrawable.setCornerRadii(cornerRadii);
        }else {
            // Only the top-left and bottom-left corners get 2dp, which rounds the left edge.
            float[] cornerRadii = new float[]{DisplayUtil.dpToPx(context, 2.0F), DisplayUtil.dpToPx(context, 2.0F),
                    0f, 0f,
                    0f, 0f,
                    DisplayUtil.dpToPx(context, 2.0F),
                    DisplayUtil.dpToPx(context, 2.0F)};
            backgroundDrawable.setCornerRadii(cornerRadii);
        }


        return backgroundDrawable;
    }

    /**
     * Sets 4dp horizontal and 1dp vertical padding and centres the children vertically. The image
     * is added before the text, so the icon sits on the left.
     */
    private void initView(Context context) {
        this.context = context;
        championImage = new ImageView(context);
        championText = new TextView(context);
        setPadding(DisplayUtil.dpToPx(context, 4.0F),DisplayUtil.dpToPx(context, 1.0F),DisplayUtil.dpToPx(context, 4.0F),DisplayUtil.dpToPx(context, 1.0F));
        // This placeholder is the drawable that rank 1 later recolours.
        backgroundDrawable = new GradientDrawable();
        championText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);
        addView(championImage);
        addView(championText);
    }

    /**
     * Stores the rank and page type before initView runs, but it still draws no text or background
     * until setChampionType is called.
     */
    public TechnicianChampionView(Context context, int championType, String pageType) {
        super(context);
        this.championType = championType;
        this.pageType = pageType;
        initView(context);
    }



}
