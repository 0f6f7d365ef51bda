// Stand-in for ARCore's UnavailableUserDeclinedInstallationException (one reason a Session cannot be made).
package com.google.ar.core.exceptions;

public class UnavailableUserDeclinedInstallationException extends UnavailableException {
}
