/*
 * Computes the damage of a merged armored elytra by scaling the wing wear onto the chestplate's
 * range, and rejects any input or result within one point of its maximum.
 */
package at.solmerel.armoredelytra;

final class MergeRules {
    private MergeRules() {}

    static int damage(int chestDamage, int chestMax, int wingDamage, int wingMax) {
        if (chestMax < 2 || wingMax < 2 || chestDamage < 0 || wingDamage < 0
                || chestDamage >= chestMax - 1 || wingDamage >= wingMax - 1) {
            throw new IllegalArgumentException("Repair damaged/broken ingredients first");
        }
        // Example: chest 10 of 240 with wing 216 of 432 gives ceil(216·240/432)=120, and
        // max(10,120)=120.
        int result = Math.max(chestDamage, (int) Math.ceil((double) wingDamage * chestMax / wingMax));
        if (result >= chestMax - 1) {
            throw new IllegalArgumentException("Result would be too damaged to glide");
        }
        return result;
    }
}
