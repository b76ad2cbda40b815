/*
 * DEFAULT's only override is login, which returns BaseLogin.DEFAULT; everything else is inherited
 * from BaseAccountUI.
 */
package com.ralbetec.jalnoren.account.base.base

/**
 * The account UI of this product; adds nothing to BaseAccountUI but its own type and DEFAULT.
 */
abstract class BaseJalnorenAccountUI : BaseAccountUI() {
    object DEFAULT : BaseJalnorenAccountUI() {
        override fun login(): BaseLogin {
            return BaseLogin.DEFAULT
        }
    }
}
