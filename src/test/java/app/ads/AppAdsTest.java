/*
 * Robolectric tests for the ad helpers. The two binder-carrying parcelables are read back both
 * from their own writeToParcel output and from a hand-built parcel with an extra field they must
 * skip. NativeAdOptions is checked against its builder's defaults and set values. Two further
 * tests pin what is expected from library types: a flag listener registration and its logged
 * failure, and how a data array is paired with a supplier's result.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.ads.ho;
import com.google.android.gms.internal.ads.jo;
import com.google.android.gms.internal.ads.o00;
import com.google.android.gms.internal.ads.oo0;
import com.google.android.gms.internal.ads.se0;
import com.google.android.gms.internal.ads.vo0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppAdsTest {

    /** Writes the fields as a newer writer would: an unknown field 9 between the known ones. */
    private static Parcel withUnknownField(boolean flag, IBinder second, IBinder third) {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader reserves the object header and returns its start; finishObjectHeader
        // later fills in the total length that readers use to find the object's end.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, flag);
        // Field 9 sits between fields 1 and 2, so a reader that stopped at an unknown id would
        // lose the binders after it.
        SafeParcelWriter.writeString(parcel, 9, "from a newer writer", false);
        SafeParcelWriter.writeIBinder(parcel, 2, second, false);
        // The FlagBinderParcel test passes null here, so its parcel holds only fields 1, 9 and 2.
        if (third != null) {
            SafeParcelWriter.writeIBinder(parcel, 3, third, false);
        }
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Rewinds so createFromParcel starts at the header, not at the end of the written data.
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * A plain round trip through the class's own writeToParcel, rewound for reading.
     */
    private static Parcel written(android.os.Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void flagBinderParcelRoundTripsAndSkipsUnknownFields() {
        Binder binder = new Binder();
        // assertSame expects the very Binder object that was written back from the parcel.
        FlagBinderParcel read = FlagBinderParcel.CREATOR.createFromParcel(written(new FlagBinderParcel(true, binder)));
        assertTrue(read.getEnabled());
        assertSame(binder, read.getBinderInterface().asBinder());

        FlagBinderParcel newer = FlagBinderParcel.CREATOR.createFromParcel(withUnknownField(true, binder, null));
        assertTrue(newer.getEnabled());
        assertSame(binder, newer.getBinderInterface().asBinder());

        // A null binder is expected to come back as a null interface rather than a wrapper.
        FlagBinderParcel empty = FlagBinderParcel.CREATOR.createFromParcel(written(new FlagBinderParcel(false, null)));
        assertFalse(empty.getEnabled());
        assertNull(empty.getBinderInterface());
    }

    @Test
    public void dualBinderParcelRoundTripsAndSkipsUnknownFields() {
        Binder first = new Binder();
        Binder second = new Binder();
        // The first binder is expected from getBinderInterface and the second from getBinder.
        DualBinderParcel read = DualBinderParcel.CREATOR.createFromParcel(written(new DualBinderParcel(true, first, second)));
        assertTrue(read.getFlag());
        assertSame(first, read.getBinderInterface().asBinder());
        assertSame(second, read.getBinder().asBinder());

        // The hand-built parcel carries both binders, in fields 2 and 3, after the unknown field
        // 9.
        DualBinderParcel newer = DualBinderParcel.CREATOR.createFromParcel(withUnknownField(true, first, second));
        assertSame(first, newer.getBinderInterface().asBinder());
        assertSame(second, newer.getBinder().asBinder());

        DualBinderParcel empty = DualBinderParcel.CREATOR.createFromParcel(written(new DualBinderParcel(false, null, null)));
        assertNull(empty.getBinderInterface());
        assertNull(empty.getBinder());
    }

    @Test
    public void nativeAdOptionsTakeTheBuildersValuesOrItsDefaults() {
        // With nothing set, the expected defaults are orientation -1, aspect ratio 1, no URLs and
        // no video options.
        NativeAdOptions defaults = new NativeAdOptions.NativeAdOptionsBuilder().build();
        assertEquals(-1, defaults.getImageOrientation());
        assertEquals(1, defaults.getMediaAspectRatio());
        assertFalse(defaults.getReturnUrls());
        assertNull(defaults.getVideoOptions());

        VideoOptions video = new VideoOptions();
        NativeAdOptions.NativeAdOptionsBuilder builder = new NativeAdOptions.NativeAdOptionsBuilder()
                .setMediaAspectRatio(3).setAdChoicesPlacement(2).setRequestMultipleImages(true)
                .setReturnUrls(true).setRequestCustomMute(true).setImageOrientation(1).setVideoOptions(video);
        NativeAdOptions options = builder.build();
        // Changing the builder after build must leave the built options at 3, while a later build
        // picks up 4.
        builder.setMediaAspectRatio(4);
        assertEquals(3, options.getMediaAspectRatio());
        assertEquals(2, options.getAdChoicesPlacement());
        assertTrue(options.getRequestMultipleImages() && options.getReturnUrls() && options.getRequestCustomMute());
        assertEquals(1, options.getImageOrientation());
        assertSame(video, options.getVideoOptions());
        assertEquals(4, builder.build().getMediaAspectRatio());
    }

    @Test
    public void flagListenerIsRegisteredOnTheLoadedProxyOrTheFailureLogged() {
        se0 listener = new se0() { };
        // This call is expected to leave the listener in the static
        // FlagRetrieverSupplierProxy.listener field.
        new o00(RuntimeEnvironment.getApplication()).a(listener);
        assertSame(listener, FlagRetrieverSupplierProxy.listener);

        // A class loader with a null parent delegates only to the bootstrap loader, so app classes
        // such as FlagRetrieverSupplierProxy cannot be loaded through this context.
        Context noProxy = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ClassLoader getClassLoader() {
                return new ClassLoader(null) { };
            }
        };
        new o00(noProxy).a(new se0() { });
        // The static field must still hold the first listener, so this check relies on the earlier
        // part of the same test; the failure is expected only as a log line under the tag "Ads".
        assertSame(listener, FlagRetrieverSupplierProxy.listener);
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log ->
                log.msg.startsWith("Could not load com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy:")));
    }

    @Test
    public void dataIsPairedWithTheSourcesResult() {
        jo result = new jo();
        byte[] data = {4, 5, 6};
        // Expected: the data array itself, not a copy (assertSame), its length 3, and the very
        // object the supplier returns.
        vo0 paired = (vo0) new oo0(() -> result, data).zza();
        assertSame(data, paired.a.a);
        assertEquals(3, paired.b);
        assertSame(result, paired.c);
    }
}
