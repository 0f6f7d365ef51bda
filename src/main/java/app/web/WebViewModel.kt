/*
 * A view model that adds nothing to BaseViewModel; all behaviour is inherited.
 */
package app.web

import app.ui.base.BaseViewModel

class WebViewModel : BaseViewModel()
