/*
 * Installs a downloaded pack once every download in the owner's group has completed. It removes
 * the download row on the main dispatcher. For the pack found by dalvaRioId, it then moves the
 * image database, unzips the signed download and stores encrypted photo and video names. It
 * replaces the collection folder with the unzipped one, deletes the download folder, applies patch
 * files and marks the pack downloaded. Any exception in that work is rethrown as
 * FileOperationException, which skips the final refresh.
 */
package app.download.handler

import app.file.FileUtils
import app.file.ZipUtil
import app.util.getCollectionFile
import app.util.getDownloadImageDBPath
import app.util.getDownloadSignedFile
import app.util.getAppFilesDir
import app.util.getOriginalPhotoFile
import app.util.getOriginalVideoFile
import app.util.getPatchFolder
import com.dralatix.moing.util.file.FileOperationException
import app.file.AcceptAllFilter
import app.file.FileLister
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.orhanobut.logger.Logger
import java.io.File

class UnzipStepCoroutine(private val owner: UnzipDalvaRioCoroutine) {
    suspend operator fun invoke() {

    // Both id lists are sorted so that order does not matter. For example, downloads [3, 1, 2]
    // against completed [1, 2] differ, so nothing happens until every download has completed.
    val downloadIds = owner.downloads.getDownloads().map { it.id }.sorted()
    val completedDownloadIds = owner.downloads.getCompletedDownloads().map { it.id }.sorted()
    Logger.d("fetch onCompleted downloadIds : ${downloadIds}, completedDownloadIds: ${completedDownloadIds}, isSame = ${downloadIds == completedDownloadIds}")
    if (downloadIds != completedDownloadIds) return



                // withContext switches to the main dispatcher only for this action, then resumes
                // on the caller's dispatcher.
                withContext(Dispatchers.Main) {
                    RemoveDownloadRowAction(owner).invoke()
                }

                // If no pack is found, the whole block is skipped but the refresh below still
                // runs. Inside run, `this` and `id` refer to the pack.
                owner.activity.dalvaRioRepository.findPackById(owner.dalvaRioId)?.run {
                    try {
                        //ImageDb 복사 후 기존 파일 삭제
                        val imageDBPath = getDownloadImageDBPath(owner.activity)
                        val newImageDBPath = File(getAppFilesDir(owner.activity), "imagedb").absolutePath
                        // A failed move is only logged; the install continues.
                        if (FileUtils.moveFile(imageDBPath, newImageDBPath)) {
                            Logger.e("1. imageDb 파일 이동 및 기존 파일 삭제 성공")
                        } else {
                            Logger.e("1. imageDb 파일 이동 및 기존 파일 삭제 실패")
                        }

                        //SignedFile에서 압축 풀기
                        val downloadPath = getDownloadSignedFile(owner.activity).absolutePath
                        // A false result goes to the else branch, which throws.
                        if (ZipUtil.unzipFile(this, downloadPath)) {
                            Logger.e("2. 다운로드 파일 unzip 성공")
                            Logger.e("3. 파일 이름 암호화 db에 저장")
                            //원본 파일 이름 암호화해서 db 교체
                            val photoAndVideoList = owner.activity.arPhotoRepository.loadPhotosByCollection(id)
                            // Each stored name is the encrypted base name plus a fixed suffix,
                            // with '/' replaced by '#' and whitespace trimmed. For example, an
                            // encrypted "ab/c " is stored as "ab#c".
                            photoAndVideoList.forEach { arPhoto ->
                                val originalVideoFile = arPhoto.getOriginalVideoFile(owner.activity)
                                val originalPhotoFile = arPhoto.getOriginalPhotoFile(owner.activity)
                                val encryptVideoFileName = owner.activity.cryptoUtil
                                    .encryptString(originalVideoFile.nameWithoutExtension + ".gniom")
                                    .replace("/", "#")
                                    .trim()
                                val encryptPhotoFileName = owner.activity.cryptoUtil
                                    .encryptString(originalPhotoFile.nameWithoutExtension + ".gniomgmi")
                                    .replace("/", "#")
                                    .trim()
                                arPhoto.encryptVideo = encryptVideoFileName
                                arPhoto.encryptPhoto = encryptPhotoFileName
                                Logger.d("${originalVideoFile.name}" + " -> ${encryptVideoFileName}")
                                Logger.d("${originalPhotoFile.name}" + " -> ${encryptPhotoFileName}")

                                owner.activity.arPhotoRepository.savePhoto(arPhoto)
                            }
                            //이미 존재하는 collection folder 제거
                            val collectionFile = getCollectionFile(owner.activity, id)
                            // The old collection folder must be gone before the move below; if
                            // deletion fails, this throws before anything is moved.
                            if (!FileUtils.deleteDirectory(collectionFile.absolutePath)) {
                                Logger.e("4. 이미 존재하는 collection folder 제거 실패")
                                throw FileOperationException("fail delete collection dir")
                            }
                            Logger.e("4. 이미 존재하는 collection folder 제거")

                            // The unzipped content is expected in a sibling folder named after the
                            // pack id, so id 12 gives <download folder>/12.
                            val tempFolder = File(File(downloadPath).parentFile, id.toString())
                            if (!FileUtils.moveDirectory(tempFolder.absolutePath, collectionFile.absolutePath)) {
                                //move fail
                                FileUtils.deleteDirectory(getCollectionFile(owner.activity, owner.dalvaRioId).absolutePath)
                                throw FileOperationException("5. 압축 해제한 폴더를 콜렉션 폴더로 이동 실패")
                            }

                            Logger.e("5. 압축 해제한 폴더를 콜렉션 폴더로 이동 성공")
                            // This deletes the whole parent folder of the downloaded file, not
                            // only the file itself.
                            if (!(FileUtils.deleteDirectory(File(downloadPath).parent))) {
                                FileUtils.deleteDirectory(getCollectionFile(owner.activity, owner.dalvaRioId).absolutePath)

                                Logger.e("6. 다운로드 폴더 제거 실패")
                                throw (FileOperationException("fail delete ${File(downloadPath).parent}"))
                            }
                            Logger.e("6. 다운로드 폴더 제거 성공")

                            val originalPath = getPatchFolder(owner.activity)
                            // A null or empty listing means there are no patches. The pack is
                            // marked done, and return@run leaves only the run block, so the
                            // refresh still runs.
                            val allChildFile = FileLister.listFilesRecursive(originalPath, AcceptAllFilter(), false)
                            if (allChildFile.isNullOrEmpty()) {
                                //no patch
                                this.oldUpdatedAt = this.newUpdatedAt
                                this.isDownloaded = true
                                owner.activity.dalvaRioRepository.savePack(this)
                                Logger.e("7. 패치파일 없음 다운로드 최종 완료")
                                return@run
                            }

                            // Every branch below marks the pack downloaded and saves it, so the
                            // pack is saved once for each patch file.
                            for (file in allChildFile) {
                                val parentPath = file.parent
                                val decryptedName = owner.activity.cryptoUtil.decryptString(file.name)
                                val decryptedFile = File(parentPath, decryptedName)
                                // A file without an extension is looked up by its decrypted base
                                // name plus ".mp4"; a file whose decrypted name is "a.b" is looked
                                // up as "a.mp4". Any other file is looked up by its stored name
                                // unchanged.
                                val fileName = if (file.extension.isEmpty()) {
                                    decryptedFile.nameWithoutExtension + ".mp4"
                                } else {
                                    file.name
                                }
                                Logger.e("file : $file")
                                Logger.e("encryptedFile : $decryptedFile")
                                Logger.e("original fileName : $fileName")
                                val patch = owner.activity.patchRepository.findPatchByVideo(fileName)

                                // A file with no patch record is left in place, and the pack still
                                // counts as downloaded.
                                if (patch == null) {
                                    Logger.e("7. 패치 파일 db에 없음")
                                    this.oldUpdatedAt = this.newUpdatedAt
                                    this.isDownloaded = true
                                    owner.activity.dalvaRioRepository.savePack(this)
                                    Logger.e("8. 다운로드 최종 완료")
                                } else {
                                    val succeed = FileUtils.copyFile(file.absolutePath, collectionFile.absolutePath)
                                    if (succeed) {
                                        Logger.e("7. 패치 파일(${file.absolutePath}) 콜렉션 폴더로 이동 성공")


                                        val account = owner.activity.accountRepository.account
                                        // Uses the account's server time when there is one,
                                        // otherwise the device clock.
                                        val nowTimestamp = account?.currentTime ?: System.currentTimeMillis()
                                        // Only a successful copy sets isPatched and patchedAt on
                                        // the record.
                                        patch.isPatched = true
                                        patch.patchedAt = nowTimestamp
                                        owner.activity.patchRepository.savePatch(patch)
                                        Logger.e("8. 패치 파일 업데이트 성공")

                                        this.oldUpdatedAt = this.newUpdatedAt
                                        this.isDownloaded = true
                                        owner.activity.dalvaRioRepository.savePack(this)
                                        Logger.e("9. 다운로드 최종 완료")
                                    } else {
                                        Logger.e("7. 패치 파일 콜렉션 폴더로 이동 실패")
                                        // After a failed copy, the patch file is deleted from the
                                        // patch folder, and the pack is still marked downloaded.
                                        FileUtils.deleteFile(file.absolutePath)
                                        this.oldUpdatedAt = this.newUpdatedAt
                                        this.isDownloaded = true
                                        owner.activity.dalvaRioRepository.savePack(this)
                                        Logger.e("9. 다운로드 최종 완료")
                                    }
                                }
                            }
                        } else {
                            Logger.e("2. 다운로드 파일 unzip 실패")
                            throw FileOperationException("fail un Zip")
                        }
                    } catch (e: Exception) {
                        Logger.e("e : $e")
                        throw FileOperationException(e.message ?: "UnKnown File Error")
                    }
                }


                // This is reached only when nothing above threw.
                withContext(Dispatchers.Main) {
                    RefreshAfterUnzipAction(owner).invoke()
                }

    }

}
