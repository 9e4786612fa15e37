package com.lormelor.hszxproject.data.remote.event;

/**
 * The cart's item count changed.
 */
public class MainGwcEvent {
    public int gwcNumber;
}
