/*
 * Shop record with descriptive strings, contact and status fields, tags as a string list, and
 * agent fields. It also holds integral and money, collection and booking flags, and a booking id.
 */
package com.lormelor.hszxproject.data.remote.bean.response.shop;

import java.util.ArrayList;

public class ShopVo {

    public int id;
    public String shopName;
    public String shopDesc;
    /**
     * Both this and images below are single Strings, unlike tags, which is a list.
     */
    public String shopImages;
    public String shopAddress;
    public String shopType;
    public String shopTypeName;
    public String shopPhone;
    public int status;
    public ArrayList<String> tags;
    public String logoImage;

    public int agentUserType;
    public String shopFeedback;
    public String images;
    public int shopIntegral;
    /**
     * double stores binary fractions, so decimal amounts such as 0.1 are held only approximately.
     */
    public double shopMoney;
    public boolean isCollection;
    public int agentUserId;
    public String averageConsumption;
    public boolean isBooking;
    /**
     * Separate from status above; nothing in this class relates the two.
     */
    public int shopStatus;

    public int shopBookingId;
}
