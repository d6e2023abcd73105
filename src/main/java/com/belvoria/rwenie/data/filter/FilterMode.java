/*
 * Named choices for which media kinds a Media filter accepts.
 */
package com.belvoria.rwenie.data.filter;

public enum FilterMode
{
    ALL,
    IMAGES,
    GIF,
    VIDEO,
    NO_VIDEO
}
