/*
 * Shows the activities waiting to start in one of two lists, chosen by the type argument: integral
 * races for type 0 and gift activities otherwise. initView sets up both adapters and asks the
 * presenter for waitingToStart(type + 1), and waitingToStartResult fills both backing lists from
 * one response. Each gift row runs a CountDownTimer that is tracked in countDownMap and cancelled
 * in onDestroyView. Joining marks a row joined before the server answers, and joiningItem lets
 * showError undo that. The select field sends share results in onActivityResult to whichever share
 * helper was used last.
 */
package com.lormelor.hszxproject.ui.main.run.wode.ready;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.data.cache.UserManager;
import com.lormelor.hszxproject.data.remote.bean.response.BaseResult;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGiftBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunGiftListBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunIntegralBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunRacePageBean;
import com.lormelor.hszxproject.data.remote.bean.response.run.RunWaitListBean;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.run.gift.GiftEditDialog;
import com.lormelor.hszxproject.ui.main.run.gift.OnGiftPwdListener;
import com.lormelor.hszxproject.ui.main.run.integral.dialog.RunIntegralOneDialogFragment;
import com.lormelor.hszxproject.ui.main.shouye.goods.GiftGoodsActivity;
import com.lormelor.hszxproject.ui.main.shouye.goods.GoodsInfo;
import com.lormelor.hszxproject.ui.web.SingleWebActivity;
import com.lormelor.hszxproject.utils.ShareMsgUtils;
import com.lormelor.hszxproject.utils.ToastUtil;
import com.lormelor.hszxproject.utils.UIUtils;
import com.mg.mvp.base.BaseFragment;

import java.util.ArrayList;
import java.util.IdentityHashMap;

import butterknife.BindView;

/**
 * Description:游戏待开始
 */

public class RunReadyWodeFragment extends BaseFragment implements RunReadyWodeContract.RunReadyWodeView {

	@BindView(R.id.recycler)
	RecyclerView recycler;
	@BindView(R.id.recycler_integral)
	RecyclerView recycler_integral;
	/**
	 * Adapter of the integral race list, backed by mRunReadyIntegralList.
	 */
	private BaseQuickAdapter mRunRaceAdapter;

	/**
	 * Adapter of the gift activity list, backed by mRunIntegralList; the join handlers and
	 * showError refresh it after changing a row.
	 */
	private BaseQuickAdapter mAdapter;
	private ArrayList<RunGiftBean> mRunIntegralList = new ArrayList<>();
	/**
	 * Running countdowns keyed by the hash code of each row's day TextView; the same view gives
	 * the same key, so a rebound row's new timer replaces its old entry.
	 */
	private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
	/**
	 * Absolute end time of each gift item's countdown, so a rebound row continues where it was.
	 */
	private IdentityHashMap<RunGiftBean, Long> mEndTimeMap = new IdentityHashMap<>();
	private ArrayList<RunRacePageBean> mRunReadyIntegralList = new ArrayList<>();
	private RunReadyWodePresenterImpl mPresenter = null;
	/**
	 * 0 when the last share came from an integral row, 1 when it came from a gift row;
	 * onActivityResult uses it to pick the share helper.
	 */
	private int select = 0;
	/**
	 * The row marked joined while its join request is under way.
	 */
	private RunGiftBean joiningItem;
	private ShareMsgUtils mGiftShareUtils;
	private ShareMsgUtils mIntegralShareUtils;
	/**
	 * Tab type read from the arguments: 0 shows the integral list, any other value shows the gift
	 * list.
	 */
	private int type = 0;

	@Override
	public void initPresenter() {
		mPresenter = new RunReadyWodePresenterImpl(this);
	}

	/**
	 * Fragments must be made here, because initView reads "type" from these arguments.
	 */
	public static RunReadyWodeFragment getInstance(int _type) {
		RunReadyWodeFragment mRunReadyWodeFragment = new RunReadyWodeFragment();
		Bundle mBundle = new Bundle();
		mBundle.putInt("type", _type);
		mRunReadyWodeFragment.setArguments(mBundle);
		return mRunReadyWodeFragment;
	}


