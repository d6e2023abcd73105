// Stand-in for FFmpegCmd of the FFmpeg wrapper (com.frank.ffmpeg), a native module never published. There is
// no ffmpeg here: it carries out the two kinds of command FFmpegUtil builds with Android's own media classes
// (a stream-copy cut through MediaExtractor and MediaMuxer, a frame grab through MediaMetadataRetriever) and
// fails any other command.
package com.frank.ffmpeg;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class FFmpegCmd {

    interface ProgressListener {
        void onProgress(int percent, int durationMs);
    }

    /**
     * Runs the command on the calling thread; 0 on success, 1 on failure (as ffmpeg's exit code).
     */
    public static int doHandle(String[] commands) {
        return execute(commands, null);
    }

    static int execute(String[] commands, ProgressListener listener) {
        List<String> args = Arrays.asList(commands);
        String input = valueAfter(args, "-i");
        if (input == null || args.size() < 2) {
            return 1;
        }
        String output = args.get(args.size() - 1);
        double start = parseSeconds(valueAfter(args, "-ss"), 0);
        double duration = parseSeconds(valueAfter(args, "-t"), -1);
        int result = 1;
        try {
            if ("1".equals(valueAfter(args, "-frames:v"))) {
                result = grabFrame(input, start, output);
            } else if ("copy".equals(valueAfter(args, "-c"))) {
                result = cut(input, start, duration, output, listener);
            }
        } catch (IOException | RuntimeException e) {
            result = 1;
        }
        if (result != 0) {
            // no partial output is left behind
            new File(output).delete();
        }
        return result;
    }

    private static String valueAfter(List<String> args, String option) {
        int index = args.indexOf(option);
        return index < 0 || index + 1 >= args.size() ? null : args.get(index + 1);
    }

    private static double parseSeconds(String value, double fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int grabFrame(String input, double time, String output) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            retriever.setDataSource(input);
            frame = retriever.getFrameAtTime((long) (time * 1000000), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
        if (frame == null) {
            return 1;
        }
        String lower = output.toLowerCase();
        boolean jpeg = lower.endsWith(".jpg") || lower.endsWith(".jpeg");
        try (OutputStream out = new FileOutputStream(output)) {
            return frame.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out) ? 0 : 1;
        } finally {
            frame.recycle();
        }
    }

    /**
     * Copies the audio and video samples from the sync frame at or before start up to start + duration
     * (to the end when duration is negative) into an MP4 (WebM for a .webm target).
     */
    private static int cut(String input, double start, double duration, String output, ProgressListener listener)
            throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(input);
            muxer = new MediaMuxer(output, output.toLowerCase().endsWith(".webm")
                    ? MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM : MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] trackMap = new int[extractor.getTrackCount()];
            int bufferSize = 1024 * 1024;
            long sourceDurationUs = 0;
            for (int i = 0; i < trackMap.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                trackMap[i] = -1;
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    continue;
                }
                extractor.selectTrack(i);
                trackMap[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    sourceDurationUs = Math.max(sourceDurationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
                if (mime.startsWith("video/") && format.containsKey("rotation-degrees")) {
                    muxer.setOrientationHint(format.getInteger("rotation-degrees"));
                }
            }
            long startUs = (long) (start * 1000000);
            long limitUs = sourceDurationUs > 0 ? sourceDurationUs : Long.MAX_VALUE;
            long endUs = duration < 0 ? limitUs : Math.min(limitUs, startUs + (long) (duration * 1000000));
            muxer.start();
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long baseUs = -1;
            int lastPercent = -1;
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                long timeUs = extractor.getSampleTime();
                int track = extractor.getSampleTrackIndex();
                if (timeUs > endUs) {
                    // this track is done; the others go on until they pass the end too
                    extractor.unselectTrack(track);
                    continue;
                }
                if (baseUs < 0) {
                    baseUs = timeUs;
                }
                info.set(0, size, Math.max(0, timeUs - baseUs),
                        (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                muxer.writeSampleData(trackMap[track], buffer, info);
                if (listener != null && endUs > startUs && endUs != Long.MAX_VALUE) {
                    int percent = (int) Math.min(100, Math.max(0, (timeUs - startUs) * 100 / (endUs - startUs)));
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.onProgress(percent, (int) ((endUs - startUs) / 1000));
                    }
                }
                extractor.advance();
            }
            muxer.stop();
            return baseUs < 0 ? 1 : 0;
        } finally {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException ignored) {
                    // a muxer that never started
                }
            }
            extractor.release();
        }
    }
}
