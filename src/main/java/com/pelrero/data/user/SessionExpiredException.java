/*
 * Checked exception raised when a matched account's user session has expired.
 */
package com.pelrero.data.user;

public class SessionExpiredException extends Exception
{

}
