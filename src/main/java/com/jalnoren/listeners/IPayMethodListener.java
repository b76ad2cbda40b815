/*
 * Package-private interface with no methods, visible only inside this package.
 */
package com.jalnoren.listeners;

interface IPayMethodListener {

}
