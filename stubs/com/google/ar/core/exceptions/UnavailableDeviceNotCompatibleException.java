// Stand-in for ARCore's UnavailableDeviceNotCompatibleException (one reason a Session cannot be made).
package com.google.ar.core.exceptions;

public class UnavailableDeviceNotCompatibleException extends UnavailableException {
}
