package com.pelrero.domain.authentication.bankid.otherdevice;

/**
 * Outcome of checking a typed personal number: whether it is valid, and whether the entry is far
 * enough along for an error to be shown.
 */
public class SsnValidationResult {

    private boolean success;
    private boolean showError;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }
}
