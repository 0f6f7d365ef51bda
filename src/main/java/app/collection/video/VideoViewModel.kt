/*
 * View model for the video collection screen, adding nothing to BaseViewModel.
 */
package app.collection.video

import app.ui.base.BaseViewModel

class VideoViewModel : BaseViewModel()
