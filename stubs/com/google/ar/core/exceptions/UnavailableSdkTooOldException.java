// Stand-in for ARCore's UnavailableSdkTooOldException (one reason a Session cannot be made).
package com.google.ar.core.exceptions;

public class UnavailableSdkTooOldException extends UnavailableException {
}
