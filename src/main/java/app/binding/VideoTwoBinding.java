/*
 * Binds the fragment_video_two layout to a FrameLayout root and its single VideoView. inflate
 * always inflates with attachToRoot false, adds the root to parent itself when asked, then calls
 * bind. bind finds FvideoView through ViewFinder, or throws a NullPointerException with that id's
 * resource name when it is absent.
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

public final class VideoTwoBinding {
    private final FrameLayout rootView;

    @NonNull
    public final VideoView videoView;

    private VideoTwoBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_two, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoTwoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.FvideoView;
            VideoView videoView = (VideoView) ViewFinder.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The root is cast without a check; a root that is not a FrameLayout throws
            // ClassCastException.
            return new VideoTwoBinding((FrameLayout) rootView, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
