/*
 * Lists four load display states: waiting, error, loading, success.
 */
package com.jalnoren.base;

enum Status {
    Waiting,
    //错误
    Error,
    //Loading...
    Loading,
    Success;
}