	@Override
	protected void initView() {
		Bundle mBundle = getArguments();
		type = mBundle.getInt("type");
		if (type == 0) {
			recycler.setVisibility(View.GONE);
			recycler_integral.setVisibility(View.VISIBLE);
		} else {
			recycler_integral.setVisibility(View.GONE);
			recycler.setVisibility(View.VISIBLE);
		}
		// Two helpers are kept apart so that, through select, each share's activity result reaches
		// the helper that started it.
		mIntegralShareUtils = ShareMsgUtils.build(0);
		mGiftShareUtils = ShareMsgUtils.build(1);
		recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		recycler.setAdapter(mAdapter = new BaseQuickAdapter<RunGiftBean, BaseViewHolder>(R.layout.item_run_gift_view, mRunIntegralList) {
			@Override
			protected void convert(BaseViewHolder helper, final RunGiftBean item) {
				try {
					helper.setText(R.id.item_run_gift_title, item.title);
					if(item.goodsPublish != null && item.goodsPublish.images != null && !item.goodsPublish.images.isEmpty()){
						// Only the first image is shown. An empty image list loads no image.
						ImageLoader.glideLoader(item.goodsPublish.images.get(0).url, (ImageView) helper.itemView.findViewById(R.id.item_gwc_img));
					}

					helper.setText(R.id.item_gwc_name, item.goodsPublish != null ? item.goodsPublish.name : "");
					// Spec text is built only from the detail whose id equals goodsDetailId, with
					// its attrValues joined by commas and none after the last: values Red and L
					// give "Red,L".
					if (item.goodsPublish != null && item.goodsPublish.goodsPublishDetails != null) {
						StringBuffer mSBSpec = new StringBuffer();
						for (GoodsInfo.DataBean.GoodsPublishDetailsBean bean : item.goodsPublish.goodsPublishDetails) {
							if (bean.id == item.goodsDetailId) {
								int i = 0;
								for (GoodsInfo.DataBean.GoodsSpecBeanX.GoodsSpecBean bean1 : bean.goodsSpec) {
									if (i == bean.goodsSpec.size() - 1) {
										mSBSpec.append(bean1.attrValue);
									} else {
										mSBSpec.append(bean1.attrValue + ",");
									}
									i++;
								}
							}
						}
						helper.setText(R.id.item_gwc_spwc, mSBSpec.toString());
						helper.setVisible(R.id.item_gwc_spwc, View.VISIBLE);
					} else {
						helper.setVisible(R.id.item_gwc_spwc, View.GONE);
					}

					helper.setText(R.id.item_gwc_integl, "¥" + (item.goodsPublish != null ? item.goodsPublish.sellingPrice : ""));
					helper.setText(R.id.item_run_integral_text, "已有" + item.joinPeoples + "报名");

					// Joined rows show the joined mark and the share button, but a status of 2
					// hides both and says the activity has ended. Unjoined rows show the join
					// button unless status is 2.
					if (item.isJoin) {
						helper.setVisible(R.id.item_run_integral_join, View.GONE);
						helper.setVisible(R.id.item_run_integral_has_join, View.VISIBLE);
						helper.setVisible(R.id.item_run_integral_friends, View.VISIBLE);
						if (item.status == 2) {
							helper.setVisible(R.id.item_run_integral_has_join, View.GONE);
							helper.setVisible(R.id.item_run_integral_friends, View.GONE);
							helper.setText(R.id.item_run_integral_text, "活动已经结束");
						} else {
							helper.setVisible(R.id.item_run_integral_has_join, View.VISIBLE);
							helper.setVisible(R.id.item_run_integral_friends, View.VISIBLE);
						}
					} else {
						if (item.status == 2) {
							helper.setVisible(R.id.item_run_integral_join, View.GONE);
							helper.setText(R.id.item_run_integral_text, "活动已经结束");
						} else {
							helper.setVisible(R.id.item_run_integral_join, View.VISIBLE);
						}
						helper.setVisible(R.id.item_run_integral_has_join, View.GONE);
						helper.setVisible(R.id.item_run_integral_friends, View.GONE);
					}


					// Holders are reused, so the timer left from this holder's previous item is
					// cancelled before a new one starts.
					if (helper.myCountDownTimer != null) {
						helper.myCountDownTimer.cancel();
					}
					helper.myTimeDay = (TextView) helper.itemView.findViewById(R.id.item_run_gift_day);
					helper.myTimeHour = (TextView) helper.itemView.findViewById(R.id.item_run_gift_hour);
					helper.myTimeMinute = (TextView) helper.itemView.findViewById(R.id.item_run_gift_minute);
					helper.myTimeMillis = (TextView) helper.itemView.findViewById(R.id.item_run_gift_millis);
					// Items with 10 minutes (600000 ms) or less remaining show the ready badge.
					if (item.remainTime <= (10 * 60 * 1000)) {
						helper.setVisible(R.id.item_run_gift_ready, View.VISIBLE);
					} else {
						helper.setVisible(R.id.item_run_gift_ready, View.GONE);
					}
					long endTime = UIUtils.countdownEnd(mEndTimeMap, item, item.remainTime);
					// An end time that is not later than now starts no timer and leaves all four
					// fields at 00.
					if (endTime > System.currentTimeMillis()) {
						helper.endTime = endTime;
						// Ticks once a second over the time left; each tick recomputes from
						// helper.endTime rather than from millisUntilFinished.
						helper.myCountDownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
								String mDay = null;
								String mHour = null;
								String mMinute = null;
								String mMillis = null;
								String mMillis1 = null;

								// Worked example: a diff of 90061000 ms gives 1 day (86400000),
								// then 1 hour, 1 minute and 1 second, shown as 01 01 01 01; the
								// fourth field gets whole seconds.
								long diff = helper.endTime - System.currentTimeMillis();
								long day = diff / (1000 * 60 * 60 * 24);
								long hour = (diff - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
								long minute = (diff - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
								long millis = (diff - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / (1000);
								long millis1 = (diff - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60) - millis * 1000);
								// Values below 10 get a leading zero, so 5 shows as 05.
								mDay = day < 10 ? "0" + day + "" : day + "";
								mHour = hour < 10 ? "0" + hour + "" : hour + "";
								mMinute = minute < 10 ? "0" + minute + "" : minute + "";
								mMillis = millis < 10 ? "0" + millis + "" : millis + "";
								mMillis1 = millis1 < 100 ? "0" + millis1 + "" : millis1 + "";
								helper.myTimeDay.setText(mDay);
								helper.myTimeHour.setText(mHour);
								helper.myTimeMinute.setText(mMinute);
								helper.myTimeMillis.setText(mMillis);
							}

							@Override
							public void onFinish() {
								helper.myTimeDay.setText("00");
								helper.myTimeHour.setText("00");
								helper.myTimeMinute.setText("00");
								helper.myTimeMillis.setText("00");
							}
						}.start();

						countDownMap.put(helper.myTimeDay.hashCode(), helper.myCountDownTimer);
					} else {
						helper.myTimeDay.setText("00");
						helper.myTimeHour.setText("00");
						helper.myTimeMinute.setText("00");
						helper.myTimeMillis.setText("00");
					}
					helper.setOnClickListener(R.id.item_run_integral_join, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Password-protected items go through the dialog. Otherwise the row is
							// marked joined and its count bumped locally before the server
							// answers; showError takes that change back when the join fails.
							if (item.isPassword) {
								// The adapter position at click time is passed on so the dialog's
								// result refreshes this row.
								showPwdDialog(helper.getAdapterPosition(), "" + item.id, item);
							} else {
								item.isJoin = true;
								item.joinPeoples = item.joinPeoples + 1;
								joiningItem = item;
								mPresenter.joinActivity("" + item.id, "");
								mAdapter.notifyItemChanged(helper.getAdapterPosition());
							}
						}
					});
					helper.setOnClickListener(R.id.item_run_rel, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent mIntent = new Intent(getActivity(), GiftGoodsActivity.class);
							// goodsId is sent empty when the item has no goodsPublish.
							mIntent.putExtra("goodsId", "" + (item.goodsPublish != null ? item.goodsPublish.goodsId : ""));
							mIntent.putExtra("activityId", "" + item.id);
							startActivity(mIntent);
						}
					});
					helper.setOnClickListener(R.id.item_run_integral_friends, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Recorded before sharing so onActivityResult hands the result to the
							// gift helper.
							select = 1;
							mGiftShareUtils.shareIntegral(getActivity(), "" + (item.goodsPublish != null ? item.goodsPublish.goodsId : ""), ""+item.id, "我正在参加全民夺宝,你也来参加吧!", "全民夺宝", "http://cdn.shop.example/share/2QmTzRaYD6Z6jszB.png", item.shareUrl);
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mAdapter.openLoadAnimation(2);


		recycler_integral.setLayoutManager(new LinearLayoutManager(getActivity()));
		recycler_integral.setAdapter(mRunRaceAdapter = new BaseQuickAdapter<RunRacePageBean, BaseViewHolder>(R.layout.item_run_intrgral_ready_view, mRunReadyIntegralList) {
			@Override
			protected void convert(BaseViewHolder helper, final RunRacePageBean item) {
				try {
					// Types 1 to 5 each pick a background, a title image and an icon; other values
					// set none of the three.
					if (item.type == 1) {
						helper.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_1_xx);
						helper.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_1_xx);
						helper.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx);
					} else if (item.type == 2) {
						helper.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_2_xx);
						helper.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_2_xx);
						helper.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx_2);
					} else if (item.type == 3) {
						helper.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_3_xx);
						helper.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_3_xx);
						helper.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx_3);
					} else if (item.type == 4) {
						helper.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_4_xx);
						helper.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_4_xx);
						helper.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx_4);
					} else if (item.type == 5) {
						helper.setBackgroundRes(R.id.item_run_intrgral_rel, R.mipmap.run_back_5_xx);
						helper.setImageResource(R.id.item_run_integral_title, R.mipmap.run_text_5_xx);
						helper.setImageResource(R.id.item_run_integral_xx, R.mipmap.run_xx_5);
					}
					helper.setText(R.id.item_run_integral_number, "消耗" + item.integral + "积分");
					helper.setText(R.id.item_run_integral_one, "No." + item.myGameRaceUserVo.roleCode + " " + item.myGameRaceUserVo.roleName);

					// Rows in this list are always shown as joined, with the join button hidden
					// and the joined mark and share button shown.
					helper.setVisible(R.id.item_run_integral_join, View.GONE);
					helper.setVisible(R.id.item_run_integral_has_join, View.VISIBLE);
					helper.setVisible(R.id.item_run_integral_friends, View.VISIBLE);
					helper.setTextColor(R.id.item_run_integral_text, getResources().getColor(R.color.white));
					// Shows how many more people the race needs: peoples 10 with joinPeoples 7
					// shows 3.
					helper.setText(R.id.item_run_integral_text, ("还差" + (item.peoples - item.joinPeoples) + "人开赛"));

					helper.setOnClickListener(R.id.item_run_integral_join, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String sb = "https://mobile.shop.example/selectCharacter" + ("?gameType=" + item.type + "&userid=" + UserManager.getInstance().getUserId());
							Intent mIntent = new Intent(getActivity(), SingleWebActivity.class);
							mIntent.putExtra("url", sb);
							startActivity(mIntent);
						}
					});
					helper.setOnClickListener(R.id.item_run_integral_friends, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Recorded before sharing so onActivityResult hands the result to the
							// integral helper.
							select = 0;
							mIntegralShareUtils.shareIntegral(getActivity(), "", "", "积分酷跑", "我正在参加积分酷跑,你也来参加吧!", "http://cdn.shop.example/share/jiFB5bSkSk68yR2D.png", item.shareUrl);
						}
					});
					helper.setOnClickListener(R.id.item_run_intrgral_rel, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The detail dialog gets a bean copied from this row, with joinStatus
							// set to true.
							RunIntegralBean mRunIntegralBean = new RunIntegralBean();
							mRunIntegralBean.prizeRemark = item.prizeRemarks;
							mRunIntegralBean.peoples = item.peoples;
							mRunIntegralBean.type = item.type;
							mRunIntegralBean.joinStatus = true;
							mRunIntegralBean.integral = item.integral;
							mRunIntegralBean.joinPeople = item.joinPeoples;
							mRunIntegralBean.name = item.name;
							RunIntegralOneDialogFragment mRunIntegralDialog = RunIntegralOneDialogFragment.getInstance(mRunIntegralBean);
							mRunIntegralDialog.show(getChildFragmentManager(), "RunIntegralOneDialogFragment");
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		// The request type is one above the tab type, so tab 0 asks for type 1.
		mPresenter.waitingToStart(type + 1);
	}

	/**
	 * Opens the password dialog. The row is marked joined and its count bumped only once a
	 * password is entered, and the join request then goes out with that password.
	 */
	private void showPwdDialog(final int itemPosition, final String id, final RunGiftBean item) {
		GiftEditDialog mEditDialog = GiftEditDialog.getInstance(itemPosition, id, new OnGiftPwdListener() {
			@Override
			public void onGiftPwdListen(int itemPosition, String id, String password) {
				item.isJoin = true;
				item.joinPeoples = item.joinPeoples + 1;
				joiningItem = item;
				mAdapter.notifyItemChanged(itemPosition);
				mPresenter.joinActivity(id, password);
			}
		});
		// Shown through the activity's framework fragment manager, not getChildFragmentManager.
		mEditDialog.show(getActivity().getFragmentManager(), "GiftEditDialog");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (select == 0) {
			mIntegralShareUtils.onActivityResult(requestCode, resultCode, data);
		} else {
			mGiftShareUtils.onActivityResult(requestCode, resultCode, data);
		}
	}


	@Override
	public void joinActivityResult(BaseResult baseResult) {
		// The server has answered, so showError no longer rolls this row back; only code 0 shows
		// the success toast.
		joiningItem = null;
		if (baseResult.getCode() == 0) {
			ToastUtil.showCente("报名成功");
		}

	}

	@Override
	public void waitingToStartResult(RunWaitListBean runGiftListBean) {
		// A null response leaves both lists as they were. Otherwise both lists are replaced from
		// the one response, whichever tab is showing.
		if (runGiftListBean != null) {
			mRunReadyIntegralList.clear();
			mRunReadyIntegralList.addAll(runGiftListBean.gameRaceVos);
			mRunRaceAdapter.notifyDataSetChanged();

			mRunIntegralList.clear();
			mRunIntegralList.addAll(runGiftListBean.activityVos);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void getRunRaceActivityPageResult(RunGiftListBean runGiftListBean) {

	}

	@Override
	public void gameRaceShareResult(BaseResult _baseResult) {

	}

	@Override
	public void showError(String _code, String _msg) {
		// Only the message is shown; the code is ignored. A failed join takes back the row's
		// joined mark and count.
		ToastUtil.showCente(_msg);
		// The whole list is refreshed because the failed row's position is not kept.
		if (joiningItem != null) {
			joiningItem.isJoin = false;
			joiningItem.joinPeoples = joiningItem.joinPeoples - 1;
			joiningItem = null;
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroyView() {
		// Every tracked countdown is cancelled before the view is torn down, so no later tick
		// writes to the views of a destroyed row.
		for (int i = 0; i < countDownMap.size(); i++) {
			CountDownTimer timer = countDownMap.valueAt(i);
			if (timer != null) {
				timer.cancel();
			}
		}
		countDownMap.clear();
		super.onDestroyView();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_run_gift_wode_ready_view;
	}

	@Override
	public void showLoading(String _title) {

	}

	@Override
	public void hideLoading() {

	}
}
