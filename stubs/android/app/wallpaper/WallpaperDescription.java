// Plain stand-in for the platform's android.app.wallpaper.WallpaperDescription (Android 16), which
// the host's Android 15 classes lack: Robolectric's WallpaperManager shadow names it in its
// Android 16 methods, so without it WallpaperManager cannot load at all. Nothing here calls it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
