package com.pelrero.pages.services;

import java.io.Serializable;

/**
 * One row of the services pages. Serializable, because the lists of rows are saved as page state.
 */
public class ServiceInfoModel implements Serializable {

    private String id;
    private String name;
    private String price;
    private String iconUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
