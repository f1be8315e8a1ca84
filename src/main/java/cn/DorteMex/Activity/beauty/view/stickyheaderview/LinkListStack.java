/*
 * A last-in first-out stack backed by a LinkedList whose tail is the top. Push appends there, and
 * peek and pop read or remove the last element.
 */
package cn.DorteMex.Activity.beauty.view.stickyheaderview;

import java.util.EmptyStackException;
import java.util.LinkedList;

public class LinkListStack<E> {

        private LinkedList<E> items = new LinkedList<>();

        public E push(E item) {
            items.addLast(item);
            return item;
        }

        public boolean isEmpty() {
            return items.size() == 0;
        }

        /**
         * Throws EmptyStackException on an empty stack, while pop returns null instead.
         */
        public synchronized E peek() {
            if (items.size() == 0)
                throw new EmptyStackException();
            return items.peekLast();
        }

        /**
         * Returns null when empty, so a null result can also mean that a null was pushed.
         */
        public E pop() {
            if (items.isEmpty()) {
                return null;
            }
            return items.removeLast();
        }

        public void clear() {
            items.clear();
        }

        /**
         * Removes the first occurrence counted from the bottom, matched by equals, wherever it
         * sits in the stack.
         */
        public boolean remove(E place) {
            return items.remove(place);
        }

}
