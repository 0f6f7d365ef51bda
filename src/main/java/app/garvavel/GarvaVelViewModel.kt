/*
 * Holds the GarvaVel game state: statusLiveData carries the integer status codes the screen
 * observes, starting at READY (0), and entityLiveData receives the loaded game entity.
 * refreshState rolls a target second and moves to START (2). onPlayerLose stops the timer job and
 * moves to PLAYER_LOSE (7), but only from the playing statuses.
 */
package app.garvavel

import androidx.lifecycle.MutableLiveData
import app.crypto.keystore.CryptoUtil
import app.game.model.GarvaVelEntity
import app.sound.SoundPlayer
import app.ui.base.BaseViewModel
import app.vision.face.FaceFrameAnalyzer
import ar.repository.ContestRepository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class GarvaVelViewModel(
    val faceDetector: FaceFrameAnalyzer,
    private val garvaVelRepository: ContestRepository,
    @JvmField
    val soundPlayer: SoundPlayer,
    val cryptoUtil: CryptoUtil,
) : BaseViewModel() {

    /**
     * Must be assigned before pauseGame runs, because pauseGame cancels it and reading an
     * unassigned lateinit throws.
     */
    lateinit var job: Job
    var seconds = 0
    var totalTime: Long = 0L
    var startedAt: Long = 0L
    var runTime: Long = 0L
    @JvmField
    var elapsedTime: Long = 0L
    var randomSec: Int = 0
    @JvmField
    var tryCount: Int = 0

    val entityLiveData = MutableLiveData<GarvaVelEntity>()
    val statusLiveData = MutableLiveData<Int>()

    init {
        // READY
        statusLiveData.value = 0
    }

    val timeText = ObservableField("")
    val isRunning = ObservableBoolean(false)
    val statusField = ObservableInt(0)
    val isFaceFound = ObservableBoolean(false)
    val randomSecText = ObservableField("")
    val exceptionHandler: CoroutineExceptionHandler = GarvaVelExceptionHandler(CoroutineExceptionHandler.Key)

    suspend fun getGarvaVelEntity(garvaVelId : Int) {
        // The repository lookup runs on the IO dispatcher; the result is published back on the
        // calling context, and a null result leaves entityLiveData unchanged.
        val entity = withContext(Dispatchers.IO + exceptionHandler) {
            garvaVelRepository.findContestById(garvaVelId)
        }

        entity?.let {
            Logger.d("loadGarvaVelEntity garvaVelEntity : $it")
            entityLiveData.value = it
        }
    }

    fun pauseGame() {
        job.cancel()
        // totalTime already holds the saved elapsed time plus this run's time.
        elapsedTime = totalTime
    }

    suspend fun startTimer() = StartTimerCoroutine(this).invoke()

    fun refreshState() {
        // 5~30 초 범위에서 랜덤
        randomSec = (5..30).random()
        randomSecText.set("random sec : ${randomSec}s")
        timeText.set("00.00")

        // START
        statusLiveData.value = 2
        Logger.d("startGame TIME_OUT : $randomSec")
    }

    fun onPlayerLose(msg: String){
        // only while PLAYING_A, PLAYING_B or PLAYING_B_END
        if(statusLiveData.value == 3
            || statusLiveData.value == 4
            || statusLiveData.value == 5) {
            // Because the status becomes 7 below, repeated calls fail the check above and the loss
            // is handled only once.
            Logger.d("playerLose : $msg")
            // Pausing first stops the timer job and copies totalTime into elapsedTime before the
            // status leaves the playing range.
            pauseGame()
            isRunning.set(false)
            // PLAYER_LOSE
            statusLiveData.value = 7
            val winnerMsg = "random sec : ${randomSec}s"
            // For example, randomSec 12 and msg "face lost" give "random sec : 12s", with "face
            // lost" on the next line.
            randomSecText.set("${winnerMsg}\n${msg}")
        }
    }
}
