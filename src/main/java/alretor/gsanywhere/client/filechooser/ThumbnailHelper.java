/*
 * Fills file-list ImageViews with thumbnails and status badges. setThumbnail chooses among a
 * supplied bitmap, an asynchronous image load through Universal Image Loader, a background video
 * frame extraction, or a default icon, and these paths finish in applyOverlays. applyOverlays
 * stacks a cloud badge at bottom left, a sync badge at bottom right and, for selectable items, a
 * checkmark at top left. Each overlay draws onto a fresh ARGB copy and sets that copy on the view,
 * so the view ends up showing the last one. loadBitmap and loadDrawable separately decode whole
 * images from a path, optionally scaled to the screen.
 */
package alretor.gsanywhere.client.filechooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import alretor.gsanywhere.R;
import alretor.gsanywhere.client.filechooser.combined.CombinedFileChooser;
import alretor.gsanywhere.client.filechooser.local.FileItemImpl;
import alretor.gsanywhere.client.s3design.S3Settings;
import alretor.gsanywhere.client.util.AppUtils;
import alretor.gsanywhere.client.util.DebugLog;

/**
 * Thumbnail helper.
 */
public class ThumbnailHelper {
    private static final String TAG = ThumbnailHelper.class.getName();

    /**
     * Scales by the display density and truncates toward zero; for example, 120 dp at density 2.0
     * gives 240 px.
     */
    public static int dpToPixels(int dpSize, Context context) {
        int pixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize, context.getResources().getDisplayMetrics());
        return pixelSize;
    }

    /**
     * Returns a copy of originalBitmap with the resource icon 2 px in from the top and right
     * edges. The icon is shrunk to 24x24 only when both of its sides exceed 24, so a 48x48 icon on
     * a 100 px wide bitmap lands at x = 100 - 24 - 2 = 74. Returns null and leaves the view
     * untouched when the bitmap, view or context is null.
     */
    public static Bitmap overlayIconTopRight(int resourceId, Bitmap originalBitmap, ImageView imageView, Context context) {
        Bitmap result = null;
        if (originalBitmap != null && imageView != null && context != null) {
            int w = originalBitmap.getWidth();
            int h = originalBitmap.getHeight();
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(originalBitmap, 0, 0, null);
            Bitmap source = BitmapFactory.decodeResource(context.getResources(), resourceId);
            if (source != null) {
                int sw = source.getWidth();
                int sh = source.getHeight();
                if (sw > 24 && sh > 24) {
                    source = Bitmap.createScaledBitmap(source, 24, 24, true);
                }
                canvas.drawBitmap(source, w - source.getWidth() - 2, 2, new Paint(Paint.ANTI_ALIAS_FLAG));
            }
            if (imageView != null) {
                imageView.setImageBitmap(result);
            }
        }
        return result;
    }

    /**
     * Places the icon 3 px in from the right edge and flush with the bottom. Unlike the top-right
     * variant, the view may be null here; the badged copy is then only returned. The icon turns
     * grey whenever AppUtils reports the app as not online and connected.
     */
    public static Bitmap overlayIconBottomRight(int resourceId, Bitmap originalBitmap, ImageView imageView, Context context, S3Settings settings, boolean convertGreyScale) {
        Bitmap result = null;
        if (originalBitmap != null && context != null) {
            int w = originalBitmap.getWidth();
            int h = originalBitmap.getHeight();
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(originalBitmap, 0, 0, null);
            Bitmap source = BitmapFactory.decodeResource(context.getResources(), resourceId);
            if (source != null) {
                if (!AppUtils.isOnlineAndConnected(settings, context)) {
                    source = toGrayscale(source);
                }
                int sw = source.getWidth();
                int sh = source.getHeight();
                // The 18x18 shrink needs both icon sides above 18 and convertGreyScale set to
                // true; otherwise the icon is drawn at its decoded size.
                if (sw > 18 && sh > 18 && convertGreyScale) {
                    source = Bitmap.createScaledBitmap(source, 18, 18, true);
                }
                canvas.drawBitmap(source, w - source.getWidth() - 3, h - source.getHeight(), new Paint(Paint.ANTI_ALIAS_FLAG));
            }
            if (imageView != null) {
                imageView.setImageBitmap(result);
            }
        }
        return result;
    }

    /**
     * Draws the input through a zero-saturation colour matrix into a new ARGB bitmap of the same
     * size, so alpha is kept and the input itself is left unchanged.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int h = bmpOriginal.getHeight();
        int w = bmpOriginal.getWidth();
        Bitmap bmpGrayscale = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * Picks the bottom-right sync badge by childCount: 1 gives the target icon, 0 gives the source
     * icon and 3 gives the exclude icon. Any other value, such as 2, gives an unbadged copy, which
     * is still set on the view.
     */
    public static Bitmap overlaySyncState(Bitmap originalBitmap, int childCount, ImageView imageView, Context context) {
        Bitmap result = null;
        if (originalBitmap != null && imageView != null && context != null) {
            int w = originalBitmap.getWidth();
            int h = originalBitmap.getHeight();
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(originalBitmap, 0, 0, null);
            Bitmap source = null;
            if (childCount == 1) {
                // Sync target.
                source = BitmapFactory.decodeResource(context.getResources(), R.drawable.synctarget18);
            } else if (childCount == 0) {
                // Sync source.
                source = BitmapFactory.decodeResource(context.getResources(), R.drawable.syncsource18);
            } else if (childCount == 3) {
                // Sync exclude.
                source = BitmapFactory.decodeResource(context.getResources(), R.drawable.syncexclude18);
            }
            if (source != null) {
                canvas.drawBitmap(source, w - source.getWidth(), h - source.getHeight(), new Paint(Paint.ANTI_ALIAS_FLAG));
            }
            if (imageView != null) {
                imageView.setImageBitmap(result);
            }
        }
        return result;
    }

    /**
     * Draws the check32 resource unscaled at the top-left corner of a copy of the bitmap and shows
     * that copy in the view.
     */
    public static Bitmap overlayCheckmark(Bitmap originalBitmap, ImageView imageView, Context context) {
        Bitmap result = null;
        if (originalBitmap != null && imageView != null && context != null) {
            int w = originalBitmap.getWidth();
            int h = originalBitmap.getHeight();
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(originalBitmap, 0, 0, null);
            Bitmap source = BitmapFactory.decodeResource(context.getResources(), R.drawable.check32);
            canvas.drawBitmap(source, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
            imageView.setImageBitmap(result);
        }
        return result;
    }

    /**
     * Adds a badge at the left edge, 3 px above the bottom, and only for items of type 0. Level 0
     * gives the cloud icon and level 2 the sync icon. Levels 1 and 3 give the missing or warning
     * icon when online and connected, and the sync icon otherwise. Other types and levels leave
     * the copy unbadged.
     */
    public static Bitmap overlayCloudStatus(Bitmap originalBitmap, FileItem fileItem, ImageView imageView, Context context, S3Settings settings) {
        Bitmap result = null;
        if (originalBitmap != null && imageView != null && context != null) {
            int w = originalBitmap.getWidth();
            int h = originalBitmap.getHeight();
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(originalBitmap, 0, 0, null);

            Bitmap source = null;
            // fileItem is dereferenced without a null check; applyOverlays, which calls this
            // method, returns early for a null item.
            if (fileItem.getType() == 0) {
                if (fileItem.getLevel() == 0) {
                    source = BitmapFactory.decodeResource(context.getResources(), R.drawable.cloud18);
                } else if (fileItem.getLevel() == 1) {
                    if (AppUtils.isOnlineAndConnected(settings, context)) {
                        source = BitmapFactory.decodeResource(context.getResources(), R.drawable.missing18);
                    } else {
                        source = BitmapFactory.decodeResource(context.getResources(), R.drawable.sync18);
                    }
                } else if (fileItem.getLevel() == 3) {
                    if (AppUtils.isOnlineAndConnected(settings, context)) {
                        source = BitmapFactory.decodeResource(context.getResources(), R.drawable.warn18);
                    } else {
                        source = BitmapFactory.decodeResource(context.getResources(), R.drawable.sync18);
                    }
                } else if (fileItem.getLevel() == 2) {
                    source = BitmapFactory.decodeResource(context.getResources(), R.drawable.sync18);
                }
            }
            if (source != null) {
                canvas.drawBitmap(source, 0, h - source.getHeight() - 3, new Paint(Paint.ANTI_ALIAS_FLAG));
            }
            if (imageView != null) {
                imageView.setImageBitmap(result);
            }
        }
        return result;
    }

    /**
     * Decodes synchronously with the library's BaseImageDecoder, without its cache or display
     * queue. Returns null for a null or empty path, and also when decoding throws, in which case
     * the exception is only logged.
     */
    public static Bitmap loadBitmap(String imagePath, Context context, boolean resize) {
        if (imagePath != null) {
            int imagePathSize = imagePath.length();
            try {
                if (imagePathSize > 0) {
                    BitmapFactory.Options options=new BitmapFactory.Options();
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    // A 32 KB scratch buffer for decoding; a sample size of 1 leaves any
                    // downscaling to the chosen scale type.
                    options.inTempStorage = new byte[32 * 1024];
                    options.inSampleSize = 1;

                    DisplayImageOptions opt = null;

                    com.nostra13.universalimageloader.core.assist.ImageSize targetSize = null;

                    // With resize, the target is a square whose side is the larger screen
                    // dimension, so a 1080x1920 screen gives 1920x1920, decoded as RGB_565 with
                    // dithering and EXACTLY scaling. Without resize, targetSize stays null and
                    // NONE scaling is requested.
                    if(resize) {
                        options.inPreferredConfig=Bitmap.Config.RGB_565;
                        options.inDither = true;

                        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                        int maxWidth = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
                        int maxHeight = maxWidth;
                        DebugLog.debug(TAG, "Max. image dimensions allowed: " + maxWidth + "x" + maxHeight);

                        targetSize = new com.nostra13.universalimageloader.core.assist.ImageSize(maxWidth, maxHeight);

                        opt = new DisplayImageOptions.Builder()
                                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                                .decodingOptions(options)
                                .build();
                    } else {
                        options.inDither = false;
                        opt = new DisplayImageOptions.Builder()
                                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE)
                                .decodingOptions(options)
                                .build();
                    }

                    com.nostra13.universalimageloader.core.assist.ViewScaleType scaleType = com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP;

                    // The path is passed as both the key and the URI, and the library's default
                    // downloader opens it; context must be non-null.
                    com.nostra13.universalimageloader.core.decode.ImageDecodingInfo loadingInfo = new com.nostra13.universalimageloader.core.decode.ImageDecodingInfo(
                            imagePath,
                            imagePath,
                            targetSize,
                            scaleType,
                            com.nostra13.universalimageloader.core.DefaultConfigurationFactory.createImageDownloader(context),
                            opt
                    );

                    com.nostra13.universalimageloader.core.decode.BaseImageDecoder decoder = new com.nostra13.universalimageloader.core.decode.BaseImageDecoder();
                    Bitmap bitmap = decoder.decode(loadingInfo);
                    return bitmap;
                }
            } catch (Exception ex){
                DebugLog.debug(TAG, ex.getMessage(), ex);
            }
        }
        return null;
    }

    /**
     * Returns null when the path is null or nothing decodes. With center, the image is drawn in
     * the middle of a w x h RGB_565 canvas filled with bgColor, white when null, using the screen
     * size when w or h is not positive. A 400x300 image on a 1080x1920 canvas lands at (340, 810),
     * and a larger image gets negative offsets and is cropped on both sides. tile repeats the
     * drawable along both axes.
     */
    public static BitmapDrawable loadDrawable(String imagePath, Context context, boolean tile, boolean resize, boolean center, Integer bgColor, int w, int h) {
        BitmapDrawable drawable = null;
        if (imagePath != null) {
            Bitmap bitmap = loadBitmap(imagePath, context, resize);
            if (bitmap != null) {
                DebugLog.debug(TAG, "Image loaded (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ") from " + imagePath);
                if (center){
                    if(w <= 0 || h <= 0){
                        w = context.getResources().getDisplayMetrics().widthPixels;
                        h = context.getResources().getDisplayMetrics().heightPixels;
                    }
                    Bitmap centeredBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(centeredBitmap);
                    if (bgColor == null){
                        bgColor = Color.WHITE;
                    }
                    canvas.drawColor(bgColor);
                    canvas.drawBitmap(bitmap,(int)((w - bitmap.getWidth())/2.0d),(int)((h - bitmap.getHeight())/2.0d), null);
                    bitmap = centeredBitmap;
                }
                if (context != null){
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                } else {
                    drawable = new BitmapDrawable(bitmap);
                }
                if (tile) {
                    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                }
            }
        }
        return drawable;
    }

    /**
     * Clears the view before showing the bitmap fit-centred; the overlays that follow replace it
     * with badged copies.
     */
    private static void applyBitmap(FileItem fileItem, int thumbnailWidth, int thumbnailHeight, Bitmap originalBitmap, ImageView imageView, Context context, S3Settings settings) {
        imageView.setImageBitmap(null);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(originalBitmap);
        applyOverlays(fileItem, originalBitmap, thumbnailWidth, thumbnailHeight, imageView, context, settings);
    }

    /**
     * The Handler binds to the calling thread's Looper, so the loader's runners run back on this
     * thread. That makes this method callable only from a Looper thread, normally the UI thread.
     */
    private static void loadVideoThumbnail(FileSystem fileChooser, FileItem fileItem, int thumbnailWidth, int thumbnailHeight, int defaultIconResId, ImageView imageView, Context context){
        S3Settings settings = AppUtils.toAppSettings(fileChooser);
        Handler handler = new Handler();
        VideoThumbnailLoader loader = new VideoThumbnailLoader(fileItem, fileChooser, context, handler, imageView, thumbnailWidth, thumbnailHeight, settings, defaultIconResId);
        loader.start();
    }

    /**
     * Does nothing for a null view. Null items, and items that are neither a FileItemImpl nor at
     * level 2, get the default icon. Otherwise a non-empty supplied bitmap is used directly, and
     * failing that the value of getPath() is matched against the image/ and video/ prefixes to
     * choose an asynchronous load.
     */
    public static void setThumbnail(FileSystem fileChooser, FileItem fileItem, int thumbnailWidth, int thumbnailHeight, Bitmap originalBitmap, int defaultIconResId, ImageView imageView, Context context){
        if (imageView != null) {
            S3Settings settings = AppUtils.toAppSettings(fileChooser);
            if(fileItem == null || (fileItem instanceof FileItemImpl == false && fileItem.getLevel() != 2)) {
                showDefaultIcon(fileItem, thumbnailWidth, thumbnailHeight, defaultIconResId, imageView, context, settings);
            } else {
                // A supplied bitmap with zero width or height is treated as missing.
                if (originalBitmap != null && originalBitmap.getWidth() > 0 && originalBitmap.getHeight() > 0) {
                    applyBitmap(fileItem, thumbnailWidth, thumbnailHeight, originalBitmap, imageView, context, settings);
                } else {
                    String fileName = fileItem.getName();
                    String mimeType = fileItem.getPath();
                    if (mimeType != null && fileName != null) {
                        if (mimeType.startsWith("image/")) {
                            // Load image thumbnail.
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                            // The stub stays until ThumbnailLoadListener adds overlays on success
                            // or swaps in the default icon on failure or cancellation.
                            DisplayImageOptions opt = new DisplayImageOptions.Builder()
                                    .resetViewBeforeLoading()
                                    .cacheInMemory()
                                    .cacheOnDisc()
                                    .showStubImage(R.drawable.loadingfileimage72)
                                    .bitmapConfig(Bitmap.Config.RGB_565)
                                    .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                                    .build();


                            String uri = "file://" + fileItem.getName();

                            if(fileItem.getLevel() == 2 && fileChooser instanceof CombinedFileChooser){
                                CombinedFileChooser combinedFileChooser = (CombinedFileChooser)fileChooser;
                                uri = "file://" + combinedFileChooser.toLocalEntry(fileItem).getName();
                            }

                            com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

                            loader.displayImage(uri, imageView, opt, new ThumbnailLoadListener(fileItem, thumbnailWidth, thumbnailHeight, defaultIconResId, context, settings));
                        }
                        else if (mimeType.startsWith("video/")) {
                            imageView.setImageBitmap(null);
                            // Frame extraction runs only from API 8 up; older devices get the
                            // default icon.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                                imageView.setImageBitmap(null);
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                // This loading placeholder remains until the loader posts a frame,
                                // a fallback or an error icon.
                                imageView.setImageResource(R.drawable.loadingfilevideo72);
                                loadVideoThumbnail(fileChooser, fileItem, thumbnailWidth, thumbnailHeight, defaultIconResId, imageView, context);
                            } else {
                                showDefaultIcon(fileItem, thumbnailWidth, thumbnailHeight, defaultIconResId, imageView, context, settings);
                            }
                        } else {
                            showDefaultIcon(fileItem, thumbnailWidth, thumbnailHeight, defaultIconResId, imageView, context, settings);
                        }
                    } else {
                        showDefaultIcon(fileItem, thumbnailWidth, thumbnailHeight, defaultIconResId, imageView, context, settings);
                    }
                }
            }
        }
    }

    /**
     * Shows the resource unscaled and centred, then decodes the same resource again so the
     * overlays have a bitmap to draw on; when any overlay applies, the view ends up showing the
     * badged copy.
     */
    static void showDefaultIcon(FileItem fileItem, int thumbnailWidth, int thumbnailHeight, int imageResId, ImageView imageView, Context context, S3Settings settings) {
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(imageResId);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageResId);
        applyOverlays(fileItem, bitmap, thumbnailWidth, thumbnailHeight, imageView, context, settings);
    }

    /**
     * Chooses badges from getChildCount and getLevel, where -1 means there is none of that kind. A
     * level other than -1 draws the cloud badge first, and a child count other than -1 draws the
     * sync badge on that result. For example, a selectable item with level 0 and child count 1
     * gets the cloud icon, then the sync target icon, then the checkmark.
     */
    static void applyOverlays(FileItem fileItem, Bitmap bitmap, int thumbnailWidth, int thumbnailHeight, ImageView imageView, Context context, S3Settings settings){
        if (fileItem == null) {
            // No item, keep the plain icon.
            return;
        }
        if (fileItem.isSelectable()){
            if(fileItem.getChildCount() != -1) {
                if(fileItem.getLevel() != -1){
                    // Cloud status and sync state.
                    bitmap = overlaySyncState(overlayCloudStatus(bitmap, fileItem, imageView, context, settings), fileItem.getChildCount(), imageView, context);
                } else {
                    // Sync exclude, sync source and target.
                    bitmap = overlaySyncState(bitmap, fileItem.getChildCount(), imageView, context);
                }
            } else {
                if(fileItem.getLevel() != -1) {
                    // Full cloud icon.
                    bitmap = overlayCloudStatus(bitmap, fileItem, imageView, context, settings);
                }
            }
            // Drawn last so the checkmark sits above the other badges; the return value is not
            // needed, because the method sets the copy on the view itself.
            overlayCheckmark(bitmap, imageView, context);
        } else {
            // Same badge choice as the selectable branch, without the checkmark.
            if(fileItem.getChildCount() != -1) {
                if(fileItem.getLevel() != -1){
                    // Cloud status and sync state.
                    bitmap = overlaySyncState(overlayCloudStatus(bitmap, fileItem, imageView, context, settings), fileItem.getChildCount(), imageView, context);
                } else {
                    // Sync exclude, sync source and target.
                    bitmap = overlaySyncState(bitmap, fileItem.getChildCount(), imageView, context);
                }
            } else {
                if(fileItem.getLevel() != -1) {
                    // Full cloud icon.
                    bitmap = overlayCloudStatus(bitmap, fileItem, imageView, context, settings);
                }
            }
        }
    }

}
