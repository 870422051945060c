/*
 * Lets the user pick gallery photos, either several for a collage or, when navigateToEditor is
 * set, one photo to open in the editor. The grid adapter shows the photos, and its counterMap
 * holds each photo's selection number. The horizontal bottom strip shows what is already chosen,
 * while the view model keeps the list of chosen photos. Taps from either adapter go through
 * onPhotoItemClicked, which updates the counters and asks the view model to add or remove the
 * photo. The view model's photoSelectionLiveData then refreshes the strip, the Apply label and the
 * grid numbers.
 */
package com.midelia.capture.screenshot.ui.edit.collagephoto

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentSelectPhotoBinding
import com.midelia.capture.screenshot.domain.models.Albums
import com.midelia.capture.screenshot.domain.models.GalleryItem
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.midelia.capture.screenshot.ui.common.adapters.AlbumAdapter
import com.midelia.capture.screenshot.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.util.Collections

@AndroidEntryPoint
class SelectPhotoFragment :
    Hilt_SelectPhotoFragment<FragmentSelectPhotoBinding>(FragmentSelectPhotoBinding::inflate) {
    /**
     * counterMap keys are photo URL strings and values are 1-based selection order numbers, with 0
     * meaning not selected.
     */
    private val adapter = SelectPhotoAdapter()
    private val photoBottomAdapter = SelectPhotoBottomAdapter()
    private val args: SelectPhotoFragmentArgs by navArgs()
    private val viewModel: CollageVM by viewModels()
    /**
     * Captured in onPause and reapplied after each grid list submit, so the grid keeps its scroll
     * position when the user comes back to this screen.
     */
    private var recyclerViewState: Parcelable? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setListeners()
        viewModel.isProAccount()
        // Photos passed in through the arguments are added to the selection before retrievePhoto
        // runs, numbered in their given order. The selection outlives the view, so they are added
        // only once. A null photoList skips this step.
        args.photoList?.toList()?.also {
            if (viewModel.listOfPhotoSelection.isEmpty()) {
                viewModel.listOfPhotoSelection.addAll(it)
                it.forEachIndexed { i, photo -> adapter.counterMap[photo.url.toString()] = i + 1 }
            }
            photoBottomAdapter.submitList(viewModel.listOfPhotoSelection.toList())
            adapter.notifyDataSetChanged()
        }
        viewModel.retrievePhoto()
    }

    override fun onPause() {
        super.onPause()
        recyclerViewState = binding.rvPhoto.layoutManager?.onSaveInstanceState()
    }


    private fun setListeners() {

        binding.selectedAlbum.setOnClickListener {
            viewModel.toggleAlbumVisibility()
        }
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.pickButton.setOnClickListener {
            // goToEditorFragment returns on an empty selection, and gotoCollageFragment checks
            // isReadyToCollage, so this button needs no empty check of its own.
            if (args.navigateToEditor) {
                goToEditorFragment()
            } else {
                gotoCollageFragment()
            }
        }


    }

    override fun subscribeVM() {

        // The scroll state is restored inside the submitList commit callback because list diffing
        // finishes later. Restoring it before the items exist would have no effect.
        viewModel.photoLiveData.observe(viewLifecycleOwner) { (_, photos) ->
            adapter.submitList(Collections.unmodifiableList(photos)) {
                recyclerViewState?.let {
                    binding.rvPhoto.layoutManager?.onRestoreInstanceState(it)
                }
            }
            // Position 0 can be a full-width item (itemType 1), so it is redrawn on each photo
            // update.
            adapter.notifyItemChanged(0)
            //show number of selected items on Apply Button
            binding.tvApply.text = if (args.navigateToEditor) {
                getString(R.string.button_apply_default)
            } else {
                // In collage mode the count comes from the bottom strip's current list, not from
                // the list in this update.
                getString(com.zhihu.matisse.R.string.button_apply, photoBottomAdapter.currentList.size)
            }
        }

        viewModel.albumsLiveData.observe(viewLifecycleOwner) { albums ->
            setupAlbums(albums)
        }

        // Toggles the album list and points the arrow up while the list is shown and down while it
        // is hidden.
        viewModel.isAlbumListVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.rvAlbums.isVisible = isVisible
            val drawableRes = if (isVisible) R.drawable.arrow_up else R.drawable.arrow_down
            binding.selectedAlbum.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
        }

        // Each limit signal shows the limit taken from the navigation arguments.
        viewModel.errorLimitPhotoSelection.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                getString(R.string.collage_photo_limit_error, args.limitPhoto.toString()),
                Toast.LENGTH_SHORT
            ).show()
        }

        // processcounter is true only when a photo was just added to the selection. That is the
        // only time a new number is handed out.
        viewModel.photoSelectionLiveData.observe(viewLifecycleOwner) { (processcounter, photo) ->
            Timber.e("photoSelectionLiveData " + photo.size)
            photoBottomAdapter.submitList(photo.toMutableList())
            //toggle Apply Button text
            binding.tvApply.text = if (args.navigateToEditor) {
                getString(R.string.button_apply_default)
            } else {
                getString(com.zhihu.matisse.R.string.button_apply, photo.size)
            }

            //for setting number on gridview item
            if (processcounter) {
                // The newest photo gets the highest number plus one. For example, with {a:1, b:2}
                // the new photo c gets 3, and with an empty map it gets 1.
                val counterItem = photo.lastOrNull()
                counterItem?.let {
                    adapter.counterMap[it.url.toString()] =
                        adapter.counterMap.values.maxOrNull()?.plus(1) ?: 1
                }
            }

            // A full refresh makes every grid cell redraw its number or tick, since an unselect
            // can change the numbers of many cells.
            adapter.notifyDataSetChanged()
            //open the editor right away when a single photo is picked for it
            if (args.navigateToEditor && args.limitPhoto == 1) {
                goToEditorFragment()
            }

        }

    }

    /**
     * Each album name and photo list becomes an Albums row holding the name, the photo count as
     * text and the first photo as cover (null for an empty album). Tapping a row closes the list,
     * shows its name on the header and filters the grid by it.
     */
    private fun setupAlbums(albums: List<Pair<String, List<GalleryPhoto>>>) {

        val albumObjects = albums.map { (albumName, photos) ->
            Albums(albumName, photos.size.toString(), photos.firstOrNull())
        }
        binding.rvAlbums.adapter = AlbumAdapter(albumObjects) {
            viewModel.toggleAlbumVisibility()
            binding.selectedAlbum.text = it
            viewModel.filterPhotosByAlbum(it)
        }
    }

    /**
     * A photo counts as selected if it has a counter above 0 or is in the view model's selection.
     * To unselect, its number is passed to decreaseAllValueOnMap before its own entry is set to 0.
     */
    private fun onPhotoItemClicked(photo: GalleryPhoto) {
        val mapValue = adapter.counterMap[photo.url.toString()] ?: 0
        Timber.e("mapValue $mapValue")
        val isExistinChosePhoto = viewModel.listOfPhotoSelection.firstOrNull { it.url == photo.url }
        if (mapValue>0 || isExistinChosePhoto!=null) { //unselect item
            adapter.decreaseAllValueOnMap(mapValue)
            adapter.counterMap[photo.url.toString()] = 0
            viewModel.onPhotoRemoved(photo)
        } else { //select item

            // When only one photo is allowed for the editor, a new tap replaces the previous
            // selection instead of running into the limit. The previous photo's counter is cleared
            // the same way as in an unselect.
            if (args.navigateToEditor && args.limitPhoto == 1 && viewModel.listOfPhotoSelection?.isNotEmpty() == true) {
                val lastItem = viewModel.listOfPhotoSelection.lastOrNull()
                if (lastItem != null) {
                    val mapValuePrevious = adapter.counterMap[lastItem.url.toString()] ?: 0
                    adapter.decreaseAllValueOnMap(mapValuePrevious)
                    adapter.counterMap[lastItem.url.toString()] = 0
                    viewModel.removePreviousAndSelectPhoto(lastItem,photo, args.limitPhoto)
                }
            } else {
                viewModel.onPhotoSelected(photo, args.limitPhoto)
            }
        }
        // The Apply text turns blue when the view model holds any selection and gray when it holds
        // none.
        setApplyButtonColor()
    }

    private fun setApplyButtonColor() {
        val color = if (viewModel.listOfPhotoSelection.isNotEmpty()) {
            ContextCompat.getColor(requireContext(), R.color.app_blue)
        } else {
            ContextCompat.getColor(requireContext(), R.color.gray_text)
        }
        binding.tvApply.setTextColor(color)
    }

    private fun initViews() {

        // The grid has three columns. Position 0 spans the whole row only when its item has
        // itemType 1, and a null item from safeGetItem falls back to one column.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when {
                        position == 0 -> {
                            val item = adapter.safeGetItem(position)
                            if (item?.itemType == 1) 3 else 1
                        }

                        else -> 1
                    }
                }
            }
        }
        binding.rvPhoto.apply {
            layoutManager = gridLayoutManager
            adapter = this@SelectPhotoFragment.adapter
        }
        // The tick marker is used only in single-photo editor mode.
        adapter.showTick = args.navigateToEditor && args.limitPhoto == 1
        // The grid reports a URL string, which is matched against viewModel.photoList by its
        // string form. Entries that are not GalleryPhoto are ignored.
        adapter.itemClick = { url ->
            val photo = viewModel.photoList.firstOrNull {
                it is GalleryPhoto && it.url.toString() == url
            }
            if (photo is GalleryPhoto) {
                onPhotoItemClicked(photo)
            }
        }

        binding.rvPhotoSelect.adapter = photoBottomAdapter
        binding.rvPhotoSelect.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Photos in the strip are already selected, so a tap here goes through the same toggle and
        // unselects the photo.
        photoBottomAdapter.itemClick = {
            onPhotoItemClicked(it)
        }
        //from editor case
        binding.rvPhotoSelect.isVisible = !args.navigateToEditor

        // Preview needs at least one chosen photo and otherwise shows a toast.
        binding.tvPreview.setOnClickListener {
            if (viewModel.listOfPhotoSelection.isNotEmpty())
                findNavController().navigate(
                    SelectPhotoFragmentDirections.actionFragmentSelectPhotoToPreviewPhoto(
                        viewModel.listOfPhotoSelection.toTypedArray()
                    )
                )
            else
                showToast(requireContext(), getString(R.string.please_select_a_photo))
        }
        binding.tvApply.setOnClickListener {
            if (viewModel.listOfPhotoSelection.isEmpty()) {
                showToast(requireContext(), getString(R.string.please_select_a_photo))
            } else {
                if (args.navigateToEditor) {
                    goToEditorFragment()
                } else {
                    gotoCollageFragment()
                }
            }
        }
    }

    /**
     * The editor receives only the first selected photo, passed as a URL string.
     */
    private fun goToEditorFragment() {
        if (viewModel.listOfPhotoSelection.isEmpty()) return
        val imageUrl = viewModel.listOfPhotoSelection[0].url
        findNavController().navigate(
            SelectPhotoFragmentDirections.actionGlobalEditorFragment(imageUrl.toString())
        )
    }

    /**
     * When isReadyToCollage says there are too few photos, a minimum-count toast is shown and the
     * screen stays open.
     */
    private fun gotoCollageFragment() {
        if (!viewModel.isReadyToCollage()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.collage_photo_minimum_error),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        findNavController().navigate(
            SelectPhotoFragmentDirections.actionSelectPhotoToCollagePhoto(
                viewModel.listOfPhotoSelection.toTypedArray(),
                isVertical = args.isVertical
            )
        )
    }
}
