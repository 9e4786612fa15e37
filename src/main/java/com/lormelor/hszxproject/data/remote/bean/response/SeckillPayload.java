/*
 * Holds a marketing event's two counters and its time window. marketType takes strings such as
 * flash_sale. In the sample, endTime minus startTime is 300000.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

import java.io.Serializable;

public class SeckillPayload implements Serializable{

    /**
     * virtualQty : 45
     * currentVirtualQty : 44
     * startTime : 1572944400000
     * endTime : 1572944700000
     * marketType : flash_sale
     */

    public int virtualQty;        // 已抢购数量
    public int currentVirtualQty; // 限购数量
    public long startTime;
    public long endTime;
    public String marketType;     //营销玩法类型(flash_sale秒杀，board_sale助力)
}
