/*
 * Serves stubs/adconfig/ads-data.json from one local AdConfigServer and writes its URL into the
 * static ad URL fields of the four activities that fetch ad config.
 */
package com.pelreria.photomotion;

import com.pelreria.photomotion.activity.AlbumListActivity;
import com.pelreria.photomotion.activity.GalleryListActivity;
import com.pelreria.photomotion.activity.MainActivity;
import com.pelreria.photomotion.activity.SplashActivity;

import java.io.IOException;
import java.nio.file.Paths;

import adconfig.AdConfigServer;

/** Points the app's ad config URLs at the config stand-in on this machine, never at the net. */
public final class LocalAdConfig {
    /**
     * Created on the first use() and kept for the whole run, so later calls reuse the same server.
     */
    private static AdConfigServer server;

    private LocalAdConfig() {}

    public static void use() throws IOException {
        if (server == null) {
            server = new AdConfigServer(Paths.get("stubs/adconfig/ads-data.json"));
        }
        pointAt(server.url());
    }

    public static void pointAt(String url) {
        SplashActivity.adDataUrl = url;
        MainActivity.adsDataUrl = url;
        AlbumListActivity.adsDataUrl = url;
        GalleryListActivity.adsDataUrl = url;
    }
}
