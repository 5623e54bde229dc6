/*
 * Turns a letter code or a digit, plus a position index, into a signed float offset along one of
 * two axes. The offset is a per-call scale times a small whole multiplier read from hard-coded
 * switch tables. scaleByCode and scaleByIndex each compute the scale first: r * xa + r when the
 * axis equals Axis.X, and r * xa + height otherwise. They then choose a table for the letter or
 * digit and an entry for the index. Letter tables live in the private xOffset and yOffset helpers,
 * while digit tables sit inline in scaleByIndex. The class has no fields, so each result depends
 * only on the arguments, and calls are independent of one another and of their order.
 */
package com.dorderen.mesh;

public final class WeightTable {
    /**
     * Only the uppercase chars 'A' to 'Z' select a table; lowercase and any other char fall to the
     * default. Each letter's X and non-X tables have the same number of entries, from 10 for 'Y'
     * to 20 for 'B', so walking index from 0 to that count minus one gives one value per axis at
     * every step. A null axis throws NullPointerException at the equals call, before any scale is
     * computed.
     */
    public final float scaleByCode(char v, int index, Axis axis, float r, float height, float xa) {
        // Any axis that is not equal to Axis.X takes the else branch, so there is no separate test
        // for a second axis value.
        if (axis.equals(Axis.X)) {
            // The X scale is r times (xa + 1), and height plays no part. With r = 2 and xa = 0.5
            // the scale is 3, so xOffsetA at index 3, multiplier -2, returns -6. A scale that
            // comes out negative, such as r = 2 with xa = -3 giving -4, flips the sign of every
            // nonzero entry.
            float x = r * xa + r;
            // The helpers receive the index and this scale, not the caller's r; inside each helper
            // the parameter named r already holds the scaled value.
            switch (v) {
                case 'A':
                    return xOffsetA(index, x);
                case 'B':
                    return xOffsetB(index, x);
                case 'C':
                    return xOffsetC(index, x);
                case 'D':
                    return xOffsetD(index, x);
                case 'E':
                    return xOffsetE(index, x);
                case 'F':
                    return xOffsetF(index, x);
                case 'G':
                    return xOffsetG(index, x);
                case 'H':
                    return xOffsetH(index, x);
                case 'I':
                    return xOffsetI(index, x);
                case 'J':
                    return xOffsetJ(index, x);
                case 'K':
                    return xOffsetK(index, x);
                case 'L':
                    return xOffsetL(index, x);
                case 'M':
                    return xOffsetM(index, x);
                case 'N':
                    return xOffsetN(index, x);
                case 'O':
                    return xOffsetO(index, x);
                case 'P':
                    return xOffsetP(index, x);
                case 'Q':
                    return xOffsetQ(index, x);
                case 'R':
                    return xOffsetR(index, x);
                case 'S':
                    return xOffsetS(index, x);
                case 'T':
                    return xOffsetT(index, x);
                case 'U':
                    return xOffsetU(index, x);
                case 'V':
                    return xOffsetV(index, x);
                case 'W':
                    return xOffsetW(index, x);
                case 'X':
                    return xOffsetX(index, x);
                case 'Y':
                    return xOffsetY(index, x);
                case 'Z':
                    return xOffsetZ(index, x);
                // A char outside 'A' to 'Z' returns the scale itself, with no multiplier. With r =
                // 2 and xa = 0.5 that is 3, the same value a 1 entry or a past-table index would
                // give.
                default:
                    return x;
            }
        } else {
            // The non-X scale uses height as the additive term. r = 2, xa = 0.5 and height = 10 give
            // y = 11, so index 0 of every letter table (multiplier 3) gives 33.
            float y = r * xa + height;
            // The same 26 letters map to the yOffset helpers. Every one of those tables starts at
            // multiplier 3, ends at -3 and never rises from one index to the next, unlike the X
            // tables, whose multipliers jump between -2 and 2.
            switch (v) {
                case 'A':
                    return yOffsetA(index, y);
                case 'B':
                    return yOffsetB(index, y);
                case 'C':
                    return yOffsetC(index, y);
                case 'D':
                    return yOffsetD(index, y);
                case 'E':
                    return yOffsetE(index, y);
                case 'F':
                    return yOffsetF(index, y);
                case 'G':
                    return yOffsetG(index, y);
                case 'H':
                    return yOffsetH(index, y);
                case 'I':
                    return yOffsetI(index, y);
                case 'J':
                    return yOffsetJ(index, y);
                case 'K':
                    return yOffsetK(index, y);
                case 'L':
                    return yOffsetL(index, y);
                case 'M':
                    return yOffsetM(index, y);
                case 'N':
                    return yOffsetN(index, y);
                case 'O':
                    return yOffsetO(index, y);
                case 'P':
                    return yOffsetP(index, y);
                case 'Q':
                    return yOffsetQ(index, y);
                case 'R':
                    return yOffsetR(index, y);
                case 'S':
                    return yOffsetS(index, y);
                case 'T':
                    return yOffsetT(index, y);
                case 'U':
                    return yOffsetU(index, y);
                case 'V':
                    return yOffsetV(index, y);
                case 'W':
                    return yOffsetW(index, y);
                case 'X':
                    return yOffsetX(index, y);
                case 'Y':
                    return yOffsetY(index, y);
                case 'Z':
                    return yOffsetZ(index, y);
                // An unknown char on this axis returns y unmultiplied, for example 2 when r = 4,
                // xa = 0.25 and height = 1.
                default:
                    return y;
            }
        }
    }

