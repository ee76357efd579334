// Stand-in for Google Mobile Ads' native ad options parcel (com.google.android.gms.internal.ads.zzbgt).
package com.google.android.gms.internal.ads;

/** The options a native ad is requested with, as the SDK parcels them. */
public final class zzbgt {
    public final int zza;
    public final boolean zzb;
    public final int zzc;
    public final boolean zzd;
    public final int zze;
    public final Object zzf;
    public final boolean zzg;
    public final int zzh;
    public final int zzi;
    public final boolean zzj;
    public final int zzk;

    /**
     * @param version parcel version
     * @param returnUrlsForImageAssets whether image assets come back as URLs only
     * @param imageOrientation requested image orientation (-1 for any)
     * @param requestMultipleImages whether several images may be returned
     * @param adChoicesPlacement corner of the AdChoices icon
     * @param videoOptions video options, or null
     * @param requestCustomMuteThisAd whether custom mute is requested
     * @param mediaAspectRatio requested media aspect ratio
     * @param swipeGestureDirection swipe direction for clicks
     * @param enableSwipeGesture whether swiping counts as a click
     * @param reserved unused
     */
    public zzbgt(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, Object videoOptions, boolean requestCustomMuteThisAd, int mediaAspectRatio,
            int swipeGestureDirection, boolean enableSwipeGesture, int reserved) {
        this.zza = version;
        this.zzb = returnUrlsForImageAssets;
        this.zzc = imageOrientation;
        this.zzd = requestMultipleImages;
        this.zze = adChoicesPlacement;
        this.zzf = videoOptions;
        this.zzg = requestCustomMuteThisAd;
        this.zzh = mediaAspectRatio;
        this.zzi = swipeGestureDirection;
        this.zzj = enableSwipeGesture;
        this.zzk = reserved;
    }
}
