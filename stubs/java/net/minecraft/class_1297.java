// Stand-in for Minecraft's entity: it records the stack it was last hit with and that hit's charge.
package net.minecraft;

public class class_1297 {
	public class_1799 lastHitStack = class_1799.field_8037;
	public float lastHitCharge;
}
