/*
 * Plays the bundled example1 raw video as the whole page, built from the VideoFour layout binding,
 * and restarts it each time it ends.
 */
package app.slides;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelreria.photomotion.R;

import app.binding.VideoFourBinding;

/**
 * The last intro page: a video in a loop.
 */
public class VideoBindingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VideoFourBinding binding = VideoFourBinding.inflate(inflater, container, false);
        binding.videoView.setVideoURI(Uri.parse("android.resource://" + requireContext().getPackageName() + "/" + R.raw.example1));
        // Restarting the same player on completion gives the endless loop.
        binding.videoView.setOnCompletionListener(mp -> mp.start());
        binding.videoView.start();
        return binding.getRoot();
    }
}
