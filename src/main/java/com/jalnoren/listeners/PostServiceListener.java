/*
 * Receives a post request's outcome: response text on success, a message on failure.
 */
package com.jalnoren.listeners;

public interface PostServiceListener {
    void onPostSuccess(String response);

    void onPostFail(String msg);
}
