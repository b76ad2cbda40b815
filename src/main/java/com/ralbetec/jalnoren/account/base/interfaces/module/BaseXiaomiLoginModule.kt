/*
 * isAvailable is the sole member, so a caller can test the module but cannot start a login through
 * this type.
 */
package com.ralbetec.jalnoren.account.base.interfaces.module

/**
 * Xiaomi account login. Not present in this build: the DEFAULT is unavailable.
 */
abstract class BaseXiaomiLoginModule {
    abstract fun isAvailable(): Boolean

    object DEFAULT : BaseXiaomiLoginModule() {
        override fun isAvailable(): Boolean = false
    }
}
