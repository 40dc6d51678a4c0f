/*
 * Keeps the image URL list and the selected URL for the zoom gallery and hands both to its
 * data-binding layout. onCreate loads them from saved state when there is any, otherwise from the
 * arguments set by newInstance, and onCreateView binds them. onSaveInstanceState stores the list
 * plus the URL of the first visible gallery item, so after recreation the layout receives the
 * image that was on screen rather than the one first chosen.
 */
package com.galvimex.andhambourg.news.zoomimage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvimex.andhambourg.databinding.FragmentZoomImageBinding

class ZoomImageFragment : Fragment() {

    private lateinit var imageUrls: ArrayList<String>
    private lateinit var selectedImageUrl: String
    private var binding: FragmentZoomImageBinding? = null

    /**
     * Returns the URL at the gallery's first visible position, or an empty string when there is no
     * binding or no item is visible.
     */
    private val currentImageUrl: String
        get() {
            var imageUrl = ""
            binding?.let { binding ->
                val currentFirstVisiblePosition = (binding.rvImageGallery.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val position = if (currentFirstVisiblePosition == RecyclerView.NO_POSITION) {
                    ""
                } else {
                    imageUrls[currentFirstVisiblePosition]
                }
                imageUrl = position ?: ""
            }
            return imageUrl
        }

    private fun restoreImageUrls(savedInstanceState: Bundle?): ArrayList<String> {
        return when {
            // Saved state takes priority over the arguments. A missing list falls back to an empty
            // list so the lateinit field is always set.
            savedInstanceState?.containsKey(KEY_IMAGE_URLS) == true -> savedInstanceState.getStringArrayList(KEY_IMAGE_URLS) ?: arrayListOf()
            else -> arguments?.getStringArrayList(KEY_IMAGE_URLS) ?: arrayListOf()
        }
    }

    private fun restoreSelectedImageUrl(savedInstanceState: Bundle?): String {
        return when {
            // Saved state is detected by the list key. onSaveInstanceState writes both keys
            // together, so this choice matches the one in restoreImageUrls.
            savedInstanceState?.containsKey(KEY_IMAGE_URLS) == true -> savedInstanceState.getString(KEY_SELECTED_IMAGE_URL) ?: ""
            else -> arguments?.getString(KEY_SELECTED_IMAGE_URL) ?: ""
        }
    }

    /**
     * Runs before onCreateView, so both lateinit fields are set by the time the binding reads
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUrls = restoreImageUrls(savedInstanceState)
        selectedImageUrl = restoreSelectedImageUrl(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentZoomImageBinding.inflate(
            inflater,
            container,
            false
        )
        // Ties bound observers to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.imageUrls = imageUrls
        binding.selectedImageUrl = selectedImageUrl
        this.binding = binding
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(KEY_IMAGE_URLS, imageUrls)
        // For example, if the user opened image 0 and swiped to image 4, image 4's URL is saved
        // and becomes selectedImageUrl after recreation.
        outState.putString(KEY_SELECTED_IMAGE_URL, currentImageUrl)
    }

    companion object {

        private const val KEY_IMAGE_URLS = "KEY_IMAGE_URLS"
        private const val KEY_SELECTED_IMAGE_URL = "KEY_SELECTED_IMAGE_URL"

        /**
         * Uses the same keys as onSaveInstanceState, so the restore functions read arguments and
         * saved state in the same way.
         */
        fun newInstance(imageUrls: ArrayList<String>, selectedImageUrl: String): ZoomImageFragment {
            return ZoomImageFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(KEY_IMAGE_URLS, imageUrls)
                    putString(KEY_SELECTED_IMAGE_URL, selectedImageUrl)
                }
            }
        }

    }
}