    /**
     * Works like scaleByCode but takes digit values 0 to 9, with narrower multipliers: -1 to 1 on
     * X and 2 down to -2 on the other axis. For every digit except 1, the X and non-X tables have
     * equal lengths. Digit 1 has no X table at all. Results are products of the scaled value, so a
     * very large r, xa or height can overflow to infinity.
     */
    public final float scaleByIndex(int v, int index, Axis axis, float r, float height, float xa) {
        // start is set to the scale in each branch before the digit switch, so it carries the
        // fallback result. An index with no case in the chosen inner switch, negative ones
        // included, returns the scale unchanged, and so does a digit outside 0 to 9.
        float start;
        if (axis.equals(Axis.X)) {
            // The parameter r is reassigned to the X scale, so every r in the cases below is
            // already scaled and the caller's original r is not read again in this branch.
            r = r * xa + r;
            // With r = 4 and xa = 0.25 the X scale is 5, so an index past a digit's table returns
            // 5 while a -1 entry returns -5.
            start = r;
            // A digit outside 0 to 9 matches no case here, skips every inner switch and reaches
            // the final return.
            switch (v) {
                // Digit 0 on X has 12 entries: -1, 0, 1 at indices 0 to 2 and again at 9 to 11,
                // with -1 and 1 alternating from 3 to 8. With a scale of 5, index 4 gives 5 and
                // index 10 gives 0.
                case 0:
                    switch (index) {
                        case 0:
                            start = r * -1.0f;
                            break;
                        case 1:
                            start = .0f;
                            break;
                        case 2:
                            start = r * 1.0f;
                            break;
                        case 3:
                            start = r * -1.0f;
                            break;
                        case 4:
                            start = r * 1.0f;
                            break;
                        case 5:
                            start = r * -1.0f;
                            break;
                        case 6:
                            start = r * 1.0f;
                            break;
                        case 7:
                            start = r * -1.0f;
                            break;
                        case 8:
                            start = r * 1.0f;
                            break;
                        case 9:
                            start = r * -1.0f;
                            break;
                        case 10:
                            start = .0f;
                            break;
                        case 11:
                            start = r * 1.0f;
                            break;
                    }
                    // Inner cases break instead of returning, so this return covers both a matched
                    // entry and the fallback scale.
                    return start;
                // Digit 1 on X returns 0 for every index, negative and past-table ones included,
                // so it is the one X digit whose result never depends on the scale or on index.
                case 1:
                    return start = .0f;
                // Digit 2 on X has 11 entries: -1, 0, 1, 1, -1, 0, 1, -1, -1, 0, 1, with zeros at
                // indices 1, 5 and 9. With a scale of 5, index 3 gives 5 and index 7 gives -5.
                case 2:
                    switch (index) {
                        case 0:
                            start = r * -1.0f;
                            break;
                        case 1:
                            start = .0f;
                            break;
                        case 2:
                            start = r * 1.0f;
                            break;
                        case 3:
                            start = r * 1.0f;
                            break;
                        case 4:
                            start = r * -1.0f;
                            break;
                        case 5:
                            start = .0f;
                            break;
                        case 6:
                            start = r * 1.0f;
                            break;
                        case 7:
                            start = r * -1.0f;
                            break;
                        case 8:
                            start = r * -1.0f;
                            break;
                        case 9:
                            start = .0f;
                            break;
                        case 10:
                            start = r * 1.0f;
                            break;
                    }
                    return start;
                // Digit 3 on X has the same 11 multipliers as digit 2 except at index 7, which is
                // 1 here and -1 there. With a scale of 5, index 7 gives 5 for digit 3 and -5 for
                // digit 2.
                case 3:
                    switch (index) {
                        case 0:
                            start = r * -1.0f;
                            break;
                        case 1:
                            start = .0f;
                            break;
                        case 2:
                            start = r * 1.0f;
                            break;
                        case 3:
                            start = r * 1.0f;
                            break;
                        case 4:
                            start = r * -1.0f;
                            break;
                        case 5:
                            start = .0f;
                            break;
                        case 6:
                            start = r * 1.0f;
                            break;
                        case 7:
                            start = r * 1.0f;
                            break;
                        case 8:
                            start = r * -1.0f;
                            break;
                        case 9:
                            start = .0f;
                            break;
                        case 10:
                            start = r * 1.0f;
                            break;
                    }
                    return start;
                // Digit 4 on X has nine entries: -1 and 1 alternate at indices 0 to 4, the only
                // zero is at 5, and indices 6 to 8 are all 1. With a scale of 5, index 4 gives -5
                // and index 8 gives 5.
                case 4:
                    switch (index) {
                        case 0:
                            start = r * -1.0f;
                            break;
                        case 1:
                            start = r * 1.0f;
                            break;
                        case 2:
                            start = r * -1.0f;
                            break;
                        case 3:
                            start = r * 1.0f;
                            break;
                        case 4:
                            start = r * -1.0f;
                            break;
                        case 5:
                            start = .0f;
                            break;
                        case 6:
                            start = r * 1.0f;
                            break;
                        case 7:
                            start = r * 1.0f;
                            break;
                        case 8:
                            start = r * 1.0f;
                            break;
                    }
                    return start;
                // Digit 5 on X has 11 entries: -1, 0, 1, -1, -1, 0, 1, 1, -1, 0, 1. Indices 3 and
                // 4 are both -1, and 6 and 7 are both 1. With a scale of 5, index 4 gives -5 and
                // index 9 gives 0.
                case 5:
                    switch (index) {
                        case 0:
                            start = r * -1.0f;
                            break;
                        case 1:
                            start = .0f;
                            break;
                        case 2:
                            start = r * 1.0f;
                            break;
                        case 3:
                            start = r * -1.0f;
                            break;
                        case 4:
                            start = r * -1.0f;
                            break;
                        case 5:
                            start = .0f;
                            break;
                        case 6:
                            start = r * 1.0f;
                            break;
                        case 7:
                            start = r * 1.0f;
                            break;
                        case 8:
                            start = r * -1.0f;
                            break;
                        case 9:
                            start = .0f;
                            break;
                        case 10:
                            start = r * 1.0f;
                            break;
                    }
                    return start;
                // Digit 6 on X has 12 entries and matches digit 5 up to index 6, then runs -1, 1,
                // -1, 0, 1 at indices 7 to 11. With a scale of 5, index 8 gives 5 and index 10
                // gives 0.
                case 6:
                    switch (index) {
                        case 0:
                            start = r * -1.0f;
                            break;
                        case 1:
                            start = .0f;
                            break;
                        case 2:
                            start = r * 1.0f;
                            break;
                        case 3:
                            start = r * -1.0f;
                            break;
                        case 4:
                            start = r * -1.0f;
                            break;
                        case 5:
                            start = .0f;
                            break;
                        case 6:
                            start = r * 1.0f;
                            break;
                        case 7:
                            start = r * -1.0f;
                            break;
                        case 8:
                            start = r * 1.0f;
                            break;
                        case 9:
                            start = r * -1.0f;
                            break;
                        case 10:
                            start = .0f;
                            break;
                        case 11:
                            start = r * 1.0f;
                            break;
                    }
                    return start;
                // Digit 7 on X has seven entries: -1, 0, then 1 at every index from 2 to 6. With a
                // scale of 5, index 0 gives -5 and index 5 gives 5.
                case 7:
                    switch (index) {
                        case 0:
                            start = r * -1.0f;
                            break;
                        case 1:
                            start = .0f;
                            break;
                        case 2:
                            start = r * 1.0f;
                            break;
                        case 3:
                            start = r * 1.0f;
                            break;
                        case 4:
                            start = r * 1.0f;
                            break;
                        case 5:
                            start = r * 1.0f;
                            break;
                        case 6:
                            start = r * 1.0f;
                            break;
                    }
                    return start;
                // Digit 8 on X has 13 entries, the most of any digit. The run -1, 0, 1 starts at
                // indices 0, 5 and 10, with -1, 1 pairs at 3 to 4 and 8 to 9. With a scale of 5,
                // index 6 gives 0 and index 9 gives 5.
                case 8:
                    switch (index) {
                        case 0:
                            start = r * -1.0f;
                            break;
                        case 1:
                            start = .0f;
                            break;
                        case 2:
                            start = r * 1.0f;
                            break;
                        case 3:
                            start = r * -1.0f;
                            break;
                        case 4:
                            start = r * 1.0f;
                            break;
                        case 5:
                            start = r * -1.0f;
                            break;
                        case 6:
                            start = .0f;
                            break;
                        case 7:
                            start = r * 1.0f;
                            break;
                        case 8:
                            start = r * -1.0f;
                            break;
                        case 9:
                            start = r * 1.0f;
                            break;
                        case 10:
                            start = r * -1.0f;
                            break;
                        case 11:
                            start = .0f;
                            break;
                        case 12:
                            start = r * 1.0f;
                            break;
                    }
                    return start;
                // Digit 9 on X has 12 entries and matches digit 8 up to index 7, then runs 1, -1,
                // 0, 1 at indices 8 to 11. With a scale of 5, index 8 gives 5 here but -5 for
                // digit 8.
                case 9:
                    switch (index) {
                        case 0:
                            start = r * -1.0f;
                            break;
                        case 1:
                            start = .0f;
                            break;
                        case 2:
                            start = r * 1.0f;
                            break;
                        case 3:
                            start = r * -1.0f;
                            break;
                        case 4:
                            start = r * 1.0f;
                            break;
                        case 5:
                            start = r * -1.0f;
                            break;
                        case 6:
                            start = .0f;
                            break;
                        case 7:
                            start = r * 1.0f;
                            break;
                        case 8:
                            start = r * 1.0f;
                            break;
                        case 9:
                            start = r * -1.0f;
                            break;
                        case 10:
                            start = .0f;
                            break;
                        case 11:
                            start = r * 1.0f;
                            break;
                    }
                    return start;
            }
        } else {
            // On this axis the additive term is height, not r. With r = 2, xa = 0.5 and height = 10
            // the scale is 11, so a 2 entry returns 22 and a -2 entry returns -22. height has no
            // effect on the X branch.
            r = r * xa + height;
            // As on the X branch, start begins as the scale. With r = 4, xa = 0.25 and height = 1,
            // a past-table index or an unknown digit returns 2, and a 2 entry returns 4.
            start = r;
            switch (v) {
                // Digit 0 off X has 12 entries: three 2s, two 1s, two zeros, two -1s and three
                // -2s, with entry i the negative of entry 11 - i. With a scale of 2, index 4 gives
                // 2 and index 10 gives -4.
                case 0:
                    switch (index) {
                        case 0:
                            start = r * 2.0f;
                            break;
                        case 1:
                            start = r * 2.0f;
                            break;
                        case 2:
                            start = r * 2.0f;
                            break;
                        case 3:
                            start = r * 1.0f;
                            break;
                        case 4:
                            start = r * 1.0f;
                            break;
                        case 5:
                            start = .0f;
                            break;
                        case 6:
                            start = .0f;
                            break;
                        case 7:
                            start = r * -1.0f;
                            break;
                        case 8:
                            start = r * -1.0f;
                            break;
                        case 9:
                            start = r * -2.0f;
                            break;
                        case 10:
                            start = r * -2.0f;
                            break;
                        case 11:
                            start = r * -2.0f;
                            break;
                    }
                    return start;
                // Digit 1 off X has five entries that drop by one per index from 2 to -2. Unlike
                // its X case, which is always 0, any index from 5 up returns the scale. With a
                // scale of 2, index 1 gives 2 and index 4 gives -4.
                case 1:
                    switch (index) {
                        case 0:
                            start = r * 2.0f;
                            break;
                        case 1:
                            start = r * 1.0f;
                            break;
                        case 2:
                            start = .0f;
                            break;
                        case 3:
                            start = r * -1.0f;
                            break;
                        case 4:
                            start = r * -2.0f;
                            break;
                    }
                    return start;
                // Digit 2 off X has 11 entries, mirrored around index 5: three 2s, one 1, three
                // zeros at indices 4 to 6, one -1 and three -2s. With a scale of 2, index 3 gives
                // 2 and index 8 gives -4.
                case 2:
                    switch (index) {
                        case 0:
                            start = r * 2.0f;
                            break;
                        case 1:
                            start = r * 2.0f;
                            break;
                        case 2:
                            start = r * 2.0f;
                            break;
                        case 3:
                            start = r * 1.0f;
                            break;
                        case 4:
                            start = .0f;
                            break;
                        case 5:
                            start = .0f;
                            break;
                        case 6:
                            start = .0f;
                            break;
                        case 7:
                            start = r * -1.0f;
                            break;
                        case 8:
                            start = r * -2.0f;
                            break;
                        case 9:
                            start = r * -2.0f;
                            break;
                        case 10:
                            start = r * -2.0f;
                            break;
                    }
                    return start;
                // Digit 3 off X uses the same 11 multipliers as digits 2 and 5. The spacing in r
                // *-2.0f and r *- 2.0f still parses as multiplication by negative 2, exactly like
                // r * -2.0f.
                case 3:
                    switch (index) {
                        case 0:
                            start = r * 2.0f;
                            break;
                        case 1:
                            start = r * 2.0f;
                            break;
                        case 2:
                            start = r * 2.0f;
                            break;
                        case 3:
                            start = r * 1.0f;
                            break;
                        case 4:
                            start = .0f;
                            break;
                        case 5:
                            start = .0f;
                            break;
                        case 6:
                            start = .0f;
                            break;
                        case 7:
                            start = r *-1.0f;
                            break;
                        case 8:
                            start = r *-2.0f;
                            break;
                        case 9:
                            start = r * -2.0f;
                            break;
                        case 10:
                            start = r *- 2.0f;
                            break;
                    }
                    return start;
                // Digit 4 off X has nine entries: two 2s, two 1s, three zeros at indices 4 to 6,
                // then -1 and -2. With a scale of 2, index 3 gives 2 and index 8 gives -4.
                case 4:
                    switch (index) {
                        case 0:
                            start = r * 2.0f;
                            break;
                        case 1:
                            start = r * 2.0f;
                            break;
                        case 2:
                            start = r * 1.0f;
                            break;
                        case 3:
                            start = r * 1.0f;
                            break;
                        case 4:
                            start = .0f;
                            break;
                        case 5:
                            start = .0f;
                            break;
                        case 6:
                            start = .0f;
                            break;
                        case 7:
                            start = r * -1.0f;
                            break;
                        case 8:
                            start = r * -2.0f;
                            break;
                    }
                    return start;
                // Digit 5 off X repeats the 11 multipliers of digits 2 and 3. With a scale of 2,
                // index 2 gives 4 and index 6 gives 0 for all three digits.
                case 5:
                    switch (index) {
                        case 0:
                            start = r * 2.0f;
                            break;
                        case 1:
                            start = r * 2.0f;
                            break;
                        case 2:
                            start = r * 2.0f;
                            break;
                        case 3:
                            start = r * 1.0f;
                            break;
                        case 4:
                            start = .0f;
                            break;
                        case 5:
                            start = .0f;
                            break;
                        case 6:
                            start = .0f;
                            break;
                        case 7:
                            start = r * -1.0f;
                            break;
                        case 8:
                            start = r * -2.0f;
                            break;
                        case 9:
                            start = r * -2.0f;
                            break;
                        case 10:
                            start = r * -2.0f;
                            break;
                    }
                    return start;
                // Digit 6 off X has 12 entries, equal to digit 0's except at index 4, which is 0
                // here and 1 there. With a scale of 2, index 4 gives 0 for digit 6 but 2 for digit
                // 0.
                case 6:
                    switch (index) {
                        case 0:
                            start = r * 2.0f;
                            break;
                        case 1:
                            start = r * 2.0f;
                            break;
                        case 2:
                            start = r * 2.0f;
                            break;
                        case 3:
                            start = r * 1.0f;
                            break;
                        case 4:
                            start = .0f;
                            break;
                        case 5:
                            start = .0f;
                            break;
                        case 6:
                            start = .0f;
                            break;
                        case 7:
                            start = r * -1.0f;
                            break;
                        case 8:
                            start = r * -1.0f;
                            break;
                        case 9:
                            start = r * -2.0f;
                            break;
                        case 10:
                            start = r * -2.0f;
                            break;
                        case 11:
                            start = r * -2.0f;
                            break;
                    }
                    return start;
                // Digit 7 off X has seven entries: three 2s, then 1, 0, -1 and -2, one per index.
                // With a scale of 2, index 2 gives 4 and index 6 gives -4.
                case 7:
                    switch (index) {
                        case 0:
                            start = r * 2.0f;
                            break;
                        case 1:
                            start = r * 2.0f;
                            break;
                        case 2:
                            start = r * 2.0f;
                            break;
                        case 3:
                            start = r * 1.0f;
                            break;
                        case 4:
                            start = .0f;
                            break;
                        case 5:
                            start = r * -1.0f;
                            break;
                        case 6:
                            start = r * -2.0f;
                            break;
                    }
                    return start;
                // Digit 8 off X has 13 entries, mirrored around index 6: three 2s, two 1s, three
                // zeros at indices 5 to 7, two -1s and three -2s. With a scale of 2, index 9 gives
                // -2 and index 12 gives -4.
                case 8:
                    switch (index) {
                        case 0:
                            start = r * 2.0f;
                            break;
                        case 1:
                            start = r * 2.0f;
                            break;
                        case 2:
                            start = r * 2.0f;
                            break;
                        case 3:
                            start = r * 1.0f;
                            break;
                        case 4:
                            start = r * 1.0f;
                            break;
                        case 5:
                            start = .0f;
                            break;
                        case 6:
                            start = .0f;
                            break;
                        case 7:
                            start = .0f;
                            break;
                        case 8:
                            start = r * -1.0f;
                            break;
                        case 9:
                            start = r * -1.0f;
                            break;
                        case 10:
                            start = r * -2.0f;
                            break;
                        case 11:
                            start = r * -2.0f;
                            break;
                        case 12:
                            start = r * -2.0f;
                            break;
                    }
                    return start;
                // Digit 9 off X has 12 entries: digit 8's first nine multipliers followed by three
                // -2s. So index 9 gives -2 times the scale here but -1 times it for digit 8, which
                // is -4 against -2 with a scale of 2.
                case 9:
                    switch (index) {
                        case 0:
                            start = r * 2.0f;
                            break;
                        case 1:
                            start = r * 2.0f;
                            break;
                        case 2:
                            start = r * 2.0f;
                            break;
                        case 3:
                            start = r * 1.0f;
                            break;
                        case 4:
                            start = r * 1.0f;
                            break;
                        case 5:
                            start = .0f;
                            break;
                        case 6:
                            start = .0f;
                            break;
                        case 7:
                            start = .0f;
                            break;
                        case 8:
                            start = r * -1.0f;
                            break;
                        case 9:
                            start = r * -2.0f;
                            break;
                        case 10:
                            start = r * -2.0f;
                            break;
                        case 11:
                            start = r * -2.0f;
                            break;
                    }
                    return start;
            }
        }
        // Reached only for a digit outside 0 to 9, because every digit case in both branches
        // returns. start then holds the scale of whichever branch ran, for example 5 on X with r =
        // 4 and xa = 0.25.
        return start;
    }

