/*
 * Wraps one boolean, offHand, in a record whose static ID and CODEC pair it with the identifier
 * "two-hand-pvp:attack_hand" and its accessor-and-constructor conversion.
 */
package com.example.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AttackHandPayload(boolean offHand) implements class_8710 {
    public static final class_8710.class_9154<AttackHandPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("two-hand-pvp", "attack_hand"));
    public static final class_9139<class_9129, AttackHandPayload> CODEC = class_9139.method_56434(
            class_9135.field_48547, AttackHandPayload::offHand, AttackHandPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        // Every instance returns the same shared ID, whatever its flag.
        return ID;
    }
}
