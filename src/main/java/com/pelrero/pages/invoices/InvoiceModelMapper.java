/*
 * Copies domain invoice records into the page's own invoice models, either one at a time or across
 * a whole list. Only the id, payment status and due date are carried over.
 */
package com.pelrero.pages.invoices;

import com.pelrero.domain.invoice.InvoiceInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InvoiceModelMapper {

    @Inject
    public InvoiceModelMapper(){
    }

    /**
     * Output order matches input order, and an empty input gives an empty list; a null list throws
     * at the loop.
     */
    public List<InvoiceInfoModel> mapTo(List<InvoiceInfo> invoiceInfoList) {
        List<InvoiceInfoModel> invoiceInfoModelList = new ArrayList<>();
        for(InvoiceInfo invoiceInfo : invoiceInfoList){
            invoiceInfoModelList.add(mapTo(invoiceInfo));
        }
        return invoiceInfoModelList;
    }

    public InvoiceInfoModel mapTo(InvoiceInfo invoiceInfo) {
        InvoiceInfoModel invoiceInfoModel = new InvoiceInfoModel();
        invoiceInfoModel.setId(invoiceInfo.getId());
        invoiceInfoModel.setPaymentStatus(invoiceInfo.getPaymentStatus());
        invoiceInfoModel.setDueDate(invoiceInfo.getDueDate());
        return invoiceInfoModel;
    }
}
