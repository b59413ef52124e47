// Stand-in for com.nightonke.boommenu.Types of the Boom Menu library, which no registry serves:
// only the constants the reader uses.
package com.nightonke.boommenu;

public class Types {

    public enum BoomType {
        PARABOLA
    }

    public enum ButtonType {
        CIRCLE
    }

    public enum PlaceType {
        CIRCLE_2_1
    }
}
