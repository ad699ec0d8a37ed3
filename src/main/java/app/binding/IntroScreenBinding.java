/*
 * Binds the activity_introscreen layout, whose root must be a RelativeLayout, to five typed child
 * views. inflate builds the tree and passes the root to bind. bind looks each id up in turn
 * through ViewFinder and throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import com.pelreria.photomotion.R;

import viewutil.ViewFinder;

public final class IntroScreenBinding {
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnIn;

    @NonNull
    public final AppCompatButton btnGo;

    @NonNull
    public final LinearLayout layoutDots;

    @NonNull
    public final RelativeLayout rel;

    @NonNull
    public final ViewPager viewPager;

    private IntroScreenBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnIn,
            @NonNull AppCompatButton btnGo, @NonNull LinearLayout layoutDots, @NonNull RelativeLayout rel,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnIn = btnIn;
        this.btnGo = btnGo;
        this.layoutDots = layoutDots;
        this.rel = rel;
        this.viewPager = viewPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntroScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // After inflating with attachToRoot false, the root is added to parent by hand;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_introscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroScreenBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out here with id still set to that view's id, which skips the
        // return.
        missingId: {
            id = R.id.btn_in;
            AppCompatButton btnIn = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
            if (btnIn == null) {
                break missingId;
            }

            // The id looked up is btngo, while the field it fills is btnGo.
            id = R.id.btngo;
            AppCompatButton btngo = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
            if (btngo == null) {
                break missingId;
            }

            id = R.id.layoutdoots;
            LinearLayout layoutDots = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutDots == null) {
                break missingId;
            }

            id = R.id.rel;
            RelativeLayout rel = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (rel == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the inflated root is not a
            // RelativeLayout; the root is not exposed as a public field, only through getRoot.
            return new IntroScreenBinding((RelativeLayout) rootView, btnIn, btngo, layoutDots, rel, viewPager);
        }
        // Example: with rel absent, id is R.id.rel at the break, and the message ends in that
        // resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
