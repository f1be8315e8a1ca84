/*
 * Draws the text of a TextView itself so that wrapped lines fill the full inner width, unless
 * justification is turned off, in which case the normal TextView drawing runs. onMeasure caches
 * the view height and onDraw computes the inner width, and only then does drawTextWithJustify walk
 * the lines of the built Layout. It spreads the height inside the padding evenly over those lines
 * and stretches the spacing of every line except the last one and lines ending in a newline. A
 * line containing Han characters is cut into segments by character class, and any other line is
 * split on single spaces.
 */
package cn.DorteMex.Activity.forum.view.aligntext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import cn.DorteMex.Activity.forum.tools.RegexUtil;
import cn.DorteMex.ui.DTReportAPI;

import com.dortemex.android.bbs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 两端对齐显示文字的 TextView
 */
public class SelectableTextView extends AppCompatTextView {

    private Context mContext;

    /**
     * Defaults to true and is overwritten from the textJustify XML attribute; onDraw reads it on
     * every pass.
     */
    private boolean isTextJustify = true;

    /**
     * Inner width (measured width minus left and right padding), recomputed in each onDraw before
     * any line is drawn.
     */
    private int mViewTextWidth;
    /**
     * Full measured height including padding; drawTextWithJustify subtracts the vertical padding
     * itself.
     */
    private int mViewTextHeight;

    public SelectableTextView(Context context) {
        this(context, null);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableTextView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        // When the attribute is absent the default true is used, so justification is on unless
        // turned off.
        TypedArray textJustify = mContext.obtainStyledAttributes(attrs, R.styleable.SelectableTextView);
        isTextJustify = textJustify.getBoolean(R.styleable.SelectableTextView_textJustify, true);
        // The TypedArray must be recycled once the value has been read.
        textJustify.recycle();
        init();
    }

    private void init(){
        // Runs only once at construction, so a later setTextJustify call does not change the
        // gravity.
        if(isTextJustify){
            setGravity(Gravity.TOP);
        }
    }

    private boolean isFirstLineOfParagraph(String text){
        // A line counts as a paragraph start only when it begins with two spaces and is longer
        // than three characters; the caller then draws the indent separately.
        if(text.length() > 3 && text.charAt(0) == ' ' && text.charAt(1) == ' ' ){
            return true;
        }
        return false;
    }

    private boolean isContentHanZi(String text){
        // True when the text has at least one character in the CJK Unified Ideographs range U+4E00
        // to U+9FA5.
        return RegexUtil.matches(".*[\\u4e00-\\u9fa5]+.*",text);
    }

    private boolean isContentABC(String text){
        // True when the text has at least one ASCII letter.
        return RegexUtil.matches(".*[a-zA-Z]+.*",text);
    }

    private boolean isUnicodeSymbol(String text){
        // Matches a fixed set of punctuation characters; drawJustifyTextForLine puts a single
        // matching character in the same class as a Han character, so it becomes its own segment.
        return RegexUtil.matches(".*[`~!@#$^&*()=|{}':;',\\[\\].<>/?~\uff01@#\uffe5\u2026\u2026&*\uff08\uff09\u2014\u2014|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c'\u3002\uff0c\u3001\uff1f]$+.*",text);
    }


