/*
 * Fetches invoices for an msisdn from the web service and caches them in the local ORMLite
 * database, and answers single-invoice lookups and deletions from that database. getInvoices looks
 * up the stored account to get its session token, calls the service, then saves the whole
 * response. The save sets the parent key to the msisdn and each child key to msisdn/invoiceId
 * before writing. Network-driven flows run on the repository executor and database work on the
 * storage executor, and every SQLException is rethrown unchecked so it reaches the returned Single
 * as an error.
 */
package com.pelrero.data.invoice;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;
import com.pelrero.data.DataRepository;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.user.UserRepository;

import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

import java.sql.SQLException;
import java.util.Collection;

import javax.inject.Inject;

public class InvoiceDataRepository extends DataRepository implements InvoiceRepository
{
    private static final long CACHING_TIME_MINUTES = 60L;
    private final OpenDatabaseHelper openDatabaseHelper;
    private final InvoiceService invoiceService;
    private final UserRepository userRepository;

    @Inject
    public InvoiceDataRepository(OpenDatabaseHelper openDatabaseHelper,
                                 InvoiceService invoiceService,
                                 UserRepository userRepository,
                                 RepositoryExecutor repositoryExecutor,
                                 StorageExecutor storageExecutor)
    {
        // The superclass keeps both executors and provides the subscribeOn helpers used below to
        // move work onto them.
        super(repositoryExecutor, storageExecutor);
        this.openDatabaseHelper = openDatabaseHelper;
        this.invoiceService = invoiceService;
        this.userRepository = userRepository;
    }

    @Override
    public Single<Invoices> getInvoices(String msisdn)
    {
        // Once subscribed, the account lookup, the web call and the save run in that order, each
        // starting only after the previous Single succeeds; an error in any step ends the chain
        // before the save.
        return subscribeOnRepositoryExecutor(
                userRepository.getAccountByMsisdn(msisdn)
                        .flatMap(account ->
                        {
                            // The token comes from the account's stored user and is passed on as
                            // the Cookie header of the request.
                            String sessionToken = account.getUser().getSessionToken();
                            // The fetched object itself is saved and returned, after the save has
                            // re-read it from the database.
                            return invoiceService.getInvoices(msisdn, sessionToken)
                                    .flatMap(fetchedInvoices -> saveInvoices(fetchedInvoices, msisdn));
                        }));
    }

    /**
     * Finds the parent row whose key equals the msisdn; when none exists it returns a new, unsaved
     * Invoices with that id, so callers never get null.
     */
    private Invoices getInvoicesFromStorage(String msisdn)
    {
        try
        {
            Dao<Invoices, String> invoicesDao = openDatabaseHelper.getInvoicesDao();
            QueryBuilder<Invoices, String> queryBuilder = invoicesDao.queryBuilder();
            Invoices invoices = queryBuilder
                    .where()
                    .eq(Invoices.Columns.ID, msisdn)
                    .queryForFirst();
            // For an msisdn never saved, the result is an empty Invoices whose getInvoices()
            // yields an empty list.
            if (invoices == null)
            {
                invoices = new Invoices();
                invoices.setId(msisdn);
            }
            return invoices;
        }
        catch (SQLException e)
        {
            // Exceptions.propagate wraps the checked SQLException in a RuntimeException, which the
            // calling RxJava operator turns into onError.
            throw Exceptions.propagate(e);
        }
    }

    /**
     * The parent row is written before its children because each child stores the parent's key in
     * its foreign column; the closing refresh re-reads the parent from the database before it is
     * returned.
     */
    private Single<Invoices> saveInvoices(final Invoices invoices, final String msisdn)
    {
        return subscribeOnStorageExecutor(
                Single.fromCallable(() ->
                {
                    try
                    {
                        // The key is the msisdn, so a later fetch for the same msisdn updates the
                        // same row through createOrUpdate.
                        invoices.setId(msisdn);
                        // Records the save time in milliseconds on the Updateable base.
                        invoices.setLastUpdated(System.currentTimeMillis());
                        openDatabaseHelper.getInvoicesDao().createOrUpdate(invoices);
                        // set id for all invoices and add to database
                        for (Invoice invoice : invoices.getInvoices())
                        {
                            // Each child gets its calculated key and parent link before being
                            // written.
                            saveInvoice(invoice, msisdn, invoices);
                        }
                        // Refreshing reloads the parent's fields and eager collections from the
                        // stored rows.
                        openDatabaseHelper.getInvoicesDao().refresh(invoices);
                        return invoices;
                    }
                    catch (SQLException e)
                    {
                        throw Exceptions.propagate(e);
                    }
                }));

    }

