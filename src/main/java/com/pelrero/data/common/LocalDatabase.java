/*
 * Empties every user-related table in the app's local SQLite database, grouped as user,
 * subscription, balance, products, billing and loadings data. It first asks an OpenDatabaseHelper
 * whether the user table exists, and does nothing if it does not. Otherwise it opens the database
 * file by name, wraps it in an ORMLite AndroidConnectionSource and clears each entity's table in
 * turn. An SQLException is logged and passed to ErrorsHelper.report, and a database this method
 * opened is closed whether the clears succeed or throw.
 */
package com.pelrero.data.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.pelrero.data.account.Account;
import com.pelrero.data.balance.Balance;
import com.pelrero.data.balance.details.BalanceDetail;
import com.pelrero.data.balance.details.BalanceDetailRow;
import com.pelrero.data.balance.details.BalanceDetails;
import com.pelrero.data.balance.donut.Donut;
import com.pelrero.data.balance.donut.DonutQuota;
import com.pelrero.data.balance.donut.DonutQuotas;
import com.pelrero.data.balance.donut.Donuts;
import com.pelrero.data.balance.graphdata.GraphData;
import com.pelrero.data.balance.graphdata.GraphDataPoint;
import com.pelrero.data.balance.quota.Quota;
import com.pelrero.data.balance.quota.QuotaUsage;
import com.pelrero.data.invoice.Amount;
import com.pelrero.data.invoice.Invoice;
import com.pelrero.data.invoice.Invoices;
import com.pelrero.data.invoice.Payment;
import com.pelrero.data.loadings.Loading;
import com.pelrero.data.loadings.Loadings;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.product.Product;
import com.pelrero.data.product.ProductQuota;
import com.pelrero.data.product.Products;
import com.pelrero.data.subscription.Commitment;
import com.pelrero.data.subscription.CustomerInfo;
import com.pelrero.data.subscription.InvoiceReceiver;
import com.pelrero.data.subscription.LegalResponsible;
import com.pelrero.data.subscription.MarketingPermission;
import com.pelrero.data.subscription.Msisdn;
import com.pelrero.data.subscription.SimCard;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.subscription.UserInfo;
import com.pelrero.data.tools.ErrorsHelper;
import com.pelrero.data.user.User;

import java.sql.SQLException;

/**
 * Offers the possibility to delete the local user data
 */
public class LocalDatabase {
    /**
     * Used both to build the OpenDatabaseHelper and to open the database file by name.
     */
    private final Context context;

    public LocalDatabase(Context context) {
        this.context = context;
    }

    /**
     * Clears rows only; the tables and their columns stay in place. A single try covers all the
     * clears, so an SQLException in one stops the sequence and the tables listed after it keep
     * their rows.
     */
    public void resetUserData() {
        // Starts as null so the finally block closes only a database this method actually opened,
        // and skips closing on the early return below.
        SQLiteDatabase database = null;
        try {
            OpenDatabaseHelper openDatabaseHelper = new OpenDatabaseHelper(context);
            // When the user table does not exist yet, the method returns here before any database
            // handle is opened.
            if (!openDatabaseHelper.getUserDao().isTableExists())
                return;

            // Creates the file if it is absent; MODE_PRIVATE limits access to the calling app.
            database = context.openOrCreateDatabase("fennerel-selfservice", Context.MODE_PRIVATE, null);
            // TableUtils works through a ConnectionSource, so the raw SQLiteDatabase is wrapped
            // here before any table is cleared.
            AndroidConnectionSource connectionSource = new AndroidConnectionSource(database);

            // User
            TableUtils.clearTable(connectionSource, User.class);
            // Each clearTable call deletes all rows from the table mapped from that class's
            // ORMLite annotations and leaves the table itself in place.
            TableUtils.clearTable(connectionSource, Account.class);
            TableUtils.clearTable(connectionSource, CustomerInfo.class);
            TableUtils.clearTable(connectionSource, UserInfo.class);
            TableUtils.clearTable(connectionSource, LegalResponsible.class);
            TableUtils.clearTable(connectionSource, InvoiceReceiver.class);

            // Subscription
            TableUtils.clearTable(connectionSource, SimCard.class);
            TableUtils.clearTable(connectionSource, Msisdn.class);
            TableUtils.clearTable(connectionSource, MarketingPermission.class);
            TableUtils.clearTable(connectionSource, Subscription.class);
            TableUtils.clearTable(connectionSource, Commitment.class);

            // Balance
            TableUtils.clearTable(connectionSource, GraphDataPoint.class);
            TableUtils.clearTable(connectionSource, GraphData.class);
            TableUtils.clearTable(connectionSource, Quota.class);
            TableUtils.clearTable(connectionSource, QuotaUsage.class);
            TableUtils.clearTable(connectionSource, DonutQuota.class);
            TableUtils.clearTable(connectionSource, DonutQuotas.class);
            TableUtils.clearTable(connectionSource, Donut.class);
            TableUtils.clearTable(connectionSource, Donuts.class);
            TableUtils.clearTable(connectionSource, BalanceDetailRow.class);
            TableUtils.clearTable(connectionSource, BalanceDetail.class);
            TableUtils.clearTable(connectionSource, BalanceDetails.class);
            TableUtils.clearTable(connectionSource, Balance.class);

            // Products
            TableUtils.clearTable(connectionSource, ProductQuota.class);
            TableUtils.clearTable(connectionSource, Product.class);
            TableUtils.clearTable(connectionSource, Products.class);

            // Billing
            TableUtils.clearTable(connectionSource, Invoice.class);
            TableUtils.clearTable(connectionSource, Payment.class);
            TableUtils.clearTable(connectionSource, Amount.class);
            TableUtils.clearTable(connectionSource, Invoices.class);

            // Loadings
            TableUtils.clearTable(connectionSource, Loading.class);
            TableUtils.clearTable(connectionSource, Loadings.class);

        } catch (SQLException e) {
            // The log tag is this class's full name.
            Log.e(getClass().getName(), "Error clearing tables", e);
            ErrorsHelper.report(e);
        } finally {
            // The isOpen check means close is called only on a handle that is still open at this
            // point.
            if (database != null && database.isOpen())
                database.close();
        }
    }
}
