package app.slides;

import com.pelreria.photomotion.R;

/**
 * A home slide that plays its video in a loop.
 */
public class VideoOneFragment extends VideoTwoFragment {
    /**
     * Only the raw video differs; layout and looping come from VideoTwoFragment.
     */
    @Override
    protected int getVideoId() {
        return R.raw.t0;
    }
}
