package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * One of the user's addresses; no screen reads its fields.
 */
public class ResponseAddressBean {
}
