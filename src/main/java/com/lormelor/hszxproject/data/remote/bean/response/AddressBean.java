package com.lormelor.hszxproject.data.remote.bean.response;

/**
 * A saved delivery address, matched to its user by userId.
 */
public class AddressBean {
    public String region;//省市区
    public String addressDetail;//详细地址
    public String phone;//手机号码
    public String contact;//联系人
    public int id;//地址id
    public long userId;//用户id
    /**
     * Holds the same flag as isDefault, as an int: 0 means not default, 1 means default.
     */
    public int type;//默认地址 0,非默认;1,默认
    public boolean isDefault;//是否默认
}
