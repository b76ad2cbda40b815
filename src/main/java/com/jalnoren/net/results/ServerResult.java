package com.jalnoren.net.results;

import com.ralbetec.jalnoren.bbnetwork.BBResponse;

/**
 * Server result of the app's own interfaces; the same envelope as the business responses.
 */
public class ServerResult<T> extends BBResponse<T> {
}
