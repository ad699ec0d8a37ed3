/*
 * Wraps an io and a byte array; zza asks the wrapped source for its jo, then returns a vo0 built
 * from the array, its length and that jo.
 */
package com.google.android.gms.internal.ads;

public final class oo0 implements io {
    public final byte[] b;
    public final io a;

    public oo0(io source, byte[] data) {
        this.a = source;
        this.b = data;
    }

    @Override // com.google.android.gms.internal.ads.io
    public final jo zza() {
        io source = this.a;
        byte[] data = this.b;
        int i = to0.G;
        jo result = source.zza();
        return new vo0(new ho(data), data.length, result);
    }
}
