/*
 * Static helpers that decide whether a player holds attack items in both hands and map a hand to
 * its opposite; the mixins use them to switch dual-wield logic on or off.
 */
package com.example;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1835;
import net.minecraft.class_9334;
import net.minecraft.class_9362;

public final class TwoHandPvpUtil {

	/**
	 * Added to the player's method_7279() value to form each hand's cooldown length in
	 * PlayerEntityMixin.
	 */
	public static final float DUAL_WIELD_COOLDOWN_TICKS = 4.0F;

	private TwoHandPvpUtil() {
	}

	public static boolean isDualWielding(class_1657 player) {
		return isAttackItem(player.method_6047()) && isAttackItem(player.method_6079());
	}

	public static boolean isAttackItem(class_1799 stack) {
		if (stack.method_7960()) {
			return false;
		}

		class_1792 item = stack.method_7909();

		// A non-empty stack counts if it has the field_55878 component or its item is one of the
		// three listed types.
		return stack.method_57826(class_9334.field_55878)
				|| item instanceof class_1743
				|| item instanceof class_1835
				|| item instanceof class_9362;
	}

	public static class_1268 getOtherHand(class_1268 hand) {
		return hand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808;
	}
}
