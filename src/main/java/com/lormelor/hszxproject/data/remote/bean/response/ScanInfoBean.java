package com.lormelor.hszxproject.data.remote.bean.response;

import java.io.Serializable;

/**
 * What a scanned activity code names: the activity and its red envelope.
 */
public class ScanInfoBean implements Serializable {
    public long id;
    public String redEnvId;
}
