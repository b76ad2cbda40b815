/*
 * Describes a user's membership state, with the type of the member-info object left to the
 * subclass as T. Four properties must be supplied; the app-tier and super-tier flags and the start
 * and end times are open, reading false and 0 unless overridden. DEFAULT reports no membership,
 * null info and, through those defaults, zero times.
 */
package com.ralbetec.jalnoren.account.base.base

abstract class BaseMemberData<T> {
    /**
     * 获取会员信息
     *
     * @return vipInfo
     */
    abstract val vipInfo:T

    /**
     * 是否会员[用户]
     *
     * @return true:是会员,false:不是会员
     */
    abstract val isMembers:Boolean

    /**
     * 会员是否过期[用户]
     *
     * @return true:已过期,false:未过期
     */
    abstract val isMembersOverdue:Boolean

    /**
     * 是否老会员
     *
     * @return true:是会员,false:不是会员
     */
    abstract val isOldMembers:Boolean

    /**
     * A subclass that overrides only some tiers leaves the others reading as non-member.
     */
    open val isAppMembers:Boolean get() = false
    open val isAppMembersOverdue:Boolean get() = false
    open val isSuperMembers:Boolean get() = false
    open val isSuperMembersOverdue:Boolean get() = false
    open val isAppForeverMember:Boolean get() = false
    open val vipEndTime:Long get() = 0
    open val vipStartTime:Long get() = 0
    open val superVipEndTime:Long get() = 0
    open val superVipStartTime:Long get() = 0
    open val appVipEndTime:Long get() = 0
    open val appVipStartTime:Long get() = 0

    object DEFAULT : BaseMemberData<Any?>() {
        override val vipInfo: Any?
            get() = null
        override val isMembers: Boolean
            get() = false
        override val isMembersOverdue: Boolean
            get() = false
        override val isOldMembers: Boolean
            get() = false
    }
}
