/*
 * Holds one permission name string as a compile-time constant.
 */
package com.evviren.consumoeletrico;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE= "com.evviren.consumo.permission.C2D_MESSAGE";
    }

}
