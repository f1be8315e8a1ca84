/*
 * Binds one discovery-feed item onto a recycled row: a tag or followed-users line with a
 * thumbnail, a title that turns from bold to plain once read, an optional brief, a stats line, a
 * publish time and a strip of images. bindItem copies a TimeLine entry's fields into a fresh
 * Source and passes it to bindSourceItem; for timeline type 5 it then overwrites the top line with
 * followed-user names and an avatar. bindSourceItem sets up the row click, which logs an event or
 * calls back, marks the item read and opens a web view, and ends in bindImages. bindImages sizes
 * each image from the shared screen width through computeImageWidth and computeImageHeight. The
 * callback is read only when the row is clicked, so it may be set after binding.
 */
package cn.DorteMex.Activity.Found.adapter.ViewHolder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.LabelDetailActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.domain.CategoryTags;
import cn.DorteMex.Activity.Found.domain.Images;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.Activity.Found.domain.TimeLine;
import cn.DorteMex.Activity.Found.impl.IgetOneIntOneString;
import cn.DorteMex.Activity.Found.util.FoundJumpUtil;
import cn.DorteMex.Activity.Found.util.TextClickUtil;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Found.util.VoteUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.OpenRouterUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.view.textview.InputObject;
import cn.DorteMex.view.textview.MultiActionTextviewClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class NewDiscovery1ViewHolder46 extends BaseViewHolder {
    private LinearLayout topLayout;
    private ImageView thumbView;
    private TextView categoryText;
    private TextView titleText;
    private TextView briefText;
    private TextView statsText;
    private TextView timeText;
    private LinearLayout itemLayout;

    /**
     * Current user's id, fetched once per holder and passed to the followed-users page opened from
     * the avatar.
     */
    private String userId;
    /**
     * Gap between images in pixels, one dp converted for this device; it is used as the right
     * margin of the first image, the top margin of the lower stacked image, and is partly taken
     * off each image's width.
     */
    private int gapPx = 0;
    /**
     * columns and ratioScale only feed the fallback height (width * 1 / 2) for layouts of four or
     * more images.
     */
    private int columns = 2;
    private int ratioScale = 1;
    private ImageLoaderUtil imageLoader;
    private Boolean showStats = false;
    /**
     * Receives (-1, PKID) when a row that is not a tracked type 10 headline is clicked; if it is
     * null, that step is skipped.
     */
    private IgetOneIntOneString callback;
    private String sourceTag;

    public NewDiscovery1ViewHolder46(View itemView, String tag, boolean isTab4) {
        super(itemView);

        this.sourceTag = tag;
        this.imageLoader = ImageLoaderUtil.getInstance(getActivity());

        // The screen width is cached in a global the first time any holder is built; every later
        // image size is derived from it.
        if (CGlobal.screenWidth == 0) {
            CGlobal.screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        }

        this.gapPx = DensityUtils.dp2px(context, 1.0f);

        this.itemLayout = (LinearLayout) getView(R.id.newdiscovery46_item_layout);
        this.topLayout = (LinearLayout) getView(R.id.newdiscovery46_item_ll_top);
        this.thumbView = (ImageView) getView(R.id.newdiscovery46_item_img1);
        this.categoryText = (TextView) getView(R.id.newdiscovery46_item_text1);
        this.titleText = (TextView) getView(R.id.newdiscovery46_item_text2);
        this.briefText = (TextView) getView(R.id.newdiscovery46_item_text3);
        this.statsText = (TextView) getView(R.id.newdiscovery46_item_text4);
        this.timeText = (TextView) getView(R.id.newdiscovery46_item_text5);

        this.userId = UserUtil.getInstance().getUserId(context);

        // In tab 4 the image strip loses its layout margins.
        if (isTab4) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            topLayout.setLayoutParams(lp);
        }
    }

    /** Set by the label page's list, whose items all belong to that one label. */
    private boolean inLabelPage;

    public void setInLabelPage(boolean inLabelPage) {
        this.inLabelPage = inLabelPage;
    }

    public boolean isInLabelPage() {
        return inLabelPage;
    }

    public void setShowStats(boolean b) {
        this.showStats = b;
    }

    public void setCallback(IgetOneIntOneString callback) {
        this.callback = callback;
    }

    /**
     * With a TimeLine present, its type picks the layout branch in bindSourceItem and its fields
     * are copied into a new Source; without one, the Source is bound as type 5 and tl is null,
     * which is safe because only the type 10 branch reads tl.
     */
    public void bindItem(final int position, final Source source) {
        final TimeLine tl = source.getTimeLine();
        if (tl != null) {
            final Source s = new Source();
            s.setPKID(tl.getPKID());
            s.setContentUrl(tl.getContentUrl());
            s.setVote(tl.getVoteNum());
            s.setCommentTimes(tl.getCommentTimes());
            s.setBigTitle(tl.getBigTitle());
            s.setSmallTitle(tl.getSmallTitle());
            s.setBrief(tl.getBrief());
            s.setClickCount(tl.getClickCount());
            s.setShowImages(tl.getShowImage());
            s.setShowType(tl.getShowType());
            s.setArticleShowMode(tl.getArticleShowMode());

            // This must run before the type 5 block below: bindSourceItem's tag branch hides the
            // thumbnail and may hide itemLayout, and the type 5 block then overrides both.
            bindSourceItem(position, tl.getType(), s, imageLoader, tl);

            // Type 5 entries show who the user follows; with no names at all the whole top line is
            // hidden.
            if (tl.getType() == 5) {
                if (!TextUtils.isEmpty(tl.getAttentionUserNames())) {
                    itemLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(tl.getAttentionUserHead())) {
                        thumbView.setVisibility(View.VISIBLE);
                        // Several followed users open the follow page for the current user; a
                        // single one gets the other listener built from that user's id and
                        // identity.
                        thumbView.setOnClickListener(tl.getAttentionCount() > 1
                                ? createOpenUrlListener(userId, tl.getPKID() + "", true, "from_home_page")
                                : createNoopClickListener(tl.getFirstAttentionUserId(), tl.getIndentity()));
                        imageLoader.displayImage(R.drawable.laohu_zhi, tl.getAttentionUserHead(), thumbView);
                    } else {
                        thumbView.setVisibility(View.VISIBLE);
                        thumbView.setImageResource(R.drawable.laohu_zhi);
                    }

                    String displayUserNames = tl.getAttentionUserNames();

                    int displayUserCount = tl.getAttentionCount();

                    final CategoryTags tag = tl.getCategoryTag();
                    if (null != tag) {
                        categoryText.setTextColor(Color.parseColor(""));
                        TextClickUtil.setTimeLineText(tl,
                                displayUserNames, displayUserCount,
                                tag, categoryText, new MultiActionTextviewClickListener() {
                                    @Override
                                    public void onClick(@NonNull InputObject input) {
                                        // Type 1 spans carry a label id and open that label's
                                        // detail page under the key "lableId"; type 2 spans repeat
                                        // the avatar's action, building the same listener and
                                        // calling it with a null view.
                                        switch (input.getType()) {
                                            case 1:
                                                String valueId = String.valueOf(input.getData());
                                                Map<String, String> data = new HashMap<>();
                                                data.put("lableId", valueId + "");
                                                startActivityWithExtras(data, LabelDetailActivity.class);
                                                break;
                                            case 2:
                                                (tl.getAttentionCount() > 1
                                                        ? createOpenUrlListener(userId, tl.getPKID() + "", true, "from_home_page")
                                                        : createNoopClickListener(tl.getFirstAttentionUserId(), tl.getIndentity())).onClick(null);
                                                break;
                                        }
                                    }
                                });
                        categoryText.setLinkTextColor(Color.parseColor(""));
                    }
                } else {
                    itemLayout.setVisibility(View.GONE);
                }
            }
        } else {
            bindSourceItem(position, 5, source, imageLoader, tl);
        }
    }

    private void bindSourceItem(final int position, final int showType,
                                final Source source, ImageLoaderUtil imageLoaderUtil, final TimeLine tl) {
        // A null source leaves the row exactly as the previous bind left it.
        if (source == null) {
            return;
        }

        String emptyText = "";
        // Type 10 items show a single category label with its image
        if (showType == 10) {
            itemLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(tl.getCategoryImage())) {
                thumbView.setVisibility(View.VISIBLE);
                imageLoaderUtil.displayImage(R.drawable.lable_zhanwei, tl.getCategoryImage(), thumbView);
            } else {
                thumbView.setVisibility(View.VISIBLE);
                thumbView.setImageResource(R.drawable.lable_zhanwei);
            }
            // Both click listeners are cleared before the label listener is attached, so a
            // recycled row never keeps a handler from an earlier item; with no positive category
            // id neither view gets a new one.
            if (tl.getCategoryId() > 0) {
                categoryText.setVisibility(View.VISIBLE);
                categoryText.setOnClickListener(null);
                thumbView.setOnClickListener(null);
                thumbView.setOnClickListener(createLabelClickListener(tl.getCategoryId()));

                CategoryTags ct = new CategoryTags();
                ct.setKey("" + tl.getCategoryId());
                ct.setValue(tl.getCategoryName());
                TextClickUtil.setTagText(ct, categoryText, new MultiActionTextviewClickListener() {
                    @Override
                    public void onClick(@NonNull InputObject input) {
                        String valueId = String.valueOf(input.getData());
                        switch (input.getType()) {
                            case 1:
                                Map<String, String> data = new HashMap<>();
                                data.put("lableId", valueId + "");
                                startActivityWithExtras(data, LabelDetailActivity.class);
                                break;
                        }
                    }
                });
            }
        } else {
            // All other types show the source's tag list as clickable text with no thumbnail, and
            // hide the top line when there are no tags.
            List<CategoryTags> categoryTags = source.getCategoryTags();
            if (categoryTags != null && categoryTags.size() > 0) {
                itemLayout.setVisibility(View.VISIBLE);
                thumbView.setVisibility(View.GONE);
                TextClickUtil.setTagsText(categoryTags, categoryText, new MultiActionTextviewClickListener() {
                    @Override
                    public void onClick(@NonNull InputObject input) {
                        String valueId = String.valueOf(input.getData());
                        Map<String, String> data = new HashMap<>();
                        data.put("lableId", valueId + "");
                        startActivityWithExtras(data, LabelDetailActivity.class);
                    }
                });
                categoryText.setLinkTextColor(Color.parseColor(""));
            } else {
                itemLayout.setVisibility(View.GONE);
            }
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type 10 row with a known position sends a headline-click event; any other row
                // reports to the callback instead. Either way the item is then saved as clicked,
                // so the next bind draws its title in the plain typeface, and the article opens in
                // a web view.
                if (showType == 10 && position != -1) {
                    trackHeadlineClick(position, source.getPKID());
                } else if (callback != null) {
                    callback.getOneIntOneString(-1, source.getPKID());
                }
                VoteUtil.saveClicked(source.getPKID());
                FoundJumpUtil.startShareWebView(context, source.getArticleShowMode(), source.getPKID(),
                        source.getContentUrl(), source.getSmallImage(), source.getContentUrl(),
                        source.getBrief(), source.getSmallTitle());
            }
        });

        // The brief appears only when the source asks for a description and actually has text.
        if (source.getIsDescribe() == 1 && !TextUtils.isEmpty(source.getBrief())) {
            briefText.setVisibility(View.VISIBLE);
            briefText.setText(source.getBrief());
        } else {
            briefText.setVisibility(View.GONE);
        }

        // Read state is looked up by PKID at each bind, so a row clicked earlier shows as read
        // when it scrolls back into view.
        if (VoteUtil.isClicked(source.getPKID())) {
            titleText.setTypeface(Typeface.DEFAULT);
            titleText.setTextColor(Color.parseColor(""));
        } else {
            titleText.setTypeface(Typeface.DEFAULT_BOLD);
            titleText.setTextColor(Color.parseColor(""));
        }
        titleText.setText(source.getBigTitle());

        String statsLine;
        if (showStats) {
            String clicks = "" + source.getClickCount() + "";
            String votes = clicks + (clicks.length() > 0 ? "" : "") + source.getVoteNum() + "";
            statsLine = votes + (votes.length() > 0 ? "" : emptyText) + source.getCommentTimes() + "";
        } else {
            String clicks = "" + source.getClickCount() + "";
            String votes = clicks + (clicks.length() > 0 ? "" : "") + source.getVoteNum() + "";
            statsLine = votes + (votes.length() > 0 ? "" : emptyText) + source.getCommentTimes() + "";
        }
        if (statsLine.length() > 0) {
            statsText.setText(statsLine);
            statsText.setVisibility(View.VISIBLE);
        } else {
            statsText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(source.getPublishNewTime())) {
            timeText.setText(source.getPublishNewTime());
            timeText.setVisibility(View.VISIBLE);
        } else {
            timeText.setVisibility(View.GONE);
        }

        // The image count is taken from the source's showType, not from the number of images
        // supplied.
        bindImages(imageLoaderUtil, source.getShowImages(), CGlobal.screenWidth, source.getShowType());
    }

    @NonNull
    private View.OnClickListener createOpenUrlListener(final String targetUserId, final String pkid, final boolean fromList, final String pageName) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenRouterUtil.openUserFollowPage(getActivity(), pageName, targetUserId, 4);
            }
        };
    }

    @NonNull
    private View.OnClickListener createNoopClickListener(final String attentionUserId, final int identity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    @NonNull
    private View.OnClickListener createLabelClickListener(final int categoryId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> data = new HashMap<>();
                data.put("lableId", "" + categoryId);
                startActivityWithExtras(data, LabelDetailActivity.class);
            }
        };
    }

    /**
     * Builds a JSON payload with the list position and the item's PKID; if a put fails, the
     * message is logged and whatever was already added is still sent.
     */
    private void trackHeadlineClick(final int position, final String pkid) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("foundtype", "");
            jo.put("content", "");
            jo.put("position", position);
            jo.put("", pkid);
        } catch (Exception e) {
            LogUtil.log(">>> " + e.getMessage());
        }
        TuHuLog.getInstance().logEvent(context, "Welcome", "DiscoveryActivity", "find_headline_click", jo.toString());
    }

    /**
     * showType is capped at the number of images, so a request for 3 with only 2 images draws 2,
     * and a null or empty list hides the strip.
     */
    private void bindImages(ImageLoaderUtil imageLoaderUtil, List<Images> images, int parentWidth, int showType) {
        int imageCount = images == null ? 0 : images.size();

        if (showType > imageCount) {
            showType = imageCount;
        }

        // Old image views are removed first because the holder is reused for other items.
        topLayout.removeAllViews();
        if (showType == 0) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
            addImageRow(imageLoaderUtil, images, showType, parentWidth);
        }
    }

    /**
     * Used as a height for the stacked images: half of the given width less one gap, e.g. (449 -
     * 3) / 2 = 223 when the gap is 3.
     */
    private int computeItemWidth(int parentWidth) {
        return (parentWidth - gapPx) / 2;
    }

    /**
     * Example with parentWidth 1080 and a gap of 3: one image keeps the full 1080 with no gap
     * taken off; two images are 540 - 1 = 539 each; three images split 7:5, giving 630 - 1 = 629
     * for the first and 450 - 1 = 449 for the others.
     */
    private int computeImageWidth(int parentWidth, int showType, int index) {
        int width = parentWidth;

        switch (showType) {
            case 1:
                width = parentWidth;
                return width;
            case 2:
                width = parentWidth / 2;
                break;
            default:
                if (index == 0) {
                    width = parentWidth * 7;
                } else {
                    width = parentWidth * 5;
                }
                width = width / 12;
                break;
        }

        return width - (gapPx / 2);
    }

    /**
     * Continuing the 1080 example: one image is 1080 * 5 / 12 = 450 tall, two are 539 * 5 / 6 =
     * 449, and the large left image of three is 629 * 5 / 7 = 449, so every layout comes out about
     * 449 to 450 pixels tall.
     */
    private int computeImageHeight(int width, int showType) {
        int height = width * ratioScale / columns;

        switch (showType) {
            case 1:
                height = width * 5 / 12;
                break;
            case 2:
                height = width * 5 / 6;
                break;
            case 3:
                height = width * 5 / 7;
                break;
            default:
                break;
        }

        return height;
    }

    private void addImageRow(ImageLoaderUtil imageLoaderUtil, List<Images> images, int showType, int parentWidth) {
        // Three images: one on the left, two stacked vertically on the right
        if (showType == 3) {
            Images image = images.get(0);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int itemWidth = computeImageWidth(parentWidth, showType, 0);
            int itemHeight = computeImageHeight(itemWidth, showType);
            applyImageLayout(imageView, lp, itemWidth, itemHeight, 0);
            addImageToRow(imageView, imageLoaderUtil, image);

            // The right column holds images 1 and 2. Each is 223 tall in the 1080 example, plus
            // the 3 pixel top margin on the lower one, so 223 + 3 + 223 = 449 matches the left
            // image's height.
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            image = images.get(1);
            imageView = createRowImageView(showType, parentWidth, 1);
            loadGridImage(imageView, imageLoaderUtil, image);
            image = images.get(2);
            ImageView lowerImageView = createRowImageView(showType, parentWidth, 2);
            loadGridImage(lowerImageView, imageLoaderUtil, image);

            linearLayout.addView(imageView);
            linearLayout.addView(lowerImageView);

            topLayout.addView(linearLayout);
        } else {
            // One, two, or four or more images are laid out side by side in a single row, indexed
            // so that only the first gets the right-hand gap.
            for (int i = 0; i < showType; i++) {
                Images image = images.get(i);
                ImageView imageView = createSizedImageView(showType, parentWidth, i);
                addImageToRow(imageView, imageLoaderUtil, image);
            }
        }
    }

    @NonNull
    private ImageView createSizedImageView(int showType, int parentWidth, int index) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int itemWidth = computeImageWidth(parentWidth, showType, index);
        int itemHeight = computeImageHeight(itemWidth, showType);
        applyImageLayout(imageView, layoutParams, itemWidth, itemHeight, index);
        return imageView;
    }

    /**
     * Sized for the stacked right column: width from the three-image split, height from
     * computeItemWidth, and a top gap only on the lower image (index 2).
     */
    @NonNull
    private ImageView createRowImageView(int showType, int parentWidth, int index) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int itemWidth = computeImageWidth(parentWidth, showType, index);
        int itemHeight = computeItemWidth(itemWidth);
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        layoutParams.setMargins(0, index == 2 ? gapPx : 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private void applyImageLayout(ImageView imageView, LinearLayout.LayoutParams layoutParams, int itemWidth, int itemHeight, int index) {
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        // Only the first image gets a right margin; the images after it sit flush against each
        // other.
        if (index == 0) {
            layoutParams.setMargins(0, 0, gapPx, 0);
        }
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * The view is attached to the strip before loading, which lets the loader fill a view that
     * already has its final layout parameters.
     */
    private void addImageToRow(ImageView imageView, ImageLoaderUtil imageLoaderUtil, Images image) {
        topLayout.addView(imageView);
        loadGridImage(imageView, imageLoaderUtil, image);
    }

    private void loadGridImage(ImageView imageView, ImageLoaderUtil imageLoaderUtil, Images image) {
        String url = image.getBImage();
        // Any URL containing ".gif" anywhere goes to the GIF loader; every other URL is loaded as
        // a still image with a failure placeholder.
        if (url.contains(".gif")) {
            imageLoaderUtil.displayGif(url, imageView);
        } else {
            imageLoaderUtil.displayImage(R.drawable.pic_fail, url, imageView);
        }
    }
}
