/*
 * Stand-in for ShareSDK (cn.sharesdk, an outside sharing/sign-in service).
 * No sharing service or WeChat client can be reached here. share() records what would have been
 * shared (ShareSDK.getShareRecords()) and reports it complete through the listener. showUser()
 * needs a signed-in WeChat client, which does not exist here, so it reports an error.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        ShareSDK.record(name, params);
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("platform", name);
            res.put("title", params.getTitle());
            res.put("url", params.getUrl());
            listener.onComplete(this, ACTION_SHARE, res);
        }
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " client is not installed"));
        }
    }

    public static class ShareParams {
        private int shareType = SHARE_TEXT;
        private String title;
        private String text;
        private String imageUrl;
        private String url;

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
