// Stand-in for Minecraft's client world.
package net.minecraft;

public class class_638 {
	private final class_7699 enabledFeatures;

	public class_638(class_7699 enabledFeatures) {
		this.enabledFeatures = enabledFeatures;
	}

	public class_7699 method_45162() {
		return enabledFeatures;
	}
}
