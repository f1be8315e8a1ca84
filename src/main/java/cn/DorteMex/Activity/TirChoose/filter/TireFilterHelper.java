/*
 * Static helpers that keep the selection state of tire filter entries, their sub-items and the
 * lists of chosen labels in step with one another. Callers pass in the shared lists (filter
 * entries, sub-property lists, chosen-content strings, tag beans or temporary entries), and the
 * helpers change them in place. Most matching is done on equal text through TextUtils.equals, so
 * two nulls count as a match. Several methods rebuild an entry's selected-sub-property text by
 * joining sub-item names with "、". Others turn a comma-separated string of tags or ids into new
 * FastFilterType entries; some of them select an existing equal entry instead of creating a new
 * one. The class holds no state, so every effect lands on the arguments.
 */
package cn.DorteMex.Activity.TirChoose.filter;

import android.text.TextUtils;
import android.widget.BaseAdapter;

import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.TireSubPropertyEntity;
import cn.DorteMex.domain.tireList.TireFilter;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.util.CarTextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TireFilterHelper {

    /** 清除当前已选的筛选项list中数据的选中状态*/
    public static void clearSelection(List<? extends TireFilter> list) {
        if (list != null && !list.isEmpty()) {
            for (TireFilter filter : list) {
                if (filter != null) {
                    filter.setSelected(false);
                }
            }
        }
    }

    /**
     * 遍历内容筛选列表设置选中状态，但是没有子项的内容筛选项选中时需要存入<p>
     * {@param labelFilterContent} 列表中
     */
    public static void syncFilterSelection(
            FastFilterType filterType,
            List<String> labelFilterContent,
            List<? extends TireFilter> fastFilterTypeList,
            List<TireSubPropertyEntity> filterChooseList
    ) {
        // Works in two passes on the shared lists. First, every item name in filterType's item
        // list is removed from labelFilterContent, and any fast-filter tag with that content is
        // deselected. Then every selected entry of filterChooseList is put back. The order
        // matters: choose-list entries may share names with the item list, so reversing the passes
        // would wipe out the new selections. A null filterType returns before either pass, which
        // leaves labelFilterContent untouched.
        if (filterType == null) return;
        List<TireSubPropertyEntity> filter = filterType.getFilterItemList();
        if (filter != null && !filter.isEmpty()) {
            for (TireSubPropertyEntity subProperty : filter) {
                if (subProperty == null) continue;

                if (labelFilterContent != null) {
                    // Iterator.remove lets every equal name be removed during the walk, not only
                    // the first one. Removing through the list inside a for-each loop would throw
                    // ConcurrentModificationException.
                    Iterator<String> iterator = labelFilterContent.iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        if (TextUtils.equals(next, subProperty.getItemName())) {
                            iterator.remove();
                        }
                    }
                }
                if (fastFilterTypeList != null && !fastFilterTypeList.isEmpty()) {
                    for (TireFilter fastFilterTag : fastFilterTypeList) {
                        if (fastFilterTag == null) continue;
                        String tag = fastFilterTag.getFilterContent();
                        if (TextUtils.equals(tag, subProperty.getItemName())) {
                            // 重置数据没有子项的内容筛选项，去掉选中状态
                            fastFilterTag.setSelected(false);
                        }
                    }
                }
            }
        }
        if (filterChooseList != null) {
            for (int i = 0; i < filterChooseList.size(); i++) {
                TireSubPropertyEntity entity = filterChooseList.get(i);
                if (entity == null) continue;
                // Example: the item list is [A, B], labelFilterContent is [A, X], and only A is
                // selected in filterChooseList. The first pass leaves [X] and deselects tags A and
                // B. This pass turns the list into [X, A] and reselects tag A.
                if (entity.isSelected()) {
                    if (!CarTextUtils.isEmptyOrNull(entity.getItemName())
                            && labelFilterContent != null
                            && !labelFilterContent.contains(entity.getItemName())) {
                        labelFilterContent.add(entity.getItemName());
                    }
                    if (fastFilterTypeList != null && !fastFilterTypeList.isEmpty()) {
                        for (TireFilter filterItem : fastFilterTypeList) {
                            if (filterItem == null) continue;
                            String filterContent = filterItem.getFilterContent();
                            if (TextUtils.equals(filterContent, entity.getItemName())) {
                                filterItem.setSelected(true);
                                // The content is added only if it is absent, so the label list
                                // holds each content once even when several tags share it.
                                if (!TextUtils.isEmpty(filterContent)
                                        && labelFilterContent != null
                                        && !labelFilterContent.contains(filterContent)) {
                                    labelFilterContent.add(filterContent);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors syncFilterSelection for tag beans, matching on the show tag. Names from filterType's
     * item list are dropped from labelTagList and their tags are deselected. Then the tags
     * matching each selected choose-list entry are reselected and added. labelTagList holds bean
     * objects, so its contains check depends on how TireTagServiceBean defines equality.
     */
    public static void syncTagSelection(
            FastFilterType filterType,
            List<TireTagServiceBean> labelTagList,
            List<TireTagServiceBean> tags,
            List<TireSubPropertyEntity> filterChooseList
    ) {
        if (filterType == null) return;
        List<TireSubPropertyEntity> filter = filterType.getFilterItemList();
        if (filter != null && !filter.isEmpty()) {
            for (TireSubPropertyEntity subProperty : filter) {
                if (subProperty == null) continue;

                if (labelTagList != null) {
                    Iterator<TireTagServiceBean> iterator = labelTagList.iterator();
                    while (iterator.hasNext()) {
                        TireTagServiceBean next = iterator.next();
                        if (TextUtils.equals(next.getShowTag(), subProperty.getItemName())) {
                            iterator.remove();
                        }
                    }
                }
                if (tags != null && !tags.isEmpty()) {
                    for (TireTagServiceBean fastFilterTag : tags) {
                        if (fastFilterTag == null) continue;
                        String tag = fastFilterTag.getShowTag();
                        if (TextUtils.equals(tag, subProperty.getItemName())) {
                            // 重置数据没有子项的内容筛选项，去掉选中状态
                            fastFilterTag.setSelected(false);
                        }
                    }
                }
            }
        }
        // Only selected, non-null choose-list entries reach the tag matching. A tag whose show tag
        // is empty is still marked selected but is not added to labelTagList.
        if (!filterChooseList.isEmpty()) {
            for (int i = 0; i < filterChooseList.size(); i++) {
                TireSubPropertyEntity entity = filterChooseList.get(i);
                if (entity == null || !entity.isSelected()) continue;
                if (tags != null && !tags.isEmpty()) {
                    for (TireTagServiceBean tag : tags) {
                        if (tag == null) continue;
                        String showTag = tag.getShowTag();
                        if (TextUtils.equals(showTag, entity.getItemName())) {
                            tag.setSelected(true);
                            if (!TextUtils.isEmpty(showTag)
                                    && labelTagList != null
                                    && !labelTagList.contains(tag)) {
                                labelTagList.add(tag);
                            }
                        }
                    }
                }
            }
        }
    }

    /** 根据品牌名，清除该品牌筛选项及其子项的选中状态 */
    public static void clearBrandSelection(
            List<FastFilterType> filterTypeList,
            String brandName
    ) {
        // Acts only on entries whose pattern brand name equals brandName (two nulls count as
        // equal) and whose filter type is 25. Every other entry is left alone.
        if (filterTypeList == null) return;
        for (FastFilterType filterType : filterTypeList) {
            if (filterType == null) continue;
            if (!TextUtils.equals(brandName, filterType.getPatternBrandName())) continue;
            if (filterType.getFilterType() != 25) continue;

            List<TireSubPropertyEntity> list = filterType.getFilterItemList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    TireSubPropertyEntity entity = list.get(i);
                    if (entity != null) {
                        entity.setSelected(false);
                    }
                }
                // The entry and its sub-property text are reset only when the entry has an item
                // list. An entry with a null list keeps its state.
                filterType.setSelected(false);
                filterType.setSelectedSubProperty(null);
            }
        }
    }

    /** 根据品牌名和子项名，设置品牌筛选选中状态，并拼接已选中的品牌子项 */
    public static void selectBrandSubItem(
            List<FastFilterType> filterTypeList,
            String brandName,
            String filterItemName
    ) {
        // For each type-25 entry of the given brand, selects the sub-item named filterItemName and
        // appends that name to the entry's sub-property text.
        if (filterTypeList == null) return;
        for (FastFilterType filterType : filterTypeList) {
            if (filterType == null) continue;

            boolean isSameBrand = TextUtils.equals(brandName, filterType.getPatternBrandName());
            if (!isSameBrand) continue;
            if (filterType.getFilterType() != 25) continue;

            List<TireSubPropertyEntity> list = filterType.getFilterItemList();
            List<TireSubPropertyEntity> subPropertyList = new ArrayList<>();

            if (list != null && !list.isEmpty()) {
                for (TireSubPropertyEntity entity : list) {
                    boolean isSameBrandName = TextUtils.equals(filterItemName, entity.getItemName());
                    if (isSameBrandName) {
                        // The entry itself is marked selected only when its list has exactly one
                        // item, which is then the one just matched. With more items this sets it
                        // to false, so the selection shows through the sub-item and the text
                        // instead.
                        boolean isSingleSub = list.size() == 1;
                        filterType.setSelected(isSingleSub);
                        entity.setSelected(true);
                        subPropertyList.add(entity);
                    }
                }
            }

            // Appends to the text already stored instead of rebuilding it, so earlier choices
            // stay. Example: with stored text "A", a new match B gives "A、B". A new match A is
            // skipped because the text already contains it.
            if (filterType.hasSubFilter()) {
                StringBuilder sb = new StringBuilder();
                if (!CarTextUtils.isEmptyOrNull(filterType.getSelectedSubProperty())) {
                    sb.append(filterType.getSelectedSubProperty());
                }
                for (int i = 0; i < subPropertyList.size(); i++) {
                    TireSubPropertyEntity item = subPropertyList.get(i);
                    if (item == null) continue;
                    if (sb.toString().contains(item.getItemName())) continue;

                    if (!CarTextUtils.isEmptyOrNull(sb.toString())) {
                        sb.append("、"); // 设置分割符
                    }
                    sb.append(CarTextUtils.emptyIfBlank(item.getItemName()));
                }
                filterType.setSelectedSubProperty(sb.toString());
            }
            subPropertyList.clear();
        }
    }


    /** 根据控件类型获取 ShowTag 文本 */
    public static String getShowTagByType(List<FastFilterType> list, int type) {
        // Returns the show tag of the first non-null entry whose filter type equals type. Returns
        // null when the list is null or has no such entry.
        if (list == null) return null;
        for (FastFilterType filterType : list) {
            if (filterType == null) continue;
            if (filterType.getFilterType() == type) {
                return filterType.getShowTag();
            }
        }
        return null;
    }

    /**
     * Rounds data to one decimal place by formatting it with the pattern "0.0" and parsing the
     * text back. DecimalFormat rounds half-even by default, so 4.46 becomes 4.5 and 2.25 becomes
     * 2.2. If parsing throws, the stack trace is printed and 99.0 is returned.
     */
    public static double formatOneDecimal(double data) {
        try {
            DecimalFormat df = new DecimalFormat("0.0");
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            // Forcing '.' as the separator keeps the output parseable by Double.parseDouble in
            // locales whose default separator is a comma, which would otherwise produce text like
            // "4,5".
            symbols.setDecimalSeparator('.');
            df.setDecimalFormatSymbols(symbols);
            String format = df.format(data);
            return Double.parseDouble(format);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return 99.0;
    }

    /** 解析选中 id，生成临时数据 */
    public static void parseChooseIds(String chooseIds,
                                      List<FastFilterType> tempTypeList,
                                      int filterType) {
        // Each comma-separated piece becomes a new entry with only its filter type and choose id
        // set. Entries are appended to tempTypeList with no duplicate check, so "7,9" adds two
        // entries. Empty or null input, or a null target list, adds nothing.
        if (CarTextUtils.isEmptyOrNull(chooseIds)) return;
        if (tempTypeList == null) return;
        String[] ids = chooseIds.split(",");
        for (String id : ids) {
            FastFilterType type = new FastFilterType();
            type.setFilterType(filterType);
            type.setChooseId(id);
            tempTypeList.add(type);
        }
    }


    /** 返回手动输入的临时筛选项列表 */
    public static List<FastFilterType> buildTemporaryFilters(
            List<FastFilterType> typesList,
            String tags,
            int filterType
    ) {
        // The returned list holds only new temporary entries; matching existing entries are
        // selected in typesList as a side effect. Example: tags "A,B", with an existing same-type
        // entry showing A, select that entry and return one temporary entry for B.
        List<FastFilterType> tempTypeList = new ArrayList<>();
        if (CarTextUtils.isEmptyOrNull(tags)) return tempTypeList;
        // String.split drops trailing empty pieces, so "A,B," yields only A and B.
        for (String tag : tags.split(",")) {
            FastFilterType type = new FastFilterType();
            type.setSelected(true);
            type.setFilterType(filterType);
            type.setTemporary(true);
            type.setShowTag(tag);

            for (FastFilterType existType : typesList) {
                if (existType == null) continue;
                //若已存在相同类型和标签的则不需要创建
                boolean isSameType = existType.getFilterType() == filterType;
                // A match needs both the same filter type and an equal show tag. The first such
                // entry wins, and the new entry stops being temporary, which keeps it out of the
                // result.
                if (isSameType && TextUtils.equals(type.getShowTag(), existType.getShowTag())) {
                    type.setTemporary(false);
                    existType.setSelected(true);
                    break;
                }
            }
            if (type.isTemporary()) {
                tempTypeList.add(type);
            }
        }
        return tempTypeList;
    }

    /** 拼接筛选内容标签 & 更新筛选项选中状态 */
    public static String buildFilterTagString(
            List<FastFilterType> fastFilterTypeList,
            List<TireFilterTagEntity> labelContentTags,
            List<String> temTagDelList,
            int filterType,
            boolean resetAndUpdate
    ) {
        // Returns the chosen contents joined with commas, so ["A","B"] gives "A,B". Marks every
        // entry and sub-item of filterType whose content or name matches one of them as selected.
        // With resetAndUpdate set, it first clears all selection of that type, rebuilds each
        // entry's sub-property text from the contents it holds, and adds a label tag per content.
        // Any null list makes it return null without changes.
        if (temTagDelList == null
                || labelContentTags == null
                || fastFilterTypeList == null
        ) {
            return null;
        }
        Iterator<String> selIterator = temTagDelList.iterator();
        StringBuilder builder = new StringBuilder();
        // The reset runs before the selection loop below; in the other order it would undo the
        // selections just made.
        if (resetAndUpdate) {
            for (FastFilterType type : fastFilterTypeList) {
                if (type == null) continue;
                if (type.getFilterType() != filterType) continue;

                type.setSelected(false);
                List<TireSubPropertyEntity> list = type.getFilterItemList();
                if (list != null && !list.isEmpty()) {
                    for (TireSubPropertyEntity entity : list) {
                        if (entity == null) continue;
                        entity.setSelected(false);
                    }
                }
                StringBuilder filterStr = new StringBuilder();
                // Walks the contents in their given order, so the text follows the order of
                // temTagDelList, not the item list. Example: contents [B, A] with items A and B
                // give "B、A". A content with no matching item adds nothing.
                for (int i = 0; i < temTagDelList.size(); i++) {
                    String content = temTagDelList.get(i);
                    if (list == null || list.isEmpty()) continue;
                    for (TireSubPropertyEntity entity : list) {
                        if (entity == null) continue;
                        String itemName = entity.getItemName();
                        if (!TextUtils.equals(content, itemName)) continue;
                        if (CarTextUtils.isEmptyOrNull(content)) continue;
                        // A separator is added only after some text exists and never before the
                        // first content, so skipped contents leave no stray separator.
                        if (i != 0 && !CarTextUtils.isEmptyOrNull(filterStr.toString())) {
                            filterStr.append("、");
                        }
                        String empty = CarTextUtils.emptyIfBlank(content);
                        filterStr.append(empty);
                    }
                }
                type.setSelectedSubProperty(filterStr.toString());
            }
        }
        while (selIterator.hasNext()) {
            String content = selIterator.next();
            // Label tags are created only in reset mode, one per content, duplicates included.
            if (resetAndUpdate) {
                TireFilterTagEntity tag = new TireFilterTagEntity(filterType, content);
                labelContentTags.add(tag);
            }
            builder.append(content);
            // Checking hasNext places commas only between contents, with none at the end.
            if (selIterator.hasNext()) {
                builder.append(",");
            }
            // Selection is only ever set here, never cleared, so without reset mode earlier
            // selections of this type remain.
            for (FastFilterType filterItem : fastFilterTypeList) {
                if (filterItem == null) continue;
                if (filterItem.getFilterType() != filterType) continue;
                String filterContent = filterItem.getFilterContent();
                if (TextUtils.equals(filterContent, content)) {
                    // 内容匹配的筛选项设为选中
                    filterItem.setSelected(true);
                }
                List<TireSubPropertyEntity> list = filterItem.getFilterItemList();
                if (list == null || list.isEmpty()) continue;
                // 标签对应筛选子项同步选中状态
                for (int i = 0; i < list.size(); i++) {
                    TireSubPropertyEntity entity = list.get(i);
                    if (entity == null) continue;
                    String name = entity.getItemName();
                    if (TextUtils.equals(name, content)) {
                        entity.setSelected(true);
                    }
                }
            }
        }


        return builder.toString();
    }

    /** 取消筛选项选中状态，并从已选内容中移除 */
    public static void deselectFilter(
            FastFilterType fastFilterType,
            List<? extends TireFilter> fastFilterTypeList,
            List<String> filterContents
    ) {
        // Removes the entry's content from filterContents; List.remove drops only the first equal
        // element. Then deselects the first list item with the same content, and later duplicates
        // keep their state. A null or empty item list still lets the removal from filterContents
        // happen.
        if (fastFilterType == null) return;
        String filterContent = fastFilterType.getFilterContent();
        if (filterContents != null) {
            filterContents.remove(filterContent);
        }
        if (fastFilterTypeList == null || fastFilterTypeList.isEmpty()) return;
        for (TireFilter item : fastFilterTypeList) {
            if (item == null) continue;
            if (TextUtils.equals(item.getFilterContent(), filterContent)) {
                item.setSelected(false);
                break;
            }
        }
    }

    /** 更新筛选项选中状态 */
    public static void updateFilterSelection(FastFilterType fastFilterType,
                                             List<? extends TireFilter> fastFilterTypeList,
                                             List<String> filterContents,
                                             BaseAdapter adapter) {
        if (fastFilterType == null) return;
        // Copies the selection state of fastFilterType onto the first list item with the same
        // content. It then adds or removes that content in filterContents so the two stay
        // consistent.
        boolean isSelected = fastFilterType.isSelected();
        String filterContent = fastFilterType.getFilterContent();

        if (fastFilterTypeList == null || fastFilterTypeList.isEmpty()) return;

        TireFilter findFilter = null;
        for (TireFilter item : fastFilterTypeList) {
            if (item == null) continue;
            if (TextUtils.equals(item.getFilterContent(), filterContent)) {
                findFilter = item;
                break;
            }
        }
        // When no item matches, neither filterContents nor the adapter is touched.
        if (findFilter == null) return;

        findFilter.setSelected(isSelected);

        String findFilterContent = findFilter.getFilterContent();
        // An empty content changes the item's state but never enters filterContents. Adding is
        // guarded by contains, so the list keeps a single copy.
        if (!TextUtils.isEmpty(findFilterContent)) {
            if (isSelected) {
                if (!filterContents.contains(findFilterContent)) {
                    filterContents.add(findFilterContent);
                }
            } else {
                filterContents.remove(findFilterContent);
            }
        }
        // notifyDataSetChanged makes the adapter redraw its rows with the new state; it runs only
        // after a match.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //子项相同的合并
    public static void mergeSelectedByType(
            List<FastFilterType> allTypes,
            List<FastFilterType> tempSelectedTypes,
            int filterType
    ) {
        // First pass: when an entry of filterType in allTypes shares a choose id with a temp entry
        // (two null ids count as equal), the entry is selected and the temp entry is removed.
        // Second pass: every selected entry of that type in allTypes is appended to
        // tempSelectedTypes. Together the passes replace matched temporary copies with the real
        // entries.
        if (allTypes == null || tempSelectedTypes == null) return;
        for (FastFilterType fastFilterType : allTypes) {
            Iterator<FastFilterType> iterator = tempSelectedTypes.iterator();
            while (iterator.hasNext()) {
                FastFilterType selected = iterator.next();
                if (fastFilterType == null || selected == null) continue;
                boolean sameId = TextUtils.equals(fastFilterType.getChooseId(), selected.getChooseId());
                if (sameId && fastFilterType.getFilterType() == filterType) {
                    fastFilterType.setSelected(true);
                    iterator.remove();
                }
            }
        }

        // Example: allTypes [X with id 1, Y with id 2] of filterType and temp [T with id 1, U with
        // id 9] end with X selected and temp as [U, X]. Y is added as well only if it was already
        // selected.
        for (FastFilterType fastFilterType : allTypes) {
            if (fastFilterType == null) continue;
            if (fastFilterType.getFilterType() != filterType) continue;
            if (fastFilterType.isSelected()) {
                tempSelectedTypes.add(fastFilterType);
            }
        }
    }

    /** 根据 itemName 设置品牌子项选中状态 */
    public static void setBrandSubItemSelected(List<FastFilterType> filterTypeList,
                                               String itemName,
                                               boolean singleSelected) {
        // Applies to every type-25 entry regardless of brand. Sub-items named itemName get
        // singleSelected, and the entry mirrors that state only when it has exactly one sub-item.
        if (filterTypeList == null) return;
        for (FastFilterType filterType : filterTypeList) {
            if (filterType == null) continue;
            if (filterType.getFilterType() != 25) continue;

            List<TireSubPropertyEntity> list = filterType.getFilterItemList();
            List<TireSubPropertyEntity> subPropertyList = new ArrayList<>();

            if (list == null || list.isEmpty()) continue;

            for (int i = 0; i < list.size(); i++) {
                TireSubPropertyEntity entity = list.get(i);
                if (entity == null) continue;
                if (TextUtils.equals(entity.getItemName(), itemName)) {
                    entity.setSelected(singleSelected);
                    if (list.size() == 1) {
                        filterType.setSelected(singleSelected);
                    }
                }
                // Collects every sub-item that is selected after the change, including ones
                // selected earlier, because the text below is rebuilt from scratch rather than
                // appended to.
                if (entity.isSelected()) {
                    subPropertyList.add(entity);
                }
            }

            // Example: an entry with sub filters has items A (selected), B and C. Calling with
            // itemName C and true gives "A、C"; calling again with false gives "A".
            if (filterType.hasSubFilter()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < subPropertyList.size(); i++) {
                    TireSubPropertyEntity entity = subPropertyList.get(i);
                    if (entity == null) continue;
                    if (!CarTextUtils.isEmptyOrNull(sb.toString())) {
                        sb.append("、"); // 设置分割符
                    }
                    sb.append(CarTextUtils.emptyIfBlank(entity.getItemName()));
                }
                filterType.setSelectedSubProperty(sb.toString());
            }
            subPropertyList.clear();
        }
    }

    /** 根据标签拼接生成的临时数据，增加到筛选集合中 */
    public static void appendTemporaryFilters(String tags,
                                              List<FastFilterType> filterTypes,
                                              List<FastFilterType> tempSelectedTypes,
                                              int filterType) {
        // Turns each comma-separated tag into a selected temporary entry of filterType, with a
        // single sub-item named after the tag. If an existing entry of that type has a sub-item
        // with the same name, that name is appended to the existing entry's sub-property text and
        // no temporary entry is kept. Otherwise the new entry goes into tempSelectedTypes.
        if (filterTypes == null) return;
        if (tempSelectedTypes == null) return;
        if (CarTextUtils.isEmptyOrNull(tags)) return;
        String[] list = tags.split(",");
        List<TireSubPropertyEntity> subPropertyList = new ArrayList<>();
        for (String tag : list) {
            FastFilterType type = new FastFilterType();
            type.setSelected(true);
            type.setFilterType(filterType);
            type.setTemporary(true);
            type.setShowTag(tag);

            TireSubPropertyEntity subProperty = new TireSubPropertyEntity();
            subProperty.setItemName(tag);
            // Collections.singletonList gives a fixed-size list, so later code must replace this
            // list rather than add to it.
            type.setFilterItemList(Collections.singletonList(subProperty));

            //若存在type为filterType的则不需要创建
            for (FastFilterType existType : filterTypes) {
                if (existType == null || existType.getFilterType() != filterType) continue;

                List<TireSubPropertyEntity> filterItemList = existType.getFilterItemList();

                if (filterItemList != null && !filterItemList.isEmpty()) {
                    for (TireSubPropertyEntity property : filterItemList) {
                        if (TextUtils.equals(type.getShowTag(), property.getItemName())) {
                            type.setTemporary(false);
                            // 如果 list 只有一个 item，外部也需要选中
                            boolean isSingleSub = filterItemList.size() == 1;
                            existType.setSelected(isSingleSub);
                            subPropertyList.add(property);
                        }
                    }
                }

                // This runs for every existing entry of the type, matched or not; with no match,
                // the stored text is written back unchanged. Example: stored text "A" and a
                // matching tag B give "A、B". Names are appended without checking whether the
                // stored text already holds them.
                if (existType.hasSubFilter()) {
                    StringBuilder sb = new StringBuilder();
                    if (!CarTextUtils.isEmptyOrNull(existType.getSelectedSubProperty())) {
                        sb.append(existType.getSelectedSubProperty());
                    }
                    for (int i = 0; i < subPropertyList.size(); i++) {
                        TireSubPropertyEntity entity = subPropertyList.get(i);
                        if (entity == null) continue;
                        if (!CarTextUtils.isEmptyOrNull(sb.toString())) {
                            sb.append("、"); // 设置分割符
                        }
                        sb.append(CarTextUtils.emptyIfBlank(entity.getItemName()));
                    }
                    existType.setSelectedSubProperty(sb.toString());
                }
                // Clearing after each entry keeps a match in one entry from being appended to the
                // next entry's text.
                subPropertyList.clear();
            }

            // Tags whose filter content is "ALL" or "缺气保用(防爆)" are never added as temporary
            // entries, even when unmatched.
            boolean isAll = TextUtils.equals(type.getFilterContent(), "ALL");
            boolean isZqBy = TextUtils.equals(type.getFilterContent(), "缺气保用(防爆)");
            if (type.isTemporary() && !isAll && !isZqBy) {
                tempSelectedTypes.add(type);
            }
        }

    }

    /** 根据标签拼接生成的临时数据，增加到筛选集合中 */
    public static void appendTemporaryTagFilters(String tags,
                                                 List<FastFilterType> filterTypes,
                                                 List<TireTagServiceBean> tagList,
                                                 List<FastFilterType> tempSelectedTypes) {
        // Works like appendTemporaryFilters but for filter type 5. Each tag is matched against the
        // integer item values of existing sub-items rather than their names.
        if (filterTypes == null) return;
        if (tempSelectedTypes == null) return;
        if (CarTextUtils.isEmptyOrNull(tags)) return;
        String[] list = tags.split(",");
        List<TireSubPropertyEntity> subPropertyList = new ArrayList<>();
        for (String tag : list) {
            FastFilterType type = new FastFilterType();
            type.setSelected(true);
            type.setFilterType(5);
            type.setTemporary(true);
            type.setShowTag(tag);

            TireSubPropertyEntity subProperty = new TireSubPropertyEntity();
            // The tag is parsed to an integer for the sub-item value. Matching below compares the
            // tag with String.valueOf of each existing item value, so "12" matches value 12 but
            // "012" does not.
            subProperty.setItemValue(CarTextUtils.parseIntegerSafe(tag));

            //若存在type为5的则不需要创建
            for (FastFilterType existType : filterTypes) {
                if (existType == null
                        || existType.getFilterType() != 5) continue;

                List<TireSubPropertyEntity> filterItemList = existType.getFilterItemList();

                if (filterItemList != null && !filterItemList.isEmpty()) {
                    for (TireSubPropertyEntity property : filterItemList) {
                        if (TextUtils.equals(type.getShowTag(), String.valueOf(property.getItemValue()))) {
                            type.setTemporary(false);
                            // Unlike the name-based variant, a match here always selects the
                            // existing entry, whatever its sub-item count.
                            existType.setSelected(true);
                            subPropertyList.add(property);
                        }
                    }
                }

                if (existType.hasSubFilter()) {
                    StringBuilder sb = new StringBuilder();
                    if (!CarTextUtils.isEmptyOrNull(existType.getSelectedSubProperty())) {
                        sb.append(existType.getSelectedSubProperty());
                    }
                    for (int i = 0; i < subPropertyList.size(); i++) {
                        TireSubPropertyEntity entity = subPropertyList.get(i);
                        if (entity == null) continue;
                        if (!CarTextUtils.isEmptyOrNull(sb.toString())) {
                            sb.append("、"); // 设置分割符
                        }
                        sb.append(CarTextUtils.emptyIfBlank(entity.getItemName()));
                    }
                    existType.setSelectedSubProperty(sb.toString());
                }
                subPropertyList.clear();
            }
            // An unmatched tag takes its show tag and sub-item name from the tag bean whose filter
            // value equals it; if several beans match, the last one wins. With no matching bean,
            // the entry keeps the raw tag, and this method sets no sub-item list on it.
            if (type.isTemporary()) {
                if (tagList != null && !tagList.isEmpty()) {
                    for (TireTagServiceBean tagServiceBean : tagList) {
                        if (tagServiceBean == null) continue;
                        boolean equals = TextUtils.equals(tagServiceBean.getFilterValue(), tag);
                        if (equals) {
                            type.setShowTag(tagServiceBean.getShowTag());
                            subProperty.setItemName(tagServiceBean.getShowTag());
                            type.setFilterItemList(Collections.singletonList(subProperty));
                        }
                    }
                }
                tempSelectedTypes.add(type);
            }
        }
    }

    /** 设置当前页面已选按钮中的数据选中状态 */
    public static void setSelectedByType(List<FastFilterType> list, int filterType, boolean selected) {
        // Sets every non-null entry of the given filter type to selected; entries of other types
        // are untouched.
        if (list == null) return;
        for (FastFilterType type : list) {
            if (type == null) continue;
            if (type.getFilterType() != filterType) continue;
            type.setSelected(selected);
        }
    }

    /** 根据筛选内容设置筛选选中状态 */
    public static void selectByContents(List<? extends TireFilter> list, List<String> contents) {
        // Only selects: items whose content appears in contents become selected, and no item is
        // deselected. An item with null content never matches.
        if (list == null) return;
        for (TireFilter filter : list) {
            if (filter == null) continue;
            String filterContent = filter.getFilterContent();
            for (String content : contents) {
                if (filterContent != null && filterContent.equals(content)) {
                    filter.setSelected(true);
                }
            }
        }
    }

    public static void setSelectedIfNotEmpty(List<FastFilterType> allFilterData,
                                             int filterType,
                                             String value) {
        // Only the first entry of filterType is updated; it becomes selected when value is
        // non-empty. Later entries of that type are untouched.
        if (allFilterData == null) return;
        for (FastFilterType type : allFilterData) {
            if (type == null) continue;
            if (type.getFilterType() != filterType) continue;
            boolean selected = !CarTextUtils.isEmptyOrNull(value);
            type.setSelected(selected);
            break;
        }
    }

    /** 非列表内品牌的筛选项状态要重置 */
    public static void resetUnlistedBrandFilters(List<FastFilterType> filterList,
                                                 List<String> showedBrandList) {
        // Clears every type-25 entry whose pattern brand name is not in showedBrandList, together
        // with all its sub-items and its sub-property text. Entries with a null item list are
        // skipped.
        if (filterList == null) return;
        if (showedBrandList == null) return;
        for (FastFilterType filterType : filterList) {
            if (filterType == null) continue;
            if (filterType.getFilterType() != 25) continue;
            if (showedBrandList.contains(filterType.getPatternBrandName())) continue;

            List<TireSubPropertyEntity> list = filterType.getFilterItemList();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    TireSubPropertyEntity entity = list.get(i);
                    // 非列表内品牌的筛选用户已经选中的，筛选状态要重置
                    if (entity != null) {
                        entity.setSelected(false);
                    }
                }
                filterType.setSelected(false);
                filterType.setSelectedSubProperty(null);
            }
        }
    }
}
