package com.pelrero.pages.main.tabs.stack;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The tabs visited before the current one, most recent last, so that Back can return to them.
 */
public class TabStack {

    private final Deque<Integer> tabs = new ArrayDeque<>();

    public synchronized void pushTab(int tab) {
        tabs.push(tab);
    }

    /**
     * Removes and returns the most recently pushed tab, or -1 when there is none.
     */
    public synchronized int popTab() {
        Integer tab = tabs.poll();
        return tab == null ? -1 : tab;
    }
}
