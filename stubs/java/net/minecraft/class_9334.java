// Stand-in for Minecraft's data component types: weapon, minimum attack charge.
package net.minecraft;

public final class class_9334 {
	public static final class_9331<Object> field_55878 = new class_9331<>();
	public static final class_9331<Float> field_63635 = new class_9331<>();
}
