// Stand-in for the game session: boots the loader, then plays the clicks and ticks of its arguments in single player.
package net.minecraft.client.main;

import java.util.Arrays;
import java.util.Set;

import net.fabricmc.loader.Loader;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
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

public final class Main {
	public static void main(String[] args) throws Exception {
		// Minecraft's Main parses launch options and starts the game; this stub takes args[0] and
		// args[1] as main- and off-hand items and the rest as clicks or tick counts.
		Loader.boot().loadClass(Main.class.getName()).getMethod("play", String[].class).invoke(null, (Object) args);
	}

	public static void play(String[] args) {
		class_3222 server = new class_3222();
		class_310 client = new class_310();
		class_746 player = client.field_1724 = new class_746();
		client.field_1687 = new class_638(new class_7699(Set.of()));
		client.field_1761 = new class_636(server);
		class_1297 target = new class_1297();
		client.field_1765 = new class_3966(target);
		for (class_1268 hand : class_1268.values()) {
			class_1799 stack = stack(args[hand.ordinal()]);
			server.method_6122(hand, stack);
			player.method_6122(hand, stack);
		}
		for (String step : Arrays.copyOfRange(args, 2, args.length)) {
			if (step.equals("click")) {
				player.swungHand = null;
				client.method_1536();
				System.out.println(player.swungHand == null ? "click: swallowed" : String.format(
						"click: %s swung, server hit with %s at charge %.2f, server main hand holds %s",
						player.swungHand == class_1268.field_5808 ? "main hand" : "off hand",
						target.lastHitStack, target.lastHitCharge, server.method_6047()));
			} else {
				for (int i = Integer.parseInt(step); i > 0; i--) {
					server.method_5773();
					player.method_5773();
				}
				System.out.println(step + " ticks");
			}
		}
	}

	private static class_1799 stack(String name) {
		return switch (name) {
			case "none" -> class_1799.field_8037;
			case "axe" -> new class_1799(new class_1743(name));
			case "trident" -> new class_1799(new class_1835(name));
			case "mace" -> new class_1799(new class_9362(name));
			case "sword" -> new class_1799(new class_1792(name)).set(class_9334.field_55878, true);
			default -> new class_1799(new class_1792(name));
		};
	}
}
