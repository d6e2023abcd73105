package com.belvoria.rwenie.utils;

import android.content.Context;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {


    /**
     * Reads the exif orientation tag (if present) from the given image and returns the rotation
     * in degrees.
     *
     * @param imageUri   image uri
     * @param mContext   android context
     *
     * @return exif degrees
     */
    public static int getExifRotation(Uri imageUri, Context mContext) {
        try (InputStream stream = mContext.getContentResolver().openInputStream(imageUri)) {

            if (stream == null) {
                return 0;
            }

            ExifInterface exif = new ExifInterface(stream);

            int tag =
                    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (tag) {
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }

            return 0;
        } catch (IOException e) {
            return 0;
        }
    }

}
