// Stand-in for ARCore's UnavailableApkTooOldException (one reason a Session cannot be made).
package com.google.ar.core.exceptions;

public class UnavailableApkTooOldException extends UnavailableException {
}
