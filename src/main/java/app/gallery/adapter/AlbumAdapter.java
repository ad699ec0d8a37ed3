/*
 * Shows device albums in a RecyclerView. Each row has a cover image loaded by Glide, a spinner
 * that stays until that load ends, and the album name. Tapping a row copies that album's photo
 * paths, in reverse order, into the static PhotoSelection.albumImages list. It then opens
 * AlbumListActivity with the album name as an extra, so the next screen reads its photos from that
 * shared list rather than from the intent.
 */
package app.gallery.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelreria.photomotion.R;
import com.pelreria.photomotion.activity.AlbumListActivity;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import model.AlbumItem;
import util.PhotoSelection;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {

    /**
     * Holds the Vector passed to the constructor by reference, not a copy, so changes made to it
     * elsewhere show up here once the adapter is notified.
     */
    public List<AlbumItem> albums;
    Context context;

    public AlbumAdapter(Context context, Vector<AlbumItem> vector) {
        this.context = context;
        this.albums = vector;
    }

    public int getItemCount() {
        return this.albums.size();
    }

    public void onBindViewHolder(final AlbumHolder holder, final int position) {
        // Rows are marked non-recyclable, so a holder is never reused for another position while
        // its cover load is still running.
        holder.setIsRecyclable(false);
        holder.progressBar.setVisibility(View.VISIBLE);
        // Both callbacks only hide the spinner and return false, which lets Glide go on to set the
        // loaded drawable, or apply its failure handling, on the target as usual.
        Glide.with(context).load(this.albums.get(position).getCoverPath()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.albumCover);
        holder.albumName.setText(this.albums.get(position).getName());
    }

    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_photo, parent, false));
    }

    public class AlbumHolder extends RecyclerView.ViewHolder {

        TextView albumName;
        ImageView albumCover;
        ProgressBar progressBar;

        public AlbumHolder(View itemView) {
            super(itemView);
            albumName = itemView.findViewById(R.id.tv_album_name);
            albumCover = itemView.findViewById(R.id.iv_album);
            progressBar = itemView.findViewById(R.id.progressBar);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // albumImages is shared static state; clearing first ensures it holds only
                    // this album's photos.
                    PhotoSelection.albumImages.clear();
                    // Copies each photo's path from the tapped album, looking the album up by the
                    // holder's current adapter position.
                    for (int i = 0; i < albums.get(getAdapterPosition()).getPhotos().size(); i++) {
                        PhotoSelection.albumImages.add(albums.get(getAdapterPosition()).getPhotos().get(i).getPath());
                    }

                    // Reverses the list in place, so photos [a, b, c] are handed on as [c, b, a].
                    Collections.reverse(PhotoSelection.albumImages);

                    Intent intent = new Intent(context, AlbumListActivity.class);
                    intent.putExtra("album_name", AlbumAdapter.this.albums.get(getAdapterPosition()).getName());
                    context.startActivity(intent);
                }
            });
        }
    }
}
