package com.lormelor.hszxproject.backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in (not app code): what the IM chat's shop panel calls: the shop behind a shop's
 * IM (agent user) account, with whether the signed-in user has a booking there (the me tab's
 * bookings, WodeApi) and has it among the favourite shops, and adding or removing a favourite
 * shop. The shops are the me tab's (WodeApi's).
 */
public final class ImApi {
    private final BackendState state;
    /** User id → the ids of the user's favourite shops, in the order they were added. */
    private final Map<Integer, Set<Integer>> favourites = new HashMap<>();

    ImApi(BackendState state) {
        this.state = state;
        state.register(this);
    }

    void addTo(Routes routes) {
        routes.json("POST", "/shop/booking/im/getShopVoByAgentUserId", new Handler() {
            @Override
            public Object handle(Call call) {
                return shopOf(call.user(), call.integer("agentUserId", 0));
            }
        });
        routes.json("POST", "/shop/collection/create", new Handler() {
            @Override
            public Object handle(Call call) {
                if (!favourites(call.user().id).add(shop(call.integer("shopId", 0)).get("id").getAsInt())) {
                    throw new ApiError(50004, "已收藏该店铺");
                }
                call.message("收藏成功");
                return null;
            }
        });
        routes.json("POST", "/shop/collection/delete", new Handler() {
            @Override
            public Object handle(Call call) {
                if (!favourites(call.user().id).remove(call.integer("shopId", 0))) {
                    throw new ApiError(50005, "未收藏该店铺");
                }
                call.message("取消收藏成功");
                return null;
            }
        });
    }

    /** The ids of the user's favourite shops (live). */
    public synchronized Set<Integer> favourites(int userId) {
        Set<Integer> set = favourites.get(userId);
        if (set == null) {
            favourites.put(userId, set = new LinkedHashSet<>());
        }
        return set;
    }

    /** ShopVo of the shop whose IM account is agentUserId, as the user sees it. */
    private synchronized JsonObject shopOf(Account user, int agentUserId) {
        for (JsonObject shop : state.area(WodeApi.class).shops()) {
            if (shop.get("agentUserId").getAsInt() == agentUserId) {
                JsonObject vo = shop.deepCopy();
                JsonObject booking = activeBooking(user, shop.get("id").getAsInt());
                vo.addProperty("isBooking", booking != null);
                vo.addProperty("shopBookingId", booking == null ? 0 : booking.get("id").getAsInt());
                vo.addProperty("isCollection", favourites(user.id).contains(shop.get("id").getAsInt()));
                return vo;
            }
        }
        throw new ApiError(50001, "店铺不存在");
    }

    private JsonObject shop(int shopId) {
        for (JsonObject shop : state.area(WodeApi.class).shops()) {
            if (shop.get("id").getAsInt() == shopId) {
                return shop;
            }
        }
        throw new ApiError(50001, "店铺不存在");
    }

    /** The user's booking at the shop that is still in hand (waiting in time, accepted, arrived), or null. */
    private JsonObject activeBooking(Account user, int shopId) {
        long now = System.currentTimeMillis();
        for (JsonObject b : state.area(WodeApi.class).bookings(user)) {
            int status = b.get("status").getAsInt();
            boolean inHand = status == WodeApi.ACCEPTED || status == WodeApi.ARRIVED
                    || status == WodeApi.WAITING && b.get("acceptBefore").getAsLong() > now;
            if (b.get("shopId").getAsInt() == shopId && inHand) {
                return b;
            }
        }
        return null;
    }
}
