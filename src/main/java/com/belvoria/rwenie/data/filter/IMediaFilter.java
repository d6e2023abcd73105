/*
 * A single yes-or-no test of whether one Media item passes.
 */
package com.belvoria.rwenie.data.filter;

import com.belvoria.rwenie.data.bean.Media;

public interface IMediaFilter
{
    boolean matches(Media media);
}
