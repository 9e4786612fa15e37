/*
 * Fills WoDeFragment's view fields from the given root and gives 26 tappable views a debouncing
 * listener that forwards to onViewClicked. unbind() clears the 36 fields and those listeners. Some
 * views are only bound, some only clicked, and some both. The constructor and unbind() must stay
 * in step: each field set in one is nulled in the other, and each view given a listener is kept in
 * a private field so it can be removed.
 */
package com.lormelor.hszxproject.ui.main.wode;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormelor.hszxproject.R;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the "me" tab's views from fragment_wode_view and routes the clicks of its rows to the
 * fragment's onViewClicked; unbind() reverses this. Written by hand in the form of the other
 * binders, since the fragment's annotations had none.
 */
public class WoDeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is null after unbind(), which is how a second unbind is
     * detected.
     */
    private WoDeFragment target;

    /**
     * Each of these private fields keeps one view that received a click listener, only so unbind()
     * can remove it. Views bound without a listener get no such field.
     */
    private View viewTvHongbao;

    private View viewTvYongbei;

    private View viewTvChangjianwenti;

    private View viewTvErweima;

    /**
     * Keeps the AutoRelativeLayout bound to rlUser as a plain View, which is all unbind() needs.
     */
    private View viewRlUser;

    private View viewTvWodeyuyue;

    private View viewTvWodejifen;

    private View viewTvWodegongyang;

    private View viewTvWodebiaobai;

    private View viewTvWodekupao;

    private View viewTvAllOrder;

    private View viewTvYinhangka;

    private View viewTvShouhuodizhi;

    /**
     * Holds the ImageView bound to tvSetting, kept as a View like the rest.
     */
    private View viewTvSetting;

    private View viewTvWodeshoucang;

    /**
     * The fields from here down hold views that only take clicks and have no matching field in the
     * fragment.
     */
    private View viewWodeScListLayout;

    private View viewWodeYuyueAllTv;

    private View viewWodeGoFujingTv;

    private View viewUserSettingLayout;

    private View viewWodeAllOrderLl;

    private View viewTvDaifahuoRelative;

    private View viewTvDaifukuanRelative;

    private View viewTvDaishouhuoRelative;

    private View viewTvDaipingjiaRelative;

    private View viewTvGouwucheRelative;

    private View viewTvScDpLin;

    /**
     * source is the root searched for every id. Each lookup throws IllegalStateException, naming
     * the field or method, if its id is missing, so the layout must contain all of these ids.
     */
    public WoDeFragment_ViewBinding(final WoDeFragment target, View source) {
        this.target = target;

        View view;
        // Found once and used twice: cast into the fragment's field, then given the listener.
        // castView throws if the view under tv_hongbao is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_hongbao, "field 'tvHongbao' and method 'onViewClicked'");
        target.tvHongbao = Utils.castView(view, R.id.tv_hongbao, "field 'tvHongbao'", TextView.class);
        viewTvHongbao = view;
        // Every listener captures the final target parameter rather than this.target, so it keeps
        // calling the fragment until unbind() removes it. The debouncing base ignores clicks that
        // come right after one just handled, across all bound views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tvYongbei follows the same sequence of find, cast, keep and listen. The order of these
        // blocks carries no meaning, since each lookup is independent of the others.
        view = Utils.findRequiredView(source, R.id.tv_yongbei, "field 'tvYongbei' and method 'onViewClicked'");
        target.tvYongbei = Utils.castView(view, R.id.tv_yongbei, "field 'tvYongbei'", TextView.class);
        viewTvYongbei = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Each description string names the field and then the method it feeds; this is the text
        // the exception shows if the lookup fails.
        view = Utils.findRequiredView(source, R.id.tv_changjianwenti, "field 'tvChangjianwenti' and method 'onViewClicked'");
        target.tvChangjianwenti = Utils.castView(view, R.id.tv_changjianwenti, "field 'tvChangjianwenti'", TextView.class);
        viewTvChangjianwenti = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views are used by the fragment but take no clicks. findRequiredViewAsType does the
        // lookup and cast in one step, and no view is kept here for unbind().
        target.ivUserHread = Utils.findRequiredViewAsType(source, R.id.ivUserHread, "field 'ivUserHread'", ImageView.class);
        // tv_user_phone is bound to R.id.tv_user_phone, while tvUserPhone just below is bound to
        // R.id.tv_user_phone_name; the two fields are easy to confuse.
        target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_name, "field 'tvUserPhone'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_erweima, "field 'tvErweima' and method 'onViewClicked'");
        target.tvErweima = Utils.castView(view, R.id.tv_erweima, "field 'tvErweima'", TextView.class);
        viewTvErweima = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onViewClicked'");
        // The view under rl_user must be an AutoRelativeLayout; any other container in the layout
        // makes castView throw.
        target.rlUser = Utils.castView(view, R.id.rl_user, "field 'rlUser'", AutoRelativeLayout.class);
        viewRlUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_wodeyuyue through tv_wodekupao are all TextViews that get both a field and a click. A
        // change of view type in the layout has to be matched in the class passed to castView.
        view = Utils.findRequiredView(source, R.id.tv_wodeyuyue, "field 'tvWodeyuyue' and method 'onViewClicked'");
        target.tvWodeyuyue = Utils.castView(view, R.id.tv_wodeyuyue, "field 'tvWodeyuyue'", TextView.class);
        viewTvWodeyuyue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wodejifen, "field 'tvWodejifen' and method 'onViewClicked'");
        target.tvWodejifen = Utils.castView(view, R.id.tv_wodejifen, "field 'tvWodejifen'", TextView.class);
        viewTvWodejifen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wodegongyang, "field 'tvWodegongyang' and method 'onViewClicked'");
        target.tvWodegongyang = Utils.castView(view, R.id.tv_wodegongyang, "field 'tvWodegongyang'", TextView.class);
        viewTvWodegongyang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wodebiaobai, "field 'tvWodebiaobai' and method 'onViewClicked'");
        target.tvWodebiaobai = Utils.castView(view, R.id.tv_wodebiaobai, "field 'tvWodebiaobai'", TextView.class);
        viewTvWodebiaobai = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wodekupao, "field 'tvWodekupao' and method 'onViewClicked'");
        target.tvWodekupao = Utils.castView(view, R.id.tv_wodekupao, "field 'tvWodekupao'", TextView.class);
        viewTvWodekupao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // statusBarHeight is kept as a plain View, so no cast is done.
        target.statusBarHeight = Utils.findRequiredView(source, R.id.view_state_bar_height, "field 'statusBarHeight'");
        // tvAllOrder is another view with both a field and a click; viewTvAllOrder is released in
        // unbind() with the rest.
        view = Utils.findRequiredView(source, R.id.tv_allOrder, "field 'tvAllOrder' and method 'onViewClicked'");
        target.tvAllOrder = Utils.castView(view, R.id.tv_allOrder, "field 'tvAllOrder'", TextView.class);
        viewTvAllOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tvTitle and tvGouwuche take no clicks; taps for tv_gouwuche arrive through
        // tv_gouwuche_relative further down.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvGouwuche = Utils.findRequiredViewAsType(source, R.id.tv_gouwuche, "field 'tvGouwuche'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_yinhangka, "field 'tvYinhangka' and method 'onViewClicked'");
        target.tvYinhangka = Utils.castView(view, R.id.tv_yinhangka, "field 'tvYinhangka'", TextView.class);
        viewTvYinhangka = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shouhuodizhi, "field 'tvShouhuodizhi' and method 'onViewClicked'");
        target.tvShouhuodizhi = Utils.castView(view, R.id.tv_shouhuodizhi, "field 'tvShouhuodizhi'", TextView.class);
        viewTvShouhuodizhi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
        // tvSetting is cast to ImageView, not TextView, so the view under tv_setting must be an
        // image view.
        target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", ImageView.class);
        viewTvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These four labels take no clicks themselves. Their taps arrive through the
        // tv_daifukuan_relative, tv_daifahuo_relative, tv_daishouhuo_relative and
        // tv_daipingjia_relative containers bound below, so onViewClicked sees the container ids.
        target.tvDaifukuan = Utils.findRequiredViewAsType(source, R.id.tv_daifukuan, "field 'tvDaifukuan'", TextView.class);
        target.tvDaifahuo = Utils.findRequiredViewAsType(source, R.id.tv_daifahuo, "field 'tvDaifahuo'", TextView.class);
        target.tvDaishouhuo = Utils.findRequiredViewAsType(source, R.id.tv_daishouhuo, "field 'tvDaishouhuo'", TextView.class);
        target.tvDaipingjia = Utils.findRequiredViewAsType(source, R.id.tv_daipingjia, "field 'tvDaipingjia'", TextView.class);
        // tvWodeshoucang is the last of the 15 views that are both a field and a click target.
        view = Utils.findRequiredView(source, R.id.tv_wodeshoucang, "field 'tvWodeshoucang' and method 'onViewClicked'");
        target.tvWodeshoucang = Utils.castView(view, R.id.tv_wodeshoucang, "field 'tvWodeshoucang'", TextView.class);
        viewTvWodeshoucang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_sc_sp_number = Utils.findRequiredViewAsType(source, R.id.tv_sc_sp_number, "field 'tv_sc_sp_number'", TextView.class);
        target.tv_sc_dp_number = Utils.findRequiredViewAsType(source, R.id.tv_sc_dp_number, "field 'tv_sc_dp_number'", TextView.class);
        // There is one *_count label for tv_gouwuche and one for each of tvDaifukuan, tvDaifahuo,
        // tvDaishouhuo and tvDaipingjia; none of them takes clicks.
        target.tv_gouwuche_count = Utils.findRequiredViewAsType(source, R.id.tv_gouwuche_count, "field 'tv_gouwuche_count'", TextView.class);
        target.tv_daifukuan_count = Utils.findRequiredViewAsType(source, R.id.tv_daifukuan_count, "field 'tv_daifukuan_count'", TextView.class);
        target.tv_daifahuo_count = Utils.findRequiredViewAsType(source, R.id.tv_daifahuo_count, "field 'tv_daifahuo_count'", TextView.class);
        target.tv_daishouhuo_count = Utils.findRequiredViewAsType(source, R.id.tv_daishouhuo_count, "field 'tv_daishouhuo_count'", TextView.class);
        target.tv_daipingjia_count = Utils.findRequiredViewAsType(source, R.id.tv_daipingjia_count, "field 'tv_daipingjia_count'", TextView.class);
        // Typed as AutoLinearLayout here and as MZBannerView on the next line; the casts throw if
        // the layout uses other classes under these ids.
        target.wode_no_linearn = Utils.findRequiredViewAsType(source, R.id.wode_no_linearn, "field 'wode_no_linearn'", AutoLinearLayout.class);
        // homeBanner is the last field bound without a click listener, making 21 in that group.
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.homeBanner, "field 'homeBanner'", MZBannerView.class);
        // From here on, the views are click targets only: the description names just the method,
        // no fragment field is assigned, and the view is kept solely for unbind().
        view = Utils.findRequiredView(source, R.id.wode_sc_list_layout, "method 'onViewClicked'");
        viewWodeScListLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.wode_yuyue_all_tv, "method 'onViewClicked'");
        viewWodeYuyueAllTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.wode_go_fujing_tv, "method 'onViewClicked'");
        viewWodeGoFujingTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // user_setting_layout and tv_setting both forward to onViewClicked, which tells them apart
        // only by id.
        view = Utils.findRequiredView(source, R.id.user_setting_layout, "method 'onViewClicked'");
        viewUserSettingLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // wode_all_order_ll and tv_allOrder are separate ids that both reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.wode_all_order_ll, "method 'onViewClicked'");
        viewWodeAllOrderLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The five *_relative containers provide the tap areas for the labels bound without
        // listeners above.
        view = Utils.findRequiredView(source, R.id.tv_daifahuo_relative, "method 'onViewClicked'");
        viewTvDaifahuoRelative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_daifukuan_relative, "method 'onViewClicked'");
        viewTvDaifukuanRelative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_daishouhuo_relative, "method 'onViewClicked'");
        viewTvDaishouhuoRelative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_daipingjia_relative, "method 'onViewClicked'");
        viewTvDaipingjiaRelative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gouwuche_relative, "method 'onViewClicked'");
        viewTvGouwucheRelative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This is the last click target. Adding another needs a new private field, a listener
        // block like this one, and a matching removal in unbind().
        view = Utils.findRequiredView(source, R.id.tv_sc_dp_lin, "method 'onViewClicked'");
        viewTvScDpLin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the rest runs; any later unbind()
        // then fails at the check below.
        WoDeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, 36 in all and in the same order, so the fragment
        // keeps no views of the old layout.
        target.tvHongbao = null;
        target.tvYongbei = null;
        target.tvChangjianwenti = null;
        target.ivUserHread = null;
        target.tv_user_phone = null;
        target.tvUserId = null;
        target.tvUserPhone = null;
        target.swipeRefreshLayout = null;
        target.tvErweima = null;
        target.rlUser = null;
        target.tvWodeyuyue = null;
        target.tvWodejifen = null;
        target.tvWodegongyang = null;
        target.tvWodebiaobai = null;
        target.tvWodekupao = null;
        target.statusBarHeight = null;
        target.tvAllOrder = null;
        target.tvTitle = null;
        target.tvGouwuche = null;
        target.tvYinhangka = null;
        target.tvShouhuodizhi = null;
        target.tvSetting = null;
        target.tvDaifukuan = null;
        target.tvDaifahuo = null;
        target.tvDaishouhuo = null;
        target.tvDaipingjia = null;
        target.tvWodeshoucang = null;
        target.tv_sc_sp_number = null;
        target.tv_sc_dp_number = null;
        target.tv_gouwuche_count = null;
        target.tv_daifukuan_count = null;
        target.tv_daifahuo_count = null;
        target.tv_daishouhuo_count = null;
        target.tv_daipingjia_count = null;
        target.wode_no_linearn = null;
        // Nulling the fields does not touch the views themselves; their listeners are removed
        // separately below.
        target.homeBanner = null;

        // Removing each listener breaks the link from the view back to the fragment through the
        // captured target. All 26 kept views are cleared.
        viewTvHongbao.setOnClickListener(null);
        viewTvHongbao = null;
        viewTvYongbei.setOnClickListener(null);
        viewTvYongbei = null;
        viewTvChangjianwenti.setOnClickListener(null);
        viewTvChangjianwenti = null;
        viewTvErweima.setOnClickListener(null);
        viewTvErweima = null;
        viewRlUser.setOnClickListener(null);
        viewRlUser = null;
        viewTvWodeyuyue.setOnClickListener(null);
        viewTvWodeyuyue = null;
        viewTvWodejifen.setOnClickListener(null);
        viewTvWodejifen = null;
        viewTvWodegongyang.setOnClickListener(null);
        viewTvWodegongyang = null;
        viewTvWodebiaobai.setOnClickListener(null);
        viewTvWodebiaobai = null;
        viewTvWodekupao.setOnClickListener(null);
        viewTvWodekupao = null;
        viewTvAllOrder.setOnClickListener(null);
        viewTvAllOrder = null;
        viewTvYinhangka.setOnClickListener(null);
        viewTvYinhangka = null;
        viewTvShouhuodizhi.setOnClickListener(null);
        viewTvShouhuodizhi = null;
        viewTvSetting.setOnClickListener(null);
        viewTvSetting = null;
        viewTvWodeshoucang.setOnClickListener(null);
        viewTvWodeshoucang = null;
        // The 11 click-only views are released from here on. They have no fragment field, so only
        // the listener and the private reference are cleared.
        viewWodeScListLayout.setOnClickListener(null);
        viewWodeScListLayout = null;
        viewWodeYuyueAllTv.setOnClickListener(null);
        viewWodeYuyueAllTv = null;
        viewWodeGoFujingTv.setOnClickListener(null);
        viewWodeGoFujingTv = null;
        viewUserSettingLayout.setOnClickListener(null);
        viewUserSettingLayout = null;
        viewWodeAllOrderLl.setOnClickListener(null);
        viewWodeAllOrderLl = null;
        viewTvDaifahuoRelative.setOnClickListener(null);
        viewTvDaifahuoRelative = null;
        viewTvDaifukuanRelative.setOnClickListener(null);
        viewTvDaifukuanRelative = null;
        viewTvDaishouhuoRelative.setOnClickListener(null);
        viewTvDaishouhuoRelative = null;
        viewTvDaipingjiaRelative.setOnClickListener(null);
        viewTvDaipingjiaRelative = null;
        viewTvGouwucheRelative.setOnClickListener(null);
        viewTvGouwucheRelative = null;
        // The private reference is dropped too, so this binder holds no views once unbound.
        viewTvScDpLin.setOnClickListener(null);
        viewTvScDpLin = null;
    }
}