    /**
     * Draws one line with its baseline at the given y, starting at the left padding and adding a
     * shared gap after each segment so that the free width is used up.
     */
    private void drawJustifyTextForLine(Canvas canvas, String lineContent, float lineContentWidth, int nextLineOneFrameShowLocationTop)  {
        try {
            float currentTextLeft = getPaddingLeft();
            // A paragraph start gets its two leading spaces drawn at their natural width and
            // removed, so the indent is not stretched.
            if (isFirstLineOfParagraph(lineContent)) {
                String blank2 = "  ";
                canvas.drawText(blank2, currentTextLeft, nextLineOneFrameShowLocationTop, getPaint());
                currentTextLeft += Layout.getDesiredWidth(blank2, getPaint());
                lineContent = lineContent.substring(2);
            }

            if (isContentHanZi(lineContent)) {
                int lastCharLocalType = -1;
                StringBuilder currentLongTextSB = new StringBuilder();
                List<String> justifyContent = new ArrayList<>();
                for (int i = 0; i < lineContent.length(); i++) {

                    String currentStr = String.valueOf(lineContent.charAt(i));

                    // Class 0 is a Han character or listed symbol, class 1 is an ASCII letter and
                    // class 2 is anything else.
                    int currentLongTextType;

                    if (isContentHanZi(currentStr) || isUnicodeSymbol(currentStr)) {
                        currentLongTextType = 0;
                    } else if (isContentABC(currentStr)) {
                        currentLongTextType = 1;
                    } else {
                        currentLongTextType = 2;
                    }

                    // Runs of class 1 or class 2 stay together, while each class 0 character
                    // starts a segment of its own; for example "ab中c d" becomes "ab", "中", "c", "
                    // ", "d".
                    if (lastCharLocalType == currentLongTextType && currentLongTextType != 0) {
                        currentLongTextSB.append(currentStr);
                    } else {
                        if (!TextUtils.isEmpty(currentLongTextSB.toString())) {
                            justifyContent.add(currentLongTextSB.toString());
                        }

                        currentLongTextSB = new StringBuilder(currentStr);
                        lastCharLocalType = currentLongTextType;
                    }

                    // The else branch only saves the previous segment when a new one starts, so
                    // the final segment is saved here.
                    if (i == lineContent.length() - 1) {
                        justifyContent.add(currentLongTextSB.toString());
                    }
                }


                // Begins with the indent width, if any, and then adds each segment's width to get
                // the line's natural width.
                float formerLineContentSpace = currentTextLeft - getPaddingLeft();
                for (int i = 0; i < justifyContent.size(); i++) {
                    formerLineContentSpace += Layout.getDesiredWidth(justifyContent.get(i), getPaint());
                }

                float spacePerWord = mViewTextWidth - formerLineContentSpace;
                if (justifyContent.size() > 1) {
                    // The free width is shared among the gaps between segments; for example an
                    // inner width of 300 with a natural width of 270 and 4 segments gives 10 per
                    // gap.
                    spacePerWord = (mViewTextWidth - formerLineContentSpace) / (justifyContent.size() - 1);
                }

                for (int i = 0; i < justifyContent.size(); i++) {
                    String currentWord = justifyContent.get(i);
                    float wordWidth = Layout.getDesiredWidth(currentWord, getPaint());

                    canvas.drawText(currentWord, currentTextLeft, nextLineOneFrameShowLocationTop, getPaint());
                    currentTextLeft += wordWidth + spacePerWord;
                }

            }else{
                // Without Han characters the line is split on single spaces; each word is drawn
                // with a space put back, and the free width is counted from the width of the whole
                // line as laid out.
                String[] formatContent = lineContent.split(" ");

                float spacePerWord = mViewTextWidth - lineContentWidth;
                if (formatContent.length > 1) {
                    spacePerWord = (mViewTextWidth - lineContentWidth) / (formatContent.length - 1);
                }

                for (int i = 0; i < formatContent.length; i++) {
                    String currentWord = formatContent[i] + " ";
                    float wordWidth = Layout.getDesiredWidth(currentWord, getPaint());
                    canvas.drawText(currentWord, currentTextLeft, nextLineOneFrameShowLocationTop, getPaint());
                    currentTextLeft += wordWidth + spacePerWord;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
        }
    }

    /**
     * For lines with ASCII letters, splits on spaces and shares the free width between words.
     * Other lines are spread one character at a time.
     */
    private void drawJustifyTextForLine2(Canvas canvas, String lineContent, float lineContentWidth, int nextLineOneFrameShowLocationTop)  {
        try {
        float currentTextLeft = getPaddingLeft();
            if (isFirstLineOfParagraph(lineContent)) {
                String blank2 = "  ";
                canvas.drawText(blank2, currentTextLeft, nextLineOneFrameShowLocationTop, getPaint());
                currentTextLeft += Layout.getDesiredWidth(blank2, getPaint());
                lineContent = lineContent.substring(3);
            }

            if (isContentABC(lineContent)) {

                String[] formatContent = lineContent.split(" ");

                float spacePerWord = mViewTextWidth - lineContentWidth;
                if(formatContent.length>1)
                    spacePerWord = (mViewTextWidth - lineContentWidth) / (
                            formatContent.length - 1);

                for (int i = 0; i < formatContent.length; i++) {
                    String currentWord = formatContent[i] + " ";
                    //只有一个词，或含有中文文字且不是最后一个时，逐字添加间距
                    if (formatContent.length == 1 || (isContentHanZi(currentWord) && i < formatContent.length - 1)){
                        // The length includes the space added back, so for a gap of 12 and "中文 "
                        // each of the two inner gaps gets 6.
                        int hanZiWith = currentWord.length();
                        float hanZiSpacePerWord = spacePerWord;
                        if(hanZiWith>1){
                            hanZiSpacePerWord = spacePerWord / (hanZiWith - 1);
                        }
                        for (int j = 0; j < hanZiWith; j++) {
                            StringBuilder currentWordSB = new StringBuilder(String.valueOf(currentWord.charAt(j)));
                            float wordWidth = Layout.getDesiredWidth(currentWordSB.toString(), getPaint());
                            canvas.drawText(currentWordSB.toString(), currentTextLeft, nextLineOneFrameShowLocationTop, getPaint());
                            currentTextLeft += wordWidth + hanZiSpacePerWord;
                        }
                    }else{
                        float wordWidth = Layout.getDesiredWidth(currentWord, getPaint());
                        canvas.drawText(currentWord, currentTextLeft, nextLineOneFrameShowLocationTop, getPaint());
                        currentTextLeft += wordWidth + spacePerWord;
                    }
                }

            }else {
                // Shares the free width evenly between every pair of neighbouring characters.
                float spacePerWord = (mViewTextWidth - lineContentWidth) / (lineContent.length() - 1);
                for (int i = 0; i < lineContent.length(); i++) {
                    String currentWord = new StringBuilder(String.valueOf(lineContent.charAt(i))).toString();
                    float wordWidth = Layout.getDesiredWidth(currentWord, getPaint());
                    canvas.drawText(currentWord, currentTextLeft, nextLineOneFrameShowLocationTop, getPaint());
                    currentTextLeft += wordWidth + spacePerWord;
                }
            }

        } catch (IndexOutOfBoundsException e) {
            DTReportAPI.s(e,null);
            e.printStackTrace();
        }
    }


    /**
     * Draws every line of the current Layout with getPaint(), so the colour and drawable state are
     * first copied onto that paint.
     */
    private void drawTextWithJustify(Canvas canvas){

        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        float textPaintFontSize = getTextSize();

        textPaint.drawableState = getDrawableState();

        String textContent = getText().toString();

        int viewTopPadding = getPaddingTop();

        // cal the text height
        Layout textLayout = getLayout();

        // The line height is the height inside the vertical padding divided evenly by the line
        // count, so any extra view height is spread over all lines. For example, 300 px over 10
        // lines gives 30.
        float realLineHeight = 1f * (mViewTextHeight - viewTopPadding - getPaddingBottom()) / textLayout.getLineCount();
        // Sets the baseline so that the text size sits centred in the line; a line height of 30
        // with a text size of 20 puts the baseline 25 below the line's top.
        float typeFaceDrawHeight = realLineHeight - (realLineHeight - textPaintFontSize) / 2;
        int drawStartHeight = (int)(viewTopPadding + typeFaceDrawHeight );
        for(int i = 0; i<textLayout.getLineCount(); i++){

            int lineStartIndex = textLayout.getLineStart(i);
            int lineEndIndex = textLayout.getLineEnd(i);

            // The Layout's end offset includes a trailing newline, which is how isLineNeedJustify
            // recognises the end of a paragraph.
            String lineContent = textContent.substring(lineStartIndex,lineEndIndex);

            float lineContentWidth = Layout.getDesiredWidth(textContent,lineStartIndex,lineEndIndex,getPaint());

            if(isLineNeedJustify(lineContent)) {
                // The last line of the text is drawn flush left without stretching.
                if (i == textLayout.getLineCount() - 1) {
                    canvas.drawText(
                            lineContent,
                            getPaddingLeft(),
                            drawStartHeight,
                            textPaint
                    );
                } else {
                    drawJustifyTextForLine(canvas, lineContent, lineContentWidth, drawStartHeight);
                }
            } else {
                canvas.drawText(lineContent, getPaddingLeft(), drawStartHeight, textPaint);
            }
            // The float line height is added and the result truncated to whole pixels at each
            // step.
            drawStartHeight = (int) (drawStartHeight + realLineHeight);
        }
    }

    private boolean isLineNeedJustify(String line){
        // Empty lines and lines ending in a newline are drawn as they are.
        if(line.length()==0){
            return false;
        }else if(line.charAt(line.length()-1) == '\n'){
            return false;
        }
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored here because drawTextWithJustify divides this height among the lines.
        mViewTextHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {

        if(!isTextJustify){
            super.onDraw(canvas);
            return;
        }

        mViewTextWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        drawTextWithJustify(canvas);
    }

    public void setTextJustify(boolean textJustify) {
        isTextJustify = textJustify;
    }

    /**
     * 是否含有表情符号（emoji）
     */
    private boolean isEmojiCharacter(int codePoint) {
        // Each clause is false only for a code point inside its inclusive range, so the negated
        // conjunction is true when the value lies in at least one listed range.
        return !((codePoint < 0x80 || codePoint > 0x2af)
                && (codePoint < 0x300 || codePoint > 0x3ff)
                && (codePoint < 0x600 || codePoint > 0x6ff)
                && (codePoint < 0xc00 || codePoint > 0xc7f)
                && (codePoint < 0x1dc0 || codePoint > 0x1dff)
                && (codePoint < 0x1e00 || codePoint > 0x1eff)
                && (codePoint < 0x2000 || codePoint > 0x209f)
                && (codePoint < 0x20d0 || codePoint > 0x214f)
                && (codePoint < 0x2190 || codePoint > 0x23ff)
                && (codePoint < 0x2460 || codePoint > 0x25ff)
                && (codePoint < 0x2600 || codePoint > 0x27ef)
                && (codePoint < 0x2900 || codePoint > 0x29ff)
                && (codePoint < 0x2b00 || codePoint > 0x2bff)
                && (codePoint < 0x2c60 || codePoint > 0x2c7f)
                && (codePoint < 0x2e00 || codePoint > 0x2e7f)
                && (codePoint < 0xa490 || codePoint > 0xa4cf)
                && (codePoint < 0xe000 || codePoint > 0xf8ff)
                && (codePoint < 0xfe00 || codePoint > 0xfe0f)
                && (codePoint < 0xfe30 || codePoint > 0xfe4f)
                && (codePoint < 0x1f000 || codePoint > 0x1f02f)
                && (codePoint < 0x1f0a0 || codePoint > 0x1f0ff)
                && (codePoint < 0x1f100 || codePoint > 0x1f64f)
                && (codePoint < 0x1f680 || codePoint > 0x1f6ff)
                && (codePoint < 0x1f910 || codePoint > 0x1f96b)
                && (codePoint < 0x1f980 || codePoint > 0x1f9e0));
    }

}
