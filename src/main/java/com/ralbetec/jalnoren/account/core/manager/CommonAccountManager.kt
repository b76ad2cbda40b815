/*
 * Exposes the account core through a single companion-held CommonAccountManager, registered under
 * Moduleame and falling back to BaseJalnorenAccountCore.DEFAULT; callers use getInstance rather
 * than constructing the manager.
 */
package com.ralbetec.jalnoren.account.core.manager

import com.ralbetec.jalnoren.account.base.base.BaseJalnorenAccountCore
import com.ralbetec.jalnoren.base.BBModule
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate

/**
 * <pre>
 *     @desc   : 账号核心功能管理类
 * </pre>
 */
class CommonAccountManager : BaseManagerTemplate<BaseJalnorenAccountCore>() {
	companion object {
		/**
		 * 是否可用
		 */
		@JvmField
		var isAvailable: Boolean = false

		@JvmField
		var Moduleame = "commonAccount"

		private var manager = CommonAccountManager()

		@JvmStatic
		fun getInstance():BaseJalnorenAccountCore{
			// All calls go through the one companion-held manager instance.
			return manager.getImpl()
		}

		@JvmStatic
		fun injection(module: BBModule<BaseJalnorenAccountCore>){
		}
	}

	override fun getModuleName(): String {
		return Moduleame
	}

	override fun getDefaultModule(): BaseJalnorenAccountCore {
		return BaseJalnorenAccountCore.DEFAULT
	}


}
