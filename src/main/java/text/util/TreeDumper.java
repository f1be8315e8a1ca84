package text.util;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import node.ScreenshotUtils;
import node.Visitor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Simplify dumping the tree structure.
 */
public abstract class TreeDumper {
  public static class IndentState {
    public int depth;

    public void appendIndent(@NonNull StringBuilder builder) {
      for (int i = 0; i < depth; i++) {
        builder.append(' ');
        builder.append(' ');
      }
    }

    public void outdent() {
      depth--;
    }

    public void indent() {
      depth++;
    }
  }

  /**
   * A formatter for a single node. Only one method is needed.
   */
  public interface NodeFormatter {
    /**
     * Formats the provided node to a string.
     */
    @NonNull String format(@NonNull ScreenshotUtils node);
  }

  public static class DefaultNodeFormatter implements NodeFormatter {
    @Override
    @NonNull
    public String format(@NonNull ScreenshotUtils node) {
      return node.toString();
    }
  }

  /**
   * Dump the tree structure with indentation.
   */
  @CheckResult
  static
  public @NonNull String toDebugString(@NonNull ScreenshotUtils root) {
    return toDebugStringWith(root, null);
  }

  /**
   * Dump the tree structure with indentation with custom formatter.
   */
  @CheckResult
  public static @NonNull String toDebugStringWith(@NonNull ScreenshotUtils root, @Nullable NodeFormatter formatter) {
    final NodeFormatter fmt = formatter != null ? formatter : new DefaultNodeFormatter();
    final IndentState indent = new IndentState();
    final StringBuilder builder = new StringBuilder();
    root.accept((Visitor) Proxy.newProxyInstance(Visitor.class.getClassLoader(), new Class<?>[]{Visitor.class},
      new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
          ScreenshotUtils current = (ScreenshotUtils) args[0];
          indent.appendIndent(builder);
          builder.append(fmt.format(current));
          if (current.getFirstChild() != null) {
            builder.append(" [\n");
            indent.indent();
            acceptChildren((Visitor) proxy, current);
            indent.outdent();
            indent.appendIndent(builder);
            builder.append("]\n");
          } else {
            builder.append("\n");
          }
          return null;
        }
      }));
    return builder.toString();
  }

  /**
   * Walks over the children of the node with a visitor.
   */
  static public void printTreeTo(Visitor visitor, ScreenshotUtils root) {
    acceptChildren(visitor, root);
  }

  /**
   * Visits all of the children of node in order.
   */
  public static void acceptChildren(@NonNull Visitor visitor, @NonNull ScreenshotUtils node) {
    ScreenshotUtils next, current;
    for (current = node.getFirstChild(); current != null; current = next) {
      next = current.getNext();
      current.accept(visitor);
    }
  }
}
