package com.pelrero.data.product;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.common.Updateable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The products of one msisdn, which is used as its id. Its products load eagerly with it.
 */
@DatabaseTable
@Keep
public class Products extends Updateable {

    @DatabaseField(columnName = Columns.ID, id = true, canBeNull = false)
    protected String id;

    @SerializedName("Product")
    @ForeignCollectionField(eager = true)
    protected Collection<Product> products;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Never returns null: a missing list is replaced with an empty one.
     */
    @NonNull
    public Collection<Product> getProducts() {
        if (products == null) {
            products = new ArrayList<>();
        }
        return products;
    }

    public interface Columns extends BaseColumns {
        String ID = "_id";
    }
}
