/*
 * Converts HTML into an Android Spannable: HtmlCleaner turns the source into a TagNode tree,
 * appendNode walks it depth first, handing each element to the TagHandler registered under its tag
 * name, and appendText adds the text nodes. Handlers append text during the walk and queue their
 * spans in a fresh RenderState per parse, and the queued actions run only after the whole tree is
 * rendered. The constructor fills the handler map, and every registered handler is bound back to
 * this instance. When a Cancellable is given, it is checked at every node and text node so a long
 * parse can be stopped.
 */
package galsalio;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.UrlLinkBean;
import com.android.tuhukefu.widget.htmlspanner.exception.ParsingCancelledException;
import com.android.tuhukefu.widget.htmlspanner.style.Style;
import com.android.tuhukefu.widget.htmlspanner.style.StyleValue;
import com.osbcp.cssparser.CSSParser;
import com.osbcp.cssparser.Rule;

import css.CompiledRule;
import css.CssRuleCompiler;

import handlers.BoldTagHandler;
import handlers.ContentTagHandler;
import handlers.EmbeddedTagHandler;
import handlers.FontTagHandler;
import handlers.HeaderTagHandler;
import handlers.ListItemTagHandler;
import handlers.MessageTagHandler;
import handlers.MonospaceTagHandler;
import handlers.StandaloneTagHandler;
import handlers.StrikethroughTagHandler;
import handlers.StyleSheetTagHandler;
import handlers.StyledTagHandler;
import handlers.SubscriptTagHandler;
import handlers.SuperscriptTagHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.TagNode;
import org.htmlcleaner.HtmlCleaner;

import wrappers.HandlerHolder;
import wrappers.HolderTagHandler;
import wrappers.WrappingTagHandler;

/**
 * 将 HTML 解析为 Spannable。
 */
public class GalsaLio {

    /**
     * Handed to MessageTagHandler during default registration, so it must be set before
     * registerDefaultTagHandlers runs.
     */
    public KeFuMessage message;

    /**
     * Maps tag names to handlers; a lookup miss makes appendNode fall back to a plain
     * StyledTagHandler.
     */
    public Map<String, TagHandler> tagHandlers;

    public HtmlCleaner parser;

    /**
     * Set by parseStringWithLinks and kept afterwards, so later parseDocument calls put the same
     * list into their RenderState.
     */
    public List<UrlLinkBean> urlLinks;

    public FontFamilyProvider fontProvider;
    /**
     * When true, text nodes have U+00A0 turned into plain spaces and TagHandler.appendNewline
     * stops adding newlines after two trailing ones.
     */
    public boolean replaceNbsp = false;
    /**
     * Default resolver forwards straight to the style's own primary and secondary values.
     */
    public StyleIntValueGetter styleResolver = new StyleIntValueGetter() {

        @Override
        public Integer getPrimaryValue(Style style) {
            return style.getPrimaryValue();
        }

        @Override
        public Integer getSecondaryValue(Style style) {
            return style.getSecondaryValue();
        }
    };

    public boolean cssEnabled = true;
    public boolean blockTagsEnabled = true;
    public boolean inlineTagsEnabled = true;

    public static final int MAX_DEPTH = 10;

    /**
     * Uses the preconfigured HtmlCleaner from createParserOptions and the default generic-font
     * provider.
     */
    public GalsaLio(KeFuMessage message) {
        this(createParserOptions(), new DefaultFontFamilyProvider(), message);
    }

    /**
     * 将处理程序包装为可在 GalsaLio 中使用的处理程序。
     */
    public static StyledTagHandler wrapHandler(StyledTagHandler institute) {
        // The returned handler is a HolderTagHandler around a HandlerHolder that holds the given
        // handler.
        HandlerHolder wrapper = new HandlerHolder(institute);
        return new HolderTagHandler(wrapper);
    }

    /**
     * 创建配置好选项的解析器
     */
    public static HtmlCleaner createParserOptions() {

        // Built with null arguments and then configured through its CleanerProperties; pruning
        // script and title drops those elements together with their content.
        HtmlCleaner parser = new HtmlCleaner(null, null);

        CleanerProperties parserOptions = parser.getProperties();
        parserOptions.setAdvancedXmlEscape(true);
        parserOptions.setOmitXmlDeclaration(true);
        parserOptions.setOmitDoctypeDeclaration(false);
        parserOptions.setTranslateSpecialEntities(true);
        parserOptions.setTransResCharsToNCR(true);
        parserOptions.setRecognizeUnicodeChars(true);
        parserOptions.setIgnoreQuestAndExclam(true);
        parserOptions.setUseEmptyElementTags(false);
        parserOptions.setPruneTags("script,title");
        return parser;
    }

