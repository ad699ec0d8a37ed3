/*
 * Shows the photos of one album as a list of file paths, each row loading its image through Glide
 * with a spinner until the load ends. Tapping a photo stores its path, and a file URI built from
 * that path, in the static PhotoSelection fields. It then opens CropActivity with the same path as
 * an extra and the URI as intent data, so the crop screen can read the choice either way.
 */
package app.gallery.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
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
import com.pelreria.photomotion.activity.CropActivity;

import java.util.ArrayList;
import java.util.List;

import util.PhotoSelection;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    public Activity activity;
    /**
     * Held by reference from the constructor's ArrayList; binding and clicks index it by adapter
     * position.
     */
    public List<String> paths;

    public PhotoAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    public int getItemCount() {
        return this.paths.size();
    }

    public void onBindViewHolder(final PhotoHolder holder, final int position) {

        // The row layout is the same one albums use, so the name label is hidden here. Recycling
        // is turned off so a holder stays with one path while its load runs.
        holder.setIsRecyclable(false);
        holder.photoName.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        // The callbacks only hide the spinner; returning false leaves displaying the image, or
        // handling the failure, to Glide.
        Glide.with(activity).load(this.paths.get(position)).listener(new RequestListener<Drawable>() {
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
        }).into(holder.photoCover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only logs whether the launching intent carries an activity extra; nothing below
                // branches on it.
                Log.e("TAG", "activity from:==>" + activity.getIntent().hasExtra("activity"));
                    PhotoSelection.imageUri = Uri.parse("file:///" + PhotoAdapter.this.paths.get(position));
                    PhotoSelection.imagePath = PhotoAdapter.this.paths.get(position);
                    Log.e("TAG"," :::: "+PhotoSelection.imagePath);
                    Intent cropIntent = new Intent(activity, CropActivity.class);
                    cropIntent.putExtra("selected_phone_image", PhotoAdapter.this.paths.get(position));
                    cropIntent.setData(PhotoSelection.imageUri);
                    PhotoAdapter.this.activity.startActivity(cropIntent);
            }
        });
    }

    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_photo, parent, false));
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {

        TextView photoName;
        ImageView photoCover;
        ProgressBar progressBar;

        public PhotoHolder(View itemView) {
            super(itemView);
            photoName = itemView.findViewById(R.id.tv_album_name);
            photoCover = itemView.findViewById(R.id.iv_album);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
