/*
 * Reads a video's duration, height or width from its metadata with MediaMetadataRetriever. Each
 * getter creates its own retriever, parses the extracted string as an int and releases the
 * retriever in a finally block. A failure is printed and turns into 0, so callers cannot tell a
 * real zero from an error. Failures include an unreadable path, a missing key that yields a null
 * string, or non-numeric text.
 */
package com.belvoria.rwenie.encryption.utils;

import android.media.MediaMetadataRetriever;

public class VideoHelper {

    public static int getDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String metadata = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration metadata is in milliseconds; a value above Integer.MAX_VALUE throws
            // NumberFormatException and takes the 0 path.
            return Integer.parseInt(metadata);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;

        } finally {
            releaseRetriever(retriever);
        }
    }

    public static int getVideoHeight(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String metadata = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return Integer.parseInt(metadata);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            releaseRetriever(retriever);
        }
    }

    public static int getVideoWidth(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String metadata = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            return Integer.parseInt(metadata);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;

        } finally {
            releaseRetriever(retriever);
        }
    }

    /**
     * Release errors are caught here, so a failure during cleanup in a finally block cannot
     * replace the value already being returned.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
