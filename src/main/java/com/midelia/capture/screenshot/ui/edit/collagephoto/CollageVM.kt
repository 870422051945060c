/*
 * Loads gallery items from GalleryRepository into photoList and posts them through photoLiveData.
 * It also groups the photos by bucket name into albumsLiveData, with an "All Media" entry first.
 * filterPhotosByAlbum re-filters that cached photoList instead of reloading, so it shows nothing
 * until retrievePhoto has succeeded. The selection lives in listOfPhotoSelection, and each change
 * posts a copy flagged true for an add and false for a removal.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.midelia.capture.screenshot.data.repositories.GalleryRepository
import com.midelia.capture.screenshot.data.repositories.PreferenceRepository
import com.midelia.capture.screenshot.domain.models.GalleryItem
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.midelia.capture.screenshot.ui.base.BaseViewModel
import com.midelia.capture.screenshot.utils.SingleLiveEvent
import com.midelia.capture.screenshot.utils.removeIfCompat
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CollageVM @Inject constructor(
    private val galleryRepository: GalleryRepository,
    private val prefRepo: PreferenceRepository
) : BaseViewModel() {

    val isAlbumListVisible = MutableLiveData(false)
    val albumsLiveData = MutableLiveData<List<Pair<String, List<GalleryPhoto>>>>()

    val photoLiveData = MutableLiveData<Pair<Boolean, List<GalleryItem>>>()
    val loading = SingleLiveEvent<Boolean>()

    var listOfPhotoSelection: MutableList<GalleryPhoto> = mutableListOf()
    val photoSelectionLiveData = SingleLiveEvent<Pair<Boolean, MutableList<GalleryPhoto>>>()

    val photoList = mutableListOf<GalleryItem>()
    val errorLimitPhotoSelection = SingleLiveEvent<Boolean>()

    fun isProAccount() = prefRepo.isProAccount()

    fun retrievePhoto() {
        loading.value = true
        // All entries are cleared, so photoList holds only the newly loaded items.
        photoList.clear()
        isProAccount()
        viewModelScope.launch {
            runCatching {
                galleryRepository.provideGalleryPhotoWithAlbumsList()
            }.onSuccess { photos ->
                loading.value = false
                photoList.addAll(photos)
                // photoList itself is posted rather than a copy, so later changes to it show
                // through this value.
                photoLiveData.value = Pair(false, photoList)

                // --- GROUP PHOTOS BY ALBUM ---
                val allPhotos = photos.filterIsInstance<GalleryPhoto>()
                // Photos with bucketId 0 or a blank bucketName appear only under "All Media".
                // groupBy keeps first-seen order, so buckets met as A, B, A give albums [A, B].
                val albums = allPhotos
                    .filter { it.bucketId != 0L && it.bucketName.isNotBlank() }
                    .groupBy { it.bucketName }.map { it.key to it.value }
                albumsLiveData.value = listOf("All Media" to allPhotos) + albums

            }.onFailure {
                loading.value = false
                photoLiveData.value = Pair(false, photoList)
            }
        }
    }

    fun toggleAlbumVisibility() {
        isAlbumListVisible.value = !(isAlbumListVisible.value ?: false)
    }

    fun filterPhotosByAlbum(albumName: String) {
        // This must match the label built in retrievePhoto. Both branches drop non-photo items.
        val filteredList = if (albumName == "All Media") {
            photoList.filterIsInstance<GalleryPhoto>()
        } else {
            photoList.filterIsInstance<GalleryPhoto>().filter { it.bucketName == albumName }
        }
        photoLiveData.value = Pair(false, filteredList)
    }

    fun onPhotoSelected(photo: GalleryPhoto, limit: Int) {
        // With limit 4 and four already selected, a fifth photo is refused and only the error
        // event fires. Duplicates are not checked.
        if (listOfPhotoSelection.size >= limit) {
            errorLimitPhotoSelection.value = true
            return
        }
        listOfPhotoSelection.add(photo)
        // The list is copied so observers never see later edits to listOfPhotoSelection.
        photoSelectionLiveData.value = Pair(true, listOfPhotoSelection.toMutableList())
    }

    fun isReadyToCollage() = listOfPhotoSelection.size > 1

    fun onPhotoRemoved(photo: GalleryPhoto) {
        // Matching is by url, so every entry sharing that url is removed.
        listOfPhotoSelection.removeIfCompat { photo.url == it.url }
        photoSelectionLiveData.value = Pair(false, listOfPhotoSelection.toMutableList())
    }

    fun removePreviousAndSelectPhoto(
        previousPhoto: GalleryPhoto,
        currentSelectedPhoto: GalleryPhoto,
        limit: Int
    ) {
        // Removing first frees a slot when the selection is full. If the add is still refused, the
        // previous photo stays removed.
        onPhotoRemoved(previousPhoto)
        onPhotoSelected(currentSelectedPhoto, limit)
    }
}
