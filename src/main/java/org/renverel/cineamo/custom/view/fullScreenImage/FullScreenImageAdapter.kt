/*
 * Supplies ViewPager2 pages from two sources placed end to end: drawable resource ids first, then
 * image URLs loaded with Glide. Each position is mapped to one list by comparing it with the
 * drawable count, so the item count is the sum of both sizes.
 */
package org.renverel.cineamo.custom.view.fullScreenImage

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import org.renverel.cineamo.databinding.ItemFullScreenImageBinding

class FullScreenImageAdapter(
    private val images: List<Int>, // R.drawable.*
    private val imageUrls: List<String> // URLs d'images
) : RecyclerView.Adapter<FullScreenImageAdapter.ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding =
            ItemFullScreenImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Positions below images.size are drawables. The rest are shifted into imageUrls, so with
        // 2 drawables, position 3 reads imageUrls[1].
        if (position < images.size) {
            // Si l'image est une ressource drawable
            holder.bindLocalImage(images[position])
        } else {
            // Si l'image est une URL
            holder.bindRemoteImage(imageUrls[position - images.size])
        }
    }

    override fun getItemCount(): Int = images.size + imageUrls.size

    class ImageViewHolder(private val binding: ItemFullScreenImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindLocalImage(imageResId: Int) {
            binding.fullscreenImageView.setImageResource(imageResId)
        }

        fun bindRemoteImage(imageUrl: String) {
            // Glide loads the parsed URI into the view asynchronously, tied to the view's context.
            Glide.with(binding.fullscreenImageView.context)
                .load(Uri.parse(imageUrl))
                .into(binding.fullscreenImageView)
        }
    }
}
