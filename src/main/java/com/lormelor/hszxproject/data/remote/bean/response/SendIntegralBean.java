package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * Data of a points-gift reply; the screens read only its code.
 */
public class SendIntegralBean {
}
