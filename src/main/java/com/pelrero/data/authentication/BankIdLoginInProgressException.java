/*
 * Unchecked signal that a polled BankID login has not finished yet.
 */
package com.pelrero.data.authentication;

public class BankIdLoginInProgressException extends RuntimeException { }
