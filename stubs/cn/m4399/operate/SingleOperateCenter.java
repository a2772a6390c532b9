// Stand-in for the 4399 single-player billing SDK. No money moves: every recharge answers unpaid,
// unless a test's own call to setAnswerPaid(true) says otherwise.
package cn.m4399.operate;

import android.content.Context;

import cn.m4399.recharge.RechargeOrder;

public class SingleOperateCenter {
	private static SingleOperateCenter instance;
	private static boolean answerPaid;
	private OperateCenterConfig config;
	private SingleRechargeListener listener;

	public interface SingleRechargeListener {
		void onRechargeFinished(boolean isSuccess, String result);

		boolean notifyDeliverGoods(boolean isNomal, RechargeOrder result);
	}

	public static SingleOperateCenter getInstance() {
		if (instance == null) {
			instance = new SingleOperateCenter();
		}
		return instance;
	}

	/** For tests only: makes the recharges that follow answer paid (true) or unpaid (false). */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public void setConfig(OperateCenterConfig config) {
		this.config = config;
	}

	public void init(Context context, SingleRechargeListener listener) {
		this.listener = listener;
	}

	public void recharge(Context context, int money, String goods) {
		if (config == null || listener == null) {
			throw new IllegalStateException("SingleOperateCenter: setConfig and init come before recharge");
		}
		RechargeOrder order = new RechargeOrder(config.gameName, goods, money);
		listener.notifyDeliverGoods(answerPaid, order);
		listener.onRechargeFinished(answerPaid, order.toString());
	}
}
