// Stand-in for Minecraft's client player.
package net.minecraft;

public class class_746 extends class_1657 {
	public boolean riding;

	public boolean method_3144() {
		return riding;
	}
}
