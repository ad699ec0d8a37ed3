/*
 * Binds the fragment_video_four layout, rooted in a FrameLayout, to its one VideoView. inflate
 * builds and optionally attaches the tree, then bind looks up FvideoView through ViewFinder and
 * throws a NullPointerException naming the id if it is absent. Only the three-argument inflate
 * exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelreria.photomotion.R;

import viewutil.ViewFinder;

public final class VideoFourBinding {
    private final FrameLayout rootView;

    @NonNull
    public final VideoView videoView;

    private VideoFourBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoFourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the root is added by hand; with attachToParent true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.fragment_video_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoFourBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The same FvideoView id as VideoTwoBinding, looked up within this layout's own tree.
            id = R.id.FvideoView;
            VideoView videoView = (VideoView) ViewFinder.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout root is not a FrameLayout.
            return new VideoFourBinding((FrameLayout) rootView, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
