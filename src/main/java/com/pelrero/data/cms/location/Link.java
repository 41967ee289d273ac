/*
 * Models one CMS link that Gson fills from JSON. Its type string decides which URL field getUrl
 * returns and whether the link counts as a service or a dynamic link. Two transient references,
 * the owning Location and a bound Product, are set after parsing. The parent supplies the
 * category, while the product supplies a fallback title, description, service id and category.
 * Service links are matched to products by comparing each product id with the id parsed from
 * serviceUrl, and several getters fill missing values lazily so priority and the exclusion list
 * are never returned null.
 */
package com.pelrero.data.cms.location;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.product.Product;
import com.pelrero.data.tools.GsonUtil;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@Keep
public class Link implements ItemData {

    /**
     * Type names, matched case-insensitively against the type field by isService, isDynamicLink
     * and getUrl.
     */
    public static final String inAppHtml = "inAppHtml";
    public static final String application = "application";
    public static final String feed = "feed";
    public static final String newsItem = "newsItem";
    public static final String service = "service";
    public static final String externalPage = "externalPage";
    /**
     * Marker inside serviceUrl; getServiceId skips its 10 characters to reach the id.
     */
    private static final String SERVICE_ID = "serviceid=";
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("shortDescription")
    private String shortDescription;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("appstoreUrl")
    private String appstoreUrl;
    @SerializedName("applicationUrl")
    private String appUrl;
    @SerializedName("pageUrl")
    private String pageUrl;
    @SerializedName("feedUrl")
    private String feedUrl;
    @SerializedName("serviceUrl")
    private String serviceUrl;
    @SerializedName("category")
    private String category;
    @SerializedName("newsDescription")
    private String newsDescription;
    @SerializedName("newsPictureUrl")
    private String newsPictureUrl;
    @SerializedName("newsUrl")
    private String newsUrl;
    @SerializedName("priority")
    private LinkPriorityEnum priority;
    @SerializedName("excludeFromSubscriptions")
    private GsonUtil.SemicolonList excludedSubscriptions;
    /**
     * Transient, so Gson never fills it; it comes from the constructor, setProduct or one of the
     * tryBind methods.
     */
    @Expose(serialize = false, deserialize = false) // Not to be handled by json serialization and deserialization
    private transient Product product;
    /**
     * Also transient; Location sets it again after parsing and whenever links are added to it.
     */
    @Expose(serialize = false, deserialize = false)
    private transient Location parent;
    /**
     * Zero means no SVG icon, since setIconFromSvg ignores zero.
     */
    private int svgIconId;

    public Link() {
    }

    /**
     * A product-backed link is typed as a service, so getUrl reads serviceUrl, and with serviceUrl
     * null getServiceId returns the product's id.
     */
    public Link(Product product) {
        this.product = product;
        this.type = service;
    }

    /**
     * Copies references only: the exclusion list, parent and product are shared with the source
     * link, and Location's copy constructor replaces the parent afterwards.
     */
    public Link(Link other) {
        type = other.type;
        title = other.title;
        shortDescription = other.shortDescription;
        appstoreUrl = other.appstoreUrl;
        appUrl = other.appUrl;
        pageUrl = other.pageUrl;
        feedUrl = other.feedUrl;
        serviceUrl = other.serviceUrl;
        newsDescription = other.newsDescription;
        newsUrl = other.newsUrl;
        newsPictureUrl = other.newsPictureUrl;
        priority = other.priority;

        iconUrl = other.iconUrl;
        parent = other.parent;
        excludedSubscriptions = other.excludedSubscriptions;
        product = other.product;
    }

    @Nullable
    public String getApplicationUrl() {
        return appUrl;
    }


    public void setApplicationUrl(String applicationUrl) {
        this.appUrl = applicationUrl;
    }

    public String getAppstoreUrl() {
        return appstoreUrl;
    }

    public void setAppstoreUrl(String appleStoreUrl) {
        this.appstoreUrl = appleStoreUrl;
    }

