/*
 * Exception that gives callers an integer code alongside its message.
 */
package com.dralatix.moing.util.file

class StorageException(val code: Int, message: String) : Exception(message)
