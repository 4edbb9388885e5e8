// Stand-in for Minecraft's EquipmentSlot (class_1304): the feet slot.
package net.minecraft;

public enum class_1304 { field_6166 }