    /**
     * Checks the parent first and returns its position even if that is null, then the product's
     * first category, and UNKNOWN when there is neither or the product has no categories.
     */
    public CategoryEnum getCategory() {
        if (getParent() != null) {
            return getParent().getPosition();
        } else if (product != null) {
            List<CategoryEnum> cat = product.getCategories();
            if (!cat.isEmpty()) {
                return cat.get(0);
            }
        }
        return CategoryEnum.UNKNOWN;
    }

    /**
     * Created on first read so callers never get null; the returned list is the live field, so
     * changes to it alter this link.
     */
    @NonNull
    public List<String> getExcludedSubscriptions() {
        if (excludedSubscriptions == null) {
            excludedSubscriptions = new GsonUtil.SemicolonList();
        }
        return excludedSubscriptions;
    }

    /**
     * Case-insensitive copy for lookups: with "Gold" excluded, contains("GOLD") is true, and
     * entries differing only in case collapse to one.
     */
    @NonNull
    public Set<String> lookupExcludedSubscriptions() {
        Set<String> lookup = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        lookup.addAll(getExcludedSubscriptions());
        return lookup;
    }


    public void setExcludedSubscriptions(List<String> excludedSubscriptions) {
        this.excludedSubscriptions = new GsonUtil.SemicolonList(excludedSubscriptions);
    }

    @Nullable
    public String getFeedUrl() {
        return feedUrl;
    }

    public void setFeedUrl(String huginUrl) {
        this.feedUrl = huginUrl;
    }


    /**
     * The product name is used only when the own title is empty and the name is not; otherwise the
     * own title comes back, possibly null.
     */
    @Override
    public String getTitle() {
        if (TextUtils.isEmpty(title) && product != null && !TextUtils.isEmpty(product.getName())) {
            return product.getName();
        }

        return title;
    }


    @Override
    public ItemData setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public boolean hasIconUrl() {
        return !TextUtils.isEmpty(getIconUrl());
    }

    @Override
    public ItemData setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    /**
     * Stores the resource number as its decimal text, so 42 becomes "42" and hasIconUrl turns
     * true; zero leaves the current icon unchanged.
     */
    @Override
    public ItemData setIconFromRes(int value) {
        if (value != 0) {
            iconUrl = String.valueOf(value);
        }
        return this;
    }

    @Override
    public ItemData setIconFromSvg(int value) {
        // Zero is ignored, so this method cannot clear an SVG id once set.
        if (value != 0) {
            svgIconId = value;
        }
        return this;
    }

    @Override
    public int getSvgIconId() {
        return svgIconId;
    }

    public String getNewsDescription() {
        return newsDescription;
    }

    public void setNewsDescription(String newsDescription) {
        this.newsDescription = newsDescription;
    }

    /**
     * Key is the title plus newsUrl, or plus pageUrl when newsUrl is null; an empty newsUrl is
     * still used, and null parts append "null", so title "A" with no URLs gives "Anull".
     */
    public String getNewsHash() {
        if (getNewsUrl() != null) {
            return this.getTitle() + this.getNewsUrl();
        }
        return this.getTitle() + this.getPageUrl();
    }

    @Nullable
    public String getNewsPictureUrl() {
        return newsPictureUrl;
    }

    public boolean hasNewsPictureUrl() {
        return !TextUtils.isEmpty(getNewsPictureUrl());
    }

    public void setNewsPictureUrl(String newsPictureUrl) {
        this.newsPictureUrl = newsPictureUrl;
    }

    @Nullable
    public String getNewsUrl() {
        return newsUrl;
    }

