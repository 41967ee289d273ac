package com.pelrero.domain.balance;

/**
 * One row of a balance details group: its description and its amount as the backend gave it.
 */
public class BalanceInformationDetailRow {

    private String description;
    private Double amount;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
