// Stands in for the card library's shadow padding sums: the room a shadow of the given size needs around a round rect, with the corner's overhang when corner overlap is prevented.
package shape;

public final class RoundRectHelper {
    private static final double COS_45 = Math.cos(Math.toRadians(45));
    private static final float SHADOW_MULTIPLIER = 1.5f;

    public static float calculateHorizontalPadding(float cornerRadius, float shadowSize, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (shadowSize + (1 - COS_45) * cornerRadius) : shadowSize;
    }

    public static float calculateVerticalPadding(float cornerRadius, float shadowSize, boolean addPaddingForCorners) {
        float vertical = shadowSize * SHADOW_MULTIPLIER;
        return addPaddingForCorners ? (float) (vertical + (1 - COS_45) * cornerRadius) : vertical;
    }
}
