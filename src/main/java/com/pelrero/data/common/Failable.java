package com.pelrero.data.common;

/**
 * Provides the ability to attach an error/failure to the object
 */
public interface Failable {

    Throwable getFailure();

    void setFailure(Throwable t);

}
