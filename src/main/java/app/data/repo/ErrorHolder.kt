package app.data.repo

import app.collection.model.ErrorResponse

/**
 * Base for holders carrying an optional ErrorResponse; null means no error was recorded.
 */
abstract class ErrorHolder {
    var error: ErrorResponse? = null
}
