/*
 * Turns recognized AR images into video nodes kept in nodesByKey under the image name.
 * createArVideoNode loads the matching photo on IO, marks and saves it as added, reads its video
 * bytes through cryptoUtil and builds a PhotoVideoNode. createArVideoCombNode needs that photo
 * node first. On later passes it either drops a combination node whose cards have separated, or it
 * filters the photo's combinations with isWithinDistance and lets finalCombCoroutine pick one. The
 * picked combination then becomes an ArVideoCombNode, or it is saved as a contest whose id goes to
 * combLiveData. recognizeImage and trackImage wrap these calls as jobs that share busy and
 * trackingFlags.
 */
package app.ar.recognition

import androidx.lifecycle.MutableLiveData
import app.ar.combination.video.ArVideoCombNode
import app.ar.combination.video.BaseArImageNode
import app.ar.combination.video.PhotoVideoNode
import app.collection.model.Combination
import app.crypto.keystore.CryptoUtil
import app.game.model.GarvaVelEntity
import app.sound.SoundPlayer
import app.ui.Event
import app.ui.base.BaseViewModel
import app.util.allArCardName
import app.util.getVideoByteArray
import app.util.getVideoByteArrayAt
import ar.repository.ArPhotoRepository
import ar.repository.ContestRepository
import com.google.ar.core.AugmentedImage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import com.dralatix.moing.ui.ar.BaseMoingArFragment
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArVideoViewModel(
    val arPhotoRepository: ArPhotoRepository,
    private val garvaVelRepository: ContestRepository,
    private val soundManager: SoundPlayer,
    private val cryptoUtil : CryptoUtil
) : BaseViewModel() {

    val arVideoLiveData = MutableLiveData<Event<Int>>()

    //눈싸움 콤비네이션이 만들어지면 눈싸움 id를 보냄
    val combLiveData = MutableLiveData<Event<Int>>()

    val busy = AtomicBoolean(false)

    //key: ar image name
    val nodesByKey = mutableMapOf<String, BaseArImageNode>()

    /**
     * Keyed by image name like nodesByKey; trackImage's job frees the image's flag once it
     * finishes.
     */
    val trackingFlags = mutableMapOf<String, AtomicBoolean>()

    init {
        //코루틴 예외를 Crashlytics에 기록하는 핸들러
        CoroutineExceptionHandler { _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    /**
     * Builds a node only once per image name. If no photo is found or the fragment has no context,
     * nothing is stored, so a later call tries again.
     */
    suspend fun createArVideoNode(arFragment: BaseMoingArFragment, imageNode: AugmentedImage) {
        val imageName = imageNode.name
        if (nodesByKey.containsKey(imageName)) return

        Logger.d(
            "TEST_DEV $imageName 비디오 노드 만들기 시작"
        )
        val pair = withContext(Dispatchers.IO) {
            val photo = arPhotoRepository.findPhotoByDetectImage(imageName)
            if (photo != null) {
                // The photo is marked as added and saved before the node is built, so it stays
                // marked even if node construction throws below.
                photo.addedAt = System.currentTimeMillis()
                photo.isAdded = true
                arPhotoRepository.savePhoto(photo)
                // A detached fragment makes the whole IO block return null, which skips node
                // creation.
                val videoByte = photo.getVideoByteArray(arFragment.context ?: return@withContext null, cryptoUtil)
                Pair(photo, videoByte)
            } else null
        }

        pair?.let {
            try {
                // Missing video bytes become an empty array. On an exception the key is never
                // stored, and the caller keeps running.
                nodesByKey[imageName] = PhotoVideoNode(arFragment, imageNode, it.first, it.second?:ByteArray(0))
                Logger.d("TEST_DEV $imageName 비디오 노드 만들기 성공")
            } catch (e: Exception) {
                Logger.e(e, "TEST_DEV $imageName video node failed")
            }
        }

        Logger.d(
            "TEST_DEV $imageName 비디오 노드 만들기 종료"
        )
    }

    suspend fun createArVideoCombNode(arFragment: BaseMoingArFragment, imageNode: AugmentedImage) {
        withContext(Dispatchers.Default) {
            val imageName = imageNode.name
            //콤비네이션 노드가 이미 있으면 거리를 다시 확인해서 분리되었으면 삭제
            if (nodesByKey.containsKey(imageName + "_comb")) {
                // A "_comb" entry of any other node type ends the pass and touches nothing.
                val combNode = nodesByKey[imageName + "_comb"] as? ArVideoCombNode ?: return@withContext null
                val result = withContext(Dispatchers.Default) {
                    isWithinDistance(combNode.combination)
                }
                if (!result) {
                    withContext(Dispatchers.Main) {
                        Logger.d("TEST_DEV $imageName 콤비네이션 노드 분리로 인한 삭제")
                        // With imageName "cat" this removes "cat_comb" (and the absent
                        // "cat_comb_comb"). The photo node "cat" stays in place.
                        removeArVideoNode(arFragment, imageName + "_comb")
                    }
                }
                return@withContext Unit
            }

            // Works only after createArVideoNode has stored this image's PhotoVideoNode. Otherwise
            // the pass ends.
            val photoNode = nodesByKey[imageName] as? PhotoVideoNode ?: return@withContext null
            val nodePhoto = photoNode.arPhoto
            if (nodePhoto.isCombination != "Y") return@withContext Unit

            // The photo stores its combinations as a JSON string. The TypeToken keeps the generic
            // List<Combination> type for Gson.
            val combinations: List<Combination> = Gson().fromJson(
                nodePhoto.combinations,
                object : TypeToken<List<Combination>>() {}.type
            )

            val candidateCombs = mutableListOf<Combination>()
            combinations.forEach {
                if (isWithinDistance(it)) {
                    candidateCombs.add(it)
                }
            }

            if (candidateCombs.isEmpty()) return@withContext Unit

            //데이터가 있으면 확정
            val finalComb = finalCombCoroutine(this@ArVideoViewModel, candidateCombs) ?: return@withContext Unit
            if (finalComb.contentType != "S") {
                // Each content id goes photo, then detectImageA path, then allArCardName key, then
                // the node already placed. Ids whose card has no PhotoVideoNode on screen are
                // dropped.
                val combData = finalComb.contentIds.map { id ->
                    getArPhotoById(id)?.detectImageA?.let { nodesByKey[File(it).allArCardName() ?: ""] } as? PhotoVideoNode
                }.filterNotNull()

                if (combData.isEmpty()) return@withContext Unit

                Logger.d("TEST_DEV $imageName 콤비네이션 노드 만들기 시작")
                val context = arFragment.context ?: return@withContext Unit
                // The combination video is chosen with the dalvaRioId of the first matched card's
                // photo.
                val combVideo = finalComb.getVideoByteArrayAt(context, combData[0].arPhoto.dalvaRioId, cryptoUtil)

                // The sound and the node construction run on Main.
                withContext(Dispatchers.Main) {
                    try {
                        soundManager.play(SoundPlayer.SoundEffect.COMBINATION, SoundPlayer.LoopMode.DONT_LOOP)
                        val combNode = ArVideoCombNode(arFragment, combData, finalComb, combVideo ?: ByteArray(0))
                        // Stored under the "_comb" key, so the next pass for this image takes the
                        // distance-check branch above.
                        nodesByKey[imageName + "_comb"] = combNode
                        Logger.d("TEST_DEV $imageName 콤비네이션 노드 만들기 성공")
                    } catch (e: Exception) {
                        Logger.e(e, "TEST_DEV $imageName combination node failed")
                    }
                }
                Logger.d("TEST_DEV $imageName 콤비네이션 노드 만들기 종료")
            } else {
                Logger.d("TEST_DEV $imageName 눈싸움 만들기 시작")
                // Saves the contest, then reads it back by the same id. A null read skips the post
                // below.
                val garvaVelPreviewEntity = withContext(Dispatchers.IO) {
                    Logger.d("TEST_DEV $imageName 눈싸움 만들기 성공")
                    val garvaVelEntity = GarvaVelEntity(
                        finalComb.garvaVel.id,
                        nodePhoto.dalvaRioId,
                        finalComb.contentIds,
                        finalComb.garvaVel.thumbnail,
                        finalComb.garvaVel.videoStart,
                        finalComb.garvaVel.videoStaring,
                        finalComb.garvaVel.videoLoop1,
                        finalComb.garvaVel.videoLoop2,
                        finalComb.garvaVel.videoWin,
                        finalComb.garvaVel.videoLose,
                        System.currentTimeMillis()
                    )
                    garvaVelRepository.saveContest(garvaVelEntity)
                    garvaVelRepository.findContestById(finalComb.garvaVel.id)
                }

                garvaVelPreviewEntity?.let {
                    withContext(Dispatchers.Main) {
                        // postValue queues delivery to observers, who receive the contest id
                        // wrapped in an Event.
                        combLiveData.postValue(Event(garvaVelPreviewEntity.id))
                    }
                }

                Logger.d("TEST_DEV $imageName 눈싸움 만들기 종료")
            }
            Unit
        }
    }

    /**
     * One recognition job of MoingArFrameUpdateHandler: creates the image's photo node, then frees
     * busy.
     */
    suspend fun recognizeImage(arFragment: BaseMoingArFragment, imageNode: AugmentedImage) =
        RecognizeImageCoroutine(this, arFragment, imageNode).invoke()

    /**
     * One tracking job of MoingArFrameUpdateHandler: builds or drops the combination node, then
     * frees the image's flag.
     */
    suspend fun trackImage(arFragment: BaseMoingArFragment, imageNode: AugmentedImage) =
        ImageTrackingResetCoroutine(this, imageNode, arFragment).invoke()

    /**
     * Repository lookup moved to IO so callers on Default or Main do not block.
     */
    suspend fun getArPhotoById(id: Int) = withContext(Dispatchers.IO) {
        arPhotoRepository.findPhotoById(id)
    }

    override fun onCleared() {}

    /**
     * Detaches the combination entry before the plain one. Keys that are absent are skipped, so
     * repeated calls are harmless.
     */
    fun removeArVideoNode(arFragment: BaseMoingArFragment, key: String) {
        nodesByKey.remove(key + "_comb")?.let {
            Logger.e(
                "TEST_DEV removeArVideoNode : " + key + "_comb"
            )
            it.detach()
        }

        nodesByKey.remove(key)?.let {
            Logger.e(
                "TEST_DEV removeArVideoNode : " + key
            )
            it.detach()
        }
    }

}
