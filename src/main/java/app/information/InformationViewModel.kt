/*
 * Empty view model that adds nothing to BaseViewModel.
 */
package app.information

import app.ui.base.BaseViewModel

class InformationViewModel() : BaseViewModel()
