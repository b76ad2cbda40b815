/*
 * Callers can learn only whether the module is available; nothing else is declared on this type.
 */
package com.ralbetec.jalnoren.account.base.interfaces.module

/**
 * Huawei account login. Not present in this build: the DEFAULT is unavailable.
 */
abstract class BaseHuaweiLoginModule {
    abstract fun isAvailable(): Boolean

    object DEFAULT : BaseHuaweiLoginModule() {
        override fun isAvailable(): Boolean = false
    }
}
