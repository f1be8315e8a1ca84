/*
 * Builds tag and timeline text for a TextView in which chosen ranges can be clicked. Each method
 * appends its pieces to one SpannableStringBuilder and works out start and end offsets from the
 * lengths of those pieces. Each range is wrapped in an InputObject that carries the listener, a
 * type number and the data for that range. Every InputObject is registered with
 * MultiActionTextView.addClickableSpan before the finished text is set on the view.
 */
package cn.DorteMex.Activity.Found.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.domain.CategoryTags;
import cn.DorteMex.Activity.Found.domain.TimeLine;
import cn.DorteMex.view.textview.InputObject;
import cn.DorteMex.view.textview.MultiActionTextView;
import cn.DorteMex.view.textview.MultiActionTextviewClickListener;

import java.util.List;

public class TextClickUtil {

  /**
   * 设置单行tag
   *
   * @param tag           tag
   * @param v             view
   * @param onTextAction 设置可以点击事件
   */
  public static void setTagText(CategoryTags tag, final TextView v, MultiActionTextviewClickListener onTextAction) {
    // A null tag hides the view. Otherwise the view is shown with the tag's value padded by one
    // space on each side.
    if (tag != null) {
      v.setVisibility(View.VISIBLE);
      String name = " " + tag.getValue() + " ";
      String tagIds = tag.getKey();
      String familyStr = "";
      SpannableStringBuilder builder = new SpannableStringBuilder();
      builder.append(familyStr);
      builder.append(name);
      // familyStr is empty, so the start is 0 + 1 = 1, which skips the leading space. Example:
      // value SUV gives a five-character name, so the start is 1 and the end is 1 + 5 - 1 = 5,
      // which equals the builder length.
      int nameStart = familyStr.length();
      if (TextUtils.isEmpty(familyStr)) {
        nameStart += 1;
      } else {
        nameStart += 3;
      }
      int nameEnd;
      if (TextUtils.isEmpty(name)) {
        nameEnd = nameStart;
      } else {
        nameEnd = nameStart + name.length() - 1;
      }
      InputObject input1 = new InputObject();
      input1.setStart(nameStart);
      input1.setEnd(nameEnd);
      input1.setSpannable(builder);
      input1.setClickListener(onTextAction);
      input1.setType(1);
      input1.setData(tagIds);
      MultiActionTextView.addClickableSpan(input1);
      MultiActionTextView.setLinkText(v, builder, Color.parseColor(""));
    } else {
      v.setVisibility(View.GONE);
    }
  }

  /**
   * 设置多行tag
   *
   * @param tags          tag
   * @param tv            view
   * @param onTextAction 设置可以点击事件
   */
  public static void setTagsText(List<CategoryTags> tags, final TextView tv, MultiActionTextviewClickListener onTextAction) {
    // Only the first three tags are read and any later ones are ignored. A slot with no tag keeps
    // an empty label and its initial key.
    if (tags != null) {
      tv.setVisibility(View.VISIBLE);
      String next = "";
      String name1 = "";
      String tagIds1 = "111";
      String next2 = "222";
      String name3 = "";
      String tagIds3 = "333";
      int size = tags.size();
      for (int i = 0; i < tags.size(); i++) {
        CategoryTags tags1 = tags.get(i);
        if (i == 0) {
          next = " " + tags1.getValue();
          tagIds1 = tags1.getKey();
        } else if (i == 1) {
          name1 = " " + tags1.getValue();
          next2 = tags1.getKey();
        } else if (i == 2) {
          name3 = " " + tags1.getValue();
          tagIds3 = tags1.getKey();
        }
      }
      SpannableStringBuilder builder = new SpannableStringBuilder();
      String role = "";
      builder.append(role);
      builder.append(next);
      builder.append(name1);
      builder.append(name3);
      builder.append("");
      // Each label starts with one space, and each range begins right after the previous one.
      // Example: values A, BC and D give a text of length 7 (space, A, space, BC, space, D). The
      // first range is 1 to 2, the second is 3 to 3 + 3 - 1 = 5, and the third is 6 to 6 + 2 - 1 =
      // 7.
      int start = role.length();
      if (TextUtils.isEmpty(role)) {
        start += 1;
      } else {
        start += 3;
      }
      int end;
      if (TextUtils.isEmpty(next)) {
        end = start;
      } else {
        end = start + next.length() - 1;
      }
      InputObject input1 = new InputObject();
      input1.setStart(start);
      input1.setEnd(end);
      input1.setSpannable(builder);
      input1.setClickListener(onTextAction);
      input1.setType(1);
      input1.setData(tagIds1);
      MultiActionTextView.addClickableSpan(input1);
      // With fewer than two tags only the first range is registered and default link styling is
      // used. An empty list still shows the view, with empty text. Two tags add the second range,
      // and only three or more add the third and pass the colour to setLinkText.
      if (size < 2) {
        MultiActionTextView.setDefaultLinkText(tv, builder);
      } else {
        int start2 = end + 1;
        int end2;
        if (TextUtils.isEmpty(name1)) {
          end2 = start2;
        } else {
          end2 = start2 + name1.length() - 1;
        }
        InputObject input2 = new InputObject();
        input2.setStart(start2);
        input2.setEnd(end2);
        input2.setSpannable(builder);
        input2.setClickListener(onTextAction);
        input2.setType(2);
        input2.setData(next2);
        MultiActionTextView.addClickableSpan(input2);
        if (size < 3) {
          MultiActionTextView.setDefaultLinkText(tv, builder);
        } else {
          int start3 = end2 + 1;
          if (TextUtils.isEmpty(name3)) {
            // end2 is reused here to hold the end of the third range.
            end2 = start3;
          } else {
            end2 = start3 + name3.length() - 1;
          }
          InputObject input3 = new InputObject();
          input3.setStart(start3);
          input3.setEnd(end2);
          input3.setSpannable(builder);
          input3.setClickListener(onTextAction);
          input3.setType(3);
          input3.setData(tagIds3);
          MultiActionTextView.addClickableSpan(input3);
          MultiActionTextView.setLinkText(tv, builder, Color.parseColor(""));
        }
      }
    } else {
      tv.setVisibility(View.GONE);
    }
  }

