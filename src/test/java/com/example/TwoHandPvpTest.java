/*
 * Tests the dual-wield attack rules by driving stub client and server players side by side through
 * the real click path. JUnit builds a fresh instance for each test, so each test starts with new
 * players, a target under the crosshair and an axe in the main hand with a mace in the off hand of
 * both players. click() fires the client's attack method and returns the hand that swung, while
 * the target records the stack and charge of the server's hit. tick() advances both players'
 * attack counters together. Per-hand state is read and set by casting a player to
 * DualWieldAttackState.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import com.example.network.AttackHandPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1835;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7699;
import net.minecraft.class_9334;
import net.minecraft.class_9362;
import org.junit.jupiter.api.Test;

/**
 * Runs in the loader stand-in (LoaderSession): the mod is started and its mixins are applied.
 */
class TwoHandPvpTest {
	private static final class_1268 MAIN = class_1268.field_5808;
	private static final class_1268 OFF = class_1268.field_5810;

	private final class_3222 server = new class_3222();
	private final class_310 client = new class_310();
	private final class_746 player = new class_746();
	private final class_1297 target = new class_1297();
	private final class_1799 axe = new class_1799(new class_1743("axe"));
	private final class_1799 mace = new class_1799(new class_9362("mace"));

	TwoHandPvpTest() {
		client.field_1724 = player;
		// An empty set of enabled features, so any item that requires a feature flag counts as
		// disabled here.
		client.field_1687 = new class_638(new class_7699(Set.of()));
		// The interaction manager ends at the server player: an attack through it hits first as
		// the server player, then as the client player.
		client.field_1761 = new class_636(server);
		client.field_1765 = new class_3966(target);
		hold(axe, mace);
	}

	/**
	 * Both players get the same stacks so the client's choice of hand and the server's hit see the
	 * same items.
	 */
	private void hold(class_1799 main, class_1799 off) {
		for (class_1657 p : new class_1657[] {server, player}) {
			p.method_6122(MAIN, main);
			p.method_6122(OFF, off);
		}
	}

	/**
	 * Clearing both results first makes a swallowed click show as null and the empty stack, not as
	 * the previous click's values.
	 */
	private class_1268 click() {
		player.swungHand = null;
		target.lastHitStack = class_1799.field_8037;
		client.method_1536();
		return player.swungHand;
	}

	/**
	 * Takes a float so a charge time such as player.method_7279() can be passed; the int counter
	 * runs while below it, so tick(2.5F) runs three ticks.
	 */
	private void tick(float ticks) {
		for (int i = 0; i < ticks; i++) {
			server.method_5773();
			player.method_5773();
		}
	}

	private static DualWieldAttackState state(class_1657 p) {
		return (DualWieldAttackState) p;
	}

	@Test
	void sentHandReachesServerPlayer() {
		// The flag true stands for the off hand, as the assertion expects.
		ClientPlayNetworking.send(new AttackHandPayload(true));
		assertEquals(OFF, state(server).twohandpvp$getPendingAttackHand());
	}

	@Test
	void clicksAlternateHandsAndServerHitsWithThatHand() {
		assertEquals(MAIN, click());
		assertSame(axe, target.lastHitStack);
		assertEquals(OFF, click());
		assertSame(mace, target.lastHitStack);
		// The stub hit records the main-hand stack, so the mace sat in the main hand during the
		// off-hand hit; afterwards both hands are back as held.
		assertSame(axe, server.method_6047());
		assertSame(mace, server.method_6079());
		assertEquals(MAIN, state(player).twohandpvp$getNextAttackHand());
	}

	@Test
	void eachHandChargesOnItsOwn() {
		click();
		// After the main-hand hit the reported charge is the off hand's, which has not attacked,
		// so it is full.
		assertEquals(1.0F, server.method_7261(0.0F));
		state(server).twohandpvp$setPendingAttackHand(MAIN);
		assertEquals(0.0F, server.method_7261(0.0F));
		click();
		// Both hands have now attacked with no tick between, so this click is swallowed and the
		// target is not hit.
		assertNull(click());
		assertSame(class_1799.field_8037, target.lastHitStack);
		// In the stub a full charge takes 20 / 2.0 = 10 ticks, so one tick short of 10 +
		// DUAL_WIELD_COOLDOWN_TICKS still swallows the click.
		tick(player.method_7279() + TwoHandPvpUtil.DUAL_WIELD_COOLDOWN_TICKS - 1);
		assertNull(click());
		tick(1);
		assertEquals(MAIN, click());
		assertEquals(1.0F, target.lastHitCharge);

		// Emptying the off hand for one tick is expected to reset the state: main hand next and
		// both hands ready.
		hold(axe, class_1799.field_8037);
		tick(1);
		hold(axe, mace);
		assertEquals(MAIN, state(player).twohandpvp$getNextAttackHand());
		assertTrue(state(player).twohandpvp$isHandReady(MAIN, 0.0F));
		assertTrue(state(player).twohandpvp$isHandReady(OFF, 0.0F));
	}

	@Test
	void minimumChargeBlocksOnlyTheHandBelowIt() {
		class_1799 heavy = new class_1799(new class_1743("axe")).set(class_9334.field_63635, 0.9F);
		hold(heavy, mace);
		click();
		// The stub checks minimum charge > current charge; with the off hand pending its full 1.0
		// charge beats 0.9.
		assertFalse(player.method_75202(heavy, 0));
		state(player).twohandpvp$setPendingAttackHand(MAIN);
		assertTrue(player.method_75202(heavy, 0));
		// The plain axe has no minimum, so the fallback 0.0 > 0.0 is false.
		assertFalse(player.method_75202(axe, 0));
	}

	@Test
	void attackItemRules() {
		assertFalse(TwoHandPvpUtil.isAttackItem(class_1799.field_8037));
		assertTrue(TwoHandPvpUtil.isAttackItem(axe));
		assertTrue(TwoHandPvpUtil.isAttackItem(new class_1799(new class_1835("trident"))));
		assertTrue(TwoHandPvpUtil.isAttackItem(mace));
		assertTrue(TwoHandPvpUtil.isAttackItem(new class_1799(new class_1792("sword")).set(class_9334.field_55878, true)));
		assertFalse(TwoHandPvpUtil.isAttackItem(new class_1799(new class_1792("stick"))));
		assertEquals(OFF, TwoHandPvpUtil.getOtherHand(MAIN));
		assertEquals(MAIN, TwoHandPvpUtil.getOtherHand(OFF));
	}

	@Test
	void otherCasesKeepTheOriginalAttackOrSwallowTheClick() throws Exception {
		// The spear requires a feature missing from the empty set, so the click is swallowed.
		hold(new class_1799(new class_1792("spear", "experimental")).set(class_9334.field_55878, true), mace);
		assertNull(click());
		assertSame(class_1799.field_8037, target.lastHitStack);

		hold(axe, mace);
		click();
		player.riding = true;
		assertEquals(MAIN, click());
		player.riding = false;

		// field_1771 is protected, so reflection sets it; a nonzero value leaves the original
		// main-hand attack.
		var cooldown = class_310.class.getDeclaredField("field_1771");
		cooldown.setAccessible(true);
		cooldown.setInt(client, 1);
		assertEquals(MAIN, click());
		cooldown.setInt(client, 0);

		// A non-attack item in the off hand keeps the plain main-hand attack even after an earlier
		// click.
		hold(axe, new class_1799(new class_1792("stick")));
		click();
		assertEquals(MAIN, click());
	}
}
