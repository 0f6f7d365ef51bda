/*
 * Wraps a single URL string in a data class extending ErrorHolder.
 */
package app.data.response

import app.data.repo.ErrorHolder

data class ImageDBUrlResponse(val url: String) : ErrorHolder()
