/*
 * Takes over the client's method_1536 attack handling while the player is dual-wielding and aiming
 * at an entity. It picks the alternating hand from DualWieldAttackState and records it as pending,
 * so the per-hand cooldown overrides measure that hand. It then checks charge and readiness, sends
 * the hand to the server, and attacks and swings with that hand. Whenever it gets past its early
 * checks, it cancels the original method by returning false.
 */
package com.example.mixin;

import com.example.DualWieldAttackState;
import com.example.TwoHandPvpUtil;
import com.example.network.AttackHandPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin {

	@Shadow
	protected int field_1771;

	@Shadow
	@Nullable
	public class_239 field_1765;

	@Shadow
	@Nullable
	public class_746 field_1724;

	@Shadow
	@Nullable
	public class_638 field_1687;

	@Shadow
	@Nullable
	public class_636 field_1761;

	@Inject(method = "method_1536", at = @At("HEAD"), cancellable = true)
	private void twohandpvp$handleDualWieldAttack(CallbackInfoReturnable<Boolean> cir) {
		// Each failed precondition here and in the next two checks returns without a value, so the
		// unmodified method runs.
		if (this.field_1771 > 0
				|| this.field_1724 == null
				|| this.field_1687 == null
				|| this.field_1761 == null) {
			return;
		}

		if (!(this.field_1765 instanceof class_3966 entityHitResult)) {
			return;
		}

		if (!TwoHandPvpUtil.isDualWielding(this.field_1724) || this.field_1724.method_3144()) {
			return;
		}
		if (!(this.field_1724 instanceof DualWieldAttackState attackState)) return;

		class_1268 attackHand = attackState.twohandpvp$getNextAttackHand();
		class_1799 attackStack = this.field_1724.method_5998(attackHand);

		// If the chosen hand's stack fails method_45435 for the world's method_45162 value, the
		// attack is cancelled before anything is sent.
		if (!attackStack.method_45435(this.field_1687.method_45162())) {
			cir.setReturnValue(false);
			return;
		}

		// Must come before method_75202 and isHandReady, because PlayerEntityMixin's override of
		// method_75202 reads the pending hand.
		attackState.twohandpvp$setPendingAttackHand(attackHand);

		// With baseTime 0 the hand is ready only once its own tick count reaches the full cooldown
		// length.
		if (this.field_1724.method_75202(attackStack, 0)
				|| !attackState.twohandpvp$isHandReady(attackHand, 0.0F)) {
			cir.setReturnValue(false);
			return;
		}

		class_1297 target = entityHitResult.method_17782();

		// Tell the server which hand performs this attack before sending the attack itself
		ClientPlayNetworking.send(
				new AttackHandPayload(attackHand == class_1268.field_5810)
		);

		this.field_1761.method_2918(this.field_1724, target);

		// The swing uses the same hand that attacked, so the animation matches the alternation.
		if (!this.field_1724.method_7325()) {
			this.field_1724.method_6104(attackHand);
		}

		// False is returned after a performed attack too, so the original method never runs for an
		// attack handled here.
		cir.setReturnValue(false);
	}
}
