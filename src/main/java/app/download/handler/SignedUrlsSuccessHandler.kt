/*
 * Splits a signed-URL result into the image DB URL, the signed URL and the patch list, then passes
 * all three to onSuccess.
 */
package app.download.handler

import app.game.model.Patch
import app.ar.usecase.patch.GetSignedUrlsUseCase
import com.orhanobut.logger.Logger

internal class SignedUrlsSuccessHandler(
    private val onSuccess: (String, String, List<Patch>) -> Unit
) : (Pair<HashMap<String, String>, List<Patch>>) -> Unit {
    /**
     * A missing key turns into an empty string, so onSuccess never gets null URLs.
     */
    override fun invoke(result: Pair<HashMap<String, String>, List<Patch>>) {
        val imageDBUrl = result.first[GetSignedUrlsUseCase.IMAGE_DB_URL_KEY] ?: ""
        val signedUrl = result.first[GetSignedUrlsUseCase.SIGNED_URL_KEY] ?: ""
        val patchList = result.second
        Logger.d("TEST_DOWNLOAD requestSignedUrls onSuccess\nimageDBUrl : $imageDBUrl\nimageDBUrl : $signedUrl\npatchList : $patchList")
        // Argument order matters because both URLs are plain Strings, so a swap would still
        // compile: the image DB URL goes first, the signed URL second.
        onSuccess.invoke(imageDBUrl, signedUrl, patchList)
    }
}
