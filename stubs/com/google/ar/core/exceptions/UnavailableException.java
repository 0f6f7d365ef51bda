// Stand-in for ARCore's UnavailableException: the base of the reasons ARCore cannot run.
package com.google.ar.core.exceptions;

public class UnavailableException extends Exception {
}
