/*
 * Holds one group of balance details for display: a label, an amount already formatted as text,
 * and its rows, each row keeping its own raw numeric amount.
 */
package com.pelrero.domain.balance;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the balance details: its description, its amount formatted as currency, and its
 * rows.
 */
public class BalanceInformationDetail {

    private String description;
    private String amount;
    /**
     * Starts as an empty list, so a group whose rows are never set reads as having none; the
     * setter replaces the list object and stores a null as given.
     */
    private List<BalanceInformationDetailRow> balanceInformationDetailRowList = new ArrayList<>();

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<BalanceInformationDetailRow> getBalanceInformationDetailRowList() {
        return balanceInformationDetailRowList;
    }

    public void setBalanceInformationDetailRowList(List<BalanceInformationDetailRow> balanceInformationDetailRowList) {
        this.balanceInformationDetailRowList = balanceInformationDetailRowList;
    }
}
