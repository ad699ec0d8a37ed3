/*
 * Shows a list of media file paths as thumbnail rows in a RecyclerView, each row with delete and
 * share buttons. setPaths has to run before the list is laid out, since item counting and binding
 * read the paths list directly. Binding loads the thumbnail with Glide behind a progress bar and
 * wires three clicks: thumbnail taps go to the OnItemClickListener with the position, delete opens
 * a confirmation dialog that removes the file and its path, and share scans the file and then
 * opens a share chooser. Deleting the last item hides the list and shows the empty placeholder.
 */
package com.pelreria.photomotion.photoAlbum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelreria.photomotion.R;

import app.media.MediaFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumAdapter.AlbumViewHolder> {

    /**
     * Same list object that was passed to setPaths, already reversed, so removals here also change
     * the caller's list.
     */
    private ArrayList<String> paths;
    public OnItemClickListener listener;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Shown in place of recyclerView once the last path is deleted; the adapter only ever makes it
     * visible, never hides it again.
     */
    private ImageView emptyView;


    public PhotoAlbumAdapter(OnItemClickListener listener, Context context, RecyclerView recyclerView, ImageView emptyView) {
        this.listener = listener;
        this.context = context;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    /**
     * Indexes the reversed list, so position 0 is the last element of the list that was given to
     * setPaths.
     */
    public String getPath(int position) {
        return paths.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * An inner class rather than a static one, so its constructor can read the adapter's context
     * to tint the delete and share icons white.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView deleteButton;
        public ImageView shareButton;
        public ProgressBar progressBar;


        public AlbumViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            deleteButton = view.findViewById(R.id.Delete);
            shareButton = view.findViewById(R.id.share);
            progressBar = view.findViewById(R.id.progressBar);
            deleteButton.setColorFilter(context.getResources().getColor(R.color.white));
            shareButton.setColorFilter(context.getResources().getColor(R.color.white));
        }
    }


    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_album, parent, false);
        return new AlbumViewHolder(view);
    }


    @Override
    public void onBindViewHolder(AlbumViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Reset on every bind because a recycled holder may come back with the bar already hidden
        // by an earlier load.
        holder.progressBar.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(paths.get(position))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(final GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its normal handling, so only
                        // the progress bar is changed here.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at this bind; the notifyDataSetChanged after a delete
                // rebinds the rows so their captured positions follow the shortened list.
                listener.onItemClick(position);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            private static void dismissDialog(AlertDialog alertDialog, View v) {
                alertDialog.dismiss();
            }

            // Deletes the file at index i, removes its path and refreshes the list; the two
            // branches differ only in that the single-item case also swaps in the empty view at
            // the end.
            private void confirmDelete(int i, AlertDialog alertDialog, View v) {
                if (paths.size() == 1) {
                    File file = new File(paths.get(i));
                    File absoluteFile = new File(file.getAbsolutePath());
                    Log.d("filepath", absoluteFile + "");
                    // On Android 11 and newer the file is deleted directly, and if that fails the
                    // dialog just closes with nothing removed; below that MediaFiles.deleteFile is
                    // called and the path at i is removed without checking any result.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!file.delete()) {
                            alertDialog.dismiss();
                            return;
                        }
                        // Removes by value, not by index; for a stored path like /a/b.mp4,
                        // file.getPath() gives back the same string, so the first equal entry is
                        // removed.
                        paths.remove(file.getPath());
                        notifyItemRemoved(i);
                    } else {
                        MediaFiles.deleteFile(context, absoluteFile);
                        paths.remove(i);
                    }

                    // Rebinding every row after notifyItemRemoved refreshes the positions held by
                    // each row's click listeners.
                    notifyDataSetChanged();
                    alertDialog.dismiss();
                    // The last item is gone, so swap the list for the empty placeholder
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    File file = new File(paths.get(i));
                    File absoluteFile = new File(file.getAbsolutePath());
                    Log.d("filepath", absoluteFile + "");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!file.delete()) {
                            alertDialog.dismiss();
                            return;
                        }
                        paths.remove(file.getPath());
                        notifyItemRemoved(i);
                    } else {
                        MediaFiles.deleteFile(context, absoluteFile);
                        paths.remove(i);
                    }

                    notifyDataSetChanged();
                    alertDialog.dismiss();
                }
            }

            // Builds a new dialog on each tap; both buttons close it, and Yes first runs the
            // delete for this row's captured position.
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View dialogView = LayoutInflater.from(context).inflate(R.layout.delete_file_dialog, null);
                builder.setView(dialogView);
                TextView btnYes = dialogView.findViewById(R.id.btn_yes);
                TextView btnNo = dialogView.findViewById(R.id.btn_no);
                AlertDialog alertDialog = builder.create();

                // Here this is the anonymous click listener, where confirmDelete is declared.
                btnYes.setOnClickListener(view -> this.confirmDelete(position, alertDialog, view));
                btnNo.setOnClickListener(view -> dismissDialog(alertDialog, view));

                alertDialog.show();
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the path at click time, from the list as it stands then.
                shareVideo(paths.get(position));
            }
        });

    }

    /**
     * Reverses the caller's list in place before keeping it, so [a, b, c] shows as c, b, a and the
     * caller's list also reads c, b, a afterwards; no notify method is called here.
     */
    public void setPaths(ArrayList<String> listPhotoAlbum) {
        Collections.reverse(listPhotoAlbum);
        this.paths = listPhotoAlbum;
    }

    /**
     * The share intent is built only in the scan's completion callback, because that is where the
     * scanner delivers the content Uri for the file; with null MIME types the scanner infers the
     * type from the file extension.
     */
    public void shareVideo(String videoPath) {
        MediaScannerConnection.scanFile(context, new String[]{videoPath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, path);
                        shareIntent.putExtra(Intent.EXTRA_TITLE, path);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        // setFlags replaces the whole flag set, leaving only NEW_TASK, which lets
                        // startActivity run when context is not an Activity.
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(Intent.createChooser(shareIntent, "Share this video"));
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so each delete lowers the row count.
        return paths.size();
    }
}
