/*
 * Moves each pending patch's downloaded file into its collection file on the IO dispatcher, then
 * marks the patch as patched with a timestamp and saves it. Afterwards it clears the home screen's
 * loading flag and resets the activity's patch state. If a move fails, FileOperationException
 * leaves the function, so later patches are not processed and the reset at the end does not run.
 * If patches is null, nothing is moved, but the reset still runs.
 */
package app.download.handler

import app.file.FileUtils
import app.util.getCollectionFile
import app.util.getDownloadPatchEncryptFile
import app.util.getDownloadPatchOriginalFile
import com.orhanobut.logger.Logger
import com.dralatix.moing.ui.home.HomeFragment
import com.dralatix.moing.ui.main.MainActivity
import com.dralatix.moing.util.file.FileOperationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.movePatchFiles() {
    withContext(Dispatchers.IO) {
        patches?.map { patch ->
            Logger.d("TEST_JUNO start movePatchFiles : ${patch.video}")
            // Uses the encrypted copy if it exists, and otherwise the original download.
            val downloadedFile = patch.getDownloadPatchOriginalFile(context = this@movePatchFiles).let {
                val encryptedFile = patch.getDownloadPatchEncryptFile(context = this@movePatchFiles, cryptoUtil)
                if (encryptedFile.exists()) encryptedFile
                else it
            }
            Logger.e("downloadedFile : $downloadedFile")
            val patchFile = getCollectionFile(this@movePatchFiles, patch.dalvaRioId)
            // Stops at the first failed move, and patches already moved and saved remain so.
            if (!FileUtils.move(downloadedFile.absolutePath, patchFile.absolutePath)) {
                throw FileOperationException("fail move ${patchFile.absolutePath}")
            }
            Logger.e("TEST_JUNO 2. success move file")

            // Uses the account's server time when there is one, otherwise the wall clock.
            val patchedAt = accountRepository.account?.currentTime ?: System.currentTimeMillis()
            patch.isPatched = true
            patch.patchedAt = patchedAt
            patchRepository.savePatch(patch)
            Logger.e("TEST_JUNO 3. success update patch : ${downloadedFile.name}")
            patch
        }
    }
    getFragment(this@movePatchFiles, HomeFragment::class.java)?.apply {
        with(viewModel.isLoading) {
            if (get()) {
                set(false)
            }
        }
    }
    with(downloadManager) {
        lastHandledGroupId = Int.MAX_VALUE
        this@movePatchFiles.patches = null
    }
    // Cleared last, after patches has been set to null.
    isMovingPatches.set(false)
}
