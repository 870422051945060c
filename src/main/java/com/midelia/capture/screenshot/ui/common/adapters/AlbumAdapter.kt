/*
 * Lists the albums of the photo picker: each row shows the album's cover photo, its name and its
 * photo count. A tap passes the album name to onAlbumClick.
 */
package com.midelia.capture.screenshot.ui.common.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.midelia.capture.screenshot.R
import com.midelia.capture.screenshot.databinding.ItemAlbumBinding
import com.midelia.capture.screenshot.domain.models.Albums

/**
 * Binds the list of Albums given at construction to rows; nothing replaces it later, so
 * getItemCount is its size and nothing is diffed.
 */
class AlbumAdapter(
    private val albums: List<Albums>,
    private val onAlbumClick: (String) -> Unit
) : RecyclerView.Adapter<AlbumAdapter.AlbumVH>() {

    class AlbumVH(val binding: ItemAlbumBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumVH {
        return AlbumVH(ItemAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = albums.size

    override fun onBindViewHolder(holder: AlbumVH, position: Int) {
        val album = albums[position]
        holder.binding.albumName.text = album.albumName
        // albumSize already holds the count as text, so it is shown as is.
        holder.binding.albumQuantity.text = album.albumSize
        // A null thumbnail or a failed load shows the launcher foreground drawable, and CenterCrop
        // makes the cover fill its view.
        Glide.with(holder.itemView.context)
            .load(album.thumbnail?.url)
            .apply(RequestOptions().transform(CenterCrop()).error(R.drawable.ic_launcher_foreground))
            .into(holder.binding.albumCover)
        // The listener captures the album bound here; a recycled holder gets a new listener on
        // each bind, so a tap reports the album that row shows now.
        holder.itemView.setOnClickListener {
            onAlbumClick(album.albumName)
        }
    }
}
