/*
 * Fixed lookup of ten rows of constants. Each getter clamps its index into 0..9 and returns one
 * column of that row as a float.
 */
package com.evrivo.developmentkit;

final class ParameterTable {

    /**
     * Rows are chosen by index 0–9. getPrimaryA, getPrimaryB, getSecondaryA, getSecondaryB,
     * getMinLength and getMaxLength read columns 0, 1, 2, 3, 4 and 5 respectively.
     */
    private static final double[][] TABLE = {
            {0.8483763, 0.33935052, 0.5655842, 0.33935052, 175.0, 300.0, 175.0},
            {0.95167595, 0.38067037, 0.6344506, 0.38067037, 175.0, 300.0, 175.0},
            {1.0836192, 0.4334477, 0.7224128, 0.4334477, 175.0, 300.0, 175.0},
            {1.8552876, 0.742115, 1.2368584, 0.742115, 175.0, 300.0, 175.0},
            {2.4327612, 0.9731045, 1.6218408, 0.9731045, 175.0, 300.0, 175.0},
            {3.5321822, 1.4128729, 2.354788, 1.4128729, 175.0, 300.0, 175.0},
            {6.4446864, 2.5778747, 4.296458, 2.5778747, 175.0, 300.0, 175.0},
            {8.2, 3.5, 5.4, 2.6, 175.0, 300.0, 175.0},
            {9.8, 4.0, 6.0, 2.9, 175.0, 300.0, 175.0},
            {12.0, 6.0, 8.0, 3.1, 175.0, 300.0, 175.0}
    };

    static float getPrimaryB(int index) {
        int i = clampIndex(index);
        return (float) TABLE[i][1];
    }

    static float getSecondaryB(int index) {
        int i = clampIndex(index);
        return (float) TABLE[i][3];
    }

    static float getMinLength(int index) {
        int i = clampIndex(index);
        return (float) TABLE[i][4];
    }

    static float getPrimaryA(int index) {
        int i = clampIndex(index);
        return (float) TABLE[i][0];
    }

    static float getSecondaryA(int index) {
        int i = clampIndex(index);
        return (float) TABLE[i][2];
    }

    static float getMaxLength(int index) {
        int i = clampIndex(index);
        return (float) TABLE[i][5];
    }

    /**
     * Out-of-range indexes saturate instead of throwing: 12 becomes 9 and -3 becomes 0, so every
     * int maps to the first or last row.
     */
    private static int clampIndex(int index) {
        if (index > 9) {
            index = 9;
        } else if (index < 0) {
            index = 0;
        }
        return index;
    }
}
