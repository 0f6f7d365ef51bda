// Stand-in for ARCore's UnavailableArcoreNotInstalledException (one reason a Session cannot be made).
package com.google.ar.core.exceptions;

public class UnavailableArcoreNotInstalledException extends UnavailableException {
}
