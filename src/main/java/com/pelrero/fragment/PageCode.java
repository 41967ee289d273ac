package com.pelrero.fragment;

/**
 * Page code can be either ''readable'' or ''id'', or both.
 */
public class PageCode {

    private final String id;

    private final String readable;

    public PageCode(String id, String readable) {
        this.id = id;
        this.readable = readable;
    }

    /**
     * Both fields null; BaseFragment still reports it, since it only checks the PageCode
     * reference.
     */
    public static PageCode NULL() {
        return new PageCode(null, null);
    }

    public final String id() {
        return id;
    }

    public final String readable() {
        return readable;
    }

}
