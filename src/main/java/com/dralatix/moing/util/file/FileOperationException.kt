/*
 * Exception that carries only a message and no extra data.
 */
package com.dralatix.moing.util.file

class FileOperationException(message: String) : Exception(message)
