/*
 * Groups the links shown for one page and category position, and keeps each link's transient
 * parent pointing back at the Location holding it. Gson fills the link list without parents, so
 * onPostProcessing restores them, while setLinks, addLink and the copy constructor set them as
 * links enter the list. The copy constructor copies each link, so a copy's links point to the copy
 * rather than to the source.
 */
package com.pelrero.data.cms.location;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.tools.GsonUtil;

import java.util.ArrayList;
import java.util.List;

@Keep public class Location implements GsonUtil.DeserializeCallback {

    @SerializedName("link")
    private final List<Link> mLinks = new ArrayList<>();
    @SerializedName("page")
    private String page;
    @SerializedName("position")
    private CategoryEnum position;
    @SerializedName("title")
    private String title;
    private int order;


    public Location() {
    }

    public Location(Location other) {
        page = other.page;
        title = other.title;
        position = other.position;
        order = other.order;
        for (Link each : other.mLinks) {
            mLinks.add(new Link(each).setParent(this));
        }
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public CategoryEnum getPosition() {
        return position;
    }

    public void setPosition(CategoryEnum position) {
        this.position = position;
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(getTitle());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    public List<Link> getLinks() {
        return mLinks;
    }

    /**
     * A null list just empties the links.
     */
    public void setLinks(List<Link> links) {
        mLinks.clear();
        if (links != null) {
            // Need to set parent
            for (Link each : links) {
                mLinks.add(each.setParent(this));
            }
        }
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void fixParent() {
        for (Link link : mLinks) {
            link.setParent(this);
        }
    }

    /**
     * A null position gives false.
     */
    public boolean isOther() {
        return CategoryEnum.OTHER.equals(getPosition());
    }

    @Override
    public String toString() {
        return "Location [page=" + page + ", position=" + position + ", links.size=" + mLinks.size() + "]";
    }

    public void addLink(@NonNull Link link) {
        mLinks.add(link.setParent(this));
    }

    /**
     * Restores the parents Gson leaves unset, because it skips the transient parent field of each
     * link.
     */
    @Override public void onPostProcessing() {
        fixParent();
    }
}
