/*
 * Loads the invoices of one subscription and turns them into an InvoicesInfo for display. The
 * subscription is fetched first, and the invoice request runs inside its flatMap, so the
 * subscription's postpaid flag is at hand when the prepaid flag is set. Each invoice becomes an
 * InvoiceInfo whose payment status comes from its paid flag and its due date compared with the
 * current time.
 */
package com.pelrero.domain.invoice;

import android.support.annotation.NonNull;

import com.pelrero.data.invoice.Invoice;
import com.pelrero.data.invoice.InvoiceRepository;
import com.pelrero.data.invoice.Invoices;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;
import com.pelrero.domain.utils.Formatting;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class GetInvoicesUseCase extends UseCase<InvoicesInfo> {
    private final Formatting formatting;
    private final SubscriptionRepository subscriptionRepository;
    InvoiceRepository invoiceRepository;

    @Inject
    public GetInvoicesUseCase(UseCaseExecutor useCaseExecutor,
                              PostExecutionThread postExecutionThread,
                              InvoiceRepository invoiceRepository,
                              SubscriptionRepository subscriptionRepository,
                              Formatting formatting) {
        super(useCaseExecutor, postExecutionThread);
        this.invoiceRepository = invoiceRepository;
        this.subscriptionRepository = subscriptionRepository;
        this.formatting = formatting;
    }

    @Override
    protected Observable<InvoicesInfo> buildUseCaseObservable(Object... useCaseParams) {
        // The first parameter must be the subscription id as a String. An empty parameter array,
        // or a value of another type, throws an exception here.
        final String subscriptionId = (String) useCaseParams[0];

        return subscriptionRepository.getSubscription(subscriptionId).flatMap(subscription ->
                invoiceRepository.getInvoices(subscriptionId).map(invoices -> {
                    InvoicesInfo invoicesInfo = toInvoicesInfo(invoices);
                    // Prepaid is the negation of postpaid, so a postpaid subscription gives
                    // prepaid false.
                    invoicesInfo.setPrepaid(!subscription.isPostPaid());
                    return invoicesInfo;
                })).toObservable();
    }

    private InvoicesInfo toInvoicesInfo(Invoices invoices) {
        InvoicesInfo info = new InvoicesInfo();
        List<InvoiceInfo> invoiceInfoList = new ArrayList<>();
        for (Invoice invoice : invoices.getInvoices()) {
            invoiceInfoList.add(toInvoiceInfo(invoice));
        }
        info.setInvoiceInfoList(invoiceInfoList);
        // The failure and lastUpdated values are carried over unchanged, so the caller sees the
        // repository's error and timestamp alongside the list.
        info.setFailure(invoices.getFailure());
        info.setLastUpdated(invoices.getLastUpdated());
        return info;
    }

    private InvoiceInfo toInvoiceInfo(Invoice invoice) {
        InvoiceInfo info = new InvoiceInfo();
        info.setId(invoice.getId());
        info.setPaymentStatus(getStatus(invoice));
        info.setDueDate(invoice.getDueDate());
        return info;
    }

    /**
     * The rules are checked in order. A paid invoice is PAYED whatever its date. An unpaid invoice
     * with no due date is NOT_PAYED. Otherwise a due date strictly before now means LATE. For
     * example, an unpaid invoice due yesterday is LATE, and one due tomorrow is NOT_PAYED.
     */
    protected PaymentStatusEnum getStatus(@NonNull Invoice invoice) {
        if (invoice.isPayed()) {
            return PaymentStatusEnum.PAYED;
        }

        if (invoice.getDueDate() == null) {
            return PaymentStatusEnum.NOT_PAYED;
        }

        if (formatting.getDateFromString(invoice.getDueDate()).before(new Date())) {
            return PaymentStatusEnum.LATE;
        }

        return PaymentStatusEnum.NOT_PAYED;
    }
}
