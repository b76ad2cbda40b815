/*
 * Empty marker interface; it declares no methods, so implementers owe nothing.
 */
package com.jalnoren.plugins.interfaces;

public interface IMintegral {

}
