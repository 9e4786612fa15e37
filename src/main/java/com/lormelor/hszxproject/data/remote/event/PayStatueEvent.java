package com.lormelor.hszxproject.data.remote.event;

/**
 * Outcome of a WeChat payment: result 0 paid, other values failed or cancelled.
 */
public class PayStatueEvent {
    public int result;
}