    /**
     * Set the {@link StyleIntValueGetter} 来解析样式值。
     */
    public void setStyleResolver(StyleIntValueGetter resolver) {
        this.styleResolver = resolver;
    }

    /**
     * Set the {@link FontFamilyProvider} to resolve fonts.
     */
    public void setFontProvider(FontFamilyProvider provider) {
        this.fontProvider = provider;
    }

    /**
     * 启用将 &amp;nbsp; 替换为普通空格的过滤器
     */
    public void setReplaceNbsp(boolean b) {
        this.replaceNbsp = b;
    }

    /**
     * 设置是否启用块标签
     */
    public void setBlockTagsEnabled(boolean b) {
        blockTagsEnabled = b;
    }

    /**
     * 设置是否启用内联标签
     */
    public void setInlineTagsEnabled(boolean b) {
        inlineTagsEnabled = b;
    }

    /**
     * Remove the handler for the given tag.
     */
    public void removeTagHandler(String tag) {
        // Later nodes with this tag name are then rendered by the fallback StyledTagHandler.
        tagHandlers.remove(tag);
    }

    /**
     * 渲染节点，为节点搜索处理程序并调用它。
     * <p>
     * 如果找不到处理程序，则将使用默认处理程序对节点进行渲染。
     *
     * @param appendTo 追加到的结果
     * @param node 要追加的节点
     * @param state 当前的渲染状态
     * @param cancellable 取消判断
     */
    public final void appendNode(SpannableStringBuilder appendTo, TagNode node,
                                 RenderState state, Cancellable cancellable) {
        // appendNode declares no checked exception, so ParsingCancelledException is unchecked and
        // unwinds out of whichever parse method started the walk.
        checkCancelled(cancellable);
        String name = node.getName();
        TagHandler nodeHandler = tagHandlers.get(name);
        if (nodeHandler == null) {
            // no handler available. use a default handler instead and let it decide how to
            // handle this
            nodeHandler = new StyledTagHandler();
            // The fallback is a new handler per unmatched node and must be bound here, since
            // TagHandler.appendNewline dereferences galsaLio.
            nodeHandler.setGalsaLio(this);
        }
        // Taken before handleNodeStart, so text a handler adds at the start falls inside the range
        // later given to handleNodeEnd.
        int start = appendTo.length();
        nodeHandler.handleNodeStart(node, appendTo, state);
        // A handler returning true from handlesChildren renders its children itself; otherwise
        // children are visited in document order, text appended and elements recursed into.
        if (!nodeHandler.handlesChildren()) {
            for (Object o : node.getAllChildren()) {
                // current child is either a text node or a tag node; tag nodes are
                // handled by calling this method recursively.
                if (o instanceof ContentNode) {
                    appendText(appendTo, (ContentNode) o, state, cancellable);
                } else if (o instanceof TagNode) {
                    appendNode(appendTo, (TagNode) o, state, cancellable);
                }
            }
        }
        // End is the length after all children, e.g. a node starting at 5 whose children add 12
        // characters gets start 5 and end 17.
        nodeHandler.handleNodeEnd(node, appendTo, start, appendTo.length(), state);
    }

    public final void checkCancelled(Cancellable cancellable) {
        // A null cancellable never cancels.
        if (cancellable != null && cancellable.isCancelled()) {
            throw new ParsingCancelledException();
        }
    }

    /**
     * Like the other entry points without a cancellable, passes null, so this parse cannot be
     * stopped early.
     */
    public Spannable parseStream(InputStream inputStream)
            throws IOException {
        return parseDocument(parser.clean(inputStream), null);
    }

    /**
     * Parse the content of a stream into a {@link Spannable}.
     * Check the cancellable during parsing, so parsing can
     * be stopped early.
     *
     * @param inputStream 获取渲染的输入流
     * @param c 用于检查渲染是否应停止的对象
     * @return 渲染的结果
     */
    public Spannable parseStreamCancellable(InputStream inputStream, Cancellable c)
            throws IOException {
        return parseDocument(parser.clean(inputStream), c);
    }

    public Spannable parseReader(Reader reader)
            throws IOException {
        return parseDocument(parser.clean(reader), null);
    }

