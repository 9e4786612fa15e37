package com.lormelor.hszxproject.data.remote.bean.request;

/**
 * How an own order is paid: payType 0 red envelope only, 1 WeChat, 2 Alipay, with the amount
 * paid and the red-envelope amount used. The same form as the third-party pay info.
 */
public class RequestPayInfoBean extends ThirdRequestPayInfoBean {
}
