package app.ar.usecase

import app.ar.usecase.base.UseCase
import ar.repository.ArPhotoRepository
import ar.repository.DalvaRioRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Home guide type: 0 while no pack is downloaded (points at Download), 1 while no card is
 * collected (points at AR), 2 otherwise (no guide).
 */
class GetGuideTypeUseCase(
    val dalvaRioRepository: DalvaRioRepository,
    val arPhotoRepository: ArPhotoRepository
) : UseCase<Int>() {
    override fun create(): Single<Int> {
        return dalvaRioRepository.countPacks().zipWith(arPhotoRepository.countPhotos(), BiFunction { packs, photos ->
            when {
                packs == 0 -> 0
                photos == 0 -> 1
                else -> 2
            }
        })
    }
}