    public Spannable parseReaderCancellable(Reader reader, Cancellable cancellable)
            throws IOException {
        return parseDocument(parser.clean(reader), cancellable);
    }

    public Spannable parseString(String html) {
        return parseDocument(parser.clean(html), null);
    }

    public Spannable parseStringWithCss(String html, String css) {
        // The CSS is parsed into this parse's RenderState only, so its rules do not carry over to
        // later calls.
        return parseDocumentWithCss(parser.clean(html), css, null);
    }

    public Spannable parseStringWithLinks(String html, List<UrlLinkBean> urlLinks) {
        // The list stays in the field after this call, so every later parseDocument call also uses
        // it.
        this.urlLinks = urlLinks;
        return parseDocument(parser.clean(html), null);
    }

    public Spannable parseStringCancellable(String html, Cancellable cancellable) {
        return parseDocument(parser.clean(html), cancellable);
    }

    // 解析源 HTML 中提取的文档节点，返回 Spannable
    public final Spannable parseDocumentWithCss(TagNode node, String css, Cancellable cancellable) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        RenderState state = new RenderState();
        // Rules are added before rendering so style lookups during the walk can match them; unlike
        // parseDocument, no URL link list is put into this state.
        parseCss(css, state);
        appendNode(result, node, state, cancellable);
        // 现在为每个带有要推入的结果的动作提供可能已增加的任何样式。
        // this allows us to correctly add a span even though the rendering itself appends
        // stuff and would shift span positions around.
        state.applyPendingActions(this, result);
        return result;
    }

    public Spannable parseDocument(TagNode node, Cancellable cancellable) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        RenderState state = new RenderState();
        // Null unless parseStringWithLinks has been called on this instance.
        state.setUrlLinks(urlLinks);
        appendNode(result, node, state, cancellable);
        // 现在为每个带有要推入的结果的动作提供可能已增加的任何样式。
        // this allows us to correctly add a span even though the rendering itself appends
        // stuff and would shift span positions around.
        state.applyPendingActions(this, result);
        return result;
    }

    public StyleIntValueGetter getStyleResolver() {
        return styleResolver;
    }

    public FontFamily getFontFamily(String families) {
        return fontProvider.findFontFamily(families);
    }

    public FontFamilyProvider getFontProvider() {
        return fontProvider;
    }

    public TagHandler getTagHandler(String name) {
        return tagHandlers.get(name);
    }

    public final void appendText(SpannableStringBuilder appendTo, Object text,
                                 RenderState state, Cancellable c) {
        checkCancelled(c);
        // Reassigning the Object parameter makes text a String from here on; the cast throws
        // ClassCastException for anything that is not a ContentNode.
        text = TextUtil.replaceHtmlEntities(((ContentNode) text).getContent().toString(), false);
        if (isReplaceNbsp()) {
            text = ((String) text).replace('\u00A0', ' ');
        }
        // Whitespace-only text, such as the spaces between two tags, is dropped, while text with
        // visible characters keeps its surrounding spaces. trim strips only characters up to
        // U+0020, so a run of non-breaking spaces survives unless replaceNbsp has already turned
        // it into plain spaces.
        if (((String) text).trim().length() > 0) {
            appendTo.append((String) text);
        }
    }

    public interface Cancellable {
        boolean isCancelled();
    }

    public boolean isCssEnabled() {
        return cssEnabled;
    }

    /**
     * Enable or disable CSS.
     */
    public void setCssEnabled(boolean cssEnabled) {
        this.cssEnabled = cssEnabled;
    }

    public boolean isReplaceNbsp() {
        return replaceNbsp;
    }

    public boolean isBlockTagsEnabled() {
        return blockTagsEnabled;
    }

    public boolean isInlineTagsEnabled() {
        return inlineTagsEnabled;
    }


    public final void parseCss(String css, RenderState state) {
        try {
            // Each rule is compiled against this instance and added in parser order; an exception
            // ends the loop, but rules already added stay in the state.
            for (Rule rule : CSSParser.parse(css)) {
                CompiledRule rr = CssRuleCompiler.compile(rule, this);
                state.addCssRule(rr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册默认的 TagHandler
     */
    public final void registerDefaultTagHandlers() {
        // One handler instance may serve several tags, e.g. cite uses the italic handler, strong
        // the bold one, tt and code share the wrapped monospace handler, and div uses the wrapping
        // block handler.
        StyledTagHandler h = new StyledTagHandler(new Style().setFontStyle(Style.FontStyle.ITALIC));
        registerTagHandler("", h);
        registerTagHandler("", h);
        registerTagHandler("cite", h);
        registerTagHandler("", h);
        h = new StyledTagHandler(new Style().setFontWeight(Style.FontWeight.BOLD));
        registerTagHandler("", new BoldTagHandler());
        registerTagHandler("", h);
        registerTagHandler("strong", h);
        h = new StyledTagHandler(new Style().setMarginLeft(new StyleValue(2.0f, StyleValue.Unit.EM)));
        registerTagHandler("blockquote", h);
        registerTagHandler("", h);
        registerTagHandler("", h);
        StyledTagHandler code = wrapHandler(new MonospaceTagHandler());
        registerTagHandler("tt", code);
        registerTagHandler("code", code);
        registerTagHandler("style", new StyleSheetTagHandler());
        StyledTagHandler li = new StyledTagHandler();
        li = wrapHandler(li);
        registerTagHandler("", new ListItemTagHandler(1, li));
        // Block display with a 1 em bottom margin.
        h = new StyledTagHandler(new Style().setDisplayStyle(Style.DisplayStyle.BLOCK)
                .setMarginBottom(new StyleValue(1.0f, StyleValue.Unit.EM)));
        // make sure it is wrapped
        WrappingTagHandler div = new WrappingTagHandler(wrapHandler(h));
        registerTagHandler("", div);
        registerTagHandler("div", div);
        h = wrapHandler(new HeaderTagHandler(1.5f, 0.5f));
        registerTagHandler("", h);
        h = wrapHandler(new HeaderTagHandler(1.4f, 0.6f));
        registerTagHandler("", h);
        h = wrapHandler(new HeaderTagHandler(1.3f, 0.7f));
        registerTagHandler("", h);
        h = wrapHandler(new HeaderTagHandler(1.2f, 0.8f));
        registerTagHandler("", h);
        h = wrapHandler(new HeaderTagHandler(1.1f, 0.9f));
        registerTagHandler("", h);
        h = wrapHandler(new HeaderTagHandler(1f, 1f));
        registerTagHandler("", h);
        registerTagHandler("", new StandaloneTagHandler());
        h = new StyledTagHandler(new Style().setFontSize(new StyleValue(1.25f, StyleValue.Unit.EM)));
        registerTagHandler("", h);
        registerTagHandler("small", new StyledTagHandler(new Style().setFontSize(new StyleValue(0.8f, StyleValue.Unit.EM))));
        registerTagHandler("sub", new SubscriptTagHandler());
        registerTagHandler("", new SuperscriptTagHandler());
        registerTagHandler("center", new StyledTagHandler(new Style().setTextAlignment(Style.TextAlignment.CENTER)));
        registerTagHandler("", new ContentTagHandler());
        registerTagHandler("", new MessageTagHandler(message));
        registerTagHandler("font", new FontTagHandler());
        StyledTagHandler displayInline = new StyledTagHandler(new Style().setDisplayStyle(Style.DisplayStyle.INLINE));
        // span gets an inline display style through the same wrap-then-WrappingTagHandler pattern
        // used for div.
        registerTagHandler("span", new WrappingTagHandler(wrapHandler(displayInline)));
        registerTagHandler("", new EmbeddedTagHandler());
        registerTagHandler("del", new StrikethroughTagHandler());
        registerTagHandler("", new StrikethroughTagHandler());
        registerTagHandler("strike", new StrikethroughTagHandler());
    }

    /**
     * 注册 TagHandler，并将其关联到此 GalsaLio。
     */
    public void registerTagHandler(String tag, TagHandler handler) {
        // A later registration for the same tag replaces the earlier handler, and the handler is
        // rebound to this instance even if another instance had bound it.
        tagHandlers.put(tag, handler);
        handler.setGalsaLio(this);
    }

    /**
     * init a string renderer
     *
     * @param parser 扩展文档分析器
     * @param fontProvider 扩展字体样式
     */
    public GalsaLio(HtmlCleaner parser, FontFamilyProvider fontProvider, KeFuMessage message) {
        // message must be assigned and the map created before registerDefaultTagHandlers runs,
        // because that method reads message and writes into tagHandlers.
        this.message = message;
        this.parser = parser;
        this.fontProvider = fontProvider;
        this.tagHandlers = new HashMap<String, TagHandler>();
        registerDefaultTagHandlers();
    }
}
