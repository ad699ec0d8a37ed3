package com.pelreria.photomotion;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric 4.18 does not instantiate the manifest's &lt;provider&gt;s (on a device they are created
 * before Application.onCreate). Libraries that initialise themselves from a provider
 * (lifecycle-process' ProcessLifecycleOwnerInitializer, androidx.startup, ...) need this.
 */
public final class ManifestProviders {
    private ManifestProviders() {}

    /**
     * Builds every manifest provider by class name. A provider class that cannot be loaded fails
     * the calling test's setup.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void install() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo pi = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        // PackageInfo.providers is null, not empty, when the manifest declares none.
        if (pi.providers == null) return;
        for (ProviderInfo info : pi.providers) {
            Class cls = Class.forName(info.name);
            // Passing the ProviderInfo gives each provider its manifest authority, as the system
            // would.
            Robolectric.buildContentProvider(cls).create(info);
        }
    }
}
