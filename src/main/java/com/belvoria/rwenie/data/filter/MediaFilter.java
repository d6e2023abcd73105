package com.belvoria.rwenie.data.filter;

import com.belvoria.rwenie.data.bean.Media;

/**
 * Class responsible for providing the correct {@link IMediaFilter}
 */
public class MediaFilter
{
    /**
     * Create media filter instance based on supplied filter mode
     *
     * @param filterMode filter mode
     * @return {@link IMediaFilter} object
     */
    public static IMediaFilter createFilter(FilterMode filterMode)
    {
        // A null mode throws NullPointerException at this switch.
        switch (filterMode)
        {
            case VIDEO:
                return Media::isVideo;
            case IMAGES:
                return Media::isImage;
            case GIF:
                return Media::isGif;
            case NO_VIDEO:
                return (m) -> !m.isVideo();
            // ALL and every mode without its own case accept all items.
            default:
                return (m) -> true;
        }
    }
}
