/*
 * Binds the activity_tutorials layout, rooted in a LinearLayout, to eleven required children: four
 * cards, a home image, an inner LinearLayout, a ScrollView and four VideoViews. inflate builds the
 * tree and calls bind, which checks each id in a fixed order through ViewFinder. The first missing
 * view ends the lookups with a NullPointerException carrying its resource name, and only a full
 * set yields a TutorialsBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelreria.photomotion.R;

import viewutil.ViewFinder;

public final class TutorialsBinding {
    /**
     * Returned by getRoot and not exposed as a public field.
     */
    private final LinearLayout rootView;

    @NonNull
    public final CardView card1;

    @NonNull
    public final CardView card2;

    @NonNull
    public final CardView card3;

    @NonNull
    public final CardView card4;

    @NonNull
    public final ImageView gotoHome;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final VideoView video;

    @NonNull
    public final VideoView video1;

    @NonNull
    public final VideoView video2;

    @NonNull
    public final VideoView video3;

    private TutorialsBinding(@NonNull LinearLayout rootView, @NonNull CardView card1, @NonNull CardView card2,
            @NonNull CardView card3, @NonNull CardView card4, @NonNull ImageView gotoHome,
            @NonNull LinearLayout linear, @NonNull ScrollView scrollView, @NonNull VideoView video,
            @NonNull VideoView video1, @NonNull VideoView video2, @NonNull VideoView video3) {
        this.rootView = rootView;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
        this.gotoHome = gotoHome;
        this.linear = linear;
        this.scrollView = scrollView;
        this.video = video;
        this.video1 = video1;
        this.video2 = video2;
        this.video3 = video3;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, which leaves the root detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TutorialsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false; when attachToParent is true the root is added
        // afterwards, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_tutorials, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialsBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each null lookup breaks out with id naming that view, so views are
        // checked in this order and later ones are never looked up.
        missingId: {
            id = R.id.card1;
            // If a view is found under this id but has another type, the cast throws
            // ClassCastException rather than the missing-view error.
            CardView card1 = (CardView) ViewFinder.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.card2;
            CardView card2 = (CardView) ViewFinder.findChildViewById(rootView, id);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.card3;
            CardView card3 = (CardView) ViewFinder.findChildViewById(rootView, id);
            if (card3 == null) {
                break missingId;
            }

            id = R.id.card4;
            CardView card4 = (CardView) ViewFinder.findChildViewById(rootView, id);
            if (card4 == null) {
                break missingId;
            }

            id = R.id.goto_home;
            ImageView gotoHome = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (gotoHome == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            // The id is scrollview in lower case, while the field is scrollView.
            id = R.id.scrollview;
            ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The four videos use ids video, video1, video2 and video3, each checked separately;
            // the error names whichever missing one comes first in that order.
            id = R.id.video;
            VideoView video = (VideoView) ViewFinder.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }

            id = R.id.video1;
            VideoView video1 = (VideoView) ViewFinder.findChildViewById(rootView, id);
            if (video1 == null) {
                break missingId;
            }

            id = R.id.video2;
            VideoView video2 = (VideoView) ViewFinder.findChildViewById(rootView, id);
            if (video2 == null) {
                break missingId;
            }

            id = R.id.video3;
            VideoView video3 = (VideoView) ViewFinder.findChildViewById(rootView, id);
            if (video3 == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new TutorialsBinding((LinearLayout) rootView, card1, card2, card3, card4, gotoHome, linear,
                    scrollView, video, video1, video2, video3);
        }
        // Example: with card3 absent, card1 and card2 are found, id is R.id.card3 at the break,
        // and that resource's full name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