    public boolean hasNewsUrl() {
        return !TextUtils.isEmpty(getNewsUrl());
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    @Nullable
    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public Location getParent() {
        return parent;
    }

    public Link setParent(Location parent) {
        this.parent = parent;
        return this;
    }

    @NonNull
    public LinkPriorityEnum getPriority() {
        // A priority missing from the JSON becomes NORMAL and is stored.
        if (this.priority == null) {
            this.priority = LinkPriorityEnum.NORMAL;
        }
        return this.priority;
    }

    /**
     * Every priority except NORMAL counts as new.
     */
    public boolean isNew() {
        return getPriority() == LinkPriorityEnum.NEW || getPriority() == LinkPriorityEnum.ALERT || getPriority() == LinkPriorityEnum.OPEN;
    }

    public void setPriority(LinkPriorityEnum priority) {
        this.priority = priority;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public boolean isService() {
        return Link.service.equalsIgnoreCase(getType());
    }

    /**
     * Non-service links are never bound. The first product whose id equals getServiceId exactly,
     * case included, becomes this link's product; if none matches, the current product stays.
     */
    public boolean tryBindServiceById(@NonNull List<Product> productList) {
        if (!isService()) {
            return false;
        }
        for (Product product : productList) {
            if (product.getProductId() != null && product.getProductId().equals(getServiceId())) {
                setProduct(product);
                return true;
            }
        }
        return false;
    }

    /**
     * Binds any active product regardless of link type, replacing a product already bound.
     */
    public boolean tryBindActiveProduct(@Nullable Product parentProduct) {
        if (parentProduct != null && parentProduct.isActive()) {
            setProduct(parentProduct);
            return true;
        }
        return false;
    }

    public String getServiceId() {
        if (serviceUrl != null) {
            if (serviceUrl.indexOf(SERVICE_ID) > 0) {
                return serviceUrl.substring(serviceUrl.indexOf(SERVICE_ID) + 10);
            } else {
                return serviceUrl;
            }
        } else if (this.product != null) {
            return this.product.getProductId();
        }
        // With neither serviceUrl nor a product the id is an empty string, not null.
        return "";
    }

    @Nullable
    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    /**
     * Here the product's text wins over the own field, the reverse of getTitle.
     */
    public String getShortDescription() {
        if (this.product != null && !TextUtils.isEmpty(this.product.getShortDescription())) {
            return this.product.getShortDescription();
        }
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getType() {
        return type;
    }

    /**
     * True for every known type except service; null or unknown types give false.
     */
    public boolean isDynamicLink() {
        return Link.externalPage.equalsIgnoreCase(getType())
                || Link.inAppHtml.equalsIgnoreCase(getType())
                || Link.application.equalsIgnoreCase(getType())
                || Link.feed.equalsIgnoreCase(getType())
                || Link.newsItem.equalsIgnoreCase(getType());
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * inAppHtml, externalPage, null and unknown types all read pageUrl.
     */
    @Nullable
    public String getUrl() {
        if (Link.application.equalsIgnoreCase(getType())) {
            return getApplicationUrl();
        } else if (Link.feed.equalsIgnoreCase(getType())) {
            return getFeedUrl();
        } else if (Link.newsItem.equalsIgnoreCase(getType())) {
            return getNewsUrl();
        } else if (Link.service.equalsIgnoreCase(getType())) {
            return getServiceUrl();
        } else {
            return getPageUrl();
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Link [");
        builder.append("type=").append(type);
        // The parent is shown only as its hash code in hex, and the service id printed is the
        // derived value from getServiceId, not a field.
        builder.append(", parent=").append(parent == null ? "<none>" : "0x" + Integer.toHexString(parent.hashCode()));
        builder.append(", product=").append(product == null ? "<none>" : product);
        builder.append(", serviceId=").append(getServiceId());
        builder.append(", title=").append(title);
        builder.append(", shortDescription=").append(shortDescription);
        builder.append(", excludedSubscriptions=").append(excludedSubscriptions);
        builder.append(", iconUrl=").append(iconUrl);
        builder.append(", appstoreUrl=").append(appstoreUrl);
        builder.append(", appUrl=").append(appUrl);
        builder.append(", pageUrl=").append(pageUrl);
        builder.append(", feedUrl=").append(feedUrl);
        builder.append(", serviceUrl=").append(serviceUrl);
        builder.append("]");
        return builder.toString();
    }
}
