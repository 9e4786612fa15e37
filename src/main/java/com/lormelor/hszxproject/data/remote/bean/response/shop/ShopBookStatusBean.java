package com.lormelor.hszxproject.data.remote.bean.response.shop;

/**
 * Booking and collection flags, a booking id and an id.
 */
public class ShopBookStatusBean {
    public boolean isBooking;
    public int shopBookingId;
    public boolean isCollection;
    public int id;
}
