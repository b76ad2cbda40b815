package com.jalnoren.bean;

import com.ralbetec.jalnoren.bbnetwork.BBResponse;

/**
 * Response envelope of the parent-centre and account services: the network core's envelope
 * (status/info, resultCode/resultMessage, data).
 */
public class BaseRespBean<T> extends BBResponse<T> {
}
