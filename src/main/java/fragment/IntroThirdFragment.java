/*
 * Inflates the slide2 layout as an intro page, leaving the container attachment to the fragment
 * manager.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelreria.photomotion.R;

/**
 * An intro page: the slide2 layout.
 */
public class IntroThirdFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.slide2, container, false);
    }
}
