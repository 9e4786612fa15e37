// Stand-in for the NetEase NIM demo app's custom message attachment (the IM cloud can't be had
// here): the app's share card (goods, wish, race or treasure), sent as JSON in a custom message.
// msgType tells the card kind: "1000" goods, "1001" wish, "1002" activity goods, "1004" race,
// "1005" treasure.
package com.netease.nim.demo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomHsAttachment implements MsgAttachment {
    private String hsCustomId;
    private String hsCustomId2;
    private String title;
    private String typeTitle;
    private String content;
    private String imgUrl;
    private String url;
    private String msgType;

    public void setHsCustomId(String hsCustomId) {
        this.hsCustomId = hsCustomId;
    }

    public void setHsCustomId2(String hsCustomId2) {
        this.hsCustomId2 = hsCustomId2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /** {"msgType":..,"hsCustomId":..,"hsCustomId2":..,"title":..,"typeTitle":..,"content":..,"imgUrl":..,"url":..}; null fields are left out */
    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("msgType", msgType);
            json.put("hsCustomId", hsCustomId);
            json.put("hsCustomId2", hsCustomId2);
            json.put("title", title);
            json.put("typeTitle", typeTitle);
            json.put("content", content);
            json.put("imgUrl", imgUrl);
            json.put("url", url);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
