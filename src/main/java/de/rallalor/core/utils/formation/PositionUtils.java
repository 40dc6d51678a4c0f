/*
 * Maps an integer formation code to a fixed table of eleven positions and to integer offsets
 * derived from a slot count. getFormationPositions returns eleven Position values with the keeper
 * first. computeSlotOffset divides slots by a divisor chosen from the formation and the one-based
 * position number, and getStepWidth scales slots by 1 / 4.5 as a float. The methods keep no
 * mutable state between calls; the one static keeper position is reused by every returned array.
 * Formation codes with no case give null positions and a slots / 5 offset for outfield numbers.
 */
package de.rallalor.core.utils.formation;

/**
 * Utility object for getting positions based on formation.
 * It also computes the slot offset based on the amount of slots.
 */
public class PositionUtils {
    /**
     * Keeper entry placed at index 0 of every array that getFormationPositions builds, so every
     * formation returns this same instance rather than a new one. Its second coordinate,
     * 1.0354545, is the only value in the tables above 1.
     */
    private final static Position originPosition = new Position(0f, 1.0354545f);

    /**
     * Returns slots divided by a divisor chosen per position, using int division, so remainders
     * are dropped: slots 10 for a divide-by-4 position gives 2, not 2.5. positionIndex is
     * zero-based. For positionIndex 1 through 10, every listed formation's inner switch has a
     * matching case, so the result comes from that formation's own table. With slots 0 every case
     * returns 0, and negative slots truncate toward zero, so -10 / 4 gives -2.
     */
    public static int computeSlotOffset(int slots, int formation, int positionIndex) {
        // positions are numbered starting at 1
        int number = positionIndex + 1;

        // NO SWITCH FOR KEEPER -> same offset for every keeper position
        if (number == 1)
            return slots;

        // For every listed case the formation code's digits sum to ten, e.g. 4231 is 4 + 2 + 3 +
        // 1, which matches the ten outfield numbers 2 to 11. Five-digit codes such as 31213 follow
        // the same rule.
        switch (formation) {
            // For 343 the divisors 4, 3 and 3 match how many entries in getFormationPositions
            // share the second coordinates 0.5, 0.7727273 and 0.22727273. With slots 20, number 2
            // gives 20 / 4 = 5 and number 9 gives 20 / 3 = 6.
            case 343 :  switch (number) {
                case 2, 3, 7, 8 :
                    return slots / 4;
                case 4, 5, 6 :
                    return slots / 3;
                case 9, 10, 11 :
                    return slots / 3;
            }
            // Five numbers, 2, 3, 7, 8 and 11, share divisor 5 here. With slots 25 each of them
            // gets 5, numbers 4 to 6 get 25 / 3 = 8, and numbers 9 and 10 get 25 / 2 = 12.
            case 352 : switch (number) {
                case 2, 3, 7, 8, 11 :
                    return slots / 5;
                case 4, 5, 6 :
                    return slots / 3;
                case 9, 10 :
                    return slots / 2;
            }
            case 433 : switch (number) {
                case 2, 3, 5, 6 :
                    return slots / 4;
                case 4, 7, 8, 9, 10, 11 :
                    return slots / 3;
            }
            case 442 : switch (number) {
                case 2, 3, 4, 5, 6, 7, 8, 11 :
                    return slots / 4;
                case 9, 10 :
                    return slots / 2;
            }
            // Number 9 is alone in its group and gets the full slot count, the same value as the
            // keeper. With slots 20, number 9 gives 20, numbers 2, 3, 5 and 6 give 5, and the five
            // numbers using divisor 5 give 4.
            case 451 : switch (number) {
                case 2, 3, 5, 6 :
                    return slots / 4;
                case 4, 7, 8, 10, 11 :
                    return slots / 5;
                case 9 :
                    return slots;
            }
            case 532 : switch (number) {
                case 2, 3, 4, 5, 6 :
                    return slots / 5;
                case 7, 8, 11 :
                    return slots / 3;
                case 9, 10 :
                    return slots / 2;
            }
            case 541 : switch (number) {
                case 2, 3, 4, 5, 6 :
                    return slots / 5;
                case 7, 8, 10, 11 :
                    return slots / 4;
                case 9 :
                    return slots;
            }
            // Number 8 returns slots undivided. Its entry in getFormationPositions is the only one
            // at second coordinate 0.68636364.
            case 3142 : switch (number) {
                case 2, 3, 7, 11 :
                    return slots / 4;
                case 4, 5, 6 :
                    // 3 players
                    return slots / 3;
                case 8 :
                    return slots;
                case 9, 10 :
                    // DS
                    return slots / 2;
            }
            case 3241 : switch (number) {
                case 2, 3 :
                    return slots / 4;
                case 4, 5, 6 :
                    return slots / 3;
                case 7, 8 :
                    return slots / 4;
                case 9 :
                    // Division runs before multiplication, so the result is truncated first: slots
                    // 12 gives 12 / 5 = 2, then 2 * 3 = 6, not the 7 that 36 / 5 would give.
                    return slots / 5 * 3;
                case 10, 11 :
                    return slots / 5;
            }
            // Three separate groups share divisor 5, and numbers 8 and 9 both return slots
            // undivided. With slots 15, numbers in the divisor-5 groups get 3 and numbers 8 and 9
            // get 15.
            case 3331 : switch (number) {
                case 2, 3, 4 :
                    return slots / 5;
                case 5, 6, 7 :
                    return slots / 5;
                case 8, 9 :
                    return slots;
                case 10, 11 :
                    return slots / 5;
            }
            case 3412 : switch (number) {
                case 2, 3, 7, 8 :
                    return slots / 4;
                case 4, 5, 6 :
                    return slots / 3;
                case 9 :
                    return slots;
                case 10, 11 :
                    return slots / 2;
            }
            case 3421 : switch (number) {
                case 2, 3, 7, 8 :
                    return slots / 4;
                case 4, 5, 6 :
                    return slots / 3;
                case 9, 10 :
                    return slots / 2;
                case 11 :
                    // Dividing by 1 returns slots unchanged, the same value that the plain slots
                    // returns in other formations give.
                    return slots / 1;
            }
            case 3511 : switch (number) {
                case 2, 3, 7, 8, 11 :
                    return slots / 5;
                case 4, 5, 6 :
                    return slots / 3;
                case 9, 10 :
                    return slots;
            }
            case 4132 : switch (number) {
                case 2, 3, 5, 6 :
                    return slots / 4;
                case 4 :
                    return slots;
                case 7, 8, 11 :
                    return slots / 3;
                case 9, 10 :
                    return slots / 2;
            }
            // Numbers 4 and 9 each return slots undivided. In getFormationPositions they sit at
            // (0, 0.6363636) and (0, 0.22727273), each the only entry on its row.
            case 4141 : switch (number) {
                case 2, 3, 5, 6, 7, 8, 10, 11 :
                    return slots / 4;
                case 4, 9 :
                    return slots;
            }
            case 4222 : switch (number) {
                case 2, 3, 5, 6 :
                    return slots / 4;
                case 4, 7, 8, 9, 10, 11 :
                    return slots / 2;
            }
            case 4231 : switch (number) {
                case 2, 3, 5, 6 :
                    return slots / 4;
                case 4, 8 :
                    return slots / 2;
                case 7, 10, 11 :
                    return slots / 3;
                case 9 :
                    return slots;
            }
            // A single case covers all ten outfield numbers, so every non-keeper position gets
            // slots / 4; slots 18 gives 4.
            case 4240 : switch (number) {
                case 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 :
                    return slots / 4;
            }
            case 4312 : switch (number) {
                case 2, 3, 5, 6 :
                    return slots / 4;
                case 4, 7, 11 :
                    return slots / 3;
                case 8 :
                    return slots;
                case 9, 10 :
                    return slots / 2;
            }
            case 4321 : switch (number) {
                case 2, 3, 5, 6 :
                    return slots / 4;
                case 4, 7, 8 :
                    return slots / 3;
                case 9 :
                    return slots;
                case 10, 11 :
                    return slots / 2;
            }
            case 4411 : switch (number) {
                case 2, 3, 4, 5, 6, 7, 8, 11 :
                    return slots / 4;
                case 9, 10 :
                    return slots;
            }
            // Numbers 5, 7 and 8 each take slots / 2 through separate cases with equal results, so
            // slots 9 gives 4 for each of them.
            case 31213 : switch (number) {
                case 2, 3 :
                    return slots / 3;
                case 4, 6 :
                    return slots / 4;
                case 5 :
                    return slots / 2;
                case 7 :
                    return slots / 2;
                case 8 :
                    return slots / 2;
                case 9, 10, 11 :
                    return slots / 3;
            }
            case 31312 : switch (number) {
                case 2, 3, 8 :
                    return slots / 3;
                case 4, 6 :
                    return slots / 4;
                case 5 :
                    return slots / 2;
                case 7 :
                    return slots / 2;
                case 9 :
                    return slots / 2;
                case 10, 11 :
                    return slots / 4;
            }
            // Numbers 4 and 8 both return slots undivided. Number 8 is listed last, after 9 and
            // 10, but because the case labels are distinct, their order does not change which
            // value is returned.
            case 41212 : switch (number) {
                case 2, 3, 5, 6 :
                    return slots / 5;
                case 4 :
                    return slots;
                case 7, 11 :
                    return slots / 3;
                case 9, 10 :
                    return slots / 2;
                case 8 :
                    return slots;
            }
            // A formation code with no case, such as 0 or 424, gives slots / 5 for every outfield
            // number, e.g. slots 23 gives 4. The keeper has already returned slots before this
            // switch is reached.
            default:
                return slots / 5;
        }
    }

