/*
 * Loads a single invoice by id and maps it to InvoiceDetails. The payment status follows the same
 * rules as the invoice list: paid first, then a missing due date, then a due date before now. The
 * payment receiver comes from the application config singleton, and the total becomes a currency
 * string.
 */
package com.pelrero.domain.invoice.details;

import android.support.annotation.NonNull;

import com.pelrero.data.cms.ApplicationConfig;
import com.pelrero.data.invoice.Invoice;
import com.pelrero.data.invoice.InvoiceRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;
import com.pelrero.domain.invoice.PaymentStatusEnum;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;

import io.reactivex.Observable;

import java.util.Date;

import javax.inject.Inject;

public class GetInvoiceDetailsUseCase extends UseCase<InvoiceDetails> {
    private final Formatting formatting;
    private final CurrencyFormatter currencyFormatter;
    InvoiceRepository invoiceRepository;

    @Inject
    public GetInvoiceDetailsUseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread, InvoiceRepository invoiceRepository, Formatting formatting, CurrencyFormatter currencyFormatter) {
        super(useCaseExecutor, postExecutionThread);
        this.invoiceRepository = invoiceRepository;
        this.formatting = formatting;
        this.currencyFormatter = currencyFormatter;
    }

    @Override
    protected Observable<InvoiceDetails> buildUseCaseObservable(Object... useCaseParams) {
        // The first parameter must be the invoice id as a String. A missing parameter, or one of
        // another type, throws an exception here.
        final String invoiceId = (String) useCaseParams[0];
        return invoiceRepository.getInvoice(invoiceId)
                .map(this::toInvoiceDetails)
                .toObservable();
    }

    private InvoiceDetails toInvoiceDetails(Invoice invoice) {
        InvoiceDetails invoiceDetails = new InvoiceDetails();
        invoiceDetails.setId(invoice.getId());
        invoiceDetails.setPaymentStatus(getStatus(invoice));
        invoiceDetails.setPaymentReference(invoice.getPaymentReference());
        // Read from the config each time an invoice is mapped, not stored on the use case.
        invoiceDetails.setPaymentReceiver(ApplicationConfig.getInstance().paymentReceiver.get());
        invoiceDetails.setDueDate(invoice.getDueDate());
        // The total is converted to a double before the currency formatter turns it into display
        // text.
        invoiceDetails.setTotalAmount(currencyFormatter.formatWithCurrency(invoice.getTotal().doubleValue(), false));
        return invoiceDetails;
    }

    /**
     * Kept identical to GetInvoicesUseCase.getStatus, so the list and the details give the same
     * status for an invoice. A change to one should be repeated in the other.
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
