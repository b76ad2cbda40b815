/*
 * Adds no members to IBaseAnalysis, so an implementer needs only the base methods, while callers
 * get a separate type for this channel.
 */
package com.ralbetec.jalnoren.analysis.interfaces;

import com.ralbetec.jalnoren.base.analytics.IBaseAnalysis;

public interface IHwAnalysis extends IBaseAnalysis {

}
