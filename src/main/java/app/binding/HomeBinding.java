/*
 * Binds the activity_home layout to typed fields. inflate creates the view tree and hands its root
 * to bind. bind looks up each required child by id through ViewFinder and builds a HomeBinding
 * only when all are found. The root must itself be a DrawerLayout and serves as both getRoot and
 * the drawerLayout field. A missing child stops the lookups at the first absent id and raises a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelreria.photomotion.R;
import com.google.android.material.navigation.NavigationView;

import viewutil.ViewFinder;

public final class HomeBinding {
    /**
     * The same DrawerLayout object as drawerLayout, kept separately for getRoot.
     */
    private final DrawerLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ImageView fab;

    @NonNull
    public final LinearLayout layoutDots;

    @NonNull
    public final ImageView menu;

    @NonNull
    public final ImageView menuTutorial;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView seeAll;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final ViewPager viewPager;

    private HomeBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout adViewContainer,
            @NonNull ImageView backImage, @NonNull DrawerLayout drawerLayout, @NonNull ImageView fab,
            @NonNull LinearLayout layoutDots, @NonNull ImageView menu, @NonNull ImageView menuTutorial,
            @NonNull NavigationView navigationView, @NonNull RecyclerView recyclerView, @NonNull TextView seeAll,
            @NonNull RelativeLayout top, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.backImage = backImage;
        this.drawerLayout = drawerLayout;
        this.fab = fab;
        this.layoutDots = layoutDots;
        this.menu = menu;
        this.menuTutorial = menuTutorial;
        this.navigationView = navigationView;
        this.recyclerView = recyclerView;
        this.seeAll = seeAll;
        this.top = top;
        this.viewPager = viewPager;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent still supplies
        // layout params, and the root is then added by hand; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the first view that
        // was not found.
        int id;
        // Labeled block: each failed lookup breaks out to the error path below, so only a complete
        // set of views reaches the return.
        missingId: {
            id = R.id.ad_view_container;
            // A null result counts as missing; if a view under this id has another type, the cast
            // throws ClassCastException instead.
            FrameLayout adViewContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.back_image;
            ImageView backImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            // The root is cast rather than searched for; a root that is not a DrawerLayout throws
            // ClassCastException here, before the remaining lookups.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.fab;
            ImageView fab = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.layoutdoots;
            LinearLayout layoutDots = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutDots == null) {
                break missingId;
            }

            id = R.id.menu;
            ImageView menu = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.menututorial;
            ImageView menututorial = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (menututorial == null) {
                break missingId;
            }

            id = R.id.navigation_view;
            NavigationView navigationView = (NavigationView) ViewFinder.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.recycler_View;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.see_all;
            TextView seeAll = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (seeAll == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as drawerLayout.
            return new HomeBinding((DrawerLayout) rootView, adViewContainer, backImage, drawerLayout, fab, layoutDots,
                    menu, menututorial, navigationView, recyclerView, seeAll, top, viewPager);
        }
        // Example: if see_all is absent, id still holds R.id.see_all at the break, and
        // getResourceName turns it into that resource's full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
