/*
 * Maps each BaseAccountData getter to a fixed singleton for user, member, baby, in-app order and
 * third-party account data. The return types allow null, but every getter here returns an object,
 * so code that reaches the data through JalnorenCoreImpl.accountData always gets these shared
 * instances and never a fresh copy.
 */
package com.ralbetec.jalnoren.account.jalnoren

import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenAppOrderData
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenBabyData
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenMemberData
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenThirdAccount
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.base.base.BaseAccountData
import com.ralbetec.jalnoren.account.base.base.BaseBabyData
import com.ralbetec.jalnoren.account.base.base.BaseInAppOrderData
import com.ralbetec.jalnoren.account.base.base.BaseMemberData
import com.ralbetec.jalnoren.account.base.base.BaseThirdAccount
import com.ralbetec.jalnoren.account.base.base.BaseUserData

object JalnorenData : BaseAccountData() {

    override fun getUserData(): BaseUserData<*>? {
        return JalnorenUserData
    }

    override fun getMemberData(): BaseMemberData<*>? {
        return JalnorenMemberData
    }

    override fun getBabyData(): BaseBabyData? {
        return JalnorenBabyData
    }

    override fun getInAppOrderData(): BaseInAppOrderData? {
        return JalnorenAppOrderData
    }

    override fun getThirdAccountData(): BaseThirdAccount? {
        return JalnorenThirdAccount
    }

}
