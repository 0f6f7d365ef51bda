/*
 * Exception wrapping an ErrorHolder that catchers read via apiError.
 */
package com.dralatix.moing.data.source.remote

import app.data.repo.ErrorHolder

class ApiException(val apiError: ErrorHolder) : Exception()
