package com.osbcp.cssparser;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for CSSParser (com.osbcp.cssparser)'s Rule: a small CSS parser that parses rule sets into selectors and property values (no registry serves it). One rule set: selectors and declarations. The project code that reads rules (css.CssRuleCompiler) is not in the tree, so the accessors follow the parsed shape.
 */
public class Rule {
    private final List<String> selectors;
    private final Map<String, String> propertyValues;

    Rule(List<String> selectors, Map<String, String> propertyValues) {
        this.selectors = selectors;
        this.propertyValues = propertyValues;
    }

    /** The comma-separated selectors of the rule set, trimmed. */
    public List<String> getSelectors() {
        return selectors;
    }

    /** The declarations in source order: property name to value (both trimmed). */
    public Map<String, String> getPropertyValues() {
        return propertyValues;
    }
}
