/*
 * Abstract contract for a native ad's text, images, rating, price, video controller and extras,
 * plus destroy. OnNativeAdLoadedListener receives a loaded instance. Implementations decide what
 * each getter returns.
 */
package app.ads;

import java.util.List;

import com.google.android.gms.ads.VideoController;

@Deprecated
public abstract class NativeAd {

  @Deprecated
  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }

  public abstract String getHeadline();

  public abstract String getBody();

  public abstract String getCallToAction();

  public abstract String getAdvertiser();

  public abstract NativeImage getIcon();

  public abstract List<NativeImage> getImages();

  public abstract String getStore();

  public abstract Double getStarRating();

  public abstract String getPrice();

  @Deprecated
  public abstract VideoController getVideoController();

  public abstract Object getExtras();

  public abstract void destroy();
}
