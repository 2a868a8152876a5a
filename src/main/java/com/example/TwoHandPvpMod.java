/*
 * Registers the client-to-server AttackHandPayload and a global receiver for it at start-up. When
 * a payload arrives, the sending player's pending attack hand is set from its offHand flag
 * (field_5810 if true, else field_5808), so the server's later attack handling in
 * PlayerEntityMixin uses the hand the client chose.
 */
package com.example;

import com.example.network.AttackHandPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TwoHandPvpMod implements ModInitializer {
	public static final String MOD_ID = "two-hand-pvp";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		PayloadTypeRegistry.playC2S().register(AttackHandPayload.ID, AttackHandPayload.CODEC);

		ServerPlayNetworking.registerGlobalReceiver(
				AttackHandPayload.ID,
				(payload, context) -> {
					class_3222 player = context.player();

					// Players that don't implement DualWieldAttackState are ignored and their
					// payloads have no effect.
					if (player instanceof DualWieldAttackState attackState) {
						attackState.twohandpvp$setPendingAttackHand(
								payload.offHand() ? class_1268.field_5810 : class_1268.field_5808
						);
					}
				}
		);
	}
}
