package com.lormelor.hszxproject.data.remote.bean.response;

import java.io.Serializable;

/**
 * The user's default delivery address.
 */
public class AddressSelectBean implements Serializable {
    public int id;
    public String contact;
    public String phone;
    /** Province, city and district. */
    public String region;
    public String addressDetail;
}
