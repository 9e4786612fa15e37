/*
 * Builds a bottom-sheet Dialog whose buttons either share a web page to a WeChat platform through
 * ShareSDK or hand the click to a listener from the caller, and offers a direct WeChat image
 * share. showShare and showShareImage both end in showPanel and differ only in the save listener.
 * Each ShareSDK share goes through share(), which looks up the platform by name, attaches the
 * outcome listener and starts the share.
 */
package com.lormelor.hszxproject.helper.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.utils.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * The share panel: a sheet at the bottom of the screen with "微信好友" and "朋友圈" (shared as a web
 * page through ShareSDK), "好友" and "群聊" (the caller's IM listeners) and, for showShareImage,
 * "分享图片" (the caller's save listener). Every choice closes the panel first.
 */
public class ShareUtils {

    private ShareUtils() {
    }

    /**
     * Passes no save listener, so the save button gets no click handler and keeps the visibility
     * the layout gives it.
     */
    public static void showShare(Activity activity, String title, String text, String imageUrl, String url,
                                 View.OnClickListener toFriend, View.OnClickListener toTeam) {
        showPanel(activity, title, text, imageUrl, url, toFriend, toTeam, null);
    }

    public static void showShareImage(Activity activity, String title, String text, String imageUrl, String url,
                                      View.OnClickListener toFriend, View.OnClickListener toTeam,
                                      View.OnClickListener saveListener) {
        showPanel(activity, title, text, imageUrl, url, toFriend, toTeam, saveListener);
    }

    /**
     * Shares an image to WeChat: type 0 to a friend, 2 to moments (朋友圈).
     */
    public static void shareWinxinImg(int type, String title, String text, String imageUrl, String url) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        // Any type other than 2, not only 0, goes to a WeChat friend.
        share(type == 2 ? WechatMoments.NAME : Wechat.NAME, params);
    }

    private static void shareWebPage(String platform, String title, String text, String imageUrl, String url) {
        Platform.ShareParams params = new Platform.ShareParams();
        // Shared as a link card: the URL opens on tap, with title, text and imageUrl as its
        // preview.
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        share(platform, params);
    }

    private static void share(String name, Platform.ShareParams params) {
        // The listener is set anew on every share, replacing any earlier one on the platform, and
        // reports each outcome as a centred toast.
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                ToastUtil.showCente("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtil.showCente("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtil.showCente("取消分享");
            }
        });
        platform.share(params);
    }

    private static void showPanel(Activity activity, final String title, final String text, final String imageUrl,
                                  final String url, final View.OnClickListener toFriend,
                                  final View.OnClickListener toTeam, final View.OnClickListener saveListener) {
        // A dialog shown over a finishing Activity can fail with a bad window token, so nothing is
        // shown in that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = View.inflate(activity, R.layout.dialog_share_panel, null);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own shape show without the
            // default dialog frame, and bottom gravity with full width makes the dialog a sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        content.findViewById(R.id.share_panel_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first keeps the panel from staying on screen behind the share app or
                // whatever the caller opens.
                dialog.dismiss();
                shareWebPage(Wechat.NAME, title, text, imageUrl, url);
            }
        });
        content.findViewById(R.id.share_panel_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareWebPage(WechatMoments.NAME, title, text, imageUrl, url);
            }
        });
        content.findViewById(R.id.share_panel_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With a null listener the button only closes the panel.
                if (toFriend != null) {
                    toFriend.onClick(v);
                }
            }
        });
        content.findViewById(R.id.share_panel_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (toTeam != null) {
                    toTeam.onClick(v);
                }
            }
        });
        View save = content.findViewById(R.id.share_panel_save);
        // Without a listener the button is neither shown nor wired here, so it keeps the layout's
        // visibility.
        if (saveListener != null) {
            save.setVisibility(View.VISIBLE);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The listener receives the panel's save button as its view.
                    saveListener.onClick(v);
                }
            });
        }
        content.findViewById(R.id.share_panel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the panel; touching outside does the same, as set above.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
