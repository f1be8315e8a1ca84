/*
 * Last-in, first-out stack over a LinkedList whose tail is the top, so push, peek and pop all work
 * at the tail.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview;

import java.util.EmptyStackException;
import java.util.LinkedList;

public class LinkedStack<E> {
    private LinkedList<E> items = new LinkedList<>();

    public LinkedStack() {
    }

    public void clear() {
        items.clear();
    }
    public boolean isEmpty() {
        return items.size() == 0;
    }

    /**
     * Throws EmptyStackException on an empty stack, while pop returns null instead.
     */
    public synchronized E peek() {
        int len = items.size();
        if (len == 0)
            throw new EmptyStackException();
        return items.peekLast();//查看栈顶元素，即最后添加的元素
    }

    public E pop() {
        if (items.isEmpty()) {
            return null;
        }
        return items.removeLast();
    }
    public E push(E item) {
        items.addLast(item);
        return item;
    }

    public boolean remove(E item) {
        return items.remove(item);
    }
}
