/*
 * Inflates the slide layout as an intro page, without attaching it to the container, since the
 * fragment manager does that itself.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelreria.photomotion.R;

/**
 * An intro page: the slide layout.
 */
public class IntroFirstFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.slide, container, false);
    }
}
