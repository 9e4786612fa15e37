/*
 * Serializable record of one ranked entry with name, title, reward text, status and creation time.
 */
package com.lormelor.hszxproject.data.remote.bean.response.run;

import java.io.Serializable;

public class DrawWithBean implements Serializable {

    public String name;
    public int ranking;
    public String title;
    public String reward;
    public int status;
    public long createTime;

}
