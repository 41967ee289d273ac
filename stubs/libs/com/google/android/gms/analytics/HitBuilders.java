// Stand-in for the old Google Analytics (Universal Analytics) hit builders of play-services-analytics, which
// no registry serves: they collect a hit's parameters (screen view or event, custom dimensions, product,
// product action, campaign values from a URL) into the map that Tracker.send takes.
package com.google.android.gms.analytics;

import android.net.Uri;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    static final String KEY_SCREEN_NAME = "screenName";
    static final String KEY_HIT_TYPE = "hitType";

    /** Parameters shared by all hit types. */
    protected static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, String> products = new HashMap<>();
        private int productCount = 0;
        private ProductAction productAction;

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        protected final T put(String key, String value) {
            if (key != null && value != null) params.put(key, value);
            return self();
        }

        public T setCustomDimension(int index, String dimension) {
            return put("cd" + index, dimension);
        }

        public T addProduct(Product product) {
            if (product != null) {
                productCount++;
                for (Map.Entry<String, String> e : product.toMap().entrySet()) {
                    products.put("pr" + productCount + e.getKey(), e.getValue());
                }
            }
            return self();
        }

        public T setProductAction(ProductAction action) {
            productAction = action;
            return self();
        }

        /** Takes the utm_* values of the URL (a plain query string works too) as the hit's campaign values. */
        public T setCampaignParamsFromUrl(String url) {
            if (url == null) return self();
            Uri uri = Uri.parse(url.contains("?") || url.contains("://") ? url : "campaign://x?" + url);
            put("campaignSource", uri.getQueryParameter("utm_source"));
            put("campaignMedium", uri.getQueryParameter("utm_medium"));
            put("campaignName", uri.getQueryParameter("utm_campaign"));
            put("campaignContent", uri.getQueryParameter("utm_content"));
            put("campaignKeyword", uri.getQueryParameter("utm_term"));
            return self();
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(params);
            hit.putAll(products);
            if (productAction != null) hit.putAll(productAction.toMap());
            return hit;
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            put(KEY_HIT_TYPE, "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            put(KEY_HIT_TYPE, "event");
        }

        public EventBuilder setCategory(String category) {
            return put("category", category);
        }

        public EventBuilder setAction(String action) {
            return put("action", action);
        }

        public EventBuilder setLabel(String label) {
            return put("label", label);
        }
    }
}
