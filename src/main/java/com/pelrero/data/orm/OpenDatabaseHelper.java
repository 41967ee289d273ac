/*
 * Opens the app's SQLite database through ORMLite, builds its schema on a first open, and migrates
 * or rebuilds it when the stored version is older than 31. onCreate and the failure branch of
 * onUpgrade both build tables through createAllTables. The failure branch first clears the old
 * tables through dropAllTables. Each entity DAO is made on the first call to its getter, kept in a
 * field and given an object cache, so later callers share one instance. Every SQL failure in
 * schema work or DAO creation goes to handleError, which reports it and rethrows it unchecked.
 */
package com.pelrero.data.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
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
 * Opens the "fennerel-selfservice" SQLite file through ORMLite and hands out one lazily built DAO per
 * entity. Every entity class must appear in createAllTables and dropAllTables, or a rebuild leaves
 * its table missing or stale.
 */
public class OpenDatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * File name handed to SQLiteOpenHelper; changing it makes the app open a different, empty
	 * file, where onCreate runs again while the old file stays on disk.
	 */
	public static final String DATABASE_NAME = "fennerel-selfservice";

	/**
	 * SQLiteOpenHelper compares this with the version stored in the file: a file with no version
	 * takes onCreate and a lower stored version takes onUpgrade. Raising it needs a matching case
	 * in onUpgrade, or the stored number is updated with no schema change.
	 */
	private static final int DATABASE_VERSION = 31;


	public static final int MAX_FOREIGN_REFRESH_LEVEL = 31;

	/**
	 * Each DAO field starts null and is filled by its getter on first use; nothing in this class
	 * resets them, so one helper instance keeps the same DAO objects for its whole life.
	 */
	private Dao<User, String> userDao;
	private Dao<Account, Integer> accountDao;
	private Dao<Subscription, String> subscriptionDao;
	private Dao<UserInfo, String> userInfoDao;
	private Dao<CustomerInfo, String> customerInfoDao;
	private Dao<Balance, String> balanceDao;
	private Dao<Invoices, String> invoicesDao;
	private Dao<Invoice, String> invoiceDao;
	private Dao<BalanceDetails, Integer> balanceDetailsDao;
	private Dao<BalanceDetail, Integer> balanceDetailDao;
	private Dao<BalanceDetailRow, Integer> balanceDetailRowDao;
	private Dao<Donuts, Integer> donutsDao;
	private Dao<Donut, Integer> donutDao;
	private Dao<DonutQuotas, Integer> donutQuotasDao;
	private Dao<DonutQuota, Integer> donutQuotaDao;
	private Dao<QuotaUsage, Integer> quotaUsageDao;
	private Dao<Quota, Integer> quotaDao;
	private Dao<Products, String> productsDao;
	private Dao<Product, String> productDao;
	private Dao<ProductQuota, Integer> productQuotaDao;
	private Dao<Loadings, String> loadingsDao;
	private Dao<Loading, String> loadingDao;
	private Dao<LegalResponsible, String> legalResponsibleDao;
	private Dao<Msisdn, String> msisdnDao;
	private Dao<InvoiceReceiver, String> invoiceReceiverDao;
	private Dao<Commitment, String> commitmentDao;
	private Dao<SimCard, String> simCardDao;

	private Dao<GraphData, Integer> graphDataDao;
	private Dao<GraphDataPoint, Integer> graphDataPointDao;
	private Dao<MarketingPermission, Integer> marketingPermissionDao;
	private Dao<Payment, Integer> paymentDao;
	private Dao<Amount, Integer> amountDao;

	/**
	 * The null cursor factory makes SQLite use its default cursors. The file is opened on first
	 * database access, not here, and that is when onCreate or onUpgrade runs.
	 */
	public OpenDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
		// Runs only for a file with no stored version; the tables are created through the
		// inherited connectionSource rather than the sqLiteDatabase argument.
		createAllTables();
	}

	/**
	 * Issues plain CREATE TABLE for each entity, which fails when the table already exists, so
	 * this can only follow a fresh file or a full drop. Tables are built in groups, each group
	 * listing its row or item classes before the classes that hold them.
	 */
	private void createAllTables() {
		try {
			TableUtils.createTable(connectionSource, User.class);
			TableUtils.createTable(connectionSource, Account.class);
			TableUtils.createTable(connectionSource, CustomerInfo.class);
			TableUtils.createTable(connectionSource, UserInfo.class);
			TableUtils.createTable(connectionSource, LegalResponsible.class);
			TableUtils.createTable(connectionSource, InvoiceReceiver.class);
			TableUtils.createTable(connectionSource, SimCard.class);
			TableUtils.createTable(connectionSource, Msisdn.class);
			TableUtils.createTable(connectionSource, MarketingPermission.class);
			TableUtils.createTable(connectionSource, Subscription.class);
			TableUtils.createTable(connectionSource, Commitment.class);

			TableUtils.createTable(connectionSource, GraphDataPoint.class);
			TableUtils.createTable(connectionSource, GraphData.class);
			TableUtils.createTable(connectionSource, Quota.class);
			TableUtils.createTable(connectionSource, QuotaUsage.class);

			TableUtils.createTable(connectionSource, DonutQuota.class);
			TableUtils.createTable(connectionSource, DonutQuotas.class);
			TableUtils.createTable(connectionSource, Donut.class);
			TableUtils.createTable(connectionSource, Donuts.class);
			TableUtils.createTable(connectionSource, BalanceDetailRow.class);
			TableUtils.createTable(connectionSource, BalanceDetail.class);
			TableUtils.createTable(connectionSource, BalanceDetails.class);
			TableUtils.createTable(connectionSource, Balance.class);

			TableUtils.createTable(connectionSource, ProductQuota.class);
			TableUtils.createTable(connectionSource, Product.class);
			TableUtils.createTable(connectionSource, Products.class);

			TableUtils.createTable(connectionSource, Invoice.class);
			TableUtils.createTable(connectionSource, Payment.class);
			TableUtils.createTable(connectionSource, Amount.class);
			TableUtils.createTable(connectionSource, Invoices.class);
			TableUtils.createTable(connectionSource, Loading.class);
			TableUtils.createTable(connectionSource, Loadings.class);
		} catch (SQLException e) {
			// handleError rethrows, so the exception leaves onCreate or onUpgrade;
			// SQLiteOpenHelper then does not mark its transaction successful, the version is not
			// stored and the next open tries again.
			handleError(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Only a stored version of 9 has a path here. For example, a file at version 9 runs the
		// migration, and on success control falls out of the try into default, which does nothing.
		// A file at version 20 goes straight to default, no table changes, and SQLiteOpenHelper
		// records 31.
		switch (oldVersion) {
			case 9:
				try {
					migrationFromVersion9To31(sqLiteDatabase, connectionSource);
				} catch (Exception e) {
					// Migration failed: recreate the schema from scratch
					ErrorsHelper.report(e);
					// Catching Exception covers both the checked SQLException in the migration's
					// signature and the unchecked android.database.SQLException that execSQL
					// throws, for example for a duplicate column name. Dropping first is required
					// because createAllTables uses plain CREATE TABLE and would fail on the first
					// table that still exists. All stored rows are lost on this path.
					dropAllTables();
					createAllTables();
					// This break sits inside the catch, so it ends only the rebuild branch. A
					// successful migration never reaches it.
					break;
				}
			default:
		}
	}

	/**
	 * Adds the v31 columns to the subscription and product tables of a v9 file with ALTER TABLE
	 * ADD COLUMN, which keeps existing rows and leaves the new columns NULL in them. The
	 * statements run one after another, so a failure midway leaves the earlier columns added; the
	 * caller's drop and rebuild then discards them. Each column name must equal the name the
	 * entity mapping uses, or ORMLite reads will not find it.
	 */
	private void migrationFromVersion9To31(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) throws SQLException {

		// Migration to DB v. 31
		sqLiteDatabase.execSQL("ALTER TABLE subscription ADD COLUMN selectedRoamingCountry VARCHAR;");
		sqLiteDatabase.execSQL("ALTER TABLE subscription ADD COLUMN selectedRoamingCountryCode VARCHAR;");
		sqLiteDatabase.execSQL("ALTER TABLE subscription ADD COLUMN lastRoamingModeCountryCode VARCHAR;");
		// SQLite has no LONG or BOOLEAN storage class. Under its type affinity rules both declared
		// types get NUMERIC affinity, and integer values written to them are kept as INTEGER.
		sqLiteDatabase.execSQL("ALTER TABLE subscription ADD COLUMN lastRoamingModeDisableDatetime LONG;");
		sqLiteDatabase.execSQL("ALTER TABLE subscription ADD COLUMN nickname VARCHAR;");
		sqLiteDatabase.execSQL("ALTER TABLE subscription ADD COLUMN favorite BOOLEAN;");
		sqLiteDatabase.execSQL("ALTER TABLE subscription ADD COLUMN color INTEGER;");

		// These column names are capitalised, unlike the subscription ones. SQLite matches column
		// names regardless of ASCII case, so a mapping that spells them differently still
		// resolves.
		sqLiteDatabase.execSQL("ALTER TABLE product ADD COLUMN Disableable BOOLEAN;");
		sqLiteDatabase.execSQL("ALTER TABLE product ADD COLUMN CommitmentDate VARCHAR;");
		sqLiteDatabase.execSQL("ALTER TABLE product ADD COLUMN ExpireDate VARCHAR;");
	}


	/**
	 * Drops each table with ignoreErrors set to false, so a DROP TABLE on an absent table throws.
	 * handleError then rethrows, and the remaining tables are neither dropped nor recreated. Every
	 * class listed must therefore have its table in the file being rebuilt, and the list must name
	 * the same classes as createAllTables.
	 */
	private void dropAllTables() {
		try {
			TableUtils.dropTable(connectionSource, User.class, false);
			TableUtils.dropTable(connectionSource, Account.class, false);
			TableUtils.dropTable(connectionSource, CustomerInfo.class, false);
			TableUtils.dropTable(connectionSource, UserInfo.class, false);
			TableUtils.dropTable(connectionSource, LegalResponsible.class, false);
			TableUtils.dropTable(connectionSource, InvoiceReceiver.class, false);
			TableUtils.dropTable(connectionSource, SimCard.class, false);
			TableUtils.dropTable(connectionSource, Msisdn.class, false);
			TableUtils.dropTable(connectionSource, Commitment.class, false);
			TableUtils.dropTable(connectionSource, MarketingPermission.class, false);
			TableUtils.dropTable(connectionSource, Subscription.class, false);

			TableUtils.dropTable(connectionSource, GraphDataPoint.class, false);
			TableUtils.dropTable(connectionSource, GraphData.class, false);
			TableUtils.dropTable(connectionSource, Quota.class, false);
			TableUtils.dropTable(connectionSource, QuotaUsage.class, false);
			TableUtils.dropTable(connectionSource, DonutQuota.class, false);
			TableUtils.dropTable(connectionSource, DonutQuotas.class, false);
			TableUtils.dropTable(connectionSource, Donut.class, false);
			TableUtils.dropTable(connectionSource, Donuts.class, false);
			TableUtils.dropTable(connectionSource, BalanceDetailRow.class, false);
			TableUtils.dropTable(connectionSource, BalanceDetail.class, false);
			TableUtils.dropTable(connectionSource, BalanceDetails.class, false);
			TableUtils.dropTable(connectionSource, Balance.class, false);

			TableUtils.dropTable(connectionSource, Invoice.class, false);
			TableUtils.dropTable(connectionSource, Payment.class, false);
			TableUtils.dropTable(connectionSource, Amount.class, false);
			TableUtils.dropTable(connectionSource, Invoices.class, false);

			TableUtils.dropTable(connectionSource, ProductQuota.class, false);
			TableUtils.dropTable(connectionSource, Product.class, false);
			TableUtils.dropTable(connectionSource, Products.class, false);
			TableUtils.dropTable(connectionSource, Loading.class, false);
			TableUtils.dropTable(connectionSource, Loadings.class, false);
		} catch (SQLException e) {
			handleError(e);
		}
	}

	/**
	 * Built on the first call and kept in userDao. setObjectCache(true) gives the DAO an in-memory
	 * cache keyed by id, so two queries for the same id return the same object and an in-memory
	 * change to it is seen by every holder. Rows changed outside this DAO, such as through
	 * execSQL, are not pushed into objects already cached.
	 */
	public Dao<User, String> getUserDao() {
		if (userDao == null) {
			try {
				userDao = getDao(User.class);
				userDao.setObjectCache(true);
			} catch (SQLException e) {
				// handleError throws. If getDao failed, the field stays null and the next call
				// retries. The field is assigned before setObjectCache, so if only that call
				// failed, later calls return the DAO without a cache.
				handleError(e);
			}
		}
		return userDao;
	}

	/**
	 * The second type argument is the entity's id type, Integer here against String for User.
	 * queryForId and deleteById take that type, so it must match the id field the entity declares.
	 */
	public Dao<Account, Integer> getAccountDao() {
		if (accountDao == null) {
			try {
				accountDao = getDao(Account.class);
				accountDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return accountDao;
	}

	/**
	 * Shares its object cache with every caller, so a Subscription read after the v31 migration
	 * carries whatever values the new columns hold. For rows from before it, that is NULL.
	 */
	public Dao<Subscription, String> getSubscriptionDao() {
		if (subscriptionDao == null) {
			try {
				subscriptionDao = getDao(Subscription.class);
				subscriptionDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return subscriptionDao;
	}

	public Dao<UserInfo, String> getUserInfoDao() {
		if (userInfoDao == null) {
			try {
				userInfoDao = getDao(UserInfo.class);
				userInfoDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return userInfoDao;
	}

	public Dao<CustomerInfo, String> getCustomerInfoDao() {
		if (customerInfoDao == null) {
			try {
				customerInfoDao = getDao(CustomerInfo.class);
				customerInfoDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return customerInfoDao;
	}

	/**
	 * Balance uses String ids, while its detail, donut and quota DAOs below use Integer ids. Code
	 * that crosses these tables passes each DAO its own id type.
	 */
	public Dao<Balance, String> getBalanceDao() {
		if (balanceDao == null) {
			try {
				balanceDao = getDao(Balance.class);
				balanceDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return balanceDao;
	}

	public Dao<Invoices, String> getInvoicesDao() {
		if (invoicesDao == null) {
			try {
				invoicesDao = getDao(Invoices.class);
				invoicesDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return invoicesDao;
	}

	public Dao<Invoice, String> getInvoiceDao() {
		if (invoiceDao == null) {
			try {
				invoiceDao = getDao(Invoice.class);
				invoiceDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return invoiceDao;
	}

	/**
	 * Same lazy pattern. No locking guards the null check, so two threads arriving together could
	 * both call getDao before either assigns the field.
	 */
	public Dao<BalanceDetails, Integer> getBalanceDetailsDao() {
		if (balanceDetailsDao == null) {
			try {
				balanceDetailsDao = getDao(BalanceDetails.class);
				balanceDetailsDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return balanceDetailsDao;
	}

	public Dao<BalanceDetail, Integer> getBalanceDetailDao() {
		if (balanceDetailDao == null) {
			try {
				balanceDetailDao = getDao(BalanceDetail.class);
				balanceDetailDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return balanceDetailDao;
	}

	public Dao<BalanceDetailRow, Integer> getBalanceDetailRowDao() {
		if (balanceDetailRowDao == null) {
			try {
				balanceDetailRowDao = getDao(BalanceDetailRow.class);
				balanceDetailRowDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return balanceDetailRowDao;
	}

	public Dao<Donuts, Integer> getDonutsDao() {
		if (donutsDao == null) {
			try {
				donutsDao = getDao(Donuts.class);
				donutsDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return donutsDao;
	}

	public Dao<Donut, Integer> getDonutDao() {
		if (donutDao == null) {
			try {
				donutDao = getDao(Donut.class);
				donutDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return donutDao;
	}

	public Dao<DonutQuotas, Integer> getDonutQuotasDao() {
		if (donutQuotasDao == null) {
			try {
				donutQuotasDao = getDao(DonutQuotas.class);
				donutQuotasDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return donutQuotasDao;
	}

	public Dao<DonutQuota, Integer> getDonutQuotaDao() {
		if (donutQuotaDao == null) {
			try {
				donutQuotaDao = getDao(DonutQuota.class);
				donutQuotaDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return donutQuotaDao;
	}

	public Dao<QuotaUsage, Integer> getQuotaUsageDao() {
		if (quotaUsageDao == null) {
			try {
				quotaUsageDao = getDao(QuotaUsage.class);
				quotaUsageDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return quotaUsageDao;
	}

	public Dao<Quota, Integer> getQuotaDao() {
		if (quotaDao == null) {
			try {
				quotaDao = getDao(Quota.class);
				quotaDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return quotaDao;
	}

	public Dao<Products, String> getProductsDao() {
		if (productsDao == null) {
			try {
				productsDao = getDao(Products.class);
				productsDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return productsDao;
	}

	/**
	 * The product columns added by the migration are read through this DAO; products stored before
	 * it return NULL in them.
	 */
	public Dao<Product, String> getProductDao() {
		if (productDao == null) {
			try {
				productDao = getDao(Product.class);
				productDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return productDao;
	}

	public Dao<ProductQuota, Integer> getProductQuotaDao() {
		if (productQuotaDao == null) {
			try {
				productQuotaDao = getDao(ProductQuota.class);
				productQuotaDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return productQuotaDao;
	}

	public Dao<Loadings, String> getLoadingsDao() {
		if (loadingsDao == null) {
			try {
				loadingsDao = getDao(Loadings.class);
				loadingsDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return loadingsDao;
	}

	/**
	 * The Loading and Loadings tables are created last and dropped last, after the product group,
	 * in both schema methods.
	 */
	public Dao<Loading, String> getLoadingDao() {
		if (loadingDao == null) {
			try {
				loadingDao = getDao(Loading.class);
				loadingDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return loadingDao;
	}

	public Dao<LegalResponsible, String> getLegalResponsibleDao() {
		if (legalResponsibleDao == null) {
			try {
				legalResponsibleDao = getDao(LegalResponsible.class);
				legalResponsibleDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return legalResponsibleDao;
	}

	public Dao<Msisdn, String> getMsisdnDao() {
		if (msisdnDao == null) {
			try {
				msisdnDao = getDao(Msisdn.class);
				msisdnDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return msisdnDao;
	}

	public Dao<InvoiceReceiver, String> getInvoiceReceiverDao() {
		if (invoiceReceiverDao == null) {
			try {
				invoiceReceiverDao = getDao(InvoiceReceiver.class);
				invoiceReceiverDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return invoiceReceiverDao;
	}

	public Dao<Commitment, String> getCommitmentDao() {
		if (commitmentDao == null) {
			try {
				commitmentDao = getDao(Commitment.class);
				commitmentDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return commitmentDao;
	}

	/**
	 * The last lazy getter. Any DAO added later needs a field, a getter in this pattern, and
	 * entries in both createAllTables and dropAllTables.
	 */
	public Dao<SimCard, String> getSimCardDao() {
		if (simCardDao == null) {
			try {
				simCardDao = getDao(SimCard.class);
				simCardDao.setObjectCache(true);
			} catch (SQLException e) {
				handleError(e);
			}
		}
		return simCardDao;
	}

	/**
	 * Reports to ErrorsHelper, then wraps the exception in an unchecked RuntimeException. No
	 * caller returns normally after a failure: a getter never hands back a DAO from a failed
	 * creation, and the schema methods stop at the first failing table.
	 */
	private void handleError(SQLException e) {
		ErrorsHelper.report(e);
		throw new RuntimeException(e);
	}

}
