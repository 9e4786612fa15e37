package com.lormelor.hszxproject.data.remote.event;

/**
 * Outcome of a WeChat sign-in: result 0 with the auth code in message.
 */
public class LoginStatueEvent {
    public int result;
    public String message;
}
