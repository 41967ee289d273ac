/*
 * ORMLite entity and Gson model for an account: its phones and roles are stored as serialized
 * arrays in single columns, it links to one User by foreign key, and it eagerly loads its
 * Subscription rows. Accessors turn missing data into defaults, so getRole and getSubscriptions
 * never return null, and hasPhone and isOwner build on them.
 */
package com.pelrero.data.account;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.user.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@Keep
@DatabaseTable

public class Account {

    @DatabaseField(generatedId = true, canBeNull = false, columnName = Columns.ID)
    protected int id;

    /**
     * The whole array is stored as one serialized value in this column.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE, canBeNull = false, columnName = Columns.PHONE)
    @SerializedName("Phone")
    protected String[] Phone;

    /**
     * The JSON key is Role, singular, though it holds an array, and getRole reads only its first
     * element.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE, canBeNull = false, columnName = Columns.ROLES)
    @SerializedName("Role")
    private RoleEnum[] Roles;

    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = Columns.USER_FK)
    private User user;

    @ForeignCollectionField(eager = true, maxEagerLevel = 30)
    protected Collection<Subscription> subscriptions;


    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    @Nullable
    public String[] getPhones() {
        return Phone;
    }

    public boolean hasPhones() {
        return Phone != null && Phone.length > 0;
    }

    /**
     * Only the first role counts: for Roles [LOCAL_OFFERS_ALLOWED, OWNER] this returns
     * LOCAL_OFFERS_ALLOWED, so isOwner is false; a null or empty array, or a null first element,
     * yields USER.
     */
    @NonNull
    public RoleEnum getRole() {
        RoleEnum role = null;
        if (Roles != null && Roles.length > 0) {
            role = Roles[0];
        }

        return role == null ? RoleEnum.USER : role;
    }

    /**
     * The fallback list is new on each call and is not stored, so items added to it are not kept.
     */
    @NonNull
    public Collection<Subscription> getSubscriptions() {
        return subscriptions == null ? new ArrayList<Subscription>() : subscriptions;
    }

    public void setPhone(String[] Phone) {
        this.Phone = Phone;
    }

    public boolean hasRoles() {
        return Roles != null && Roles.length > 0;
    }

    public void setRoles(RoleEnum[] Roles) {
        this.Roles = Roles;
    }

    public RoleEnum[] getRoles() {
        return Roles;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Copies the array into a list to append, then writes a new array back; duplicate roles are
     * not checked.
     */
    public void addRole(RoleEnum role) {
        List<RoleEnum> roles = new ArrayList<>(Arrays.asList(this.Roles));
        roles.add(role);
        this.Roles = roles.toArray(new RoleEnum[0]);
    }

    public boolean isOwner() {
        return RoleEnum.OWNER.equals(getRole());
    }

    /**
     * Whether the account contains the given phone.
     */
    public boolean hasPhone(String phone) {
        if (!hasPhones()) {
            return false;
        }

        for (String accountPhone : Phone) {
            if (accountPhone.equals(phone)) {
                return true;
            }
        }

        return false;
    }

    public void setSubscriptions(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }


    public interface Columns extends BaseColumns {
        String ID = "_id";
        String PHONE = "phone";
        String ROLES = "roles";
        String USER_FK = "user_fk";

    }
}
