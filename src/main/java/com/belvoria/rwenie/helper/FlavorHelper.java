package com.belvoria.rwenie.helper;

/**
 * Both flavor checks always return false, so no flavor-specific branch is taken.
 */
public class FlavorHelper {

    public static boolean isPrimaryFlavor() {
        return false;
    }

    public static boolean isSecondaryFlavor() {
        return false;
    }

    /**
     * The secondary flavor hides the camouflage entry.
     */
    public static boolean shouldHideCamouflage() {
        return isSecondaryFlavor();
    }
}
