// Stand-in for Minecraft's packet byte buffer: written at the end, read from the front.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_9129 {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private int readerIndex;

	public void writeByte(int value) {
		written.write(value);
	}

	public byte readByte() {
		return written.toByteArray()[readerIndex++];
	}
}
