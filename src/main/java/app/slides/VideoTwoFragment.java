/*
 * Plays a raw video in an endless loop as a slide's view. Subclasses pick the clip only by
 * overriding getVideoId, which onCreateView reads once when it builds the resource URI.
 */
package app.slides;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelreria.photomotion.R;

import app.binding.VideoTwoBinding;

/**
 * A home slide that plays its video in a loop.
 */
public class VideoTwoFragment extends Fragment {

    /**
     * Returns t1 here; VideoOneFragment and VideoThreeFragment return t0 and t2, and reuse the
     * rest unchanged.
     */
    protected int getVideoId() {
        return R.raw.t1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VideoTwoBinding binding = VideoTwoBinding.inflate(inflater, container, false);
        binding.videoView.setVideoURI(Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + getVideoId()));
        binding.videoView.setOnCompletionListener(mp -> mp.start());
        binding.videoView.start();
        return binding.getRoot();
    }
}
