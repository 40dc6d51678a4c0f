/*
 * Hosts the zoomed image gallery. It reads the URL array and the selected URL from its navigation
 * arguments, inflates its layout, and on first creation places a ZoomImageFragment built from them
 * into the container. The back icon finishes the activity.
 */
package com.galvimex.andhambourg.news.zoomimage

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.navArgs

import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.databinding.ActivityZoomImageBinding

class ZoomImageActivity : AppCompatActivity() {

    private val args by navArgs<ZoomImageActivityArgs>()
    private var binding: ActivityZoomImageBinding? = null

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZoomImageBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // After recreation the fragment manager restores the fragment already in the container,
        // and skipping this keeps that fragment and its saved position instead of one rebuilt from
        // the original arguments.
        if (savedInstanceState == null) {
            // Copied into an ArrayList because newInstance stores the list with
            // putStringArrayList.
            val imageUrls = ArrayList(args.imageUrls.asList())
            val fragment = ZoomImageFragment.newInstance(imageUrls, args.selectedImageUrl)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_zoom_image, fragment)
                .commit()
        }

        binding?.ivBackZoomImage?.setOnClickListener {
            finish()
        }
    }
}
