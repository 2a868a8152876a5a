// Stand-in for Minecraft's basic packet codecs.
package net.minecraft;

public interface class_9135 {
	class_9139<class_9129, Boolean> field_48547 = new class_9139<>() {
		public void encode(class_9129 buf, Boolean value) {
			buf.writeByte(value ? 1 : 0);
		}

		public Boolean decode(class_9129 buf) {
			return buf.readByte() != 0;
		}
	};
}
