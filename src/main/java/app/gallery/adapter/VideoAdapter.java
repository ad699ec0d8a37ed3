/*
 * Shows saved videos as thumbnail rows with their last-modified date, capped at maxCount rows.
 * Tapping a row opens VideoPreviewActivity for its path. The options icon opens a bottom sheet
 * with delete and share entries. Delete asks for confirmation, removes the file and updates the
 * list, and when the last video goes it swaps the list for emptyView. Share scans the file with
 * MediaScannerConnection and sends the resulting URI through a chooser. Dialogs and resources come
 * from the static MainActivity.instance, so that activity has to exist while the options are in
 * use.
 */
package app.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelreria.photomotion.R;
import com.pelreria.photomotion.activity.MainActivity;
import com.pelreria.photomotion.photoAlbum.VideoPreviewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.media.MediaFiles;

@SuppressLint("NotifyDataSetChanged")
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {

    Context context;
    /**
     * Upper bound on the number of rows getItemCount reports, whatever the size of paths.
     */
    int maxCount = 2;
    private ArrayList<String> paths;
    /**
     * Made visible, with recyclerView hidden, only when the last remaining video is deleted.
     */
    ImageView emptyView;
    RecyclerView recyclerView;
    String currentPath;

    public VideoAdapter(ArrayList<String> paths, Context context, RecyclerView recyclerView, ImageView emptyView) {
        this.paths = paths;
        this.context = context;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycle_design, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, @SuppressLint("RecyclerView") final int position) {



        // Overwritten on every bind, so it holds the path of the most recently bound row.
        currentPath = paths.get(position);

        Glide.with(context).load(paths.get(position)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(holder.thumbnail);
        // FLAG_ACTIVITY_NEW_TASK is set because context need not be an Activity, and starting an
        // activity from a non-Activity context needs that flag.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = paths.get(position);
                Intent intent = new Intent(context, VideoPreviewActivity.class);
                intent.putExtra("video_path", path);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        File f = new File(paths.get(position));
        Date lastModDate = new Date(f.lastModified());
        // Formats the file's last-modified time as day-month-year with a trailing comma; a missing
        // file has lastModified 0, so the epoch date is shown.
        DateFormat formater = new SimpleDateFormat("dd-MM-yyyy,", Locale.US);
        holder.dateText.setText(formater.format(lastModDate));
        holder.optionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showOptions(position);
            }
        });







    }

    /**
     * Builds the bottom sheet for the video at position, and both actions dismiss the sheet first.
     * The File used for sharing is made once here, so share uses the path as it was when the sheet
     * opened.
     */
    public void showOptions(int position) {

        LayoutInflater optionInflater = (LayoutInflater) (MainActivity.instance).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") View optionlayout = optionInflater.inflate(R.layout.bottom_sheet_option, null);

        final BottomSheetDialog mbottomSheetDialog = new BottomSheetDialog(MainActivity.instance);
        mbottomSheetDialog.setContentView(optionlayout);
        LinearLayout del = optionlayout.findViewById(R.id.delete_layout);

        LinearLayout share = optionlayout.findViewById(R.id.shareLinearLayout);
        ImageView delimg = optionlayout.findViewById(R.id.Del);
        ImageView shrimg = optionlayout.findViewById(R.id.shr);
        delimg.setColorFilter(MainActivity.instance.getResources().getColor(R.color.white));
        shrimg.setColorFilter(MainActivity.instance.getResources().getColor(R.color.white));


        File f = new File(paths.get(position));

        mbottomSheetDialog.show();

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mbottomSheetDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.instance);

                View dialogView = LayoutInflater.from(MainActivity.instance).inflate(R.layout.delete_file_dialog, null);
                builder.setView(dialogView);
                TextView btn_yes = dialogView.findViewById(R.id.btn_yes);
                TextView btn_no = dialogView.findViewById(R.id.btn_no);
                final AlertDialog ad = builder.create();
                ad.show();
                btn_yes.setOnClickListener(view -> {





                    // The one-item branch differs from the other only in switching to emptyView
                    // after the removal.
                    if (paths.size() == 1) {
                        File file = new File(paths.get(position));
                        File absoluteFile = new File(file.getAbsolutePath());
                        Log.d("filepath",""+absoluteFile);


                        // On API 30 and above the file is removed with File.delete. If that
                        // returns false, the dialog closes and the list stays as it was. Otherwise
                        // the entry is removed by value, so with duplicate strings the first match
                        // goes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (!file.delete()) {
                                ad.dismiss();
                                return;
                            }
                            paths.remove(file.getPath());
                            notifyItemRemoved(position);
                        } else {
                            // Below API 30, deletion goes through MediaFiles.deleteFile and the
                            // entry at position is then dropped by index.
                            MediaFiles.deleteFile(MainActivity.instance, absoluteFile);
                            paths.remove(position);

                        }

                        // Rebinds every row, so positions captured in click listeners match the
                        // shortened list, and with the maxCount cap the next video can move into
                        // view. Example: with 4 paths, rows 0 and 1 are shown; deleting row 0
                        // leaves 3 paths, and the rows now show the former 1 and 2.
                        notifyDataSetChanged();
                        ad.dismiss();
                        // last video removed: show the empty placeholder instead of the list
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        File file = new File(paths.get(position));
                        File absoluteFile = new File(file.getAbsolutePath());
                        Log.d("filepath",""+absoluteFile);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (!file.delete()) {
                                ad.dismiss();
                                return;
                            }
                            paths.remove(file.getPath());
                            notifyItemRemoved(position);
                        } else {
                            MediaFiles.deleteFile(MainActivity.instance, absoluteFile);
                            paths.remove(position);
                        }

                        notifyDataSetChanged();
                        ad.dismiss();
                    }

                });
               btn_no.setOnClickListener(view -> ad.dismiss());


            }
        });


        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mbottomSheetDialog.dismiss();
                shareVideo(MainActivity.instance.getResources().getString(R.string.app_name), f.getPath());
            }
        });
    }

    public void shareVideo(String subject, String stringPath) {
        // The chooser is started only from the scan's completion callback, because the content URI
        // it shares comes from the scan; the subject and title extras carry the scanned path.
        MediaScannerConnection.scanFile(
                MainActivity.instance, new String[]{stringPath}, null, (path, uri) -> {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_SUBJECT, path);
                    intent.putExtra(Intent.EXTRA_TITLE, path);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainActivity.instance.startActivity(Intent.createChooser(intent, "Share this video"));
                });
    }

    /**
     * Example: 5 paths report 2 rows, 1 path reports 1 row, and an empty list reports 0.
     */
    @Override
    public int getItemCount() {

        // shows at most maxCount videos
        if (paths.size() > maxCount) {

            return maxCount;
        } else {
            return paths.size();
        }


    }

    /**
     * Reverses the caller's list in place and then adopts it, without notifying. Example: [a, b,
     * c] becomes [c, b, a], so with the cap only c and b are shown once the caller notifies.
     */
    public void setPaths(ArrayList<String> paths) {
        Collections.reverse(paths);
        this.paths = paths;
    }

    public class VideoHolder extends RecyclerView.ViewHolder {

        RoundedImageView thumbnail;
        TextView dateText;
        ImageView optionsButton;
        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image);
            dateText = itemView.findViewById(R.id.date);
            optionsButton = itemView.findViewById(R.id.options);
            // Tints the options icon white once per holder, when the holder is created.
            optionsButton.setColorFilter(context.getResources().getColor(R.color.white));


        }
    }
}
