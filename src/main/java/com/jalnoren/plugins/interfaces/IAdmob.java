/*
 * Declares a plugin type that only inherits the IAdvertising contract, adding nothing.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.interfaces.IAdvertising;

public interface IAdmob extends IAdvertising {

}