    /**
     * Gives the invoice its calculated key and parent link, then inserts or updates it. Example:
     * msisdn "123" and invoice id "A7" give "123/A7", so the same invoice id under two msisdns
     * stays in two rows; a null invoice id gives "123/null".
     */
    private void saveInvoice(Invoice invoice, final String msisdn, Invoices invoices)
    {
        invoice.setId(msisdn + "/" + invoice.getInvoiceId());
        // Fills the invoices_fk column, which is what places this row in the parent's foreign
        // collection.
        invoice.setInvoices(invoices);
        try
        {
            openDatabaseHelper
                    .getInvoiceDao()
                    .createOrUpdate(invoice);
        }
        catch (SQLException e)
        {
            throw Exceptions.propagate(e);
        }
    }

    /**
     * Takes the calculated msisdn/invoiceId key, because the query matches Invoice.Columns.ID; the
     * DAO is fetched at call time, since Single.just evaluates its argument immediately. If no row
     * matches, queryForFirst returns null, and in RxJava 2 a null from map becomes a
     * NullPointerException error, not a success.
     */
    @Override
    public Single<Invoice> getInvoice(String invoiceId)
    {
        return subscribeOnStorageExecutor(
                Single.just(openDatabaseHelper.getInvoiceDao())
                        .map(invoiceDao ->
                        {
                            try
                            {
                                return invoiceDao
                                        .queryBuilder()
                                        .where()
                                        .eq(Invoice.Columns.ID, invoiceId)
                                        .queryForFirst();
                            }
                            catch (SQLException e)
                            {
                                throw Exceptions.propagate(e);
                            }
                        }));


    }

    /**
     * Empties all four invoice-related tables in order and emits true; a SQLException stops at the
     * failing table and leaves the tables before it already cleared.
     */
    @Override
    public Single<Boolean> deleteAllInvoices()
    {
        return subscribeOnStorageExecutor(
                Single.just(openDatabaseHelper.getConnectionSource())
                        .map(connectionSource ->
                        {
                            try
                            {
                                TableUtils.clearTable(openDatabaseHelper.getConnectionSource(), Amount.class);
                                TableUtils.clearTable(openDatabaseHelper.getConnectionSource(), Payment.class);
                                TableUtils.clearTable(openDatabaseHelper.getConnectionSource(), Invoice.class);
                                TableUtils.clearTable(openDatabaseHelper.getConnectionSource(), Invoices.class);
                                return true;
                            }
                            catch (SQLException e)
                            {
                                throw Exceptions.propagate(e);
                            }
                        }));
    }

    /**
     * Deletes the child invoice rows one by one, then the parent row, and emits the count the DAO
     * returns for the parent delete. For an msisdn with nothing stored, getInvoicesFromStorage
     * yields a new empty object, so no child is deleted and the parent delete matches no row.
     */
    @Override
    public Single<Integer> deleteInvoicesForMsisdn(String msisdn)
    {
        return subscribeOnStorageExecutor(
                Single.just(openDatabaseHelper.getInvoicesDao())
                        .map(invoicesDao ->
                        {
                            Invoices invoices = getInvoicesFromStorage(msisdn);
                            if (invoices == null)
                            {
                                return 0;
                            }
                            try
                            {
                                deleteInvoices(invoices.getInvoices());
                                return invoicesDao.delete(invoices);
                            }
                            catch (SQLException e)
                            {
                                throw Exceptions.propagate(e);
                            }

                        }));
    }

    /**
     * A null collection is skipped; the first failing delete aborts the loop and leaves the
     * remaining invoices in place.
     */
    private void deleteInvoices(final Collection<Invoice> invoices)
    {
        if (invoices == null)
        {
            return;
        }
        try
        {
            for (Invoice invoice : invoices)
            {
                openDatabaseHelper.getInvoiceDao().delete(invoice);
            }
        }
        catch (SQLException e)
        {
            throw Exceptions.propagate(e);
        }
    }
}
