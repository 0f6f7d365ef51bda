package app.collection.dalvario.detail

class DalvaRioDetailLoadCoroutine( private val viewModel : DalvaRioDetailCollectionViewModel,private val dalvaRioId: Int)
{
    /**
     * Loads pack dalvaRioId into the view model. It must be called from a coroutine.
     */
    suspend operator fun invoke(){
        viewModel.getDalvaRio(dalvaRioId)
    }

}
