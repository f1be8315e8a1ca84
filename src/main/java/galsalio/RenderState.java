/*
 * Holds the per-parse state of a render: queued span actions, stylesheet rules, a per-node cache
 * of matching rules and the URL link list. Handlers queue work here during the tree walk, and
 * GalsaLio drains the queue once rendering is complete.
 */
package galsalio;

import android.text.SpannableStringBuilder;

import com.android.tuhukefu.bean.UrlLinkBean;
import com.android.tuhukefu.widget.htmlspanner.style.Style;

import css.CompiledRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;

import org.htmlcleaner.TagNode;

/**
 * 保持 HTML 渲染过程中使用的中间结果
 *
 */
public class RenderState {

    /**
     * A stack, so queued actions run last-in first-out when drained.
     */
    public Stack<SpanAction> pendingActions = new Stack<>();
    /**
     * A HashSet, so rules are not iterated in the order they were added.
     */
    public Set<CompiledRule> cssRules = new HashSet<>();
    /**
     * Filled by resolveStyle; once a node has an entry, rules added afterwards are never checked
     * against it.
     */
    public Map<TagNode, List<CompiledRule>> matchedRules = new HashMap<>();
    public List<UrlLinkBean> urlLinks;

    /**
     * 向渲染结果应用所有挂起的操作
     */
    public void applyPendingActions(GalsaLio spanner, SpannableStringBuilder data) {
        while (!pendingActions.isEmpty()) {
            // Popping empties the stack, so a second call applies nothing.
            pendingActions.pop().apply(spanner, data);
        }
    }

    public List<UrlLinkBean> getUrlLinks() {
        return urlLinks;
    }

    public Style resolveStyle(TagNode node, Style parentStyle) {
        Style result = parentStyle;
        // Matching runs once per node, and an empty list is cached as well.
        if (!matchedRules.containsKey(node)) {
            String tagName = node.getName();
            String id = node.getAttributeByName("");
            String classes = nullToEmpty(node.getAttributeByName("class"));
            List<CompiledRule> matches = new ArrayList<CompiledRule>();
            for (CompiledRule mr : cssRules) {
                if (mr.matches(node)) {
                    matches.add(mr);
                }
            }
            matches.size();
            matchedRules.put(node, matches);
        }
        final List<CompiledRule> rules = matchedRules.get(node);
        // Each rule's applyStyle gets the previous rule's output, so later rules override earlier
        // ones in cssRules' set iteration order.
        for (CompiledRule r : rules) {
            Objects.toString(r);
            Style tmp = r.applyStyle(result);
            Objects.toString(result);
            Objects.toString(tmp);
            result = tmp;
        }
        return result;
    }

    public static String nullToEmpty(String s) {
        return s != null ? s : "";
    }

    /**
     * 添加一个延迟到渲染结束时才设置的 span，
     * 仅当 end 大于 start 时才添加。
     *
     * @param start start index
     * @param end   end index
     */
    public void addSpan(final Object span, final int start, final int end) {
        if (end > start) {
            SpanAction action = new SpanAction() {

                @Override
                public void apply(GalsaLio spanner, SpannableStringBuilder data) {
                    data.setSpan(span, start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            };
            pendingActions.push(action);
        } else {
            //不能有范围零或更少
        }
    }

    /**
     * 添加延迟动作，这些动作直到渲染结束才被执行。
     */
    public void pushAction(SpanAction action) {
        pendingActions.push(action);
    }

    /**
     * 添加要处理的样式表规则。
     */
    public void addCssRule(CompiledRule rule) {
        cssRules.add(rule);
    }

    public void setUrlLinks(List<UrlLinkBean> urlLinks) {
        this.urlLinks = urlLinks;
    }
}
