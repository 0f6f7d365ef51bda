/*
 * Action that repaints the row of the owner's data item, found by its id.
 */
package app.download.latest

class ItemRefreshAction(
    private val owner: DownloadButtonClickHandler
) : () -> Unit {
    override fun invoke() {
        owner.holder.adapter.observeDownloadStatus(owner.dataItem.id)
    }
}