  /**
   * @param timeLine      工单时间轴
   * @param lastUpdate    上次更新时间
   * @param ticketNumEnd  工单尾号
   * @param tag           工单tag
   * @param tv            view
   * @param onTextAction 设置可以点击事件
   */
  public static void setTimeLineText(TimeLine timeLine, String lastUpdate, int ticketNumEnd, CategoryTags tag, TextView tv, MultiActionTextviewClickListener onTextAction) {
    // tag must not be null, because its value and key are read without a check. A ticketNumEnd
    // above 2 is appended as digits after lastUpdate, while 2 or less appends one space. A null
    // lastUpdate becomes the text null through string concatenation.
    String str = "";
    String endStr = ticketNumEnd > 2 ? ("" + ticketNumEnd + "") : " ";
    String sign = lastUpdate;
    String freshType = endStr;
    String next = sign + freshType;
    String next2 = " " + tag.getValue() + " ";
    String tagIds = tag.getKey();

    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(next);
    builder.append(str);
    builder.append(next2);
    builder.append("");

    // The tag range starts one past the end of the time text, which skips the tag's leading space.
    // Example: lastUpdate 3h and ticketNumEnd 5 give the time text 3h5 (length 3), and tag X gives
    // a three-character label. The tag range is then 4 to 4 + 3 - 1 = 6, and the builder length is
    // 6.
    int nameStart = next.length();
    if (TextUtils.isEmpty(str)) {
      nameStart += 1;
    } else {
      nameStart += 4;
    }
    int nameEnd;
    if (TextUtils.isEmpty(next2)) {
      nameEnd = nameStart;
    } else {
      nameEnd = nameStart + next2.length() - 1;
    }

    InputObject input1 = new InputObject();
    input1.setStart(nameStart);
    input1.setEnd(nameEnd);
    input1.setSpannable(builder);
    input1.setClickListener(onTextAction);
    input1.setType(1);
    input1.setData(tagIds);

    // The time range runs from index 0 to the last index of the time text (0 to 2 in the example
    // above). It carries the TimeLine object as its data with type 2.
    int end;
    if (TextUtils.isEmpty(next)) {
      end = 0;
    } else {
      end = 0 + next.length() - 1;
    }

    InputObject input2 = new InputObject();
    input2.setStart(0);
    input2.setEnd(end);
    input2.setSpannable(builder);
    input2.setClickListener(onTextAction);
    input2.setType(2);
    input2.setData(timeLine);

    MultiActionTextView.addClickableSpan(input2);
    MultiActionTextView.addClickableSpan(input1);

    MultiActionTextView.setLinkText(tv, builder, Color.parseColor(""));
  }
}
