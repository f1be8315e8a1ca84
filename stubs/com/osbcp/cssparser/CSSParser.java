package com.osbcp.cssparser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for CSSParser (com.osbcp.cssparser)'s CSSParser: a small CSS parser that parses rule sets into selectors and property values (no registry serves it).
 */
public class CSSParser {
    /**
     * Parses a style sheet into rule sets. Comments are skipped; a rule set without a closing brace
     * or a declaration without a colon is an error.
     */
    public static List<Rule> parse(String css) throws Exception {
        List<Rule> rules = new ArrayList<>();
        if (css == null) {
            return rules;
        }
        String text = css.replaceAll("(?s)/\\*.*?\\*/", "");
        int pos = 0;
        while (true) {
            int open = text.indexOf('{', pos);
            if (open < 0) {
                if (text.substring(pos).trim().length() > 0) {
                    throw new Exception("CSS: selector without a block: " + text.substring(pos).trim());
                }
                return rules;
            }
            int close = text.indexOf('}', open);
            if (close < 0) {
                throw new Exception("CSS: missing '}' after " + text.substring(pos, open).trim());
            }
            List<String> selectors = new ArrayList<>();
            for (String selector : text.substring(pos, open).split(",")) {
                if (selector.trim().length() > 0) {
                    selectors.add(selector.trim());
                }
            }
            Map<String, String> values = new LinkedHashMap<>();
            for (String declaration : text.substring(open + 1, close).split(";")) {
                if (declaration.trim().length() == 0) {
                    continue;
                }
                int colon = declaration.indexOf(':');
                if (colon < 0) {
                    throw new Exception("CSS: declaration without ':': " + declaration.trim());
                }
                values.put(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim());
            }
            rules.add(new Rule(selectors, values));
            pos = close + 1;
        }
    }
}
