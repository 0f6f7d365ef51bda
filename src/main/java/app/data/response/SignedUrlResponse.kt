/*
 * Wraps a signed URL string in a data class extending ErrorHolder.
 */
package app.data.response

import app.data.repo.ErrorHolder

data class SignedUrlResponse(val signedUrl: String) : ErrorHolder()
