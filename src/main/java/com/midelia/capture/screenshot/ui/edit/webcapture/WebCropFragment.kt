/*
 * Lets the user browse a page in a WebView and capture it as a bitmap, either the whole page or a
 * vertical band chosen by scrolling. The WebView's clients track load state and progress and feed
 * WebCropVM, whose loading and page-finished LiveData drive the progress bar and pass topIndex
 * back to the WebView. Scroll events keep tmpTopIndex current, "start here" copies it into
 * topIndex, and "end here" works out the band height from both. extractImage renders through the
 * WebView.screenshot extension, stores the bitmap in the shared ArgumentsVM and navigates onward
 * with the returned key.
 */
package com.midelia.capture.screenshot.ui.edit.webcapture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.util.Patterns
import android.view.inputmethod.EditorInfo
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.FragmentWebCropBinding
import com.midelia.capture.screenshot.ui.base.ArgumentsVM
import com.midelia.capture.screenshot.ui.edit.editor.presentation.export.SaveAndShareFragment
import com.midelia.capture.screenshot.utils.Constants
import com.midelia.capture.screenshot.utils.closeKeyboard
import com.midelia.capture.screenshot.utils.copyToClipboard
import com.midelia.capture.screenshot.utils.isViewInLayout
import com.midelia.capture.screenshot.utils.openWebPage
import com.midelia.capture.screenshot.utils.setDesktopMode
import com.midelia.capture.screenshot.utils.showKeyboard
import com.midelia.capture.screenshot.utils.toSoftwareBitmap
import com.midelia.capture.screenshot.utils.widgets.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class WebCropFragment :
    Hilt_WebCropFragment<FragmentWebCropBinding>(FragmentWebCropBinding::inflate) {

    /**
     * Both view models are scoped to the activity, so their state outlives this fragment's view
     * and is shared with other fragments of the same activity; ArgumentsVM hands the captured
     * bitmap to the next screen.
     */
    private val viewModel by activityViewModels<WebCropVM>()
    private val argsVM by activityViewModels<ArgumentsVM>()
    private val args by navArgs<WebCropFragmentArgs>()

    /**
     * Set false when a load starts and true when it finishes while the view is still laid out.
     */
    private var isPageLoaded = false
    /**
     * Top of the capture band in WebView scroll pixels, fixed when "start here" is pressed.
     */
    private var topIndex = 0
    /**
     * Latest vertical scroll offset, updated on every scroll and read by both crop buttons.
     */
    private var tmpTopIndex = 0

    private var isInDesktopMode = false


    /**
     * Reading this has a side effect: when the page is still loading it shows a toast before
     * returning false.
     */
    private val isReadyToScreenshot: Boolean
        get() {
            if (isPageLoaded) {
                return true
            } else {
                Toast.makeText(requireContext(), R.string.web_not_ready, Toast.LENGTH_SHORT).show()
                return false
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Whole-document drawing must be enabled before any WebView is created, so that draw()
        // renders the full page and not just the visible part; calling it before super.onCreate
        // keeps it ahead of view inflation.
        WebView.enableSlowWholeDocumentDraw()
        super.onCreate(savedInstanceState)
        // Paired with onCreateOptionsMenu, which clears the menu so no activity menu items show on
        // this screen.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lpiWebLoading.hide()

        // With no URL argument an empty search query is loaded.
        binding.wvCrop.loadUrl(args.urlKey ?: "https://www.google.com/search?q=")
        binding.wvCrop.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                isPageLoaded = false
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                binding.tieSearch.setText(url)
                binding.tieSearch.requestFocus()
                binding.tieSearch.selectAll()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Callbacks can arrive after the view is gone, so state and bindings are touched
                // only while isViewInLayout() holds.
                if (isViewInLayout()) {
                    isPageLoaded = true
                    // The view model republishes this through getPageFinishedLiveData, which makes
                    // subscribeVM pass topIndex to the WebView again.
                    viewModel.onPageFinished()
                    // always keep focus on tie_search and select all url
                    binding.tieSearch.requestFocus()
                    binding.tieSearch.selectAll()
                }
            }
        }
        binding.wvCrop.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                viewModel.onProgressWebLoading(newProgress)
            }
        }
        binding.wvCrop.settings.javaScriptEnabled = true
        binding.wvCrop.settings.domStorageEnabled = true
        binding.wvCrop.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            tmpTopIndex = scrollY
        }

        binding.tieSearch.requestFocus()
        requireContext().showKeyboard(binding.tieSearch)
        // Returning true for every action consumes them all, but only IME_ACTION_DONE loads a
        // page.
        binding.tieSearch.setOnEditorActionListener { _, actionID, _ ->
            if (actionID == EditorInfo.IME_ACTION_DONE) {
                val url = binding.tieSearch.editableText?.toString().orEmpty().let {
                    // A bare address such as "example.org" is a URL too; other text is searched.
                    if (!URLUtil.isValidUrl(it) && !Patterns.WEB_URL.matcher(it).matches()) {
                        "https://www.google.com/search?q=${Uri.encode(it)}"
                    } else {
                        it
                    }
                }.let {
                    if (!it.startsWith("http")) "https://$it" else it
                }
                binding.wvCrop.loadUrl(url)
                requireContext().closeKeyboard(binding.tieSearch)
            }
            true
        }
        binding.btnEndHere.setOnClickListener {
            if (!isReadyToScreenshot) return@setOnClickListener
            // Height runs from topIndex down to the bottom of the visible area. Example: view
            // height 1500, scrolled to 2000, start at 800 gives 1500 + 2000 - 800 = 2700.
            // Scrolling back above the start gives zero or less, which is refused.
            val cropWebViewHeight = binding.wvCrop.height + tmpTopIndex - topIndex
            if (cropWebViewHeight <= 0) {
                Toast.makeText(
                    requireContext(),
                    R.string.web_crop_error,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            lifecycleScope.launch {
                binding.wvCrop.clearAll()
                // short pause after clearing the web view drawing
                delay(100)
                extractImage(topIndex, cropWebViewHeight)
            }
        }
        binding.btnStartHere.setOnClickListener {
            topIndex = tmpTopIndex
            binding.wvCrop.update(topIndex)
        }
        binding.btnCaptureWholePage.setOnClickListener {
            if (!isReadyToScreenshot) return@setOnClickListener
            // A height of -1 asks screenshot for the whole page from the top. The start marker is
            // cleared first, as for "end here", so it is not drawn into the page.
            lifecycleScope.launch {
                binding.wvCrop.clearAll()
                extractImage(0, -1)
            }
        }
        binding.btnRemoveSticky.setOnClickListener {
            removeSticky2()
        }
        binding.ivClose.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.ivMenu.setOnClickListener { showPopup(it) }

        binding.wvCrop.post {
            binding.wvCrop.update(topIndex)
        }

        // Pro accounts get the ad container emptied and hidden.
        if (viewModel.isProAccount()) {
            binding.flWebCropAds.removeAllViews()
            binding.flWebCropAds.isVisible = false
        }
    }

    override fun subscribeVM() {
        super.subscribeVM()
        // The bar is shown on every progress update and hidden once progress reaches 100.
        viewModel.loading.observe(viewLifecycleOwner) { progress ->
            binding.lpiWebLoading.show()
            binding.lpiWebLoading.setProgress(progress)
            if (progress == 100) {
                binding.lpiWebLoading.hide()
            }
        }
        viewModel.pageFinishedLiveData.observe(viewLifecycleOwner) {
            binding.wvCrop.update(topIndex)
        }
    }

    private fun showPopup(v: View) {
        val popup = PopupMenu(requireContext(), v).also {
            it.inflate(R.menu.web_capture_menu)
            // The check mark on the last menu item is set from isInDesktopMode each time the popup
            // is built.
            it.menu.children.lastOrNull()?.isChecked = isInDesktopMode
        }

        popup.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.action_refresh -> binding.wvCrop.reload()
                // Opens whatever is in the search field, which onPageCommitVisible fills with the
                // current page URL.
                R.id.action_open_browser -> binding.tieSearch.text?.let {
                    requireContext().openWebPage(it.toString())
                }

                R.id.action_copy_url -> {
                    requireContext().copyToClipboard(binding.tieSearch.text)
                    Toast.makeText(
                        requireActivity(),
                        R.string.web_copy_url_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                R.id.action_desktop_site -> {
                    // item.isChecked still holds the state set when the popup was built, so
                    // negating it toggles the mode.
                    isInDesktopMode = !item.isChecked
                    binding.wvCrop.setDesktopMode(isInDesktopMode)
                }
            }
            true
        }
        popup.show()
    }

    private suspend fun extractImage(topIndex: Int, height: Int) {
        // lifecycleScope already runs on the main thread, so measure and layout inside screenshot
        // also run there; draw is wrapped in Main explicitly.
        withContext(Dispatchers.Main) { LoadingDialog.show(requireActivity()) }
        val bitmap = binding.wvCrop.screenshot(topIndex, height)
        withContext(Dispatchers.Main) {
            LoadingDialog.dismiss()
            // The bitmap is kept in ArgumentsVM under a key for SaveAndShareFragment, which clears
            // it when its view goes; only the key travels in the navigation arguments.
            val argKey = argsVM.putArg(
                SaveAndShareFragment::class,
                "screenshot",
                bitmap
            )
            findNavController().navigate(
                WebCropFragmentDirections.actionWebCropToSaveAndShare(argKey)
            )
        }
    }

    private fun removeSticky() {
        val script = "\n       let script = \"\"\"\n" +
            "        var elements = document.querySelectorAll(\"*\");\n" +
            "        for (var i = 0; i < elements.length; i++) {\n" +
            "            var element = elements[i];\n" +
            "            var position = getComputedStyle(element).getPropertyValue(\"position\");\n" +
            "            console.log(position);\n" +
            "            if (position == \"fixed\") {\n" +
            "                element.style.display = \"none\";\n" +
            "            }\n" +
            "        }\n" +
            "        \"\"\""
        binding.wvCrop.evaluateJavascript(script) {
            Log.d("LogNameJavacript***", "$it")
        }
    }

    private fun removeSticky2() {
        // Hides every element whose computed position is fixed or sticky, so headers and banners
        // do not repeat across the captured image.
        binding.wvCrop.evaluateJavascript(
            """
        var elements = document.querySelectorAll("*");
        for (var i = 0; i < elements.length; i++) {
            var element = elements[i];
            var styles = getComputedStyle(element);
            if (styles.position === "fixed" || styles.position === "sticky") {
                element.style.display = "none";
            }
        }
        """, null
        )
    }

    /**
     * @param top: Where to begin cutting
     * @param height: Height of cut image, if height = -1 mean capture full web view
     * */
    private suspend fun WebView.screenshot(top: Int, height: Int): Bitmap {
        // Measuring with UNSPECIFIED lets the WebView report its natural width without parent
        // constraints.
        this.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Whole-page capture takes the page height that the unspecified measure reports, at most
        // MAX_WEB_HEIGHT; otherwise the layout reaches 10 pixels past the band's bottom. Example:
        // top 800, height 2700 gives h = 3510.
        val h = if (height == -1) measuredHeight.coerceAtMost(Constants.MAX_WEB_HEIGHT) else height + top + 10
        val w = measuredWidth
        this.layout(0, top, w, h)
        isDrawingCacheEnabled = true
        buildDrawingCache()
        // RGB_565 drops alpha, which is fine for opaque page content and halves the memory of
        // ARGB_8888.
        val bh = if (height == -1) h else height.coerceAtMost(Constants.MAX_WEB_HEIGHT)
        val b = Bitmap.createBitmap(w, bh, Bitmap.Config.RGB_565)
        val canvas = Canvas(b)
        val paint = Paint()
        canvas.drawBitmap(b.toSoftwareBitmap(), 0f, b.height.toFloat(), paint)
        canvas.translate(0f, -top.toFloat())
        // The band holds rows top to top + height, e.g. rows 800 to 3500 of the page.
        withContext(Dispatchers.Main) { draw(canvas) }
        return b
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onStop() {
        super.onStop()
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear() // Clear all menu
    }

}