    /**
     * For a listed formation code, builds a new eleven-element array on each call, with
     * originPosition at index 0 and ten newly constructed Position objects after it. Replacing an
     * array slot therefore does not affect arrays from later calls. Index 0 is the keeper here,
     * just as positionIndex 0 is in computeSlotOffset. Codes with no case return null.
     */
    public static Position[] getFormationPositions(int formation) {
        switch (formation) {
            // First coordinates on a shared row step in fractions of that row's size. The four
            // entries at 0.5 use 0, 0.25, 0.5 and 0.75, and the three at 0.7727273 use 0, 1/3 and
            // 2/3.
            case 343 -> {
                return new Position[]{
                    originPosition,              // Keeper
                    new Position(0.75f, 0.5f),
                    new Position(0f, 0.5f),
                    new Position(0f, 0.7727273f),
                    new Position(0.33333334f, 0.7727273f),
                    new Position(0.6666667f, 0.7727273f),
                    new Position(0.5f, 0.5f),
                    new Position(0.25f, 0.5f),
                    new Position(0.33333334f, 0.22727273f),
                    new Position(0.6666667f, 0.22727273f),
                    new Position(0f, 0.22727273f)
                };
            }
            // Entry 11 at (0.4, 0.40909094) is on its own row. The four divisor-5 entries on the
            // 0.5 row use first coordinates 0, 0.2, 0.6 and 0.8, which leaves 0.4 to entry 11.
            case 352 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.8f, 0.5f),
                    new Position(0f, 0.5f),
                    new Position(0f, 0.7727273f),
                    new Position(0.33333334f, 0.7727273f),
                    new Position(0.6666667f, 0.7727273f),
                    new Position(0.6f, 0.5f),
                    new Position(0.2f, 0.5f),
                    new Position(0f, 0.22727273f),
                    new Position(0.5f, 0.22727273f),
                    new Position(0.4f, 0.40909094f)
                };
            }
            case 433 -> {
                return new Position[]{
                    originPosition,               // Keeper
                    new Position(0.75f, 0.8181819f),
                    new Position(0f, 0.8181819f),
                    new Position(0.33333334f, 0.54545456f),
                    new Position(0.5f, 0.8181819f),
                    new Position(0.25f, 0.8181819f),
                    new Position(0.6666667f, 0.54545456f),
                    new Position(0f, 0.54545456f),
                    new Position(0.33333334f, 0.22727273f),
                    new Position(0.6666667f, 0.22727273f),
                    new Position(0f, 0.22727273f)
                };
            }
            // Number 11 is the fourth entry on the 0.5 row, at first coordinate 0, alongside
            // numbers 4, 7 and 8, which matches the divisor 4 it shares with them in
            // computeSlotOffset.
            case 442 -> {
                return new Position[]{
                    originPosition,               // Keeper
                    new Position(0.75f, 0.8181819f),
                    new Position(0f, 0.8181819f),
                    new Position(0.5f, 0.5f),
                    new Position(0.5f, 0.8181819f),
                    new Position(0.25f, 0.8181819f),
                    new Position(0.75f, 0.5f),
                    new Position(0.25f, 0.5f),
                    new Position(0f, 0.22727273f),
                    new Position(0.5f, 0.22727273f),
                    new Position(0f, 0.5f)
                };
            }
            case 451 -> {
                return new Position[]{
                    originPosition,               // Keeper
                    new Position(0.75f, 0.8181819f),
                    new Position(0f, 0.8181819f),
                    new Position(0.6f, 0.54545456f),
                    new Position(0.5f, 0.8181819f),
                    new Position(0.25f, 0.8181819f),
                    new Position(0.8f, 0.5f),
                    new Position(0.2f, 0.54545456f),
                    new Position(0f, 0.22727273f),
                    new Position(0.4f, 0.45454547f),
                    new Position(0f, 0.5f)
                };
            }
            // The five entries on the 0.8181818 row step by 0.2 from 0 to 0.8, matching divisor 5
            // for numbers 2 to 6. Numbers 7, 8 and 11 share the 0.54545456 row at 2/3, 1/3 and 0,
            // matching their divisor 3.
            case 532 -> {
                return new Position[]{
                    originPosition,              // Keeper
                    new Position(0.8f, 0.8181818f),
                    new Position(0f, 0.8181818f),
                    new Position(0.2f, 0.8181818f),
                    new Position(0.4f, 0.8181818f),
                    new Position(0.6f, 0.8181818f),
                    new Position(0.6666667f, 0.54545456f),
                    new Position(0.33333334f, 0.54545456f),
                    new Position(0f, 0.22727273f),
                    new Position(0.5f, 0.22727273f),
                    new Position(0f, 0.54545456f)
                };
            }
            case 541 -> {
                return new Position[]{
                    originPosition,              // Keeper
                    new Position(0.8f, 0.77272725f),
                    new Position(0f, 0.77272725f),
                    new Position(0.2f, 0.77272725f),
                    new Position(0.4f, 0.77272725f),
                    new Position(0.6f, 0.77272725f),
                    new Position(0.75f, 0.45454547f),
                    new Position(0.5f, 0.45454547f),
                    new Position(0f, 0.22727273f),
                    new Position(0.25f, 0.45454547f),
                    new Position(0f, 0.45454547f)
                };
            }
            // The three entries on the 0.8681818 row sit at 1/3, 2/3 and 0, matching divisor 3 for
            // numbers 4 to 6.
            case 3142 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.75f, 0.45454544f),
                    new Position(0f, 0.45454544f),
                    new Position(0.33333334f, 0.8681818f),
                    new Position(0.6666667f, 0.8681818f),
                    new Position(0f, 0.8681818f),
                    new Position(0.5f, 0.45454544f),
                    new Position(0f, 0.68636364f),
                    new Position(0.5f, 0.22727273f),
                    new Position(0f, 0.22727273f),
                    new Position(0.25f, 0.45454544f)
                };
            }
            case 3241 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.55f, 0.6363636f),
                    new Position(0.2f, 0.6363636f),
                    new Position(0.33333334f, 0.8181818f),
                    new Position(0.6666667f, 0.8181818f),
                    new Position(0f, 0.8181818f),
                    new Position(0.5f, 0.40909094f),
                    new Position(0.25f, 0.40909094f),
                    new Position(0.2f, 0.22727273f),
                    new Position(0.8f, 0.36363637f),
                    new Position(0f, 0.36363637f)
                };
            }
            case 3331 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.6f, 0.5454545f),
                    new Position(0.2f, 0.5454545f),
                    new Position(0.15454546f, 0.8181818f),
                    new Position(0.4f, 0.8181818f),
                    new Position(0.6454546f, 0.8181818f),
                    new Position(0.4f, 0.40909094f),
                    new Position(0f, 0.6363636f),
                    new Position(0f, 0.22727273f),
                    new Position(0.8f, 0.40909094f),
                    new Position(0f, 0.40909094f)
                };
            }
            case 3412 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.75f, 0.5909091f),
                    new Position(0f, 0.5909091f),
                    new Position(0f, 0.8181819f),
                    new Position(0.33333334f, 0.8181819f),
                    new Position(0.6666667f, 0.8181819f),
                    new Position(0.5f, 0.5909091f),
                    new Position(0.25f, 0.5909091f),
                    new Position(0f, 0.40909094f),
                    new Position(0.5f, 0.22727273f),
                    new Position(0f, 0.22727273f)
                };
            }
            // Identical to the 3412 table except for entry 10, which moves from (0.5, 0.22727273)
            // to (0.5, 0.40909094). That puts two entries on the 0.40909094 row, and
            // computeSlotOffset gives numbers 9 and 10 slots / 2 here.
            case 3421 -> {
                return new Position[] {
                    originPosition, // Keeper
                    new Position(0.75f, 0.5909091f),
                    new Position(0f, 0.5909091f),
                    new Position(0f, 0.8181819f),
                    new Position(0.33333334f, 0.8181819f),
                    new Position(0.6666667f, 0.8181819f),
                    new Position(0.5f, 0.5909091f),
                    new Position(0.25f, 0.5909091f),
                    new Position(0f, 0.40909094f),
                    new Position(0.5f, 0.40909094f),
                    new Position(0f, 0.22727273f)
                };
            }
            case 3511 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.8f, 0.5909091f),
                    new Position(0f, 0.5909091f),
                    new Position(0f, 0.8181819f),
                    new Position(0.33333334f, 0.8181819f),
                    new Position(0.6666667f, 0.8181819f),
                    new Position(0.6f, 0.5909091f),
                    new Position(0.4f, 0.5909091f),
                    new Position(0f, 0.22727273f),
                    new Position(0f, 0.40909094f),
                    new Position(0.2f, 0.5909091f)
                };
            }
            case 4132 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.75f, 0.8181819f),
                    new Position(0f, 0.8181819f),
                    new Position(0f, 0.6363636f),
                    new Position(0.5f, 0.8181819f),
                    new Position(0.25f, 0.8181819f),
                    new Position(0.6666667f, 0.40909094f),
                    new Position(0.33333334f, 0.40909094f),
                    new Position(0f, 0.22727273f),
                    new Position(0.5f, 0.22727273f),
                    new Position(0f, 0.40909094f)
                };
            }
            case 4141 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.75f, 0.8181819f),
                    new Position(0f, 0.8181819f),
                    new Position(0f, 0.6363636f),
                    new Position(0.5f, 0.8181819f),
                    new Position(0.25f, 0.8181819f),
                    new Position(0.75f, 0.40909094f),
                    new Position(0.25f, 0.40909094f),
                    new Position(0f, 0.22727273f),
                    new Position(0.5f, 0.40909094f),
                    new Position(0f, 0.40909094f)
                };
            }
            case 4222 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.75f, 0.8181819f),
                    new Position(0f, 0.8181819f),
                    new Position(0.5f, 0.5909091f),
                    new Position(0.5f, 0.8181819f),
                    new Position(0.25f, 0.8181819f),
                    new Position(0.5f, 0.40909094f),
                    new Position(0f, 0.5909091f),
                    new Position(0f, 0.22727273f),
                    new Position(0.5f, 0.22727273f),
                    new Position(0f, 0.40909094f)
                };
            }
            case 4231 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.75f, 0.8181819f),
                    new Position(0f, 0.8181819f),
                    new Position(0f, 0.6363636f),
                    new Position(0.5f, 0.8181819f),
                    new Position(0.25f, 0.8181819f),
                    new Position(0.6666667f, 0.40909094f),
                    new Position(0.5f, 0.6363636f),
                    new Position(0f, 0.22727273f),
                    new Position(0.33333334f, 0.40909094f),
                    new Position(0f, 0.40909094f)
                };
            }
            // The ten outfield entries fall on the rows 0.8181819, 0.54545456, 0.3181818 and
            // 0.22727273 in groups of four, two, two and two.
            case 4240 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.75f, 0.8181819f),
                    new Position(0f, 0.8181819f),
                    new Position(0.25f, 0.54545456f),
                    new Position(0.5f, 0.8181819f),
                    new Position(0.25f, 0.8181819f),
                    new Position(0.75f, 0.3181818f),
                    new Position(0.5f, 0.54545456f),
                    new Position(0.25f, 0.22727273f),
                    new Position(0.5f, 0.22727273f),
                    new Position(0f, 0.3181818f)
                };
            }
            case 4312 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.75f, 0.8181819f),
                    new Position(0f, 0.8181819f),
                    new Position(0.33333334f, 0.59090906f),
                    new Position(0.5f, 0.8181819f),
                    new Position(0.25f, 0.8181819f),
                    new Position(0.6666667f, 0.59090906f),
                    new Position(0f, 0.40909088f),
                    new Position(0f, 0.22727273f),
                    new Position(0.5f, 0.22727273f),
                    new Position(0f, 0.59090906f)
                };
            }
            // Numbers 4, 7 and 8 share the 0.5909091 row at 1/3, 0 and 2/3, matching their divisor
            // 3. Number 9 is alone on the 0.22727273 row and gets slots undivided.
            case 4321 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.75f, 0.8181819f),
                    new Position(0f, 0.8181819f),
                    new Position(0.33333334f, 0.5909091f),
                    new Position(0.5f, 0.8181819f),
                    new Position(0.25f, 0.8181819f),
                    new Position(0f, 0.5909091f),
                    new Position(0.6666667f, 0.5909091f),
                    new Position(0f, 0.22727273f),
                    new Position(0.5f, 0.40909094f),
                    new Position(0f, 0.40909094f)
                };
            }
            case 4411 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.75f, 0.8181819f),
                    new Position(0f, 0.8181819f),
                    new Position(0.5f, 0.5909091f),
                    new Position(0.5f, 0.8181819f),
                    new Position(0.25f, 0.8181819f),
                    new Position(0.75f, 0.5909091f),
                    new Position(0.25f, 0.5909091f),
                    new Position(0f, 0.22727273f),
                    new Position(0f, 0.40909094f),
                    new Position(0f, 0.5909091f)
                };
            }
            // Numbers 9 to 11 sit on the 0.22727273 row at 1/3, 2/3 and 0, matching their divisor
            // 3 in computeSlotOffset.
            case 31213 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0f, 0.54545456f),
                    new Position(0.6666667f, 0.54545456f),
                    new Position(0f, 0.8181818f),
                    new Position(0.25f, 0.8636364f),
                    new Position(0.75f, 0.8181818f),
                    new Position(0.25f, 0.45454547f),
                    new Position(0.25f, 0.6818182f),
                    new Position(0.33333334f, 0.22727273f),
                    new Position(0.6666667f, 0.22727273f),
                    new Position(0f, 0.22727273f)
                };
            }
            case 31312 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.6666667f, 0.5f),
                    new Position(0f, 0.5f),
                    new Position(0f, 0.8181818f),
                    new Position(0.25f, 0.8636364f),
                    new Position(0.75f, 0.8181818f),
                    new Position(0.25f, 0.6818182f),
                    new Position(0.33333334f, 0.45454544f),
                    new Position(0.25f, 0.27272725f),
                    new Position(0.75f, 0.22727273f),
                    new Position(0f, 0.22727273f)
                };
            }
            // The back entries use first coordinates 0, 0.2, 0.6 and 0.8 on the 0.90909094 row.
            // That is the largest second coordinate in any table apart from the keeper's.
            case 41212 -> {
                return new Position[]{
                    originPosition, // Keeper
                    new Position(0.8f, 0.90909094f),
                    new Position(0f, 0.90909094f),
                    new Position(0f, 0.72727275f),
                    new Position(0.6f, 0.90909094f),
                    new Position(0.2f, 0.90909094f),
                    new Position(0.6666667f, 0.5909091f),
                    new Position(0f, 0.40909094f),
                    new Position(0f, 0.22727273f),
                    new Position(0.5f, 0.22727273f),
                    new Position(0f, 0.5909091f)
                };
            }
            // Because an unlisted code returns null rather than an empty array, a caller that
            // indexes or iterates the result without a null check throws NullPointerException.
            default -> {
                return null;
            }
        }
    }

    /**
     * Converts a slot count to a float step. The cast applies to slots before the division, so the
     * division is done in float: slots 9 gives 2.0 and slots 10 gives about 2.2222. Unlike
     * computeSlotOffset, nothing is truncated, and slots 0 gives 0.0.
     */
    public static float getStepWidth(int slots) {
        return (float) slots/4.5f;
    }
}
