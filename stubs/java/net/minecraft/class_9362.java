// Stand-in for Minecraft's mace item.
package net.minecraft;

public class class_9362 extends class_1792 {
	public class_9362(String name) {
		super(name);
	}
}
