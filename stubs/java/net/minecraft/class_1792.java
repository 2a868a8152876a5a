// Stand-in for Minecraft's item: a name and the feature flags it requires.
package net.minecraft;

import java.util.Set;

public class class_1792 {
	public final String name;
	final Set<String> requiredFeatures;

	public class_1792(String name, String... requiredFeatures) {
		this.name = name;
		this.requiredFeatures = Set.of(requiredFeatures);
	}
}
