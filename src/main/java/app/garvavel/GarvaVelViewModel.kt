package app.garvavel

import androidx.lifecycle.MutableLiveData
import app.crypto.keystore.CryptoUtil
import app.game.model.GarvaVelEntity
import app.sound.SoundPlayer
import app.ui.base.BaseViewModel
import app.vision.face.FaceFrameAnalyzer
import ar.repository.ArPreviewRepository
import b.k.a.e
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import o.a.e0_2
import v.k.h
import v.k.i
import v.k.j

class GarvaVelViewModel(
    private val faceDetection: FaceFrameAnalyzer,
    private val garvaVelRepository: ArPreviewRepository,
    private val soundManager: SoundPlayer,
    private val cryptoUtil: CryptoUtil,
) : BaseViewModel() {

    /**
     * Must be assigned before pauseGame runs, or the lateinit access throws.
     */
    lateinit var job: Job
    var stage = 0
    var pausedAt: Long = 0L
    var startedAt: Long = 0L
    var lastStartTime: Long = 0L
    var elapsedTime: Long = 0L
    var randomSec: Int = 0

    val entityLiveData = MutableLiveData<GarvaVelEntity>()
    val statusLiveData = MutableLiveData<Int>()

    /**
     * Every view model starts in READY (0).
     */
    init {
        // READY
        statusLiveData.h(0)
    }

    val timeText = i("")
    val isRunning = h(false)
    val statusField = j(0)
    val isWinner = h(false)
    val randomSecText = i("")
    val exceptionHandler: CoroutineExceptionHandler = GarvaVelExceptionHandler(CoroutineExceptionHandler.Key)

    /**
     * A null lookup result leaves entityLiveData unchanged, so observers keep the previous entity.
     */
    suspend fun getGarvaVelEntity(garvaVelId : Int) {
        val pid = withContext(e0_2.b + exceptionHandler) {
            garvaVelRepository.findPreviewById(garvaVelId)
        }

        pid?.let {
            e.c("loadGarvaVelEntity garvaVelEntity : $it")
            entityLiveData.h(it)
        }
    }

    private fun pauseGame() {
        job.cancel()
        elapsedTime += pausedAt
    }

    fun startGame() {
        // 5~30 초 범위에서 랜덤
        randomSec = (5..30).random()
        randomSecText.g("random sec : ${randomSec}s")
        timeText.g("00.00")

        // START
        statusLiveData.h(2)
        e.c("startGame TIME_OUT : $randomSec")
    }

    fun onPlayerLose(msg: String){
        // only while PLAYING_A, PLAYING_B or PLAYING_B_END
        if(statusLiveData.value == 3
            || statusLiveData.value == 4
            || statusLiveData.value == 5) {
            e.c("playerLose : $msg")
            pauseGame()
            isRunning.g(false)
            // PLAYER_LOSE
            statusLiveData.h(7)
            val winnerMsg = "random sec : ${randomSec}s"
            randomSecText.g("${winnerMsg}\n${msg}")
        }
    }
}
