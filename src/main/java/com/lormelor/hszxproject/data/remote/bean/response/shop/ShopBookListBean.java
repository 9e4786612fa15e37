/*
 * Paged list of ShopBookBean entries with page number, size, totals and neighbour-page counters.
 */
package com.lormelor.hszxproject.data.remote.bean.response.shop;

import java.util.ArrayList;

public class ShopBookListBean {

    public int pageNum;
    public int pageSize;
    public int totalCount;
    public int pages;
    public int prePage;
    public int nextPage;

    public ArrayList<ShopBookBean> list;

}
