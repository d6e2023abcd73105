/*
 * Accepts only regular files whose names end in an image extension, or also in a video extension
 * when built with videos set, ignoring letter case.
 */
package com.belvoria.rwenie.data.filter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public class ImageFileFilter implements FilenameFilter
{
    public Pattern pattern;

    public ImageFileFilter(boolean videos)
    {
        // The $ anchor means "a.JPG" passes but "a.jpg.txt" does not.
        pattern = videos ? Pattern.compile("\\.(jpg|png|gif|jpe|jpeg|bmp|webp|mp4|mkv|webm|avi)$", Pattern.CASE_INSENSITIVE) :
                Pattern.compile("\\.(jpg|png|gif|jpe|jpeg|bmp|webp)$", Pattern.CASE_INSENSITIVE);
    }


    @Override
    public boolean accept(File dir, String name)
    {
        return new File(dir, name).isFile() && pattern.matcher(name).find();
    }
}
