package com.belvoria.rwenie.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.belvoria.extendui.blurDialogFragment.SupportBlurDialogFragment;
import com.belvoria.rwenie.App;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片处理：解码、缩略图、缩放与模糊缩略图（B1）。
 */
public class PictureHelper {
    /**
     * Longest side of a blurred (B1) thumbnail, in px, before blurring.
     */
    private static final int B1_MAX_SIZE = 100;
    private static final int B1_BLUR_RADIUS = 6;

    public static Bitmap decodeBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * A JPEG thumbnail of the image at path that fits in maxWidth x maxHeight, turned upright by
     * the image's EXIF orientation.
     *
     * @throws IllegalArgumentException when the file is not a decodable image
     */
    public static byte[] createThumbnail(String path, int maxWidth, int maxHeight) {
        Bitmap bitmap = decodeFile(path, maxWidth, maxHeight);
        int rotation = BitmapUtils.getExifRotation(Uri.fromFile(new File(path)), App.getInstance());
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return compress(scaleToFit(bitmap, maxWidth, maxHeight), Bitmap.CompressFormat.JPEG, 90);
    }

    /**
     * Scales the image at srcPath down to fit in maxWidth x maxHeight (a smaller image keeps its
     * size) and writes it to dstPath, which may be srcPath itself: PNG for a ".png" path,
     * otherwise JPEG.
     *
     * @throws IllegalArgumentException when the file is not a decodable image
     */
    public static void resizeImage(String srcPath, String dstPath, int maxWidth, int maxHeight) {
        Bitmap bitmap = scaleToFit(decodeFile(srcPath, maxWidth, maxHeight), maxWidth, maxHeight);
        boolean png = dstPath.toLowerCase().endsWith(".png");
        FileHelper.saveBytesToPath(compress(bitmap,
                png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90), dstPath);
    }

    /**
     * The blurred (B1) thumbnail of the image file at path, as JPEG bytes.
     */
    public static byte[] createB1ThumbnailFromFile(Context context, String path) {
        return blurBytes(context, FileHelper.readBytes(path));
    }

    /**
     * A small, strongly blurred JPEG copy of the image in imageBytes (the B1 thumbnail that hides
     * what a thumbnail shows).
     *
     * @throws IllegalArgumentException when the bytes are not a decodable image
     */
    public static byte[] blurBytes(Context context, byte[] imageBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        options.inSampleSize = sampleSize(options, B1_MAX_SIZE, B1_MAX_SIZE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("无法解码图片");
        }
        Bitmap blurred = SupportBlurDialogFragment.blur(scaleToFit(bitmap, B1_MAX_SIZE, B1_MAX_SIZE), B1_BLUR_RADIUS);
        return compress(blurred, Bitmap.CompressFormat.JPEG, 80);
    }

    /**
     * Decodes the image at path, subsampled by a power of two while it stays at least
     * reqWidth x reqHeight.
     */
    private static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("无法解码图片：" + path);
        }
        return bitmap;
    }

    private static int sampleSize(BitmapFactory.Options bounds, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        while (bounds.outWidth / (sampleSize * 2) >= reqWidth && bounds.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * bitmap scaled down, keeping its aspect ratio, to fit in maxWidth x maxHeight; a bitmap that
     * already fits is returned as it is.
     */
    private static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    private static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }
}
