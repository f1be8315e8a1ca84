/*
 * Backs an article editor list in which each BodyOriginal row is shown as a video, image, title or
 * text paragraph, chosen by its type string. Text and title rows write each edit back into the
 * shared items list. Text rows also handle backspace, which can remove a paragraph or merge it
 * into the one above. They keep a single focused row through the items' hasFocus flags and
 * focusPosition, and onViewAttachedToWindow restores that focus after rebinding. Image and video
 * rows only forward delete and preview clicks, as adapter positions, to an OnItemEventListener.
 * Callers fill the list with setData, insert or insertAll and read the edited rows back through
 * getItems.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.LayoutInflaterHelper;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.tools.MediaSizeHelper;
import cn.DorteMex.Activity.forum.tools.ClickableLinkMovement;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.util.DensityUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class EditorArticleAdapter extends RecyclerView.Adapter {

    /**
     * Only these exact type strings are matched; any other type, null included, is shown as a
     * plain text row, while TYPE_STRING is the type the backspace logic treats as a mergeable text
     * neighbour.
     */
    private static final String TYPE_VIDEO = "video";
    private static final String TYPE_IMAGE = "image";
    private static final String TYPE_TITLE = "title";
    private static final String TYPE_STRING = "string";

    /**
     * The adapter's own list; it is never reassigned, so setData and the insert methods change its
     * contents and getItems exposes the same instance.
     */
    private List<BodyOriginal> items = new ArrayList<>();

    /**
     * Index of the text row that last gained focus, or -1 before any has; used to clear the
     * hasFocus flag of the previous row when focus moves.
     */
    private int focusPosition = -1;

    private OnItemEventListener listener;

    private RecyclerView recyclerView;

    private Context context;


    /**
     * The default cover size is converted from dp to pixels once here and used by video rows whose
     * item has no cover URL.
     */
    public EditorArticleAdapter(Context context) {
        this.context = context;
        defaultVideoWidth = DensityUtil.dp2px(context, 220.0f);
        defaultVideoHeight = DensityUtil.dp2px(context, 100.0f);
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    /**
     * Maps the row's type string to an ItemType id; for example "title" gives 17 and an unknown
     * type gives 11.
     */
    @Override
    public int getItemViewType(int position) {
        if (TextUtils.equals(items.get(position).getType(), TYPE_VIDEO)) {
            return ItemType.ITEM_TYPE_VIDEO;
        } else if (TextUtils.equals(items.get(position).getType(), TYPE_IMAGE)) {
            return ItemType.ITEM_TYPE_IMAGE;
        } else if (TextUtils.equals(items.get(position).getType(), TYPE_TITLE)) {
            return ItemType.ITEM_TYPE_TITLE_TEXT;
        }
        return ItemType.ITEM_TYPE_TEXT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind(items.get(position), position);
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).bind(items.get(position), position);
        }
    }

    /**
     * Each id returned by getItemViewType has a branch here, so the final null is reached only for
     * other view types.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ItemType.ITEM_TYPE_VIDEO) {
            return new VideoViewHolder(
                LayoutInflaterHelper
                    .inflate(parent, R.layout.listitem_editor_article_video, parent, false));
        } else if (viewType == ItemType.ITEM_TYPE_IMAGE) {
            return new ImageViewHolder(
                LayoutInflaterHelper.inflate(parent, R.layout.listitem_editor_article_imagview, parent,
                    false));
        } else if (viewType == ItemType.ITEM_TYPE_TEXT) {
            return new TextViewHolder(
                LayoutInflaterHelper.inflate(parent, R.layout.listitem_editor_article_textview, parent,
                    false));
        } else if (viewType == ItemType.ITEM_TYPE_TITLE_TEXT) {
            return new TitleViewHolder(
                LayoutInflaterHelper.inflate(parent, R.layout.listitem_editor_article_title, parent,
                    false));
        }
        return null;
    }

    /**
     * Re-applies the stored focus each time a text row is attached, because bind always clears
     * focus and recycled views lose it.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder instanceof TextViewHolder) {
            if (items.get(holder.getAdapterPosition()).isHasFocus()) {
                ((TextViewHolder) holder).editText.requestFocus();

                // The caret goes to the trimmed length; for text "abc " that is offset 3, just
                // before the trailing space.
                String contentS = ((TextViewHolder) holder).editText.getText().toString().trim();
                ((TextViewHolder) holder).editText
                    .setSelection(TextUtils.isEmpty(contentS) ? 0 : contentS.length());
            } else {
                ((TextViewHolder) holder).editText.clearFocus();
            }

        }
    }

    /**
     * Out-of-range or empty-list calls return without change; a valid removal uses
     * notifyItemRemoved so only that row animates out.
     */
    public void remove(int position) {
        if (items.isEmpty() || position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void updateItem(int pos, final BodyOriginal itemViewEntity) {

    }


    /**
     * Holds one editable paragraph and keeps its item's content, focus flag and the adapter's
     * focusPosition in step with the EditText.
     */
    public class TextViewHolder extends BaseViewHolder {

        private EditText editText;

        /**
         * Text offset under the most recent touch, computed in the touch listener.
         */
        private int cursorOffset = -1;

        private TextWatcher textWatcher;

        /**
         * The link movement method keeps links in the text clickable, and 10dp of extra line
         * spacing is added to every line.
         */
        public TextViewHolder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(cn.dortemex.kf.R.id.text);
            MovementMethod method = ClickableLinkMovement.getInstance(context);
            editText.setMovementMethod(method);

            editText.setLineSpacing(DensityUtil.dpToPxFloat(10.0f), 1.0f);

        }

        /**
         * Rebinding replaces the text watcher, key, touch and focus listeners, so each recycled
         * view acts on its current row.
         */
        public void bind(final BodyOriginal item, int position) {
            if (textWatcher != null) {
                editText.removeTextChangedListener(textWatcher);
            }

            // With exactly two rows and empty content the paragraph shows the item's setting text
            // as a hint, or a default hint when that is empty.
            if(items.size() == 2 && TextUtils.isEmpty(item.getContent())){
                editText.setText("");
                if(!TextUtils.isEmpty(item.getSettingText())){
                    editText.setHint(item.getSettingText());
                }else{
                    editText.setHint("点击输入正文");
                }

            }else{
                // A null content is shown as empty text instead of passing null to
                // Html.fromHtml.
                editText.setText(Html.fromHtml(item.getContent() == null ? "" : item.getContent()));
                // Every other case shows no hint, so an empty paragraph in a list of three rows is
                // blank.
                editText.setHint("");
            }

            // Focus is cleared on every bind; onViewAttachedToWindow gives it back to the row
            // whose item has hasFocus.
            editText.clearFocus();
            editText.setFocusableInTouchMode(true);
            // The watcher from the previous bind was removed at the start of bind, so a recycled
            // row keeps only one. It writes to the row's current adapter position.
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // getAdapterPosition can be -1 while a layout is pending, so the range check
                    // keeps the write from failing in that state.
                    int position = getAdapterPosition();
                    if (position >= 0 && position < items.size()) {
                        items.get(position).setContent(s.toString());
                    }
                    if (listener != null) {
                        int position_ = getAdapterPosition();
                        StringUtils.getCharLength(s.toString());
                        listener.onContentChanged(getAdapterPosition());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reports the full length including spaces, unlike the trimmed text used
                    // elsewhere in this holder.
                    if (listener != null && s != null) {
                        int length = s.toString().length();
                        listener.onTextLengthChanged(s.toString().length());
                    }
                }
            };
            editText.addTextChangedListener(textWatcher);

            // Backspace on an empty paragraph removes it; at the start of a paragraph it merges into the previous text block
            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down half of the delete key is handled, so one press acts once.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (v instanceof EditText) {
                            EditText tv = (EditText) v;
                            int start = tv.getSelectionStart();

                            // An empty paragraph is removed only if a TYPE_STRING row sits next to
                            // it; in [image, empty text, image] it stays, while in [text, empty
                            // text, image] it is removed.
                            if (TextUtils.isEmpty(tv.getText().toString().trim()) && items != null && items.size() > 0) {
                                if(getAdapterPosition() > 0 && items.size() - 1> getAdapterPosition() &&
                                        (TextUtils.equals(TYPE_STRING, items.get(getAdapterPosition() - 1).getType())
                                                || (items.size() > getAdapterPosition() && TextUtils.equals(TYPE_STRING, items.get(getAdapterPosition() + 1).getType())) )
                                ){
                                    items.remove(getAdapterPosition());
                                    notifyItemRemoved(getAdapterPosition());
                                }else if (getAdapterPosition() == 0 && items.size() > 1 && TextUtils.equals(TYPE_STRING, items.get(getAdapterPosition() + 1).getType())){
                                    items.remove(getAdapterPosition());
                                    notifyItemRemoved(getAdapterPosition());
                                } else if (items.size() - 1 == getAdapterPosition() && items.size() > 1 && TextUtils.equals(TYPE_STRING, items.get(getAdapterPosition() - 1).getType())) {
                                    items.remove(getAdapterPosition());
                                    notifyItemRemoved(getAdapterPosition());
                                }
                            }else if (!TextUtils.isEmpty(tv.getText().toString().trim()) && start <= 0 && items != null && items.size() > 0){
                                if(getAdapterPosition() > 0  && TextUtils.equals(TYPE_STRING, items.get(getAdapterPosition() - 1).getType())){
                                    String content = tv.getText().toString().trim();

                                    items.get(getAdapterPosition() - 1).setContent((items.get(getAdapterPosition() - 1).getContent() == null ? "" : items.get(getAdapterPosition() - 1).getContent()) + content);

                                    // The merged row is flagged focused so onViewAttachedToWindow
                                    // puts the caret at its end once the full refresh rebinds it.
                                    items.get(getAdapterPosition() - 1).setHasFocus(true);
                                    items.remove(getAdapterPosition());

                                    notifyDataSetChanged();
                                }
                            }
                            else {
                                int length = tv.getText().toString().length();
                                tv.getText().delete(length, length);
                            }
                        }

                    }
                    // Returning false lets the EditText still apply its own handling of the key.
                    return false;
                }
            });

            // A touch records the offset under the finger, focuses this paragraph, and on
            // ACTION_DOWN asks the input method to show the keyboard.
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    EditText editText = (EditText) v;
                    cursorOffset = editText.getOffsetForPosition(event.getX(), event.getY());

                    TextViewHolder.this.editText.requestFocus();

                    if (listener != null) {
                        // The touch offset is passed to onTextLengthChanged, so that callback
                        // receives both text lengths and cursor offsets.
                        listener.onTextLengthChanged(cursorOffset);
                    }


                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.showSoftInput(TextViewHolder.this.editText, 0);

                    }
                    // Returning false leaves caret placement and selection to the EditText.
                    return false;
                }
            });


            // Gaining focus marks this item and unmarks the previous row; for a move from row 2 to
            // row 4, items[2] becomes false, items[4] true and focusPosition 4.
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        item.setHasFocus(true);

                        EditText editText = (EditText) v;
                        editText.setTextIsSelectable(true);

                        if (focusPosition != getAdapterPosition() && focusPosition >= 0 && focusPosition < items.size()) {
                            items.get(focusPosition).setHasFocus(false);
                        }

                        focusPosition = getAdapterPosition();

                        if (listener != null) {
                            listener.onFocusChanged(true, getAdapterPosition());
                        }
                    } else {

                        if (listener != null) {
                            listener.onFocusChanged(false, getAdapterPosition());
                        }

                    }
                }
            });
            // The tag holds the position at bind time and is not updated when rows shift without a
            // rebind.
            itemView.setTag(position);

        }

    }

    /**
     * Shows an image row whose content is passed to the image loader as the source, with a
     * placeholder drawable.
     */
    public class ImageViewHolder extends BaseViewHolder {

        private IconFontTextView deleteButton;
        private ImageView imageView;


        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_pic);
            deleteButton = (IconFontTextView) itemView.findViewById(R.id.img_delete);

        }

        public void bind(final BodyOriginal item) {
            ImageLoader.with(itemView.getContext()).withFlag(true)
                    .loadImage(cn.dortemex.kf.R.drawable.lable_zhanwei, item.getContent(), imageView);


            // Delete only reports the position; the listener decides whether to call remove.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {


                    if (listener != null) {
                        listener.deleteItem(getAdapterPosition());
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onImageClicked(getAdapterPosition());
                    }


                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Shows a video row as a cover image sized from its cover URL, with delete and preview
     * buttons.
     */
    public class VideoViewHolder extends BaseViewHolder {
        private ImageView coverView;

        private IconFontTextView deleteButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.img_edit_video);
            deleteButton = (IconFontTextView) itemView.findViewById(R.id.img_edit_delete);
        }

        public void bind(BodyOriginal item,final int position) {


            // With a cover URL the image's pixel size is passed to MediaSizeHelper, which returns
            // the width and height to use; without one the 220 by 100 dp defaults apply.
            ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
            if (!TextUtils.isEmpty(item.getCover_image_url())) {
                int[] size = ImageLoader.with(itemView.getContext()).getImageSize(item.getCover_image_url());


                int w = size[0];
                int h = size[1];
                final Integer[] widthAndHeight = MediaSizeHelper.Size.calculate(itemView, w,
                        h);
                layoutParams.width = widthAndHeight[0];
                layoutParams.height = widthAndHeight[1];
            } else {
                layoutParams.width = defaultVideoWidth;
                layoutParams.height = defaultVideoHeight;
            }
            coverView.setLayoutParams(layoutParams);
            // The picture shown is the item's first-frame bitmap, while the cover URL above is
            // read only for sizing.
            ImageLoader.with(itemView.getContext()).loadBitmapWithPlaceholder(cn.dortemex.kf.R.drawable.lable_zhanwei, item.getVideoFirstFrameAsBitmap(), coverView);
            // These click listeners read getAdapterPosition() at click time, so they report the
            // current index even after list changes without a rebind.
            coverView.setOnClickListener(v -> onPreviewClick(getAdapterPosition(), v));
            deleteButton.setOnClickListener(v -> onDeleteClick(getAdapterPosition(), v));

        }

        /**
         * A video preview is reported through onImageClicked, the same callback image rows use, so
         * the listener tells them apart by row type.
         */
        @SensorsDataInstrumented
        private void onPreviewClick(int position, View v) {
            if (listener != null) {
                listener.onImageClicked(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onDeleteClick(int position, View v) {
            if (listener != null) {
                listener.deleteItem(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Shows the editable title and a counter in the form "n/20".
     */
    public class TitleViewHolder extends BaseViewHolder {
        private EditText titleEdit;
        private THDesignTextView countView;
        public TitleViewHolder(View itemView) {
            super(itemView);

            countView = (THDesignTextView) itemView.findViewById(R.id.tv_title_sum);
            titleEdit = (EditText) itemView.findViewById(R.id.et_topic_title);

        }

        /**
         * A null item leaves the view as it was.
         */
        public void bind(BodyOriginal item, final int position) {
            if(item ==null){
                return;
            }
            if(StringUtils.isNullOrEmpty(item.getContent())){
                titleEdit.setText("");
            }else {
                titleEdit.setText(item.getContent());
            }

            // This watcher writes to the position captured at bind time, while text rows read
            // getAdapterPosition when the text changes.
            titleEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (position >= 0 && position < items.size()) {
                        items.get(position).setContent(s.toString());
                    }
                    // The count uses trimmed text, so " ab " shows "2/20".
                    countView.setText(s.toString().trim().length() + "/20");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }


    /**
     * View type ids returned by getItemViewType; they only need to differ from each other.
     */
    class ItemType {
        public static final int ITEM_TYPE_TEXT = 11;
        public static final int ITEM_TYPE_IMAGE = 12;
        public static final int ITEM_TYPE_VIDEO = 13;
        public static final int ITEM_TYPE_TITLE_TEXT = 17;
    }

    /**
     * Copies the given rows into the adapter's own list, so the caller's list is not held; null or
     * empty input leaves the editor with no rows.
     */
    public void setData(List<BodyOriginal> items) {

        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();

    }


    /**
     * ArrayList.add throws for an index outside 0 to size; the full refresh rebinds every row, so
     * positions captured at bind time are renewed.
     */
    public void insert(int index, BodyOriginal item) {
        this.items.add(index, item);
        notifyDataSetChanged();
    }

    /**
     * Uses a ranged notify, so only the new rows are bound and rows after them keep any position
     * captured at their last bind.
     */
    public void insertAll(int index, List<BodyOriginal> items) {
        this.items.addAll(index, items);
        notifyItemRangeInserted(index, items.size());
    }

    /**
     * Returns the live backing list, so changes made through it are not announced to the
     * RecyclerView.
     */
    public List<BodyOriginal> getItems() {
        return items;
    }

    /**
     * Receives row events as adapter positions; each call site skips the call while no listener is
     * set.
     */
    public interface OnItemEventListener {
        /**
         * Called by text rows when they gain or lose focus.
         */
        void onFocusChanged(boolean hasFocus, int index);

        /** Text of the row at index changed; the editor screen reads the rows when it saves. */
        default void onContentChanged(final int index) {
        }

        /**
         * Called by image and video delete buttons; the adapter removes nothing itself.
         */
        void deleteItem(int index);

        /**
         * Called when an image row or a video cover is tapped.
         */
        void onImageClicked(int index);

        /**
         * Receives the text length after an edit and the cursor offset after a touch.
         */
        void onTextLengthChanged(int length);
    }


    /**
     * Passing null turns all row callbacks off.
     */
    public void setListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    /**
     * Default video cover size in pixels, set in the constructor.
     */
    int defaultVideoWidth;
    int defaultVideoHeight;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
