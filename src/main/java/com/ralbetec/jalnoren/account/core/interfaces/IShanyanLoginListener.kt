package com.ralbetec.jalnoren.account.core.interfaces

/**
 * Result of the carrier's one-key login page.
 */
interface IShanyanLoginListener {
    /** The carrier gave a login token. */
    fun succeed(token: String)

    fun fail(msg: String)

    /** The user chose another login method. */
    fun swith()

    fun cancel()

    fun error(msg: String)
}
