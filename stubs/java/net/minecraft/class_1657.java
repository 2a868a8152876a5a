// Stand-in for Minecraft's player: hand stacks, attack charge, the plain attack and swing.
package net.minecraft;

public class class_1657 extends class_1297 {
	private class_1799 mainHand = class_1799.field_8037;
	private class_1799 offHand = class_1799.field_8037;
	private int ticksSinceAttack = 1000;
	/**
	 * Fixed at 2.0 here, so a full charge takes 10 ticks; Minecraft reads the attack speed
	 * attribute, base 4.0 for players.
	 */
	private final float attackSpeed = 2.0F;
	public boolean spectator;
	public class_1268 swungHand;

	public class_1799 method_6047() {
		return mainHand;
	}

	public class_1799 method_6079() {
		return offHand;
	}

	public class_1799 method_5998(class_1268 hand) {
		return hand == class_1268.field_5808 ? mainHand : offHand;
	}

	public void method_6122(class_1268 hand, class_1799 stack) {
		if (hand == class_1268.field_5808) {
			mainHand = stack;
		} else {
			offHand = stack;
		}
	}

	public float method_7279() {
		return 20.0F / attackSpeed;
	}

	public void method_5773() {
		ticksSinceAttack++;
	}

	public float method_7261(float baseTime) {
		return Math.min(1.0F, (ticksSinceAttack + baseTime) / method_7279());
	}

	public boolean method_75202(class_1799 stack, int baseTime) {
		return stack.method_58695(class_9334.field_63635, 0.0F) > method_7261(baseTime);
	}

	// Only the server deals the hit; the client player's attack restarts its count alone.
	public void method_7324(class_1297 target) {
		if (this instanceof class_3222) {
			target.lastHitStack = method_6047();
			target.lastHitCharge = method_7261(0.5F);
		}
		ticksSinceAttack = 0;
	}

	public void method_6104(class_1268 hand) {
		swungHand = hand;
	}

	public boolean method_7325() {
		return spectator;
	}
}
