package org.horaapps.liz;

/**
 * Stand-in for Liz's Theme (org.horaapps.liz, HoraApps), which Maven Central does not serve: the base
 * themes, stored in Hawk under their value.
 */
public enum Theme {
    LIGHT(1), DARK(2), AMOLED(3);

    private final int value;

    Theme(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Theme fromValue(int value) {
        for (Theme theme : values()) {
            if (theme.value == value) return theme;
        }
        return LIGHT;
    }
}
