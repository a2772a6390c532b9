// Stand-in for the 4399 billing SDK's order: what was bought, in which game, for how many yuan.
package cn.m4399.recharge;

public class RechargeOrder {
	private final String game;
	private final String goods;
	private final int money;

	public RechargeOrder(String game, String goods, int money) {
		this.game = game;
		this.goods = goods;
		this.money = money;
	}

	@Override
	public String toString() {
		return game + ": " + goods + ", " + money + " yuan";
	}
}
