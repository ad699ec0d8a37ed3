/*
 * Inflates the native ad layout into itself and keeps its child views; setStyles applies an
 * optional background colour and setNativeAd fills the views from one ad. The secondary line shows
 * either a star rating or a store or advertiser text, never both, and the icon is hidden when the
 * ad has none. Each setNativeAd call sets every view's visibility again, so the view can be reused
 * for another ad.
 */
package com.pelreria.photomotion.nativeAd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelreria.photomotion.R;

import app.ads.NativeAd;
import app.ads.NativeTemplateStyle;

/**
 * Shows a native ad: headline, body, icon, call to action, store or advertiser, star rating.
 */
public class TemplateView extends FrameLayout {
    private final TextView primaryView;
    private final TextView secondaryView;
    private final TextView bodyView;
    private final ImageView iconView;
    private final Button callToActionView;
    private final RatingBar ratingBar;
    private final View background;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the layout under this FrameLayout, which is what lets the
        // findViewById calls below find its views.
        LayoutInflater.from(context).inflate(R.layout.native_template, this, true);
        primaryView = findViewById(R.id.primary);
        secondaryView = findViewById(R.id.secondary);
        bodyView = findViewById(R.id.body);
        iconView = findViewById(R.id.icon);
        callToActionView = findViewById(R.id.cta);
        ratingBar = findViewById(R.id.rating_bar);
        background = findViewById(R.id.background);
    }

    public void setStyles(NativeTemplateStyle styles) {
        // A null colour leaves the layout's own background untouched.
        if (styles.getMainBackgroundColor() != null) {
            background.setBackground(styles.getMainBackgroundColor());
        }
    }

    /**
     * The store is shown when the ad names one and has no advertiser, else the advertiser; the
     * star rating takes the store's place when the ad has one.
     */
    public void setNativeAd(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        // Store set and advertiser empty gives the store; both set gives the advertiser; store
        // empty passes the advertiser through even when it is null or empty.
        String secondaryText = (store != null && !store.isEmpty() && (advertiser == null || advertiser.isEmpty())) ? store : advertiser;
        primaryView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
        Double starRating = nativeAd.getStarRating();
        // A missing or zero rating counts as none; any rating above zero hides the text line and
        // shows the bar.
        if (starRating != null && starRating > 0) {
            secondaryView.setVisibility(GONE);
            ratingBar.setVisibility(VISIBLE);
            ratingBar.setRating(starRating.floatValue());
        } else {
            secondaryView.setText(secondaryText);
            secondaryView.setVisibility(VISIBLE);
            ratingBar.setVisibility(GONE);
        }
        if (nativeAd.getIcon() != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            iconView.setVisibility(GONE);
        }
    }
}
