package com.jalnoren.managers.paymethod

/**
 * Payment callback of a purchase started from a game.
 */
interface PayMethodPurchasingListener : BasePayMethodListener
