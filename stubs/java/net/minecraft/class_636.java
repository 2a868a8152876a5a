// Stand-in for Minecraft's client interaction manager: its connection ends at the server player.
package net.minecraft;

public class class_636 {
	public final class_3222 serverPlayer;

	public class_636(class_3222 serverPlayer) {
		this.serverPlayer = serverPlayer;
	}

	public void method_2918(class_1657 player, class_1297 target) {
		serverPlayer.method_7324(target);
		player.method_7324(target);
	}
}
