// Stand-in for Minecraft's hit result under the crosshair.
package net.minecraft;

public abstract class class_239 {
}
