/*
 * Per-player dual-wield attack state: the next attacking hand, per-hand readiness, marking an
 * attack, and the pending hand.
 */
package com.example;

import net.minecraft.class_1268;

public interface DualWieldAttackState {
    class_1268 twohandpvp$getNextAttackHand();

    boolean twohandpvp$isHandReady(class_1268 hand, float baseTime);

    void twohandpvp$markHandAttacked(class_1268 hand);

    void twohandpvp$setPendingAttackHand(class_1268 hand);

    class_1268 twohandpvp$getPendingAttackHand();
}
