/*
 * Shows the app's screenshots in a list or a three-column grid, and lets the user search, sort,
 * select, share, delete and stitch them. UI state comes from the activity-scoped
 * ScreenshotsViewmodel. observeData collects imagesWithHeaderUIState and switches between the
 * loader, the list and the error text. Swipe-to-refresh, a MediaStore ContentObserver and, on API
 * 29 and below, a FileObserver all call refreshScreenshots. The adapter's selection callback
 * drives updateToolbarMenu, which swaps the search menu provider for the selection one and back;
 * isSelectionMode is the flag that the back handler and the menu actions read. On API 33 and up,
 * the data is observed only once READ_MEDIA_IMAGES is granted, found by checkAndroid14Permission or
 * given through the permission request.
 */
package com.midelia.capture.screenshot.ui.screenshot.presentation.screenshot_list

import android.app.Activity
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.FileObserver
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentScreenshotScreenBinding
import com.midelia.capture.screenshot.domain.models.GalleryPhoto
import com.midelia.capture.screenshot.ui.screenshot.data.models.Thumbnail
import com.midelia.capture.screenshot.ui.screenshot.presentation.ScreenshotUIState
import com.midelia.capture.screenshot.ui.screenshot.presentation.ScreenshotsViewmodel
import com.midelia.capture.screenshot.utils.Enums
import com.midelia.capture.screenshot.utils.debugLog
import com.midelia.capture.screenshot.utils.deleteItemsFromStorage
import com.midelia.capture.screenshot.utils.shareImages
import com.midelia.capture.screenshot.utils.showAlert
import com.midelia.capture.screenshot.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ScreenshotScreenFragment : Hilt_ScreenshotScreenFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentScreenshotScreenBinding? = null

    /**
     * Scoped to the activity, so search, sort and list mode persist while navigating to the
     * detail, select-photo or collage screens and back.
     */
    val viewModel: ScreenshotsViewmodel by activityViewModels()

    /**
     * Created on first use and kept for the fragment's life, so the same adapter is reattached
     * when the view is recreated. The two function references route taps and selection changes
     * back into this fragment.
     */
    private val screenshotsAdapter by lazy {
        ScreenshotsAdapter(::onSelectionChanged, ::onScreenshotClicked)
    }

    private var fileObserver: FileObserver? = null
    /**
     * True while the selection menu is installed; updateToolbarMenu compares against it to skip
     * redundant menu swaps.
     */
    private var isSelectionMode = false

    private lateinit var contentObserver: ContentObserver

    /**
     * Assigned in onViewCreated; deleteItemsFromStorage receives it so that a system delete prompt
     * can report back to the callback there.
     */
    lateinit var deleteIntentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Holds the URIs of the last confirmed delete so the API 29 branch of the delete result
     * callback can run the deletion again after the user approves.
     */
    var deleteUris: List<Uri>? = null

    /**
     * A grant asks the view model to reload and starts observing the list. A denial offers Retry,
     * which requests again, or Cancel, which finishes and removes the whole task.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Refresh images list from start and show it
                viewModel.refreshScreenshots()
                observeData()
            } else {
                // Could not grant permission
                requireContext().showAlert(
                    title = getString(R.string.permission_denied),
                    message = getString(R.string.allow_access_to_images),
                    isYesNo = true,
                    positiveButtonText = getString(R.string.retry),
                    negativeButtonText = getString(R.string.cancel),
                    positiveCallback = {
                        // Request the permission again
                        requestAndroid14Permission()
                    }, negativeCallback = {
                        requireActivity().finishAndRemoveTask()
                    }
                )
            }
        }
    /**
     * Installed only while items are selected. It shows a close icon in place of the up arrow, and
     * that icon, reported as android.R.id.home, leaves selection mode.
     */
    private val selectionMenuProvider: MenuProvider by lazy {
        object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.selection_menu, menu)
                (requireActivity() as AppCompatActivity).supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setHomeAsUpIndicator(R.drawable.ic_action_close)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_stitch -> {
                        stitchSelectedItems()
                        return true
                    }

                    R.id.action_delete -> {
                        deleteSelectedItems()
                        return true
                    }

                    R.id.action_share -> {
                        shareSelectedItems()
                        return true
                    }

                    android.R.id.home -> {
                        updateToolbarMenu(false)
                        return true
                    }
                }
                // Unhandled items return false so other menu providers or the activity can still
                // handle them.
                return false
            }
        }
    }

    /**
     * Installed outside selection mode. It only wires the SearchView and handles no item clicks
     * itself.
     */
    private val searchMenuProvider: MenuProvider by lazy {
        object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.toolbar_menu, menu)
                val searchView = menu.findItem(R.id.action_search).actionView as SearchView
                searchView.queryHint = getString(R.string.search_your_files)
                // Both submit and every text change push the query, so the list filters on each
                // keystroke. Null text is ignored, and returning true marks the event as handled.
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        query?.let {
                            viewModel.updateSearchQuery(it)
                        }
                        return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        newText?.let {
                            viewModel.updateSearchQuery(it)
                        }
                        return true
                    }

                })
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }
    }

    /**
     * Deletes only after the user confirms. Either answer clears the selection and restores the
     * search menu.
     */
    fun deleteSelectedItems() {
        // A copy, because leaving selection mode below clears the adapter's set.
        val selectedItems = screenshotsAdapter.selectedItems.toList()
        if (selectedItems.isNotEmpty()) {
            // Show confirmation dialog before deleting
            requireContext().showAlert(
                title = getString(R.string.delete_confirmation_title),
                message = getString(R.string.delete_confirmation_message),
                isYesNo = true,
                positiveButtonText = getString(R.string.all_ok),
                negativeButtonText = getString(R.string.cancel),
                positiveCallback = {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Runs in the view's lifecycle scope, so leaving the screen cancels it.
                        // The launcher is passed in so the storage helper can show a system
                        // consent dialog whose result arrives in deleteIntentSenderLauncher.
                        deleteItemsFromStorage(
                            requireActivity(),
                            selectedItems.map { Uri.parse(it) },
                            deleteIntentSenderLauncher
                        )
                        deleteUris = selectedItems.map { Uri.parse(it) }
                    }
                    updateToolbarMenu(false)
                }, negativeCallback = {
                    updateToolbarMenu(false)
                }
            )
        }
    }

    /**
     * An empty selection does nothing and keeps selection mode; otherwise the selected paths are
     * shared and selection mode ends.
     */
    fun shareSelectedItems() {
        val selectedItems = screenshotsAdapter.selectedItems
        if (selectedItems.isNotEmpty()) {
            shareImages(requireContext(), selectedItems.toList())
            updateToolbarMenu(false)
        }
    }

    /**
     * Needs at least two selections; with zero or one, a toast shows instead and selection mode
     * stays active. Each selected path string is parsed into a Uri and wrapped as a GalleryPhoto,
     * then passed both to the select-photo destination as pre-selected photos and to the collage
     * destination.
     */
    fun stitchSelectedItems() {
        val selectedItems = screenshotsAdapter.selectedItems
        if (selectedItems.size > 1) {
            val galleryPhotos = selectedItems.map { filePath ->
                GalleryPhoto(Uri.parse(filePath))
            }
            findNavController().navigate(
                ScreenshotScreenFragmentDirections.actionGlobalSelectPhotoFragment(
                    photoList = galleryPhotos.toTypedArray()
                )
            )
            findNavController().navigate(
                ScreenshotScreenFragmentDirections.actionGlobalCollageFragment(
                    galleryPhotos.toTypedArray()
                )
            )
            updateToolbarMenu(false)
        } else {
            showToast(requireContext(), getString(R.string.collage_photo_minimum_error))
        }
    }


    /**
     * Blank paths are ignored so that no detail screen opens without a file.
     */
    fun onScreenshotClicked(filePath: String) {
        if (filePath.isNotBlank()) {
            findNavController().navigate(
                ScreenshotScreenFragmentDirections.actionScreenshotScreenFragmentToScreenshotDetailsFragment(
                    filePath
                )
            )
        }
    }

    /**
     * Called by the adapter: true when a selection exists or changes, false when it ends.
     */
    fun onSelectionChanged(selected: Boolean) {
        updateToolbarMenu(selected)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScreenshotScreenBinding.inflate(inflater, container, false)
        // Registers the sort button so the click listener in setListeners can open the sort_menu
        // context menu.
        registerForContextMenu(binding.sortMenu)
        return binding.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters here: the adapter and layout manager must be set before data arrives, and
        // on API 33 and up observeData runs only through the permission check.
        addMenu()
        setRecyclerView()
        if (Build.VERSION.SDK_INT >= 33) {
            checkAndroid14Permission()
        } else {
            observeData()
        }

        setListeners()
        // Tied to viewLifecycleOwner so the callback is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Handle the back button event
                if (isSelectionMode) {
                    updateToolbarMenu(false)
                } else {
                    // Disable this callback and invoke the default back button behavior
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        // On success a toast confirms the deletion; any other result code shows a failure toast.
        // On API 29 (Q) a confirmed result re-runs deleteItemsFromStorage over deleteUris; other
        // versions only show the toast.
        deleteIntentSenderLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        viewLifecycleOwner.lifecycleScope.launch {
                            deleteUris?.let {
                                deleteItemsFromStorage(
                                    requireActivity(),
                                    it,
                                    deleteIntentSenderLauncher
                                )
                            }
                        }
                    }
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(com.midelia.capture.screenshot.R.string.screenshots_deleted),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(com.midelia.capture.screenshot.R.string.screenshots_couldnt_be_deleted),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }


    /**
     * Invalidates first so the old menu is rebuilt, then adds the search provider bound to the
     * view lifecycle: its items show only while the view is at least RESUMED, and it is dropped
     * when the view is destroyed.
     */
    private fun addMenu() {
        val menuHost = requireActivity() as MenuHost
        menuHost.invalidateMenu()
        menuHost.addMenuProvider(searchMenuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * The title refreshes on every call while selecting, for example three checked items give "3
     * selected", even when the mode itself does not change.
     */
    fun updateToolbarMenu(isSelecting: Boolean) {
        val menuHost = requireActivity() as MenuHost
        val actionbar =(requireActivity() as AppCompatActivity).supportActionBar
        if (isSelecting) {
            val selectedCount = screenshotsAdapter.selectedItems.size
            val title = "$selectedCount  selected"
            actionbar?.title = title
        }

        if (isSelectionMode == isSelecting) return // No state change, avoid redundant refresh

        // The flag is set before clearSelection runs, so any nested call back into this method
        // with false stops at the early return above.
        isSelectionMode = isSelecting
        menuHost.invalidateMenu() // Refresh menu to apply changes

        if (isSelecting) {
            menuHost.removeMenuProvider(searchMenuProvider) // Remove search menu
            menuHost.addMenuProvider(
                selectionMenuProvider,
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            ) // Add selection menu
        } else {
            menuHost.removeMenuProvider(selectionMenuProvider) // Remove selection menu
            screenshotsAdapter.clearSelection()
            // Re-adding through addMenu restores the search provider, and the lines after it reset
            // the up button and the title to the app name.
            addMenu() // Add search menu
            actionbar?.setDisplayHomeAsUpEnabled(false) // Hides up button
            actionbar?.setHomeAsUpIndicator(null)
            actionbar?.title = getString(R.string.app_name)
        }
    }

    /**
     * Watches the app's own folder under the public Pictures directory. Any create, delete or
     * modify event there triggers a reload. FileObserver delivers events on its own background
     * thread, so refreshScreenshots is called off the main thread here.
     */
    private fun startFileObserver() {
        val path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/" + getString(
                R.string.app_name
            )
        fileObserver = object : FileObserver(path, FileObserver.CREATE or FileObserver.DELETE or FileObserver.MODIFY) {
            override fun onEvent(event: Int, path1: String?) {
                viewModel.refreshScreenshots()
            }
        }
        fileObserver?.startWatching()
    }

    private fun setListeners() {
        // Initialize the ContentObserver
        val handler = Handler(Looper.getMainLooper())
        // The main-looper Handler delivers onChange on the UI thread. Passing true for descendants
        // also reports changes to individual image URIs under the collection.
        contentObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                // Triggered on any change to the images in the media store
                viewModel.refreshScreenshots()
            }
        }

        // Register the observer
        requireContext().contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            contentObserver
        )
        // Nothing observes while this view is gone (details, editor, other tabs), so changes made
        // meanwhile are picked up by reloading whenever the view is created.
        viewModel.refreshScreenshots()
        // Only API 29 and below also watch the folder directly; newer versions rely on the
        // MediaStore observer alone.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
            startFileObserver()


        binding.apply {
            // Either button flips the current mode, so tapping the grid button while already in
            // grid switches to the list.
            listButton.setOnClickListener {
                toggleLayoutManager()
            }

            gridButton.setOnClickListener {
                toggleLayoutManager()
            }

            sortMenu.setOnClickListener {
                binding.sortMenu.showContextMenu()
            }

            swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.app_blue
                )
            )
            swipeRefreshLayout.setOnRefreshListener {
                viewModel.refreshScreenshots()
            }

            rvScreenshots.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Pull-to-refresh is allowed only when the list is scrolled to the very top,
                    // that is, when it cannot scroll up any further; otherwise an upward scroll
                    // partway down would start a refresh.
                    swipeRefreshLayout.isEnabled = !recyclerView.canScrollVertically(-1)
                }
            })
        }
    }

    /**
     * With toggle true, the mode stored in the view model is flipped first. setRecyclerView passes
     * false to apply the stored mode unchanged. A new layout manager is built on each call and the
     * button tints are updated to match.
     */
    private fun toggleLayoutManager(toggle: Boolean = true) {
        if (toggle) {
            viewModel.isListMode = !viewModel.isListMode
        }

        val layoutManager = if (viewModel.isListMode) {
            LinearLayoutManager(requireContext())
        } else {
            // In a three-column grid, type 0 items take one column each, type 1 items take all
            // three, and any other type takes one.
            GridLayoutManager(requireContext(), 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View type 1 spans the full row
                        return when (screenshotsAdapter.getItemViewType(position)) {
                            0 -> 1
                            1 -> 3
                            else -> 1
                        }
                    }
                }
            }
        }

        binding.rvScreenshots.layoutManager = layoutManager
        toggleButtonColor(viewModel.isListMode)
    }


    /**
     * The active mode's button gets a white tint on the round black background; the other gets a
     * gray tint and no background.
     */
    private fun toggleButtonColor(isListMode: Boolean) {
        val bgBlack =
            ContextCompat.getDrawable(requireContext(), R.drawable.round_black_background)
        val whiteColor = ContextCompat.getColor(requireContext(), R.color.white)
        val grayColor = ContextCompat.getColor(requireContext(), R.color.gray_text)

        binding.apply {
            if (isListMode) {
                listButton.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                gridButton.setColorFilter(grayColor, PorterDuff.Mode.SRC_IN)
                listButton.background = bgBlack
                gridButton.background = null
            } else {
                listButton.setColorFilter(grayColor, PorterDuff.Mode.SRC_IN)
                gridButton.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                listButton.background = null
                gridButton.background = bgBlack
            }
        }
    }

    private fun setRecyclerView() {
        binding.rvScreenshots.adapter = screenshotsAdapter
        // Dragging on from a long-pressed image selects the images the finger passes over.
        binding.rvScreenshots.addOnItemTouchListener(
            ScreenshotSelectionTouchListener(binding.rvScreenshots, screenshotsAdapter)
        )
        toggleLayoutManager(false)
    }

    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work for an older state when a newer one arrives. Every emission
            // stops the swipe-refresh spinner, whatever state it carries.
            viewModel.imagesWithHeaderUIState.collectLatest { uiState ->
                binding.swipeRefreshLayout.isRefreshing = false
                when (uiState) {
                    is ScreenshotUIState.Loading -> {
                        showLoading()
                    }

                    is ScreenshotUIState.Error -> {
                        showError(uiState.message)
                    }

                    is ScreenshotUIState.Success -> showData(uiState.data)
                }
            }
        }
    }

    fun showLoading() = with(binding) {
        loader.visibility = View.VISIBLE
        rvScreenshots.visibility = View.GONE
        errorText.visibility = View.GONE
    }

    private fun hideLoading() = with(binding) {
        loader.visibility = View.GONE
        rvScreenshots.visibility = View.VISIBLE
        errorText.visibility = View.GONE
    }

    /**
     * An empty list still goes to the adapter, so old items are cleared before the no-images state
     * is shown.
     */
    fun showData(data: List<Thumbnail>) = with(binding) {
        screenshotsAdapter.submitList(data)
        if (data.isEmpty()) {
            showError(message = getString(R.string.no_images))
        } else {
            hideLoading()
        }
    }

    /**
     * Hides both the loader and the list; the message is only passed to debugLog, and errorText is
     * just made visible.
     */
    fun showError(message: String) = with(binding) {
        loader.visibility = View.GONE
        rvScreenshots.visibility = View.GONE
        errorText.visibility = View.VISIBLE

        debugLog("Screenshots Exception", message)
    }

    private fun checkAndroid14Permission() {
        // Permission is granted
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            observeData()
        } else {
            // Try to request permission
            requestAndroid14Permission()
        }
    }

    /**
     * The version check matters because READ_MEDIA_IMAGES exists only from API 33 (TIRAMISU);
     * below that, this method does nothing.
     */
    private fun requestAndroid14Permission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionLauncher.launch(android.Manifest.permission.READ_MEDIA_IMAGES)
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        requireActivity().menuInflater.inflate(R.menu.sort_menu, menu)
    }

    /**
     * Each sort choice updates the view model's order and the sort button's label. Any other ID
     * goes to the default handling.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.sort_date_modified -> {
                viewModel.updateSortOrder(Enums.SortOrder.DATE)
                binding.sortMenu.text = getString(R.string.date_modified)
                return true
            }

            R.id.sort_name -> {
                binding.sortMenu.text = getString(R.string.name)
                viewModel.updateSortOrder(Enums.SortOrder.NAME)
                return true
            }

            R.id.sort_size -> {
                binding.sortMenu.text = getString(R.string.size)
                viewModel.updateSortOrder(Enums.SortOrder.SIZE)
                return true
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * The isInitialized check avoids touching contentObserver when setListeners never ran for this
     * view. Clearing _binding releases the view hierarchy, and any later use of binding will
     * throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Unregister the observer to prevent memory leaks
        if (::contentObserver.isInitialized) {
            requireContext().contentResolver.unregisterContentObserver(contentObserver)
        }
        fileObserver?.stopWatching()
        _binding = null
    }
}
