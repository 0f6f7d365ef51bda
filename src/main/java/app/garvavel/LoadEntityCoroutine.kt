/*
 * Wraps one call to getGarvaVelEntity with a fixed index for use from a coroutine.
 */
package app.garvavel

internal class LoadEntityCoroutine(
  private val viewModel: GarvaVelViewModel,
  private val index: Int
) {

  suspend fun invoke() {
    viewModel.getGarvaVelEntity(index)
  }
}
