/*
 * Adds per-hand attack cooldowns and hand alternation to class_1657. Each hand has its own tick
 * counter, increased at the end of method_5773. The method_7261 and method_75202 overrides measure
 * charge from the pending hand's counter instead of the shared one. Around method_7324, a pending
 * field_5810 attack swaps the two stacks so the unmodified attack code uses the other item.
 * Afterwards the stacks are restored and markHandAttacked resets that hand's counter and flips the
 * alternation. Whenever the player stops dual-wielding, both hands fall back to field_5808 with
 * full counters.
 */
package com.example.mixin;

import com.example.DualWieldAttackState;
import com.example.TwoHandPvpUtil;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements DualWieldAttackState {

	/**
	 * Hand the next attack will use; only markHandAttacked flips it, and it is reset to field_5808
	 * whenever the player isn't dual-wielding.
	 */
	@Unique
	private class_1268 twohandpvp$nextAttackHand = class_1268.field_5808;

	/**
	 * Hand the current or upcoming attack is measured against; set by the client mixin or the
	 * server payload receiver, and read by the charge overrides and prepareAttackHand.
	 */
	@Unique
	private class_1268 twohandpvp$pendingAttackHand = class_1268.field_5808;

	/**
	 * True only between the head and tail injections of method_7324, telling the tail that stacks
	 * must be put back.
	 */
	@Unique
	private boolean twohandpvp$swappedHandsForAttack;

	/**
	 * Original stacks held during a swapped attack; cleared to field_8037 once restored.
	 */
	@Unique
	private class_1799 twohandpvp$storedMainHandStack = class_1799.field_8037;

	@Unique
	private class_1799 twohandpvp$storedOffHandStack = class_1799.field_8037;

	@Override
	public class_1268 twohandpvp$getNextAttackHand() {
		class_1657 player = (class_1657) (Object) this;

		if (!TwoHandPvpUtil.isDualWielding(player)) {
			twohandpvp$nextAttackHand = class_1268.field_5808;
			twohandpvp$pendingAttackHand = class_1268.field_5808;
			return class_1268.field_5808;
		}

		return twohandpvp$nextAttackHand;
	}

	@Override
	public boolean twohandpvp$isHandReady(class_1268 hand, float baseTime) {
		class_1657 player = (class_1657) (Object) this;

		// Example: if method_7279() returns 6, the length is 10; with 7 ticks and baseTime 0
		// progress is 0.7 (not ready), and at 10 ticks it reaches 1.0 (ready).
		float progress = Math.min(
				(twohandpvp$getTicksForHand(hand) + baseTime)
						/ twohandpvp$getHandCooldownLength(player),
				1.0F
		);

		return progress >= 1.0F;
	}

	@Override
	public void twohandpvp$markHandAttacked(class_1268 hand) {
		// Setting pending to the new next hand makes later charge queries measure the hand about
		// to attack; after a field_5808 attack, both become field_5810.
		twohandpvp$setTicksForHand(hand, 0);
		twohandpvp$nextAttackHand = TwoHandPvpUtil.getOtherHand(hand);
		twohandpvp$pendingAttackHand = twohandpvp$nextAttackHand;
	}

	@Override
	public void twohandpvp$setPendingAttackHand(class_1268 hand) {
		twohandpvp$pendingAttackHand = hand;
	}

	@Override
	public class_1268 twohandpvp$getPendingAttackHand() {
		return twohandpvp$pendingAttackHand;
	}

	// Large initial value so both hands start fully charged
	@Unique
	private int twohandpvp$mainHandTicks = 0x1FFFFFFF;

	@Unique
	private int twohandpvp$offHandTicks = 0x1FFFFFFF;

	@Unique
	private int twohandpvp$getTicksForHand(class_1268 hand) {
		return hand == class_1268.field_5808
				? twohandpvp$mainHandTicks
				: twohandpvp$offHandTicks;
	}

	@Unique
	private void twohandpvp$setTicksForHand(class_1268 hand, int value) {
		if (hand == class_1268.field_5808) {
			twohandpvp$mainHandTicks = value;
		} else {
			twohandpvp$offHandTicks = value;
		}
	}

	@Unique
	private float twohandpvp$getHandCooldownLength(class_1657 player) {
		return player.method_7279() + TwoHandPvpUtil.DUAL_WIELD_COOLDOWN_TICKS;
	}

	@Inject(method = "method_5773", at = @At("TAIL"))
	private void twohandpvp$tickPerHandCooldowns(CallbackInfo ci) {
		class_1657 player = (class_1657) (Object) this;

		if (!TwoHandPvpUtil.isDualWielding(player)) {
			twohandpvp$nextAttackHand = class_1268.field_5808;
			twohandpvp$pendingAttackHand = class_1268.field_5808;

			twohandpvp$mainHandTicks = 0x1FFFFFFF;
			twohandpvp$offHandTicks = 0x1FFFFFFF;

			return;
		}

		// Counting stops at 1_000_000, so the reset value 0x1FFFFFFF (536870911) is never
		// incremented and neither counter can overflow.
		if (twohandpvp$mainHandTicks < 1_000_000) {
			twohandpvp$mainHandTicks++;
		}

		if (twohandpvp$offHandTicks < 1_000_000) {
			twohandpvp$offHandTicks++;
		}
	}

	@Inject(method = "method_7261", at = @At("HEAD"), cancellable = true)
	private void twohandpvp$useSelectedHandCooldown(
			float baseTime,
			CallbackInfoReturnable<Float> cir
	) {
		class_1657 player = (class_1657) (Object) this;

		if (!TwoHandPvpUtil.isDualWielding(player)) {
			return;
		}

		// Only the pending hand's ticks count, so the value reported by method_7261 jumps whenever
		// the pending hand changes.
		float progress = Math.min(
				(twohandpvp$getTicksForHand(twohandpvp$pendingAttackHand) + baseTime)
						/ twohandpvp$getHandCooldownLength(player),
				1.0F
		);

		cir.setReturnValue(progress);
	}

	@Inject(method = "method_75202", at = @At("HEAD"), cancellable = true)
	private void twohandpvp$usePerHandMinimumCharge(
			class_1799 stack,
			int baseTime,
			CallbackInfoReturnable<Boolean> cir
	) {
		class_1657 player = (class_1657) (Object) this;

		if (!TwoHandPvpUtil.isDualWielding(player)) {
			return;
		}

		if (!TwoHandPvpUtil.isAttackItem(stack)) {
			return;
		}

		// Stacks without field_63635 default to 0, which never blocks; for example, a minimum of
		// 0.5 with progress 0.3 returns true and the client mixin cancels the attack.
		float minimumAttackCharge = stack.method_58695(
				class_9334.field_63635,
				0.0F
		);

		float progress = Math.min(
				(twohandpvp$getTicksForHand(twohandpvp$pendingAttackHand) + baseTime)
						/ twohandpvp$getHandCooldownLength(player),
				1.0F
		);

		cir.setReturnValue(
				minimumAttackCharge > 0.0F && progress < minimumAttackCharge
		);
	}

	@Inject(method = "method_7324", at = @At("HEAD"))
	private void twohandpvp$prepareAttackHand(class_1297 target, CallbackInfo ci) {
		class_1657 player = (class_1657) (Object) this;

		if (!TwoHandPvpUtil.isDualWielding(player)) {
			twohandpvp$pendingAttackHand = class_1268.field_5808;
			twohandpvp$nextAttackHand = class_1268.field_5808;
			return;
		}

		// Only a pending field_5810 attack needs a swap; field_5808 attacks already use the item
		// in that slot.
		if (twohandpvp$pendingAttackHand != class_1268.field_5810) {
			return;
		}

		twohandpvp$storedMainHandStack = player.method_6047();
		twohandpvp$storedOffHandStack = player.method_6079();

		if (!TwoHandPvpUtil.isAttackItem(twohandpvp$storedOffHandStack)) {
			// If the field_5810 stack isn't an attack item, the attack falls back to field_5808
			// and no swap happens.
			twohandpvp$pendingAttackHand = class_1268.field_5808;
			return;
		}

		// Temporarily swap hands so the vanilla attack uses the off-hand item
		twohandpvp$swappedHandsForAttack = true;

		player.method_6122(class_1268.field_5808, twohandpvp$storedOffHandStack);
		player.method_6122(class_1268.field_5810, twohandpvp$storedMainHandStack);
	}

	@Inject(method = "method_7324", at = @At("TAIL"))
	private void twohandpvp$restoreAttackHand(class_1297 target, CallbackInfo ci) {
		class_1657 player = (class_1657) (Object) this;
		// Read before markHandAttacked, which overwrites the pending hand with the next one.
		class_1268 attackedHand = twohandpvp$pendingAttackHand;

		if (twohandpvp$swappedHandsForAttack) {
			player.method_6122(class_1268.field_5808, twohandpvp$storedMainHandStack);
			player.method_6122(class_1268.field_5810, twohandpvp$storedOffHandStack);

			twohandpvp$swappedHandsForAttack = false;
			twohandpvp$storedMainHandStack = class_1799.field_8037;
			twohandpvp$storedOffHandStack = class_1799.field_8037;
		}

		// Checked after the stacks are restored, so the test sees the player's real hands.
		if (TwoHandPvpUtil.isDualWielding(player)) {
			twohandpvp$markHandAttacked(attackedHand);
		} else {
			twohandpvp$pendingAttackHand = class_1268.field_5808;
			twohandpvp$nextAttackHand = class_1268.field_5808;
		}
	}
}
