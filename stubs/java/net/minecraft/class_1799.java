// Stand-in for Minecraft's item stack: an item and its components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null);
	private final class_1792 item;
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1792 item) {
		this.item = item;
	}

	public <T> class_1799 set(class_9331<T> type, T value) {
		components.put(type, value);
		return this;
	}

	public boolean method_7960() {
		return item == null;
	}

	public class_1792 method_7909() {
		return item;
	}

	public boolean method_57826(class_9331<?> type) {
		return components.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_58695(class_9331<T> type, T fallback) {
		return (T) components.getOrDefault(type, fallback);
	}

	/**
	 * The empty stack throws here, its item being null; Minecraft's empty stack holds air.
	 */
	public boolean method_45435(class_7699 enabled) {
		return enabled.flags().containsAll(item.requiredFeatures);
	}

	@Override
	public String toString() {
		return item == null ? "nothing" : item.name;
	}
}
