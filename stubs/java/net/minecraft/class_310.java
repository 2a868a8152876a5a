// Stand-in for Minecraft's client: the objects the attack uses and the original attack method.
package net.minecraft;

public class class_310 {
	private static class_310 instance;
	protected int field_1771;
	public class_239 field_1765;
	public class_746 field_1724;
	public class_638 field_1687;
	public class_636 field_1761;

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public boolean method_1536() {
		if (field_1765 instanceof class_3966 hit) {
			field_1761.method_2918(field_1724, hit.method_17782());
			field_1724.method_6104(class_1268.field_5808);
		}
		return false;
	}
}
