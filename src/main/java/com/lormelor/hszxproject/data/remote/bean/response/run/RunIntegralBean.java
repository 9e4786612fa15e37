package com.lormelor.hszxproject.data.remote.bean.response.run;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable entry with name, type, integral and people counts, share URL, join flag, and
 * prizeRemark as a list of strings.
 */
public class RunIntegralBean implements Serializable {

    public String name;
    public int type;
    public int integral;
    public int peoples;
    public String shareUrl;
    public boolean joinStatus;
    public int joinPeople;
    public ArrayList<String> prizeRemark;
}