    // Offsets along the non-X axis; an index past the table keeps the scaled value.
    private float yOffsetK(int j, float r) {
        // yOffsetK has 14 entries, two of each multiplier from 3 down to -3, so the value steps
        // down by one scale every second index. With a scale of 11, index 7 gives 0 and index 12
        // gives -33. Each entry written as .0f returns an exact zero, so a NaN or infinite scale
        // still yields 0 at indices 6 and 7.
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 1.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return .0f;
            case 7:
                return .0f;
            case 8:
                return r * -1.0f;
            case 9:
                return r * -1.0f;
            case 10:
                return r * -2.0f;
            case 11:
                return r * -2.0f;
            case 12:
                return r * -3.0f;
            case 13:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'W' table has 18 entries: pairs of 3, 2 and 1, three zeros at indices 6 to 8, three -1s
     * at 9 to 11, four -2s at 12 to 15 and two -3s at 16 and 17. The 'W' X table also has 18
     * entries, so both axes share the index range. With a scale of 4, index 13 gives -8.
     */
    private float yOffsetW(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 1.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return .0f;
            case 7:
                return .0f;
            case 8:
                return .0f;
            case 9:
                return r * -1.0f;
            case 10:
                return r * -1.0f;
            case 11:
                return r * -1.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * -2.0f;
            case 14:
                return r * -2.0f;
            case 15:
                return r * -2.0f;
            case 16:
                return r * -3.0f;
            case 17:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'X' table has 13 entries with a single zero at index 6, and entry i is the negative of
     * entry 12 - i, so the values mirror around the middle. With a scale of 5, index 5 gives 5 and
     * index 7 gives -5.
     */
    private float yOffsetX(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 1.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return .0f;
            case 7:
                return r * -1.0f;
            case 8:
                return r * -1.0f;
            case 9:
                return r * -2.0f;
            case 10:
                return r * -2.0f;
            case 11:
                return r * -3.0f;
            case 12:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'Z' table has 15 entries: 3 at indices 0 to 4, then one each of 2, 1, 0, -1 and -2, then
     * -3 at 10 to 14. The values mirror around the zero at index 7. With a scale of 2, index 9
     * gives -4 and index 11 gives -6.
     */
    private float yOffsetZ(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 3.0f;
            case 4:
                return r * 3.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * 1.0f;
            case 7:
                return .0f;
            case 8:
                return r * -1.0f;
            case 9:
                return r * -2.0f;
            case 10:
                return r * -3.0f;
            case 11:
                return r * -3.0f;
            case 12:
                return r * -3.0f;
            case 13:
                return r * -3.0f;
            case 14:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'F' table has 14 entries: 3 at indices 0 to 4, then 2 and 1, four zeros at 7 to 10, and
     * one each of -1, -2 and -3 at 11 to 13. These 14 multipliers are also the first 14 of the 'E'
     * table, which adds four more -3s. With a scale of 4, index 5 gives 8 and index 13 gives -12.
     */
    private float yOffsetF(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 3.0f;
            case 4:
                return r * 3.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * 1.0f;
            case 7:
                return .0f;
            case 8:
                return .0f;
            case 9:
                return .0f;
            case 10:
                return .0f;
            case 11:
                return r * -1.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'H' table has 17 entries mirrored around index 8: pairs of 3, 2 and 1, five zeros at
     * indices 6 to 10, then pairs of -1, -2 and -3. With a scale of 6, index 4 gives 6, any index
     * from 6 to 10 gives 0, and index 16 gives -18.
     */
    private float yOffsetH(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 1.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return .0f;
            case 7:
                return .0f;
            case 8:
                return .0f;
            case 9:
                return .0f;
            case 10:
                return .0f;
            case 11:
                return r * -1.0f;
            case 12:
                return r * -1.0f;
            case 13:
                return r * -2.0f;
            case 14:
                return r * -2.0f;
            case 15:
                return r * -3.0f;
            case 16:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'D' table has 18 entries: 3 at indices 0 to 3, pairs of 2, 1, 0, -1 and -2, and -3 at 14
     * to 17, with entry i the negative of entry 17 - i. With a scale of 3, index 5 gives 6 and
     * index 15 gives -9.
     */
    private float yOffsetD(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 3.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * 1.0f;
            case 7:
                return r * 1.0f;
            case 8:
                return .0f;
            case 9:
                return .0f;
            case 10:
                return r * -1.0f;
            case 11:
                return r * -1.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * -2.0f;
            case 14:
                return r * -3.0f;
            case 15:
                return r * -3.0f;
            case 16:
                return r * -3.0f;
            case 17:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'I' table has 11 entries: three 3s, then one each of 2, 1, 0, -1 and -2, then three -3s,
     * mirrored around the zero at index 5. The 'I' X table also has 11 entries. With a scale of
     * 10, index 3 gives 20 and index 7 gives -20.
     */
    private float yOffsetI(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 1.0f;
            case 5:
                return .0f;
            case 6:
                return r * -1.0f;
            case 7:
                return r * -2.0f;
            case 8:
                return r * -3.0f;
            case 9:
                return r * -3.0f;
            case 10:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'T' table has 11 entries: 3 at indices 0 to 4, then one each of 2, 1, 0, -1, -2 and -3.
     * The top value repeats five times, while -3 appears only at the last index, 10. With a scale
     * of 2, index 4 gives 6 and index 10 gives -6.
     */
    private float yOffsetT(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 3.0f;
            case 4:
                return r * 3.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * 1.0f;
            case 7:
                return .0f;
            case 8:
                return r * -1.0f;
            case 9:
                return r * -2.0f;
            case 10:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'C' table has 13 entries mirrored around the zero at index 6: three 3s, two 2s and one
     * 1, then one -1, two -2s and three -3s. With a scale of 5, index 4 gives 10 and index 9 gives
     * -10.
     */
    private float yOffsetC(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return .0f;
            case 7:
                return r * -1.0f;
            case 8:
                return r * -2.0f;
            case 9:
                return r * -2.0f;
            case 10:
                return r * -3.0f;
            case 11:
                return r * -3.0f;
            case 12:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'G' table has 17 entries: three 3s, two 2s, one 1, four zeros at indices 6 to 9, two
     * -1s, two -2s and three -3s. The zero run is off centre, so unlike the 'C' or 'O' tables it
     * is not mirrored. With a scale of 3, index 10 gives -3 and index 16 gives -9.
     */
    private float yOffsetG(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return .0f;
            case 7:
                return .0f;
            case 8:
                return .0f;
            case 9:
                return .0f;
            case 10:
                return r * -1.0f;
            case 11:
                return r * -1.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * -2.0f;
            case 14:
                return r * -3.0f;
            case 15:
                return r * -3.0f;
            case 16:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'O' table has 16 entries and no single middle entry: zeros sit at indices 7 and 8, and
     * entry i is the negative of entry 15 - i, from three 3s at the start to three -3s at the end.
     * With a scale of 2, index 6 gives 2 and index 9 gives -2.
     */
    private float yOffsetO(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return r * 1.0f;
            case 7:
                return .0f;
            case 8:
                return .0f;
            case 9:
                return r * -1.0f;
            case 10:
                return r * -1.0f;
            case 11:
                return r * -2.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * -3.0f;
            case 14:
                return r * -3.0f;
            case 15:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'P' table has 15 entries: 3 at indices 0 to 3, pairs of 2 and 1, four zeros at 8 to 11,
     * then one each of -1, -2 and -3. Its first 12 multipliers equal those of the 'B' and 'R'
     * tables. With a scale of 4, index 12 gives -4 and index 14 gives -12.
     */
    private float yOffsetP(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 3.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * 1.0f;
            case 7:
                return r * 1.0f;
            case 8:
                return .0f;
            case 9:
                return .0f;
            case 10:
                return .0f;
            case 11:
                return .0f;
            case 12:
                return r * -1.0f;
            case 13:
                return r * -2.0f;
            case 14:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'V' table has 13 entries: pairs of 3, 2, 1, 0, -1 and -2, then a single -3 at index 12,
     * so the top value has two entries and the bottom value one. With a scale of 7, index 7 gives
     * 0 and index 12 gives -21.
     */
    private float yOffsetV(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 1.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return .0f;
            case 7:
                return .0f;
            case 8:
                return r * -1.0f;
            case 9:
                return r * -1.0f;
            case 10:
                return r * -2.0f;
            case 11:
                return r * -2.0f;
            case 12:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'N' table has 17 entries mirrored around index 8: two 3s, two 2s, three 1s at indices 4
     * to 6, three zeros at 7 to 9, three -1s, two -2s and two -3s. With a scale of 5, index 6
     * gives 5 and index 12 gives -5.
     */
    private float yOffsetN(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 1.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return r * 1.0f;
            case 7:
                return .0f;
            case 8:
                return .0f;
            case 9:
                return .0f;
            case 10:
                return r * -1.0f;
            case 11:
                return r * -1.0f;
            case 12:
                return r * -1.0f;
            case 13:
                return r * -2.0f;
            case 14:
                return r * -2.0f;
            case 15:
                return r * -3.0f;
            case 16:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'U' table has 15 entries: pairs of 3, 2, 1, 0, -1 and -2 at indices 0 to 11, then three
     * -3s at 12 to 14. Its first 13 multipliers match the 'V' table. With a scale of 3, index 11
     * gives -6 and index 14 gives -9.
     */
    private float yOffsetU(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 1.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return .0f;
            case 7:
                return .0f;
            case 8:
                return r * -1.0f;
            case 9:
                return r * -1.0f;
            case 10:
                return r * -2.0f;
            case 11:
                return r * -2.0f;
            case 12:
                return r * -3.0f;
            case 13:
                return r * -3.0f;
            case 14:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'Q' table has 19 entries: three 3s, two 2s, two 1s, zeros at indices 7 and 8, three -1s,
     * three -2s, and four -3s at 15 to 18. With a scale of 2, index 11 gives -2 and index 14 gives
     * -4.
     */
    private float yOffsetQ(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return r * 1.0f;
            case 7:
                return .0f;
            case 8:
                return .0f;
            case 9:
                return r * -1.0f;
            case 10:
                return r * -1.0f;
            case 11:
                return r * -1.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * -2.0f;
            case 14:
                return r * -2.0f;
            case 15:
                return r * -3.0f;
            case 16:
                return r * -3.0f;
            case 17:
                return r * -3.0f;
            case 18:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'L' table has 11 entries that drop by one per index, from 3 at index 0 to -3 at index 6,
     * then hold -3 through index 10. With a scale of 5, index 2 gives 5, index 3 gives 0 and index
     * 8 gives -15.
     */
    private float yOffsetL(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 2.0f;
            case 2:
                return r * 1.0f;
            case 3:
                return .0f;
            case 4:
                return r * -1.0f;
            case 5:
                return r * -2.0f;
            case 6:
                return r * -3.0f;
            case 7:
                return r * -3.0f;
            case 8:
                return r * -3.0f;
            case 9:
                return r * -3.0f;
            case 10:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'J' table has 11 entries: 3, 2, 1 and 0 at indices 0 to 3, the same start as the 'L'
     * table, then pairs of -1 and -2 and three -3s at 8 to 10. With a scale of 4, index 5 gives -4
     * and index 7 gives -8.
     */
    private float yOffsetJ(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 2.0f;
            case 2:
                return r * 1.0f;
            case 3:
                return .0f;
            case 4:
                return r * -1.0f;
            case 5:
                return r * -1.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return r * -2.0f;
            case 8:
                return r * -3.0f;
            case 9:
                return r * -3.0f;
            case 10:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'S' table has 15 entries: three 3s, two 2s, one 1, three zeros at indices 6 to 8, one
     * -1, two -2s and three -3s. With a scale of 3, index 9 gives -3 and index 10 gives -6.
     */
    private float yOffsetS(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return .0f;
            case 7:
                return .0f;
            case 8:
                return .0f;
            case 9:
                return r * -1.0f;
            case 10:
                return r * -2.0f;
            case 11:
                return r * -2.0f;
            case 12:
                return r * -3.0f;
            case 13:
                return r * -3.0f;
            case 14:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'B' table has 20 entries, the most of any letter: 3 at indices 0 to 3, pairs of 2 and 1,
     * four zeros at 8 to 11, pairs of -1 and -2, and -3 at 16 to 19, with entry i the negative of
     * entry 19 - i. The 'R' table is this one without its last two entries. With a scale of 2,
     * index 5 gives 4 and index 19 gives -6.
     */
    private float yOffsetB(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 3.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * 1.0f;
            case 7:
                return r * 1.0f;
            case 8:
                return .0f;
            case 9:
                return .0f;
            case 10:
                return .0f;
            case 11:
                return .0f;
            case 12:
                return r * -1.0f;
            case 13:
                return r * -1.0f;
            case 14:
                return r * -2.0f;
            case 15:
                return r * -2.0f;
            case 16:
                return r * -3.0f;
            case 17:
                return r * -3.0f;
            case 18:
                return r * -3.0f;
            case 19:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'A' table has 18 entries: three 3s, two 2s, two 1s, five zeros at indices 7 to 11, then
     * pairs of -1, -2 and -3. With a scale of 4, index 6 gives 4 and index 15 gives -8.
     */
    private float yOffsetA(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return r * 1.0f;
            case 7:
                return .0f;
            case 8:
                return .0f;
            case 9:
                return .0f;
            case 10:
                return .0f;
            case 11:
                return .0f;
            case 12:
                return r * -1.0f;
            case 13:
                return r * -1.0f;
            case 14:
                return r * -2.0f;
            case 15:
                return r * -2.0f;
            case 16:
                return r * -3.0f;
            case 17:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'E' table has 18 entries mirrored around the middle: 3 at indices 0 to 4, then 2 and 1,
     * four zeros at 7 to 10, then -1 and -2, and -3 at 13 to 17. Indices 0 to 13 repeat the 'F'
     * table. With a scale of 3, index 12 gives -6 and index 16 gives -9.
     */
    private float yOffsetE(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 3.0f;
            case 4:
                return r * 3.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * 1.0f;
            case 7:
                return .0f;
            case 8:
                return .0f;
            case 9:
                return .0f;
            case 10:
                return .0f;
            case 11:
                return r * -1.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * -3.0f;
            case 14:
                return r * -3.0f;
            case 15:
                return r * -3.0f;
            case 16:
                return r * -3.0f;
            case 17:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'M' table has 18 entries: two 3s, four 2s at indices 2 to 5, three 1s at 6 to 8, three
     * zeros at 9 to 11, then pairs of -1, -2 and -3. With a scale of 5, index 5 gives 10 and index
     * 13 gives -5.
     */
    private float yOffsetM(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * 1.0f;
            case 7:
                return r * 1.0f;
            case 8:
                return r * 1.0f;
            case 9:
                return .0f;
            case 10:
                return .0f;
            case 11:
                return .0f;
            case 12:
                return r * -1.0f;
            case 13:
                return r * -1.0f;
            case 14:
                return r * -2.0f;
            case 15:
                return r * -2.0f;
            case 16:
                return r * -3.0f;
            case 17:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'R' table's 18 entries equal the first 18 of the 'B' table: 3 at indices 0 to 3, pairs
     * of 2 and 1, zeros at 8 to 11, pairs of -1 and -2, and -3 at 16 and 17. With a scale of 2,
     * index 7 gives 2 and index 17 gives -6.
     */
    private float yOffsetR(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 3.0f;
            case 3:
                return r * 3.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * 1.0f;
            case 7:
                return r * 1.0f;
            case 8:
                return .0f;
            case 9:
                return .0f;
            case 10:
                return .0f;
            case 11:
                return .0f;
            case 12:
                return r * -1.0f;
            case 13:
                return r * -1.0f;
            case 14:
                return r * -2.0f;
            case 15:
                return r * -2.0f;
            case 16:
                return r * -3.0f;
            case 17:
                return r * -3.0f;
        }
        return r;
    }

    /**
     * The 'Y' table has 10 entries, the fewest of any letter: pairs of 3, 2 and 1, a single zero
     * at index 6, then one each of -1, -2 and -3. With a scale of 4, index 6 gives 0 and index 9
     * gives -12.
     */
    private float yOffsetY(int j, float r) {
        switch (j) {
            case 0:
                return r * 3.0f;
            case 1:
                return r * 3.0f;
            case 2:
                return r * 2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * 1.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return .0f;
            case 7:
                return r * -1.0f;
            case 8:
                return r * -2.0f;
            case 9:
                return r * -3.0f;
        }
        return r;
    }

    // Offsets along the X axis; an index past the table keeps the scaled value.
    private float xOffsetA(int j, float r) {
        // xOffsetA has 18 entries, matching the 'A' non-X table: -1, 0, 1 at indices 0 to 2, -2
        // and 2 alternating from 3 to 7, then -1, 0, 1, 2 at 8 to 11, and -2 and 2 alternating
        // through 17. Multipliers in every X table stay within -2 to 2. With a scale of 3, index 4
        // gives 6 and index 9 gives 0, an exact zero even for a NaN scale.
        switch (j) {
            case 0:
                return r * -1.0f;
            case 1:
                return .0f;
            case 2:
                return r * 1.0f;
            case 3:
                return r * -2.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * -2.0f;
            case 6:
                return r * 2.0f;
            case 7:
                return r * -2.0f;
            case 8:
                return r * -1.0f;
            case 9:
                return .0f;
            case 10:
                return r * 1.0f;
            case 11:
                return r * 2.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * 2.0f;
            case 14:
                return r * -2.0f;
            case 15:
                return r * 2.0f;
            case 16:
                return r * -2.0f;
            case 17:
                return r * 2.0f;
        }
        return r;
    }

    /**
     * The 'B' X table has 20 entries. The run -2, -1, 0, 1 starts at indices 0, 8 and 16, with -2
     * and 2 alternating at 4 to 7 and at 12 to 15 between those runs. With a scale of 3, index 5
     * gives 6 and index 18 gives 0.
     */
    private float xOffsetB(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * -1.0f;
            case 2:
                return .0f;
            case 3:
                return r * 1.0f;
            case 4:
                return r * -2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return r * 2.0f;
            case 8:
                return r * -2.0f;
            case 9:
                return r * -1.0f;
            case 10:
                return .0f;
            case 11:
                return r * 1.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * 2.0f;
            case 14:
                return r * -2.0f;
            case 15:
                return r * 2.0f;
            case 16:
                return r * -2.0f;
            case 17:
                return r * -1.0f;
            case 18:
                return .0f;
            case 19:
                return r * 1.0f;
        }
        return r;
    }

    /**
     * The 'C' X table has 13 entries: -1, 0, 1, then -2 and 2, four -2s at indices 5 to 8, a 2 at
     * 9, and -1, 0, 1 at 10 to 12. With a scale of 3, index 7 gives -6 and index 11 gives 0.
     */
    private float xOffsetC(int j, float r) {
        switch (j) {
            case 0:
                return r * -1.0f;
            case 1:
                return .0f;
            case 2:
                return r * 1.0f;
            case 3:
                return r * -2.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * -2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return r * -2.0f;
            case 8:
                return r * -2.0f;
            case 9:
                return r * 2.0f;
            case 10:
                return r * -1.0f;
            case 11:
                return .0f;
            case 12:
                return r * 1.0f;
        }
        return r;
    }

    /**
     * The 'D' X table has 18 entries: -2, -1, 0, 1 at indices 0 to 3 and again at 14 to 17, with
     * -2 and 2 alternating from 4 to 13, so the only zeros are at 2 and 16. With a scale of 3,
     * index 13 gives 6 and index 15 gives -3.
     */
    private float xOffsetD(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * -1.0f;
            case 2:
                return .0f;
            case 3:
                return r * 1.0f;
            case 4:
                return r * -2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return r * 2.0f;
            case 8:
                return r * -2.0f;
            case 9:
                return r * 2.0f;
            case 10:
                return r * -2.0f;
            case 11:
                return r * 2.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * 2.0f;
            case 14:
                return r * -2.0f;
            case 15:
                return r * -1.0f;
            case 16:
                return .0f;
            case 17:
                return r * 1.0f;
        }
        return r;
    }

    /**
     * The 'E' X table has 18 entries: -2 to 2 rising at indices 0 to 4, three -2s at 5 to 7, -1,
     * 0, 1 at 8 to 10, three -2s at 11 to 13, then -1, 0, 1, 2 at 14 to 17. Indices 0 to 13 repeat
     * the 'F' X table, just as the non-X 'E' table extends 'F'. With a scale of 3, index 4 gives 6
     * and index 12 gives -6.
     */
    private float xOffsetE(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * -1.0f;
            case 2:
                return .0f;
            case 3:
                return r * 1.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * -2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return r * -2.0f;
            case 8:
                return r * -1.0f;
            case 9:
                return .0f;
            case 10:
                return r * 1.0f;
            case 11:
                return r * -2.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * -2.0f;
            case 14:
                return r * -1.0f;
            case 15:
                return .0f;
            case 16:
                return r * 1.0f;
            case 17:
                return r * 2.0f;
        }
        return r;
    }

    /**
     * The 'F' X table has 14 entries: -2 to 2 rising at indices 0 to 4, three -2s at 5 to 7, -1,
     * 0, 1 at 8 to 10, and three -2s at 11 to 13. With a scale of 2, index 3 gives 2 and index 13
     * gives -4.
     */
    private float xOffsetF(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * -1.0f;
            case 2:
                return .0f;
            case 3:
                return r * 1.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * -2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return r * -2.0f;
            case 8:
                return r * -1.0f;
            case 9:
                return .0f;
            case 10:
                return r * 1.0f;
            case 11:
                return r * -2.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * -2.0f;
        }
        return r;
    }

    /**
     * The 'G' X table has 17 entries: -1, 0, 1, then -2, 2, -2, -2 at indices 3 to 6, 0, 1, 2 at 7
     * to 9, -2 and 2 alternating at 10 to 13, and -1, 0, 1 at 14 to 16. With a scale of 3, index 6
     * gives -6 and index 9 gives 6.
     */
    private float xOffsetG(int j, float r) {
        switch (j) {
            case 0:
                return r * -1.0f;
            case 1:
                return .0f;
            case 2:
                return r * 1.0f;
            case 3:
                return r * -2.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * -2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return .0f;
            case 8:
                return r * 1.0f;
            case 9:
                return r * 2.0f;
            case 10:
                return r * -2.0f;
            case 11:
                return r * 2.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * 2.0f;
            case 14:
                return r * -1.0f;
            case 15:
                return .0f;
            case 16:
                return r * 1.0f;
        }
        return r;
    }

    /**
     * The 'H' X table has 17 entries: -2 and 2 alternate at indices 0 to 6, -1, 0, 1 sit at 7 to
     * 9, and 2 and -2 alternate again at 10 to 16, so index 8 is the only zero. With a scale of 3,
     * index 6 gives -6 and index 10 gives 6.
     */
    private float xOffsetH(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * 2.0f;
            case 2:
                return r * -2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * -2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return r * -1.0f;
            case 8:
                return .0f;
            case 9:
                return r * 1.0f;
            case 10:
                return r * 2.0f;
            case 11:
                return r * -2.0f;
            case 12:
                return r * 2.0f;
            case 13:
                return r * -2.0f;
            case 14:
                return r * 2.0f;
            case 15:
                return r * -2.0f;
            case 16:
                return r * 2.0f;
        }
        return r;
    }

    /**
     * The 'I' X table has 11 entries and uses only -1, 0 and 1: -1 at indices 0 and 8, 1 at 2 and
     * 10, and zero everywhere else. With a scale of 5, index 8 gives -5 and each index from 3 to 7
     * gives 0.
     */
    private float xOffsetI(int j, float r) {
        switch (j) {
            case 0:
                return r * -1.0f;
            case 1:
                return .0f;
            case 2:
                return r * 1.0f;
            case 3:
                return .0f;
            case 4:
                return .0f;
            case 5:
                return .0f;
            case 6:
                return .0f;
            case 7:
                return .0f;
            case 8:
                return r * -1.0f;
            case 9:
                return .0f;
            case 10:
                return r * 1.0f;
        }
        return r;
    }

    /**
     * The 'J' X table has 11 entries: four 2s at indices 0 to 3, -2 and 2 alternating at 4 to 7,
     * then -1, 0, 1 at 8 to 10. It is the only X table whose first entry is positive. With a scale
     * of 3, index 2 gives 6 and index 8 gives -3.
     */
    private float xOffsetJ(int j, float r) {
        switch (j) {
            case 0:
                return r * 2.0f;
            case 1:
                return r * 2.0f;
            case 2:
                return r * 2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * -2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return r * 2.0f;
            case 8:
                return r * -1.0f;
            case 9:
                return .0f;
            case 10:
                return r * 1.0f;
        }
        return r;
    }

    /**
     * The 'K' X table has 14 entries: every even index holds -2, while the odd indices 1 to 13 run
     * 2, 1, 0, -1, 0, 1, 2. With a scale of 3, index 7 gives -3 and index 13 gives 6.
     */
    private float xOffsetK(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * 2.0f;
            case 2:
                return r * -2.0f;
            case 3:
                return r * 1.0f;
            case 4:
                return r * -2.0f;
            case 5:
                return .0f;
            case 6:
                return r * -2.0f;
            case 7:
                return r * -1.0f;
            case 8:
                return r * -2.0f;
            case 9:
                return .0f;
            case 10:
                return r * -2.0f;
            case 11:
                return r * 1.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * 2.0f;
        }
        return r;
    }

    /**
     * The 'L' X table has 11 entries: -2 at indices 0 to 6, then -1, 0, 1, 2 at 7 to 10, so the
     * last four rise by one per index. With a scale of 3, index 6 gives -6 and index 10 gives 6.
     */
    private float xOffsetL(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * -2.0f;
            case 2:
                return r * -2.0f;
            case 3:
                return r * -2.0f;
            case 4:
                return r * -2.0f;
            case 5:
                return r * -2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return r * -1.0f;
            case 8:
                return .0f;
            case 9:
                return r * 1.0f;
            case 10:
                return r * 2.0f;
        }
        return r;
    }

    /**
     * The 'M' X table has 18 entries: -2, 2, -2, then -1, 1, 2, -2 at indices 3 to 6, a zero at 7,
     * 2 and -2 at 8 and 9, a zero at 10, and 2 and -2 alternating from 11 to 17. With a scale of
     * 3, index 4 gives 3 and index 10 gives 0.
     */
    private float xOffsetM(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * 2.0f;
            case 2:
                return r * -2.0f;
            case 3:
                return r * -1.0f;
            case 4:
                return r * 1.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return .0f;
            case 8:
                return r * 2.0f;
            case 9:
                return r * -2.0f;
            case 10:
                return .0f;
            case 11:
                return r * 2.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * 2.0f;
            case 14:
                return r * -2.0f;
            case 15:
                return r * 2.0f;
            case 16:
                return r * -2.0f;
            case 17:
                return r * 2.0f;
        }
        return r;
    }

    /**
     * The 'N' X table has 17 entries: -2 and 2 alternating at indices 0 to 4, then -1, 2, -2 at 5
     * to 7, the only zero at 8, 2, -2, 1 at 9 to 11, and 2 and -2 alternating through 16. With a
     * scale of 3, index 5 gives -3 and index 11 gives 3.
     */
    private float xOffsetN(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * 2.0f;
            case 2:
                return r * -2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * -2.0f;
            case 5:
                return r * -1.0f;
            case 6:
                return r * 2.0f;
            case 7:
                return r * -2.0f;
            case 8:
                return .0f;
            case 9:
                return r * 2.0f;
            case 10:
                return r * -2.0f;
            case 11:
                return r * 1.0f;
            case 12:
                return r * 2.0f;
            case 13:
                return r * -2.0f;
            case 14:
                return r * 2.0f;
            case 15:
                return r * -2.0f;
            case 16:
                return r * 2.0f;
        }
        return r;
    }

    /**
     * The 'O' X table has 16 entries: -1, 0, 1 at indices 0 to 2 and again at 13 to 15, with -2
     * and 2 alternating from 3 to 12, so the zeros are at 1 and 14. With a scale of 3, index 3
     * gives -6 and index 12 gives 6.
     */
    private float xOffsetO(int j, float r) {
        switch (j) {
            case 0:
                return r * -1.0f;
            case 1:
                return .0f;
            case 2:
                return r * 1.0f;
            case 3:
                return r * -2.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * -2.0f;
            case 6:
                return r * 2.0f;
            case 7:
                return r * -2.0f;
            case 8:
                return r * 2.0f;
            case 9:
                return r * -2.0f;
            case 10:
                return r * 2.0f;
            case 11:
                return r * -2.0f;
            case 12:
                return r * 2.0f;
            case 13:
                return r * -1.0f;
            case 14:
                return .0f;
            case 15:
                return r * 1.0f;
        }
        return r;
    }

    /**
     * The 'P' X table has 15 entries. Its first 12 equal those of the 'B' and 'R' X tables, just
     * as those three letters share their first 12 non-X multipliers. Indices 12 to 14 are all -2.
     * With a scale of 3, index 11 gives 3 and index 14 gives -6.
     */
    private float xOffsetP(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * -1.0f;
            case 2:
                return .0f;
            case 3:
                return r * 1.0f;
            case 4:
                return r * -2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return r * 2.0f;
            case 8:
                return r * -2.0f;
            case 9:
                return r * -1.0f;
            case 10:
                return .0f;
            case 11:
                return r * 1.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * -2.0f;
            case 14:
                return r * -2.0f;
        }
        return r;
    }

    /**
     * The 'Q' X table has 19 entries: -1, 0, 1, then -2 and 2 alternating at indices 3 to 9, a
     * zero at 10, 2, -2, 1, 2 at 11 to 14, and -1, 0, 1, 2 at 15 to 18. With a scale of 3, index
     * 13 gives 3 and index 18 gives 6.
     */
    private float xOffsetQ(int j, float r) {
        switch (j) {
            case 0:
                return r * -1.0f;
            case 1:
                return .0f;
            case 2:
                return r * 1.0f;
            case 3:
                return r * -2.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * -2.0f;
            case 6:
                return r * 2.0f;
            case 7:
                return r * -2.0f;
            case 8:
                return r * 2.0f;
            case 9:
                return r * -2.0f;
            case 10:
                return .0f;
            case 11:
                return r * 2.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * 1.0f;
            case 14:
                return r * 2.0f;
            case 15:
                return r * -1.0f;
            case 16:
                return .0f;
            case 17:
                return r * 1.0f;
            case 18:
                return r * 2.0f;
        }
        return r;
    }

    /**
     * The 'R' X table has 18 entries: indices 0 to 11 repeat the 'B' X table, then -2, 0, -2, 1,
     * -2, 2 follow at 12 to 17. With a scale of 3, index 13 gives 0 and index 15 gives 3.
     */
    private float xOffsetR(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * -1.0f;
            case 2:
                return .0f;
            case 3:
                return r * 1.0f;
            case 4:
                return r * -2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return r * 2.0f;
            case 8:
                return r * -2.0f;
            case 9:
                return r * -1.0f;
            case 10:
                return .0f;
            case 11:
                return r * 1.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return .0f;
            case 14:
                return r * -2.0f;
            case 15:
                return r * 1.0f;
            case 16:
                return r * -2.0f;
            case 17:
                return r * 2.0f;
        }
        return r;
    }

    /**
     * The 'S' X table has 15 entries: the run -1, 0, 1 starts at indices 0, 6 and 12, with -2, 2,
     * -2 at 3 to 5 and 2, -2, 2 at 9 to 11 between those runs. With a scale of 3, index 5 gives -6
     * and index 9 gives 6.
     */
    private float xOffsetS(int j, float r) {
        switch (j) {
            case 0:
                return r * -1.0f;
            case 1:
                return .0f;
            case 2:
                return r * 1.0f;
            case 3:
                return r * -2.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * -2.0f;
            case 6:
                return r * -1.0f;
            case 7:
                return .0f;
            case 8:
                return r * 1.0f;
            case 9:
                return r * 2.0f;
            case 10:
                return r * -2.0f;
            case 11:
                return r * 2.0f;
            case 12:
                return r * -1.0f;
            case 13:
                return .0f;
            case 14:
                return r * 1.0f;
        }
        return r;
    }

    /**
     * The 'T' X table has 11 entries: -2 to 2 rising at indices 0 to 4, then six zeros at 5 to 10,
     * so six of the eleven results are 0 whatever the scale. With a scale of 3, index 4 gives 6.
     */
    private float xOffsetT(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * -1.0f;
            case 2:
                return .0f;
            case 3:
                return r * 1.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return .0f;
            case 6:
                return .0f;
            case 7:
                return .0f;
            case 8:
                return .0f;
            case 9:
                return .0f;
            case 10:
                return .0f;
        }
        return r;
    }

    /**
     * The 'U' X table has 15 entries: -2 and 2 alternate at indices 0 to 11, then -1, 0, 1 sit at
     * 12 to 14, so index 13 is the only zero. With a scale of 3, index 11 gives 6 and index 12
     * gives -3.
     */
    private float xOffsetU(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * 2.0f;
            case 2:
                return r * -2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * -2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return r * 2.0f;
            case 8:
                return r * -2.0f;
            case 9:
                return r * 2.0f;
            case 10:
                return r * -2.0f;
            case 11:
                return r * 2.0f;
            case 12:
                return r * -1.0f;
            case 13:
                return .0f;
            case 14:
                return r * 1.0f;
        }
        return r;
    }

    /**
     * The 'V' X table has 13 entries: -2 and 2 alternate at indices 0 to 9, then -1, 1 and 0 sit
     * at 10 to 12, so the zero is the last entry. With a scale of 3, index 10 gives -3 and index
     * 12 gives 0.
     */
    private float xOffsetV(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * 2.0f;
            case 2:
                return r * -2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * -2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return r * 2.0f;
            case 8:
                return r * -2.0f;
            case 9:
                return r * 2.0f;
            case 10:
                return r * -1.0f;
            case 11:
                return r * 1.0f;
            case 12:
                return .0f;
        }
        return r;
    }

    /**
     * The 'W' X table has 18 entries: -2 and 2 alternating at indices 0 to 6, zeros at 7 and 10
     * with 2 and -2 between them, then 2, -2, -1, 1 at 11 to 14 and 2, -2, 2 at 15 to 17. With a
     * scale of 3, index 13 gives -3 and index 14 gives 3.
     */
    private float xOffsetW(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * 2.0f;
            case 2:
                return r * -2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * -2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * -2.0f;
            case 7:
                return .0f;
            case 8:
                return r * 2.0f;
            case 9:
                return r * -2.0f;
            case 10:
                return .0f;
            case 11:
                return r * 2.0f;
            case 12:
                return r * -2.0f;
            case 13:
                return r * -1.0f;
            case 14:
                return r * 1.0f;
            case 15:
                return r * 2.0f;
            case 16:
                return r * -2.0f;
            case 17:
                return r * 2.0f;
        }
        return r;
    }

    /**
     * The 'X' X table has 13 entries, and entry i is the negative of entry 12 - i around the zero
     * at index 6: -2, 2, -2, 2, -1, 1 come before it and -1, 1, -2, 2, -2, 2 after. With a scale
     * of 3, index 4 gives -3 and index 8 gives 3.
     */
    private float xOffsetX(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * 2.0f;
            case 2:
                return r * -2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * -1.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return .0f;
            case 7:
                return r * -1.0f;
            case 8:
                return r * 1.0f;
            case 9:
                return r * -2.0f;
            case 10:
                return r * 2.0f;
            case 11:
                return r * -2.0f;
            case 12:
                return r * 2.0f;
        }
        return r;
    }

    /**
     * The 'Y' X table has 10 entries: the first seven equal the first seven of the 'X' X table,
     * and indices 6 to 9 are all zero. With a scale of 3, index 3 gives 6 and index 9 gives 0.
     */
    private float xOffsetY(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * 2.0f;
            case 2:
                return r * -2.0f;
            case 3:
                return r * 2.0f;
            case 4:
                return r * -1.0f;
            case 5:
                return r * 1.0f;
            case 6:
                return .0f;
            case 7:
                return .0f;
            case 8:
                return .0f;
            case 9:
                return .0f;
        }
        return r;
    }

    /**
     * The 'Z' X table has 15 entries. They rise from -2 to 2 at indices 0 to 4, fall from 2 to -2
     * at 5 to 9, and rise again from -2 to 2 at 10 to 14, with zeros at 2, 7 and 12. With a scale
     * of 3, index 5 gives 6 and index 10 gives -6.
     */
    private float xOffsetZ(int j, float r) {
        switch (j) {
            case 0:
                return r * -2.0f;
            case 1:
                return r * -1.0f;
            case 2:
                return .0f;
            case 3:
                return r * 1.0f;
            case 4:
                return r * 2.0f;
            case 5:
                return r * 2.0f;
            case 6:
                return r * 1.0f;
            case 7:
                return .0f;
            case 8:
                return r * -1.0f;
            case 9:
                return r * -2.0f;
            case 10:
                return r * -2.0f;
            case 11:
                return r * -1.0f;
            case 12:
                return .0f;
            case 13:
                return r * 1.0f;
            case 14:
                return r * 2.0f;
        }
        return r;
    }
}
