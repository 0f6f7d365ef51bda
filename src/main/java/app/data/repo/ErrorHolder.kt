package app.data.repo

import app.collection.model.Error

/**
 * Base for holders carrying an optional Error; null means no error was recorded.
 */
abstract class ErrorHolder {
    var error: Error? = null
}
