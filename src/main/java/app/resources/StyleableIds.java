/*
 * Holds two kinds of static data and has no methods. The first kind is int position constants from
 * 0 to 70, laid out in blocks by letter. Inside each block, each suffix belongs to its own
 * counting run. The second kind is int arrays of resource ids, each listed in strictly ascending
 * order. Two of the literal arrays are empty. The last four arrays are not literals. They are
 * references taken from the generated R.styleable class, so their contents come from the resource
 * build rather than from this file. No member is computed from another one, and nothing here needs
 * a particular order of calls.
 */
package app.resources;

import com.elluminatiinc.eservices.R;

/**
 * The class is final and every member is static, so code reads the values through the class name
 * without creating an instance. Each int field is a compile-time constant, so Java copies its
 * value into the classes that read it. After changing a number here, recompile those readers, or
 * they keep the old value.
 */
public final class StyleableIds {
	
	/**
	 * The letters and suffixes do not form a single sequence. Here A1, A4 and A5 are all 0, while
	 * A6 is 6 and A7 is 42. Two constants with the same value do not point at the same array or
	 * the same entry.
	 */
	public static final int styleableIndexA1 = 0;
	/**
	 * In the 3-suffix run the values go A3 4, B3 6, C3 7, D3 8 and E3 9. The next block that
	 * continues the suffix starts again, at G3 0.
	 */
	public static final int styleableIndexA3 = 4;
	public static final int styleableIndexA4 = 0;
	/**
	 * A5 is the start of a run with no gaps. It goes through B5 1, C5 2, and so on up to J5 9.
	 */
	public static final int styleableIndexA5 = 0;
	/**
	 * The 6-suffix run climbs from A6 6 to E6 10, then takes F6 12 and G6 14. It starts over at I6
	 * 0.
	 */
	public static final int styleableIndexA6 = 6;
	/**
	 * A7 continues from SmallZ7 41 and rises by one per letter up to Q7 58. The next value, R7, is
	 * 61, and the run then goes on to Z7 69.
	 */
	public static final int styleableIndexA7 = 42;

	public static final int styleableIndexB1 = 1;
	public static final int styleableIndexB3 = 6;
	public static final int styleableIndexB4 = 1;
	public static final int styleableIndexB5 = 1;
	public static final int styleableIndexB6 = 7;
	public static final int styleableIndexB7 = 43;

	/**
	 * C0 is 3, while the run that begins at F0 counts up from 0. Reading an array with C0 hits its
	 * fourth entry, the one marked 4 in the arrays' entry counters.
	 */
	public static final int styleableIndexC0 = 3;
	public static final int styleableIndexC3 = 7;
	public static final int styleableIndexC4 = 2;
	public static final int styleableIndexC5 = 2;
	public static final int styleableIndexC6 = 8;
	public static final int styleableIndexC7 = 44;

	/**
	 * D1 sets the 1-suffix run back to 0, and it goes D1 0, E1 1, F1 2. The run starts over again
	 * at V1 0 and at Y1 0.
	 */
	public static final int styleableIndexD1 = 0;
	public static final int styleableIndexD3 = 8;
	public static final int styleableIndexD5 = 3;
	public static final int styleableIndexD6 = 9;
	public static final int styleableIndexD7 = 45;

	public static final int styleableIndexE1 = 1;
	public static final int styleableIndexE3 = 9;
	public static final int styleableIndexE5 = 4;
	public static final int styleableIndexE6 = 10;
	public static final int styleableIndexE7 = 46;

	/**
	 * F opens the bare-letter run, which goes F 0, G 1 and on to Q 11 with one step per letter. It
	 * then starts again at S 1 and ends at Z 8.
	 */
	public static final int styleableIndexF = 0;
	/**
	 * F0 through Q0 match the bare-letter values one to one. The run then goes on past them, from
	 * R0 12 up to Z0 20.
	 */
	public static final int styleableIndexF0 = 0;
	public static final int styleableIndexF1 = 2;
	/**
	 * F4 sets the 4-suffix run back to 0 and counts to J4 4. So F4 has the same value as A4, G4 as
	 * B4, and H4 as C4.
	 */
	public static final int styleableIndexF4 = 0;
	public static final int styleableIndexF5 = 5;
	public static final int styleableIndexF6 = 12;
	public static final int styleableIndexF7 = 47;

	public static final int styleableIndexG = 1;
	public static final int styleableIndexG0 = 1;
	/**
	 * G3 starts a run of ten values that climbs by one per letter, from G3 0 to P3 9.
	 */
	public static final int styleableIndexG3 = 0;
	public static final int styleableIndexG4 = 1;
	public static final int styleableIndexG5 = 6;
	public static final int styleableIndexG6 = 14;
	public static final int styleableIndexG7 = 48;

	public static final int styleableIndexH = 2;
	public static final int styleableIndexH0 = 2;
	public static final int styleableIndexH3 = 1;
	public static final int styleableIndexH4 = 2;
	public static final int styleableIndexH5 = 7;
	public static final int styleableIndexH7 = 49;

	public static final int styleableIndexI = 3;
	public static final int styleableIndexI0 = 3;
	public static final int styleableIndexI3 = 2;
	public static final int styleableIndexI4 = 3;
	public static final int styleableIndexI5 = 8;
	/**
	 * I6 is 0, and K6 below is also 0. From K6, the run goes L6 1, M6 2 and on up to Z6 15.
	 */
	public static final int styleableIndexI6 = 0;
	public static final int styleableIndexI7 = 50;

	public static final int styleableIndexJ = 4;
	public static final int styleableIndexJ0 = 4;
	public static final int styleableIndexJ3 = 3;
	public static final int styleableIndexJ4 = 4;
	public static final int styleableIndexJ5 = 9;
	public static final int styleableIndexJ7 = 51;

	public static final int styleableIndexK = 5;
	public static final int styleableIndexK0 = 5;
	public static final int styleableIndexK3 = 4;
	/**
	 * K6 has the same value as I6. Two names with one value compile without complaint and only
	 * make a difference to code that indexes arrays with them.
	 */
	public static final int styleableIndexK6 = 0;
	public static final int styleableIndexK7 = 52;

	public static final int styleableIndexL = 6;
	public static final int styleableIndexL0 = 6;
	/**
	 * L2 0 and M2 1 form their own short run. The 2-suffix values start from 0 again at R2.
	 */
	public static final int styleableIndexL2 = 0;
	public static final int styleableIndexL3 = 5;
	public static final int styleableIndexL6 = 1;
	public static final int styleableIndexL7 = 53;

	public static final int styleableIndexM = 7;
	public static final int styleableIndexM0 = 7;
	public static final int styleableIndexM2 = 1;
	public static final int styleableIndexM3 = 6;
	public static final int styleableIndexM6 = 2;
	public static final int styleableIndexM7 = 54;

	public static final int styleableIndexN = 8;
	public static final int styleableIndexN0 = 8;
	public static final int styleableIndexN3 = 7;
	public static final int styleableIndexN6 = 3;
	public static final int styleableIndexN7 = 55;

	public static final int styleableIndexO = 9;
	public static final int styleableIndexO0 = 9;
	public static final int styleableIndexO3 = 8;
	public static final int styleableIndexO6 = 4;
	public static final int styleableIndexO7 = 56;

	public static final int styleableIndexP = 10;
	public static final int styleableIndexP0 = 10;
	public static final int styleableIndexP3 = 9;
	public static final int styleableIndexP6 = 5;
	public static final int styleableIndexP7 = 57;

	public static final int styleableIndexQ = 11;
	public static final int styleableIndexQ0 = 11;
	/**
	 * Q6 is 6, and the run continues through R6 7 and S6 8 up to Z6 15.
	 */
	public static final int styleableIndexQ6 = 6;
	public static final int styleableIndexQ7 = 58;

	public static final int styleableIndexR0 = 12;
	/**
	 * R2 and R3 both start at 0. R2 climbs to W2 5 and R3 climbs to Y3 7.
	 */
	public static final int styleableIndexR2 = 0;
	public static final int styleableIndexR3 = 0;
	public static final int styleableIndexR6 = 7;
	/**
	 * The upper-case 7 run steps from Q7 58 to R7 61. From there it rises by one per letter to Z7
	 * 69.
	 */
	public static final int styleableIndexR7 = 61;

	/**
	 * S sets the bare-letter run going again at 1, and it climbs to Z 8. There is no bare R
	 * constant.
	 */
	public static final int styleableIndexS = 1;
	public static final int styleableIndexS0 = 13;
	public static final int styleableIndexS2 = 1;
	public static final int styleableIndexS3 = 1;
	public static final int styleableIndexS6 = 8;
	public static final int styleableIndexS7 = 62;

	public static final int styleableIndexT = 2;
	public static final int styleableIndexT0 = 14;
	public static final int styleableIndexT2 = 2;
	public static final int styleableIndexT3 = 2;
	/**
	 * T5 0 opens the upper-case 5 run, which climbs one per letter to Z5 6.
	 */
	public static final int styleableIndexT5 = 0;
	public static final int styleableIndexT6 = 9;
	public static final int styleableIndexT7 = 63;

	public static final int styleableIndexU = 3;
	public static final int styleableIndexU0 = 15;
	public static final int styleableIndexU2 = 3;
	public static final int styleableIndexU3 = 3;
	public static final int styleableIndexU5 = 1;
	public static final int styleableIndexU6 = 10;
	public static final int styleableIndexU7 = 64;

	public static final int styleableIndexV = 4;
	public static final int styleableIndexV0 = 16;
	/**
	 * V1 0 and W1 1 form a two-value run. The 1-suffix run starts again further down at Y1 0 and
	 * Z1 1.
	 */
	public static final int styleableIndexV1 = 0;
	public static final int styleableIndexV2 = 4;
	public static final int styleableIndexV3 = 4;
	public static final int styleableIndexV5 = 2;
	public static final int styleableIndexV6 = 11;
	public static final int styleableIndexV7 = 65;

	public static final int styleableIndexW = 5;
	public static final int styleableIndexW0 = 17;
	public static final int styleableIndexW1 = 1;
	public static final int styleableIndexW2 = 5;
	public static final int styleableIndexW3 = 5;
	public static final int styleableIndexW5 = 3;
	public static final int styleableIndexW6 = 12;
	public static final int styleableIndexW7 = 66;

	public static final int styleableIndexX = 6;
	public static final int styleableIndexX0 = 18;
	public static final int styleableIndexX3 = 6;
	public static final int styleableIndexX5 = 4;
	public static final int styleableIndexX6 = 13;
	public static final int styleableIndexX7 = 67;

	public static final int styleableIndexY = 7;
	public static final int styleableIndexY0 = 19;
	/**
	 * Y1 and Y2 are both 0. The 2-suffix run goes Z2 1, then on to SmallA2 2, and keeps climbing
	 * to SmallK2 12.
	 */
	public static final int styleableIndexY1 = 0;
	public static final int styleableIndexY2 = 0;
	public static final int styleableIndexY3 = 7;
	public static final int styleableIndexY5 = 5;
	public static final int styleableIndexY6 = 14;
	public static final int styleableIndexY7 = 68;

	public static final int styleableIndexZ = 8;
	public static final int styleableIndexZ0 = 20;
	public static final int styleableIndexZ1 = 1;
	public static final int styleableIndexZ2 = 1;
	/**
	 * Z3 is 11, although Y3 just above it is 7.
	 */
	public static final int styleableIndexZ3 = 11;
	public static final int styleableIndexZ5 = 6;
	public static final int styleableIndexZ6 = 15;
	public static final int styleableIndexZ7 = 69;

	/**
	 * SmallA1 21 follows on from Z0 20, and the run climbs to SmallQ1 37. SmallA8 70 is the
	 * largest value in the file. An index of 70 is in range only for an array with at least 71
	 * entries. Among the arrays here, attrIdsCapJ6 has exactly 71 and attrIdsCapH2 has 76.
	 * attrIdsCapD, attrIdsCapK1, attrIdsCapL1 and attrIdsCapN1 are longer still.
	 */
	public static final int styleableIndexSmallA1 = 21;
	public static final int styleableIndexSmallA2 = 2;
	public static final int styleableIndexSmallA3 = 2;
	/**
	 * SmallA4 is 12, while the lower-case 4 run that begins at SmallC4 counts from 0.
	 */
	public static final int styleableIndexSmallA4 = 12;
	public static final int styleableIndexSmallA6 = 7;
	/**
	 * SmallA7 16 starts the lower-case 7 run, which rises one per letter up to SmallZ7 41.
	 */
	public static final int styleableIndexSmallA7 = 16;
	public static final int styleableIndexSmallA8 = 70;

	public static final int styleableIndexSmallB1 = 22;
	public static final int styleableIndexSmallB2 = 3;
	public static final int styleableIndexSmallB3 = 3;
	public static final int styleableIndexSmallB6 = 8;
	public static final int styleableIndexSmallB7 = 17;

	public static final int styleableIndexSmallC1 = 23;
	public static final int styleableIndexSmallC2 = 4;
	public static final int styleableIndexSmallC3 = 4;
	/**
	 * SmallC4 0 starts a run that goes through SmallG4 4, jumps to SmallH4 6, and ends at SmallL4
	 * 10.
	 */
	public static final int styleableIndexSmallC4 = 0;
	public static final int styleableIndexSmallC6 = 9;
	public static final int styleableIndexSmallC7 = 18;
	/**
	 * SmallC8 0, SmallD8 1 and SmallE8 2 make up the whole lower-case 8 run, apart from SmallA8.
	 */
	public static final int styleableIndexSmallC8 = 0;

	/**
	 * SmallD0 0 starts a run that rises one per letter up to SmallY0 21.
	 */
	public static final int styleableIndexSmallD0 = 0;
	public static final int styleableIndexSmallD1 = 24;
	public static final int styleableIndexSmallD2 = 5;
	public static final int styleableIndexSmallD3 = 5;
	public static final int styleableIndexSmallD4 = 1;
	/**
	 * SmallD5 is 0, and so are SmallJ5 and SmallM5. From SmallM5 the lower-case 5 run climbs to
	 * SmallV5 9.
	 */
	public static final int styleableIndexSmallD5 = 0;
	public static final int styleableIndexSmallD6 = 10;
	public static final int styleableIndexSmallD7 = 19;
	public static final int styleableIndexSmallD8 = 1;

	public static final int styleableIndexSmallE0 = 1;
	public static final int styleableIndexSmallE1 = 25;
	public static final int styleableIndexSmallE2 = 6;
	public static final int styleableIndexSmallE3 = 6;
	public static final int styleableIndexSmallE4 = 2;
	public static final int styleableIndexSmallE6 = 11;
	public static final int styleableIndexSmallE7 = 20;
	public static final int styleableIndexSmallE8 = 2;

	public static final int styleableIndexSmallF0 = 2;
	public static final int styleableIndexSmallF1 = 26;
	public static final int styleableIndexSmallF2 = 7;
	public static final int styleableIndexSmallF3 = 7;
	public static final int styleableIndexSmallF4 = 3;
	public static final int styleableIndexSmallF6 = 12;
	public static final int styleableIndexSmallF7 = 21;

	public static final int styleableIndexSmallG0 = 3;
	public static final int styleableIndexSmallG1 = 27;
	public static final int styleableIndexSmallG2 = 8;
	public static final int styleableIndexSmallG3 = 8;
	public static final int styleableIndexSmallG4 = 4;
	public static final int styleableIndexSmallG6 = 13;
	public static final int styleableIndexSmallG7 = 22;

	public static final int styleableIndexSmallH0 = 4;
	public static final int styleableIndexSmallH1 = 28;
	public static final int styleableIndexSmallH2 = 9;
	public static final int styleableIndexSmallH3 = 9;
	/**
	 * SmallH4 6 comes right after SmallG4 4 in the run.
	 */
	public static final int styleableIndexSmallH4 = 6;
	public static final int styleableIndexSmallH6 = 14;
	public static final int styleableIndexSmallH7 = 23;

	public static final int styleableIndexSmallI0 = 5;
	public static final int styleableIndexSmallI1 = 29;
	public static final int styleableIndexSmallI2 = 10;
	public static final int styleableIndexSmallI3 = 10;
	public static final int styleableIndexSmallI4 = 7;
	public static final int styleableIndexSmallI6 = 15;
	public static final int styleableIndexSmallI7 = 24;

	public static final int styleableIndexSmallJ0 = 6;
	public static final int styleableIndexSmallJ1 = 30;
	public static final int styleableIndexSmallJ2 = 11;
	public static final int styleableIndexSmallJ3 = 11;
	public static final int styleableIndexSmallJ4 = 8;
	public static final int styleableIndexSmallJ5 = 0;
	public static final int styleableIndexSmallJ6 = 16;
	public static final int styleableIndexSmallJ7 = 25;

	public static final int styleableIndexSmallK0 = 7;
	public static final int styleableIndexSmallK1 = 31;
	public static final int styleableIndexSmallK2 = 12;
	public static final int styleableIndexSmallK3 = 12;
	public static final int styleableIndexSmallK4 = 9;
	public static final int styleableIndexSmallK6 = 17;
	public static final int styleableIndexSmallK7 = 26;

	/**
	 * L_lower 0 starts a run up to S_lower 7. A second run goes V_lower 0, W_lower 1, X_lower 2.
	 */
	public static final int styleableIndexL_lower = 0;
	public static final int styleableIndexSmallL0 = 8;
	public static final int styleableIndexSmallL1 = 32;
	/**
	 * SmallL2 15 follows SmallK2 12, and the run continues with SmallM2 16.
	 */
	public static final int styleableIndexSmallL2 = 15;
	public static final int styleableIndexSmallL3 = 13;
	public static final int styleableIndexSmallL4 = 10;
	public static final int styleableIndexSmallL6 = 18;
	public static final int styleableIndexSmallL7 = 27;

	public static final int styleableIndexM_lower = 1;
	public static final int styleableIndexSmallM0 = 9;
	public static final int styleableIndexSmallM1 = 33;
	public static final int styleableIndexSmallM2 = 16;
	public static final int styleableIndexSmallM3 = 14;
	public static final int styleableIndexSmallM5 = 0;
	public static final int styleableIndexSmallM6 = 19;
	public static final int styleableIndexSmallM7 = 28;

	public static final int styleableIndexN_lower = 2;
	public static final int styleableIndexSmallN0 = 10;
	public static final int styleableIndexSmallN1 = 34;
	public static final int styleableIndexSmallN3 = 15;
	public static final int styleableIndexSmallN5 = 1;
	public static final int styleableIndexSmallN6 = 20;
	public static final int styleableIndexSmallN7 = 29;

	public static final int styleableIndexO_lower = 3;
	public static final int styleableIndexSmallO0 = 11;
	public static final int styleableIndexSmallO1 = 35;
	/**
	 * SmallO2 0 stands alone in its block. The other lower-case 2 runs are SmallA2 to SmallM2 and
	 * SmallT2 to SmallV2.
	 */
	public static final int styleableIndexSmallO2 = 0;
	public static final int styleableIndexSmallO3 = 16;
	public static final int styleableIndexSmallO5 = 2;
	public static final int styleableIndexSmallO6 = 21;
	public static final int styleableIndexSmallO7 = 30;

	public static final int styleableIndexP_lower = 4;
	public static final int styleableIndexSmallP0 = 12;
	public static final int styleableIndexSmallP1 = 36;
	/**
	 * SmallP3 19 comes after SmallO3 16 and goes on to SmallQ3 20 and SmallR3 21.
	 */
	public static final int styleableIndexSmallP3 = 19;
	/**
	 * SmallP4 0 and SmallQ4 1 form a two-value run. SmallS4 0 and SmallW4 0 each start the count
	 * again.
	 */
	public static final int styleableIndexSmallP4 = 0;
	public static final int styleableIndexSmallP5 = 3;
	public static final int styleableIndexSmallP6 = 22;
	public static final int styleableIndexSmallP7 = 31;

	public static final int styleableIndexQ_lower = 5;
	public static final int styleableIndexSmallQ0 = 13;
	public static final int styleableIndexSmallQ1 = 37;
	public static final int styleableIndexSmallQ3 = 20;
	public static final int styleableIndexSmallQ4 = 1;
	public static final int styleableIndexSmallQ5 = 4;
	public static final int styleableIndexSmallQ6 = 23;
	public static final int styleableIndexSmallQ7 = 32;

	public static final int styleableIndexR_lower = 6;
	public static final int styleableIndexSmallR0 = 14;
	/**
	 * SmallR1 39 comes after SmallQ1 37. The run ends with SmallS1 40 and SmallT1 41.
	 */
	public static final int styleableIndexSmallR1 = 39;
	public static final int styleableIndexSmallR3 = 21;
	public static final int styleableIndexSmallR5 = 5;
	public static final int styleableIndexSmallR6 = 24;
	public static final int styleableIndexSmallR7 = 33;

	public static final int styleableIndexS_lower = 7;
	public static final int styleableIndexSmallS0 = 15;
	public static final int styleableIndexSmallS1 = 40;
	public static final int styleableIndexSmallS4 = 0;
	public static final int styleableIndexSmallS5 = 6;
	public static final int styleableIndexSmallS6 = 25;
	public static final int styleableIndexSmallS7 = 34;

	public static final int styleableIndexSmallT0 = 16;
	public static final int styleableIndexSmallT1 = 41;
	/**
	 * SmallT2 and SmallT3 are both 0. Each climbs through SmallU 1 to SmallV 2.
	 */
	public static final int styleableIndexSmallT2 = 0;
	public static final int styleableIndexSmallT3 = 0;
	/**
	 * SmallT4 is 1, while SmallS4 just above is 0.
	 */
	public static final int styleableIndexSmallT4 = 1;
	public static final int styleableIndexSmallT5 = 7;
	public static final int styleableIndexSmallT7 = 35;

	public static final int styleableIndexSmallU0 = 17;
	public static final int styleableIndexSmallU2 = 1;
	public static final int styleableIndexSmallU3 = 1;
	public static final int styleableIndexSmallU5 = 8;
	/**
	 * SmallU6 0 starts a run that rises one per letter to SmallZ6 5.
	 */
	public static final int styleableIndexSmallU6 = 0;
	public static final int styleableIndexSmallU7 = 36;

	public static final int styleableIndexV_lower = 0;
	public static final int styleableIndexSmallV0 = 18;
	public static final int styleableIndexSmallV2 = 2;
	public static final int styleableIndexSmallV3 = 2;
	public static final int styleableIndexSmallV5 = 9;
	public static final int styleableIndexSmallV6 = 1;
	public static final int styleableIndexSmallV7 = 37;

	public static final int styleableIndexW_lower = 1;
	public static final int styleableIndexSmallW0 = 19;
	/**
	 * SmallW1 0, SmallX1 1 and SmallY1 2 form one run. SmallW4, SmallX4 and SmallY4 repeat the
	 * same three values.
	 */
	public static final int styleableIndexSmallW1 = 0;
	public static final int styleableIndexSmallW4 = 0;
	public static final int styleableIndexSmallW6 = 2;
	public static final int styleableIndexSmallW7 = 38;

	public static final int styleableIndexX_lower = 2;
	public static final int styleableIndexSmallX0 = 20;
	public static final int styleableIndexSmallX1 = 1;
	/**
	 * SmallX3 1 starts a short run through SmallY3 2 and SmallZ3 3, after SmallU3 1 and SmallV3 2
	 * above.
	 */
	public static final int styleableIndexSmallX3 = 1;
	public static final int styleableIndexSmallX4 = 1;
	public static final int styleableIndexSmallX6 = 3;
	public static final int styleableIndexSmallX7 = 39;

	public static final int styleableIndexSmallY0 = 21;
	public static final int styleableIndexSmallY1 = 2;
	public static final int styleableIndexSmallY3 = 2;
	public static final int styleableIndexSmallY4 = 2;
	public static final int styleableIndexSmallY6 = 4;
	public static final int styleableIndexSmallY7 = 40;

	/**
	 * SmallZ3 ends the lower-case 3 run at 3, and SmallZ7 41 ends the lower-case 7 run.
	 */
	public static final int styleableIndexSmallZ3 = 3;
	public static final int styleableIndexSmallZ6 = 5;
	public static final int styleableIndexSmallZ7 = 41;

	/**
	 * Holds 29 ids, so valid indexes run from 0 to 28. Index 0 reads the entry marked 1, and each
	 * entry sits one place before its counter. Every literal array below keeps its ids in strictly
	 * ascending order. Inserting or removing an id moves every later entry, so a position constant
	 * counted against the old layout would then read a different id.
	 */
	public static final int[] attrIdsA = new int[]{
		2130968652,	// 1
		2130968660,	// 2
		2130968661,	// 3
		2130968900,	// 4
		2130968901,	// 5
		2130968902,	// 6
		2130968903,	// 7
		2130968904,	// 8
		2130968905,	// 9
		2130968977,	// 10
		2130969005,	// 11
		2130969006,	// 12
		2130969037,	// 13
		2130969155,	// 14
		2130969162,	// 15
		2130969168,	// 16
		2130969169,	// 17
		2130969173,	// 18
		2130969192,	// 19
		2130969214,	// 20
		2130969341,	// 21
		2130969475,	// 22
		2130969523,	// 23
		2130969530,	// 24
		2130969531,	// 25
		2130969650,	// 26
		2130969654,	// 27
		2130969787,	// 28
		2130969801	// 29
	};

	/**
	 * Has only one entry, so index 0 is the only valid position. The same id is the first entry of
	 * attrIdsCapP1, attrIdsCapJ2 and attrIdsCapW4.
	 */
	public static final int[] attrIdsB = new int[]{
		16842931	// 1
	};

	/**
	 * Has a single entry, which is also the first entry of attrIdsCapB0.
	 */
	public static final int[] attrIdsC = new int[]{
		16843071	// 1
	};

	/**
	 * Has length 0. Reading any index throws ArrayIndexOutOfBoundsException, and a loop over it
	 * runs zero times.
	 */
	public static final int[] attrIdsD = new int[]{
	};

	/**
	 * Six ids. The first two and the last match attrIdsA's first two and last, so positions 0, 1
	 * and 5 here and positions 0, 1 and 28 there hold the same values.
	 */
	public static final int[] attrIdsE = new int[]{
		2130968652,	// 1
		2130968660,	// 2
		2130968821,	// 3
		2130969155,	// 4
		2130969654,	// 5
		2130969801	// 6
	};

	/**
	 * Two ids, so only indexes 0 and 1 are valid.
	 */
	public static final int[] attrIdsF = new int[]{
		2130969064,	// 1
		2130969198	// 2
	};

	/**
	 * Eight ids. Its first entry is the only one below the range the other seven fall in.
	 */
	public static final int[] attrIdsG = new int[]{
		16842994,	// 1
		2130968717,	// 2
		2130968720,	// 3
		2130969329,	// 4
		2130969330,	// 5
		2130969471,	// 6
		2130969596,	// 7
		2130969602	// 8
	};

	/**
	 * Holds the same six ids, in the same order, as attrIdsCapM5. The two are separate array
	 * objects, so writing into one does not change the other.
	 */
	public static final int[] attrIdsH = new int[]{
		16843036,	// 1
		16843156,	// 2
		16843157,	// 3
		16843158,	// 4
		16843532,	// 5
		16843533	// 6
	};

	/**
	 * Two ids. The second is also the first entry of attrIdsJ and the only entry of attrIdsCapN5.
	 */
	public static final int[] attrIdsI = new int[]{
		16842960,	// 1
		16843161	// 2
	};

	/**
	 * Four ids. Index 0 gives the same value as attrIdsI index 1.
	 */
	public static final int[] attrIdsJ = new int[]{
		16843161,	// 1
		16843849,	// 2
		16843850,	// 3
		16843851	// 4
	};

	/**
	 * Eight ids. Index 3 holds the id that attrIdsCapS1 holds alone.
	 */
	public static final int[] attrIdsK = new int[]{
		16842964,	// 1
		16843919,	// 2
		16844096,	// 3
		2130969037,	// 4
		2130969065,	// 5
		2130969319,	// 6
		2130969320,	// 7
		2130969640	// 8
	};

	/**
	 * Four ids that rise in two close pairs.
	 */
	public static final int[] attrIdsT = new int[]{
		2130969631,	// 1
		2130969632,	// 2
		2130969636,	// 3
		2130969637	// 4
	};

	/**
	 * Three ids, each one more than the last.
	 */
	public static final int[] attrIdsU = new int[]{
		2130969315,	// 1
		2130969316,	// 2
		2130969317	// 3
	};

	/**
	 * Another zero-length array. Any index into it is out of bounds.
	 */
	public static final int[] attrIdsY = new int[]{
	};

	/**
	 * Four ids. The last two are adjacent values.
	 */
	public static final int[] attrIdsZ = new int[]{
		16843033,	// 1
		2130969620,	// 2
		2130969785,	// 3
		2130969786	// 4
	};

	/**
	 * Four ids. The last three rise by one.
	 */
	public static final int[] attrIdsCapA = new int[]{
		16843074,	// 1
		2130969781,	// 2
		2130969782,	// 3
		2130969783	// 4
	};

	/**
	 * Seven ids. The first matches the first entry of attrIdsCapC, attrIdsCapE0, attrIdsZ4,
	 * attrIdsB8 and attrIdsG8.
	 */
	public static final int[] attrIdsCapB = new int[]{
		16842804,	// 1
		16843117,	// 2
		16843118,	// 3
		16843119,	// 4
		16843120,	// 5
		16843666,	// 6
		16843667	// 7
	};

	/**
	 * 22 ids, with valid indexes 0 to 21. Its entries marked 17, 18, 21 and 22 are also the last
	 * four entries of attrIdsT6.
	 */
	public static final int[] attrIdsCapC = new int[]{
		16842804,	// 1
		2130968646,	// 2
		2130968647,	// 3
		2130968648,	// 4
		2130968649,	// 5
		2130968650,	// 6
		2130969018,	// 7
		2130969019,	// 8
		2130969020,	// 9
		2130969021,	// 10
		2130969023,	// 11
		2130969024,	// 12
		2130969025,	// 13
		2130969026,	// 14
		2130969041,	// 15
		2130969096,	// 16
		2130969132,	// 17
		2130969141,	// 18
		2130969240,	// 19
		2130969322,	// 20
		2130969696,	// 21
		2130969751	// 22
	};

	/**
	 * The longest array here, with 127 ids and valid indexes 0 to 126. Every position constant in
	 * the file, up to 70, falls inside it.
	 */
	public static final int[] attrIdsCapD = new int[]{
		16842839,	// 1
		16842926,	// 2
		2130968578,	// 3
		2130968579,	// 4
		2130968580,	// 5
		2130968581,	// 6
		2130968582,	// 7
		2130968583,	// 8
		2130968584,	// 9
		2130968585,	// 10
		2130968586,	// 11
		2130968587,	// 12
		2130968588,	// 13
		2130968589,	// 14
		2130968590,	// 15
		2130968592,	// 16
		2130968593,	// 17
		2130968594,	// 18
		2130968595,	// 19
		2130968596,	// 20
		2130968597,	// 21
		2130968598,	// 22
		2130968599,	// 23
		2130968600,	// 24
		2130968601,	// 25
		2130968602,	// 26
		2130968603,	// 27
		2130968604,	// 28
		2130968605,	// 29
		2130968606,	// 30
		2130968607,	// 31
		2130968608,	// 32
		2130968609,	// 33
		2130968610,	// 34
		2130968614,	// 35
		2130968615,	// 36
		2130968616,	// 37
		2130968617,	// 38
		2130968618,	// 39
		2130968645,	// 40
		2130968690,	// 41
		2130968709,	// 42
		2130968710,	// 43
		2130968711,	// 44
		2130968712,	// 45
		2130968713,	// 46
		2130968722,	// 47
		2130968723,	// 48
		2130968764,	// 49
		2130968775,	// 50
		2130968834,	// 51
		2130968835,	// 52
		2130968836,	// 53
		2130968838,	// 54
		2130968839,	// 55
		2130968840,	// 56
		2130968841,	// 57
		2130968859,	// 58
		2130968861,	// 59
		2130968872,	// 60
		2130968915,	// 61
		2130969002,	// 62
		2130969003,	// 63
		2130969004,	// 64
		2130969008,	// 65
		2130969013,	// 66
		2130969030,	// 67
		2130969031,	// 68
		2130969034,	// 69
		2130969035,	// 70
		2130969036,	// 71
		2130969168,	// 72
		2130969186,	// 73
		2130969325,	// 74
		2130969326,	// 75
		2130969327,	// 76
		2130969328,	// 77
		2130969331,	// 78
		2130969332,	// 79
		2130969333,	// 80
		2130969334,	// 81
		2130969335,	// 82
		2130969336,	// 83
		2130969337,	// 84
		2130969338,	// 85
		2130969339,	// 86
		2130969500,	// 87
		2130969501,	// 88
		2130969502,	// 89
		2130969522,	// 90
		2130969524,	// 91
		2130969538,	// 92
		2130969540,	// 93
		2130969541,	// 94
		2130969542,	// 95
		2130969566,	// 96
		2130969567,	// 97
		2130969568,	// 98
		2130969569,	// 99
		2130969612,	// 100
		2130969613,	// 101
		2130969661,	// 102
		2130969719,	// 103
		2130969721,	// 104
		2130969722,	// 105
		2130969723,	// 106
		2130969725,	// 107
		2130969726,	// 108
		2130969727,	// 109
		2130969728,	// 110
		2130969739,	// 111
		2130969740,	// 112
		2130969804,	// 113
		2130969805,	// 114
		2130969808,	// 115
		2130969809,	// 116
		2130969853,	// 117
		2130969867,	// 118
		2130969868,	// 119
		2130969869,	// 120
		2130969870,	// 121
		2130969871,	// 122
		2130969872,	// 123
		2130969873,	// 124
		2130969874,	// 125
		2130969875,	// 126
		2130969876	// 127
	};

	/**
	 * Twelve ids. Indexes 0 to 11 are valid.
	 */
	public static final int[] attrIdsCapE = new int[]{
		2130968653,	// 1
		2130968664,	// 2
		2130968665,	// 3
		2130968667,	// 4
		2130968668,	// 5
		2130968669,	// 6
		2130969170,	// 7
		2130969171,	// 8
		2130969403,	// 9
		2130969481,	// 10
		2130969851,	// 11
		2130969852	// 12
	};

	/**
	 * Nine ids. The first is the only one from the lower range.
	 */
	public static final int[] attrIdsCapR = new int[]{
		16843065,	// 1
		2130969160,	// 2
		2130969193,	// 3
		2130969415,	// 4
		2130969589,	// 5
		2130969591,	// 6
		2130969817,	// 7
		2130969820,	// 8
		2130969825	// 9
	};

	/**
	 * 16 ids. Its last three before the final one match the entries marked 18, 19 and 20 of
	 * attrIdsC0.
	 */
	public static final int[] attrIdsA0 = new int[]{
		2130968662,	// 1
		2130969037,	// 2
		2130969082,	// 3
		2130969083,	// 4
		2130969084,	// 5
		2130969085,	// 6
		2130969086,	// 7
		2130969087,	// 8
		2130969088,	// 9
		2130969163,	// 10
		2130969411,	// 11
		2130969474,	// 12
		2130969493,	// 13
		2130969495,	// 14
		2130969496,	// 15
		2130969552	// 16
	};

	/**
	 * Two ids. The first is the second entry of attrIdsCapB0.
	 */
	public static final int[] attrIdsB0 = new int[]{
		16843072,	// 1
		2130969208	// 2
	};

	/**
	 * 24 ids. Positions 14 to 20 hold all seven ids of attrIdsCapB2, in the same order.
	 */
	public static final int[] attrIdsC0 = new int[]{
		16843039,	// 1
		16843040,	// 2
		16843840,	// 3
		2130968662,	// 4
		2130968676,	// 5
		2130968677,	// 6
		2130968678,	// 7
		2130968679,	// 8
		2130968680,	// 9
		2130968682,	// 10
		2130968683,	// 11
		2130968684,	// 12
		2130968685,	// 13
		2130969149,	// 14
		2130969348,	// 15
		2130969349,	// 16
		2130969350,	// 17
		2130969493,	// 18
		2130969495,	// 19
		2130969496,	// 20
		2130969499,	// 21
		2130969573,	// 22
		2130969581,	// 23
		2130969585	// 24
	};

	/**
	 * A single id, so only index 0 is valid.
	 */
	public static final int[] attrIdsZ0 = new int[]{
		2130968619	// 1
	};

	/**
	 * Two ids.
	 */
	public static final int[] attrIdsCapA0 = new int[]{
		2130969537,	// 1
		2130969584	// 2
	};

	/**
	 * Thirteen ids. Five of them, at positions 8 to 12, also appear in attrIdsW5.
	 */
	public static final int[] attrIdsCapB0 = new int[]{
		16843071,	// 1
		16843072,	// 2
		2130968737,	// 3
		2130968738,	// 4
		2130968739,	// 5
		2130968743,	// 6
		2130968744,	// 7
		2130968747,	// 8
		2130968906,	// 9
		2130968907,	// 10
		2130968909,	// 11
		2130968910,	// 12
		2130968912	// 13
	};

	/**
	 * Four ids. The last three are consecutive values.
	 */
	public static final int[] attrIdsCapD0 = new int[]{
		16843016,	// 1
		2130968761,	// 2
		2130968762,	// 3
		2130968763	// 4
	};

	/**
	 * 42 ids, with valid indexes 0 to 41. It shares its first entry with attrIdsCapC.
	 */
	public static final int[] attrIdsCapE0 = new int[]{
		16842804,	// 1
		16842901,	// 2
		16842904,	// 3
		16842923,	// 4
		16843039,	// 5
		16843087,	// 6
		16843237,	// 7
		2130968767,	// 8
		2130968768,	// 9
		2130968772,	// 10
		2130968773,	// 11
		2130968776,	// 12
		2130968777,	// 13
		2130968778,	// 14
		2130968780,	// 15
		2130968781,	// 16
		2130968782,	// 17
		2130968783,	// 18
		2130968784,	// 19
		2130968785,	// 20
		2130968786,	// 21
		2130968791,	// 22
		2130968792,	// 23
		2130968793,	// 24
		2130968795,	// 25
		2130968814,	// 26
		2130968815,	// 27
		2130968816,	// 28
		2130968817,	// 29
		2130968818,	// 30
		2130968819,	// 31
		2130968820,	// 32
		2130969053,	// 33
		2130969161,	// 34
		2130969174,	// 35
		2130969178,	// 36
		2130969554,	// 37
		2130969573,	// 38
		2130969581,	// 39
		2130969593,	// 40
		2130969741,	// 41
		2130969760	// 42
	};

	/**
	 * Seven ids. Its last two values show up in attrIdsS3 as well, at positions 1 and 2 there.
	 */
	public static final int[] attrIdsU1 = new int[]{
		2130968766,	// 1
		2130968787,	// 2
		2130968788,	// 3
		2130968789,	// 4
		2130969570,	// 5
		2130969603,	// 6
		2130969604	// 7
	};

	/**
	 * Three ids.
	 */
	public static final int[] attrIdsV1 = new int[]{
		2130969194,	// 1
		2130969196,	// 2
		2130969197	// 3
	};

	/**
	 * Two ids.
	 */
	public static final int[] attrIdsZ1 = new int[]{
		2130968810,	// 1
		2130968813	// 2
	};

	/**
	 * Three ids. The middle one is also the only entry of attrIdsC5.
	 */
	public static final int[] attrIdsCapC1 = new int[]{
		2130968811,	// 1
		2130969386,	// 2
		2130969571	// 3
	};

	/**
	 * 24 ids, with valid indexes 0 to 23.
	 */
	public static final int[] attrIdsCapG1 = new int[]{
		2130968825,	// 1
		2130968826,	// 2
		2130968827,	// 3
		2130968913,	// 4
		2130969067,	// 5
		2130969068,	// 6
		2130969069,	// 7
		2130969070,	// 8
		2130969071,	// 9
		2130969072,	// 10
		2130969073,	// 11
		2130969074,	// 12
		2130969081,	// 13
		2130969143,	// 14
		2130969406,	// 15
		2130969561,	// 16
		2130969563,	// 17
		2130969641,	// 18
		2130969787,	// 19
		2130969789,	// 20
		2130969790,	// 21
		2130969797,	// 22
		2130969800,	// 23
		2130969803	// 24
	};

	/**
	 * Two adjacent ids.
	 */
	public static final int[] attrIdsCapH1 = new int[]{
		2130969253,	// 1
		2130969254	// 2
	};

	/**
	 * Five ids. The first matches the first entry of attrIdsZ2b.
	 */
	public static final int[] attrIdsCapI1 = new int[]{
		16843173,	// 1
		16843551,	// 2
		16844359,	// 3
		2130968620,	// 4
		2130969236	// 5
	};

	/**
	 * Four ids. The first three also appear in attrIdsB4, at its positions 0, 1 and 5.
	 */
	public static final int[] attrIdsCapJ1 = new int[]{
		16843015,	// 1
		2130968714,	// 2
		2130968724,	// 3
		2130968725	// 4
	};

	/**
	 * 124 ids, with valid indexes 0 to 123. A long stretch of consecutive values near its middle
	 * also appears in attrIdsCapL1, attrIdsCapN1 and attrIdsCapH2. The stretch starts at a
	 * different position in each array, so the same index reads different ids across them.
	 */
	public static final int[] attrIdsCapK1 = new int[]{
		16842948,	// 1
		16842960,	// 2
		16842972,	// 3
		16842996,	// 4
		16842997,	// 5
		16842999,	// 6
		16843000,	// 7
		16843001,	// 8
		16843002,	// 9
		16843039,	// 10
		16843040,	// 11
		16843071,	// 12
		16843072,	// 13
		16843551,	// 14
		16843552,	// 15
		16843553,	// 16
		16843554,	// 17
		16843555,	// 18
		16843556,	// 19
		16843557,	// 20
		16843558,	// 21
		16843559,	// 22
		16843560,	// 23
		16843701,	// 24
		16843702,	// 25
		16843770,	// 26
		16843840,	// 27
		2130968624,	// 28
		2130968625,	// 29
		2130968671,	// 30
		2130968672,	// 31
		2130968673,	// 32
		2130968760,	// 33
		2130968895,	// 34
		2130968896,	// 35
		2130969017,	// 36
		2130969112,	// 37
		2130969113,	// 38
		2130969114,	// 39
		2130969115,	// 40
		2130969116,	// 41
		2130969117,	// 42
		2130969118,	// 43
		2130969119,	// 44
		2130969120,	// 45
		2130969121,	// 46
		2130969122,	// 47
		2130969123,	// 48
		2130969124,	// 49
		2130969126,	// 50
		2130969127,	// 51
		2130969128,	// 52
		2130969129,	// 53
		2130969130,	// 54
		2130969151,	// 55
		2130969255,	// 56
		2130969256,	// 57
		2130969257,	// 58
		2130969258,	// 59
		2130969259,	// 60
		2130969260,	// 61
		2130969261,	// 62
		2130969262,	// 63
		2130969263,	// 64
		2130969264,	// 65
		2130969265,	// 66
		2130969266,	// 67
		2130969267,	// 68
		2130969268,	// 69
		2130969269,	// 70
		2130969270,	// 71
		2130969271,	// 72
		2130969272,	// 73
		2130969273,	// 74
		2130969274,	// 75
		2130969275,	// 76
		2130969276,	// 77
		2130969277,	// 78
		2130969278,	// 79
		2130969279,	// 80
		2130969280,	// 81
		2130969281,	// 82
		2130969282,	// 83
		2130969283,	// 84
		2130969284,	// 85
		2130969285,	// 86
		2130969286,	// 87
		2130969287,	// 88
		2130969288,	// 89
		2130969289,	// 90
		2130969290,	// 91
		2130969291,	// 92
		2130969292,	// 93
		2130969293,	// 94
		2130969294,	// 95
		2130969295,	// 96
		2130969296,	// 97
		2130969297,	// 98
		2130969298,	// 99
		2130969299,	// 100
		2130969300,	// 101
		2130969302,	// 102
		2130969303,	// 103
		2130969304,	// 104
		2130969305,	// 105
		2130969306,	// 106
		2130969307,	// 107
		2130969308,	// 108
		2130969309,	// 109
		2130969310,	// 110
		2130969313,	// 111
		2130969318,	// 112
		2130969465,	// 113
		2130969466,	// 114
		2130969508,	// 115
		2130969515,	// 116
		2130969520,	// 117
		2130969532,	// 118
		2130969533,	// 119
		2130969534,	// 120
		2130969828,	// 121
		2130969830,	// 122
		2130969832,	// 123
		2130969858	// 124
	};

	/**
	 * 115 ids, with valid indexes 0 to 114.
	 */
	public static final int[] attrIdsCapL1 = new int[]{
		16842948,	// 1
		16842965,	// 2
		16842966,	// 3
		16842967,	// 4
		16842968,	// 5
		16842969,	// 6
		16842972,	// 7
		16842996,	// 8
		16842997,	// 9
		16842998,	// 10
		16842999,	// 11
		16843000,	// 12
		16843001,	// 13
		16843002,	// 14
		16843039,	// 15
		16843040,	// 16
		16843071,	// 17
		16843072,	// 18
		16843699,	// 19
		16843700,	// 20
		16843701,	// 21
		16843702,	// 22
		16843840,	// 23
		16844091,	// 24
		16844092,	// 25
		2130968671,	// 26
		2130968672,	// 27
		2130968673,	// 28
		2130968760,	// 29
		2130968799,	// 30
		2130968800,	// 31
		2130968801,	// 32
		2130968802,	// 33
		2130968803,	// 34
		2130968892,	// 35
		2130968895,	// 36
		2130968896,	// 37
		2130969112,	// 38
		2130969113,	// 39
		2130969114,	// 40
		2130969115,	// 41
		2130969116,	// 42
		2130969117,	// 43
		2130969118,	// 44
		2130969119,	// 45
		2130969120,	// 46
		2130969121,	// 47
		2130969122,	// 48
		2130969123,	// 49
		2130969124,	// 50
		2130969126,	// 51
		2130969127,	// 52
		2130969128,	// 53
		2130969129,	// 54
		2130969130,	// 55
		2130969151,	// 56
		2130969247,	// 57
		2130969255,	// 58
		2130969256,	// 59
		2130969257,	// 60
		2130969258,	// 61
		2130969259,	// 62
		2130969260,	// 63
		2130969261,	// 64
		2130969262,	// 65
		2130969263,	// 66
		2130969264,	// 67
		2130969265,	// 68
		2130969266,	// 69
		2130969267,	// 70
		2130969268,	// 71
		2130969269,	// 72
		2130969270,	// 73
		2130969271,	// 74
		2130969272,	// 75
		2130969273,	// 76
		2130969274,	// 77
		2130969275,	// 78
		2130969276,	// 79
		2130969277,	// 80
		2130969278,	// 81
		2130969279,	// 82
		2130969280,	// 83
		2130969281,	// 84
		2130969282,	// 85
		2130969283,	// 86
		2130969284,	// 87
		2130969285,	// 88
		2130969286,	// 89
		2130969287,	// 90
		2130969288,	// 91
		2130969289,	// 92
		2130969290,	// 93
		2130969291,	// 94
		2130969292,	// 95
		2130969293,	// 96
		2130969294,	// 97
		2130969295,	// 98
		2130969296,	// 99
		2130969297,	// 100
		2130969298,	// 101
		2130969299,	// 102
		2130969300,	// 103
		2130969302,	// 104
		2130969303,	// 105
		2130969304,	// 106
		2130969305,	// 107
		2130969306,	// 108
		2130969307,	// 109
		2130969308,	// 110
		2130969309,	// 111
		2130969310,	// 112
		2130969313,	// 113
		2130969314,	// 114
		2130969318	// 115
	};

	/**
	 * Two ids.
	 */
	public static final int[] attrIdsCapM1 = new int[]{
		2130968898,	// 1
		2130969519	// 2
	};

	/**
	 * 122 ids. It is close to attrIdsCapK1 but not the same: it has extra entries at positions 13
	 * and 14, so every later index is shifted by two.
	 */
	public static final int[] attrIdsCapN1 = new int[]{
		16842948,	// 1
		16842960,	// 2
		16842972,	// 3
		16842996,	// 4
		16842997,	// 5
		16842999,	// 6
		16843000,	// 7
		16843001,	// 8
		16843002,	// 9
		16843039,	// 10
		16843040,	// 11
		16843071,	// 12
		16843072,	// 13
		16843189,	// 14
		16843190,	// 15
		16843551,	// 16
		16843552,	// 17
		16843553,	// 18
		16843554,	// 19
		16843555,	// 20
		16843556,	// 21
		16843557,	// 22
		16843558,	// 23
		16843559,	// 24
		16843560,	// 25
		16843701,	// 26
		16843702,	// 27
		16843770,	// 28
		16843840,	// 29
		2130968624,	// 30
		2130968625,	// 31
		2130968671,	// 32
		2130968672,	// 33
		2130968673,	// 34
		2130968760,	// 35
		2130968891,	// 36
		2130968895,	// 37
		2130968896,	// 38
		2130969001,	// 39
		2130969017,	// 40
		2130969112,	// 41
		2130969113,	// 42
		2130969114,	// 43
		2130969115,	// 44
		2130969116,	// 45
		2130969117,	// 46
		2130969118,	// 47
		2130969119,	// 48
		2130969120,	// 49
		2130969121,	// 50
		2130969122,	// 51
		2130969123,	// 52
		2130969124,	// 53
		2130969126,	// 54
		2130969127,	// 55
		2130969128,	// 56
		2130969129,	// 57
		2130969130,	// 58
		2130969151,	// 59
		2130969255,	// 60
		2130969256,	// 61
		2130969257,	// 62
		2130969258,	// 63
		2130969259,	// 64
		2130969260,	// 65
		2130969261,	// 66
		2130969262,	// 67
		2130969263,	// 68
		2130969264,	// 69
		2130969265,	// 70
		2130969266,	// 71
		2130969267,	// 72
		2130969268,	// 73
		2130969269,	// 74
		2130969270,	// 75
		2130969271,	// 76
		2130969272,	// 77
		2130969274,	// 78
		2130969275,	// 79
		2130969276,	// 80
		2130969277,	// 81
		2130969278,	// 82
		2130969279,	// 83
		2130969280,	// 84
		2130969281,	// 85
		2130969282,	// 86
		2130969283,	// 87
		2130969284,	// 88
		2130969285,	// 89
		2130969286,	// 90
		2130969287,	// 91
		2130969288,	// 92
		2130969289,	// 93
		2130969290,	// 94
		2130969291,	// 95
		2130969292,	// 96
		2130969293,	// 97
		2130969294,	// 98
		2130969295,	// 99
		2130969297,	// 100
		2130969298,	// 101
		2130969299,	// 102
		2130969300,	// 103
		2130969302,	// 104
		2130969303,	// 105
		2130969304,	// 106
		2130969305,	// 107
		2130969306,	// 108
		2130969307,	// 109
		2130969308,	// 110
		2130969309,	// 111
		2130969310,	// 112
		2130969313,	// 113
		2130969318,	// 114
		2130969465,	// 115
		2130969466,	// 116
		2130969508,	// 117
		2130969515,	// 118
		2130969520,	// 119
		2130969534,	// 120
		2130969830,	// 121
		2130969832	// 122
	};

	/**
	 * Two ids.
	 */
	public static final int[] attrIdsCapO1 = new int[]{
		2130969235,	// 1
		2130969639	// 2
	};

	/**
	 * Seven ids. Its first entry is also the only entry of attrIdsB.
	 */
	public static final int[] attrIdsCapP1 = new int[]{
		16842931,	// 1
		2130969250,	// 2
		2130969251,	// 3
		2130969252,	// 4
		2130969301,	// 5
		2130969311,	// 6
		2130969312	// 7
	};

	/**
	 * Eleven ids. Most are adjacent values, with one gap before the entry marked 8.
	 */
	public static final int[] attrIdsCapQ1 = new int[]{
		2130968643,	// 1
		2130968971,	// 2
		2130968972,	// 3
		2130968973,	// 4
		2130968974,	// 5
		2130968975,	// 6
		2130968976,	// 7
		2130968978,	// 8
		2130968979,	// 9
		2130968980,	// 10
		2130969413	// 11
	};

	/**
	 * Eight ids.
	 */
	public static final int[] attrIdsCapR1 = new int[]{
		2130968641,	// 1
		2130968642,	// 2
		2130968670,	// 3
		2130968833,	// 4
		2130969022,	// 5
		2130969148,	// 6
		2130969611,	// 7
		2130969766	// 8
	};

	/**
	 * A single id with no counter comment. The same value sits inside attrIdsA, attrIdsK,
	 * attrIdsA0, attrIdsCapT1, attrIdsCapX1, attrIdsCapX2, attrIdsCapU4, attrIdsCapW4 and
	 * attrIdsZ5, at a different index in each.
	 */
	public static final int[] attrIdsCapS1 = new int[]{
		2130969037
	};

	/**
	 * Six ids. Index 1 holds the id that attrIdsCapS1 holds alone.
	 */
	public static final int[] attrIdsCapT1 = new int[]{
		2130968824,	// 1
		2130969037,	// 2
		2130969075,	// 3
		2130969161,	// 4
		2130969593,	// 5
		2130969597	// 6
	};

	/**
	 * Two adjacent ids. The first is also the only entry of attrIdsN2.
	 */
	public static final int[] attrIdsCapU1 = new int[]{
		2130968674,	// 1
		2130968675	// 2
	};

	/**
	 * 17 ids, with valid indexes 0 to 16.
	 */
	public static final int[] attrIdsCapX1 = new int[]{
		16842766,	// 1
		2130968662,	// 2
		2130968663,	// 3
		2130968689,	// 4
		2130969037,	// 5
		2130969053,	// 6
		2130969089,	// 7
		2130969090,	// 8
		2130969161,	// 9
		2130969172,	// 10
		2130969405,	// 11
		2130969529,	// 12
		2130969554,	// 13
		2130969573,	// 14
		2130969581,	// 15
		2130969593,	// 16
		2130969847	// 17
	};

	/**
	 * A single id, so only index 0 is valid.
	 */
	public static final int[] attrIdsN2 = new int[]{
		2130968674	// 1
	};

	/**
	 * Two ids.
	 */
	public static final int[] attrIdsP2 = new int[]{
		2130969225,	// 1
		2130969323	// 2
	};

	/**
	 * Seven consecutive ids, each one more than the previous.
	 */
	public static final int[] attrIdsQ2 = new int[]{
		2130969133,	// 1
		2130969134,	// 2
		2130969135,	// 3
		2130969136,	// 4
		2130969137,	// 5
		2130969138,	// 6
		2130969139	// 7
	};

	/**
	 * Ten ids. The first five come from the lower range.
	 */
	public static final int[] attrIdsR2 = new int[]{
		16844082,	// 1
		16844083,	// 2
		16844095,	// 3
		16844143,	// 4
		16844144,	// 5
		2130969131,	// 6
		2130969140,	// 7
		2130969141,	// 8
		2130969142,	// 9
		2130969837	// 10
	};

	/**
	 * Three ids.
	 */
	public static final int[] attrIdsS2 = new int[]{
		16843017,	// 1
		16843264,	// 2
		2130969144	// 3
	};

	/**
	 * Three ids. attrIdsX2 below is this array without its middle entry, so the last id is at
	 * index 2 here but at index 1 there.
	 */
	public static final int[] attrIdsW2 = new int[]{
		16842755,	// 1
		16842960,	// 2
		16842961	// 3
	};

	/**
	 * Two ids, matching the first and last of attrIdsW2.
	 */
	public static final int[] attrIdsX2 = new int[]{
		16842755,	// 1
		16842961	// 2
	};

	/**
	 * Twelve ids. All come from the lower range.
	 */
	public static final int[] attrIdsY2 = new int[]{
		16843165,	// 1
		16843166,	// 2
		16843169,	// 3
		16843170,	// 4
		16843171,	// 5
		16843172,	// 6
		16843265,	// 7
		16843275,	// 8
		16844048,	// 9
		16844049,	// 10
		16844050,	// 11
		16844051	// 12
	};

	/**
	 * Two ids. The first is also in attrIdsCapI1 and attrIdsCapT4.
	 */
	public static final int[] attrIdsZ2b = new int[]{
		16843173,	// 1
		16844052	// 2
	};

	/**
	 * 14 ids.
	 */
	public static final int[] attrIdsCapA2 = new int[]{
		2130968622,	// 1
		2130968686,	// 2
		2130968708,	// 3
		2130968914,	// 4
		2130968968,	// 5
		2130969187,	// 6
		2130969188,	// 7
		2130969189,	// 8
		2130969190,	// 9
		2130969491,	// 10
		2130969556,	// 11
		2130969557,	// 12
		2130969558,	// 13
		2130969860	// 14
	};

	/**
	 * Seven ids, all found at positions 14 to 20 of attrIdsC0.
	 */
	public static final int[] attrIdsCapB2 = new int[]{
		2130969348,	// 1
		2130969349,	// 2
		2130969350,	// 3
		2130969493,	// 4
		2130969495,	// 5
		2130969496,	// 6
		2130969499	// 7
	};

	/**
	 * 19 ids, with valid indexes 0 to 18.
	 */
	public static final int[] attrIdsCapC2 = new int[]{
		16843551,	// 1
		16843552,	// 2
		16843553,	// 3
		16843554,	// 4
		16843555,	// 5
		16843556,	// 6
		16843557,	// 7
		16843558,	// 8
		16843559,	// 9
		16843560,	// 10
		16843770,	// 11
		16843840,	// 12
		2130968970,	// 13
		2130969147,	// 14
		2130969465,	// 15
		2130969467,	// 16
		2130969828,	// 17
		2130969830,	// 18
		2130969832	// 19
	};

	/**
	 * 21 ids. attrIdsCapF2 has the same length and the same first 16 entries. Here the last five
	 * start one value higher, so indexes 16 to 20 read different ids in the two arrays.
	 */
	public static final int[] attrIdsCapD2 = new int[]{
		16843551,	// 1
		16843554,	// 2
		16843555,	// 3
		16843556,	// 4
		16843557,	// 5
		16843558,	// 6
		16843559,	// 7
		16843560,	// 8
		16843770,	// 9
		16843840,	// 10
		2130968970,	// 11
		2130969147,	// 12
		2130969465,	// 13
		2130969467,	// 14
		2130969830,	// 15
		2130969832,	// 16
		2130969862,	// 17
		2130969863,	// 18
		2130969864,	// 19
		2130969865,	// 20
		2130969866	// 21
	};

	/**
	 * Twelve ids.
	 */
	public static final int[] attrIdsCapE2 = new int[]{
		2130968970,	// 1
		2130969017,	// 2
		2130969147,	// 3
		2130969233,	// 4
		2130969467,	// 5
		2130969508,	// 6
		2130969510,	// 7
		2130969511,	// 8
		2130969512,	// 9
		2130969513,	// 10
		2130969605,	// 11
		2130969830	// 12
	};

	/**
	 * 21 ids. Its entries marked 17 to 21 run one value lower than the matching entries of
	 * attrIdsCapD2.
	 */
	public static final int[] attrIdsCapF2 = new int[]{
		16843551,	// 1
		16843554,	// 2
		16843555,	// 3
		16843556,	// 4
		16843557,	// 5
		16843558,	// 6
		16843559,	// 7
		16843560,	// 8
		16843770,	// 9
		16843840,	// 10
		2130968970,	// 11
		2130969147,	// 12
		2130969465,	// 13
		2130969467,	// 14
		2130969830,	// 15
		2130969832,	// 16
		2130969861,	// 17
		2130969862,	// 18
		2130969863,	// 19
		2130969864,	// 20
		2130969865	// 21
	};

	/**
	 * Thirteen ids.
	 */
	public static final int[] attrIdsCapG2 = new int[]{
		2130969147,	// 1
		2130969467,	// 2
		2130969468,	// 3
		2130969469,	// 4
		2130969483,	// 5
		2130969485,	// 6
		2130969486,	// 7
		2130969834,	// 8
		2130969835,	// 9
		2130969836,	// 10
		2130969855,	// 11
		2130969856,	// 12
		2130969857	// 13
	};

	/**
	 * 76 ids, with valid indexes 0 to 75. This is enough for every position constant in the file,
	 * including SmallA8 70.
	 */
	public static final int[] attrIdsCapH2 = new int[]{
		16842948,	// 1
		16842996,	// 2
		16842997,	// 3
		16842999,	// 4
		16843000,	// 5
		16843001,	// 6
		16843002,	// 7
		16843701,	// 8
		16843702,	// 9
		2130968671,	// 10
		2130968672,	// 11
		2130968673,	// 12
		2130968760,	// 13
		2130968895,	// 14
		2130968896,	// 15
		2130969151,	// 16
		2130969255,	// 17
		2130969256,	// 18
		2130969257,	// 19
		2130969258,	// 20
		2130969259,	// 21
		2130969260,	// 22
		2130969261,	// 23
		2130969262,	// 24
		2130969263,	// 25
		2130969264,	// 26
		2130969265,	// 27
		2130969266,	// 28
		2130969267,	// 29
		2130969268,	// 30
		2130969269,	// 31
		2130969270,	// 32
		2130969271,	// 33
		2130969272,	// 34
		2130969273,	// 35
		2130969274,	// 36
		2130969275,	// 37
		2130969276,	// 38
		2130969277,	// 39
		2130969278,	// 40
		2130969279,	// 41
		2130969280,	// 42
		2130969281,	// 43
		2130969282,	// 44
		2130969283,	// 45
		2130969284,	// 46
		2130969285,	// 47
		2130969286,	// 48
		2130969287,	// 49
		2130969288,	// 50
		2130969290,	// 51
		2130969291,	// 52
		2130969292,	// 53
		2130969293,	// 54
		2130969294,	// 55
		2130969295,	// 56
		2130969296,	// 57
		2130969297,	// 58
		2130969298,	// 59
		2130969299,	// 60
		2130969300,	// 61
		2130969302,	// 62
		2130969303,	// 63
		2130969304,	// 64
		2130969305,	// 65
		2130969306,	// 66
		2130969307,	// 67
		2130969308,	// 68
		2130969309,	// 69
		2130969310,	// 70
		2130969313,	// 71
		2130969318,	// 72
		2130969404,	// 73
		2130969408,	// 74
		2130969414,	// 75
		2130969418	// 76
	};

	/**
	 * Nine ids.
	 */
	public static final int[] attrIdsCapI2 = new int[]{
		16842927,	// 1
		16842948,	// 2
		16843046,	// 3
		16843047,	// 4
		16843048,	// 5
		2130969006,	// 6
		2130969011,	// 7
		2130969409,	// 8
		2130969592	// 9
	};

	/**
	 * Four ids. All four come from the lower range.
	 */
	public static final int[] attrIdsCapJ2 = new int[]{
		16842931,	// 1
		16842996,	// 2
		16842997,	// 3
		16843137	// 4
	};

	/**
	 * Two ids.
	 */
	public static final int[] attrIdsCapK2 = new int[]{
		2130969191,	// 1
		2130969195	// 2
	};

	/**
	 * Two adjacent ids.
	 */
	public static final int[] attrIdsCapN2 = new int[]{
		16843436,	// 1
		16843437	// 2
	};

	/**
	 * Four consecutive ids.
	 */
	public static final int[] attrIdsCapO2 = new int[]{
		2130968655,	// 1
		2130968656,	// 2
		2130968657,	// 3
		2130968658	// 4
	};

	/**
	 * Six consecutive ids.
	 */
	public static final int[] attrIdsCapP2 = new int[]{
		2130969358,	// 1
		2130969359,	// 2
		2130969360,	// 3
		2130969361,	// 4
		2130969362,	// 5
		2130969363	// 6
	};

	/**
	 * Six ids. The last four are consecutive.
	 */
	public static final int[] attrIdsCapQ2 = new int[]{
		16843296,	// 1
		16843916,	// 2
		2130969598,	// 3
		2130969599,	// 4
		2130969600,	// 5
		2130969601	// 6
	};

	/**
	 * 22 ids. Positions 1 to 4 hold the same four ids that open attrIdsCapF3.
	 */
	public static final int[] attrIdsCapX2 = new int[]{
		16842964,	// 1
		16843191,	// 2
		16843192,	// 3
		16843193,	// 4
		16843194,	// 5
		16843237,	// 6
		2130968662,	// 7
		2130968663,	// 8
		2130968922,	// 9
		2130969037,	// 10
		2130969173,	// 11
		2130969175,	// 12
		2130969176,	// 13
		2130969177,	// 14
		2130969179,	// 15
		2130969180,	// 16
		2130969554,	// 17
		2130969573,	// 18
		2130969581,	// 19
		2130969642,	// 20
		2130969643,	// 21
		2130969802	// 22
	};

	/**
	 * Three ids. The last two also end attrIdsU1.
	 */
	public static final int[] attrIdsS3 = new int[]{
		2130968765,	// 1
		2130969570,	// 2
		2130969604	// 3
	};

	/**
	 * Ten ids. The last three are consecutive.
	 */
	public static final int[] attrIdsW3 = new int[]{
		16843277,	// 1
		2130968992,	// 2
		2130968993,	// 3
		2130968994,	// 4
		2130968995,	// 5
		2130969480,	// 6
		2130969539,	// 7
		2130969878,	// 8
		2130969879,	// 9
		2130969880	// 10
	};

	/**
	 * Ten ids. Its first four match attrIdsCapX2 at indexes 1 to 4, so the same id sits one
	 * position lower here.
	 */
	public static final int[] attrIdsCapF3 = new int[]{
		16843191,	// 1
		16843192,	// 2
		16843193,	// 3
		16843194,	// 4
		2130969206,	// 5
		2130969218,	// 6
		2130969219,	// 7
		2130969226,	// 8
		2130969227,	// 9
		2130969231	// 10
	};

	/**
	 * Thirteen ids.
	 */
	public static final int[] attrIdsCapQ3 = new int[]{
		16843237,	// 1
		2130968740,	// 2
		2130968767,	// 3
		2130968769,	// 4
		2130968770,	// 5
		2130968771,	// 6
		2130968772,	// 7
		2130969554,	// 8
		2130969573,	// 9
		2130969581,	// 10
		2130969633,	// 11
		2130969642,	// 12
		2130969643	// 13
	};

	/**
	 * Eleven ids. It holds both ids of attrIdsO4, at indexes 5 and 10, and its last entry is also
	 * the only entry of attrIdsCapQ5.
	 */
	public static final int[] attrIdsB4 = new int[]{
		16843015,	// 1
		2130968714,	// 2
		2130968716,	// 3
		2130968718,	// 4
		2130968719,	// 5
		2130968724,	// 6
		2130968759,	// 7
		2130968774,	// 8
		2130969055,	// 9
		2130969061,	// 10
		2130969848	// 11
	};

	/**
	 * Two adjacent ids.
	 */
	public static final int[] attrIdsM4 = new int[]{
		2130969634,	// 1
		2130969635	// 2
	};

	/**
	 * Five ids.
	 */
	public static final int[] attrIdsN4 = new int[]{
		2130969007,	// 1
		2130969009,	// 2
		2130969010,	// 3
		2130969012,	// 4
		2130969241	// 5
	};

	/**
	 * Two ids, both also in attrIdsB4.
	 */
	public static final int[] attrIdsO4 = new int[]{
		2130968724,	// 1
		2130969848	// 2
	};

	/**
	 * Two ids. The same pair appears next to each other in many arrays here, such as attrIdsC0,
	 * attrIdsCapE0 and attrIdsCapJ6, at different positions in each.
	 */
	public static final int[] attrIdsR4 = new int[]{
		2130969573,	// 1
		2130969581	// 2
	};

	/**
	 * Six ids, in two runs of three consecutive values.
	 */
	public static final int[] attrIdsU4 = new int[]{
		2130969769,	// 1
		2130969770,	// 2
		2130969771,	// 3
		2130969821,	// 4
		2130969822,	// 5
		2130969823	// 6
	};

	/**
	 * Three ids. This array matches attrIdsZ4 except at index 0.
	 */
	public static final int[] attrIdsV4 = new int[]{
		16843958,	// 1
		16844159,	// 2
		2130969322	// 3
	};

	/**
	 * Three ids. Index 0 differs from attrIdsV4, and indexes 1 and 2 are the same.
	 */
	public static final int[] attrIdsZ4 = new int[]{
		16842804,	// 1
		16844159,	// 2
		2130969322	// 3
	};

	/**
	 * Two ids.
	 */
	public static final int[] attrIdsCapD4 = new int[]{
		2130968812,	// 1
		2130969234	// 2
	};

	/**
	 * Five ids.
	 */
	public static final int[] attrIdsCapE4 = new int[]{
		2130969342,	// 1
		2130969344,	// 2
		2130969474,	// 3
		2130969651,	// 4
		2130969788	// 5
	};

	/**
	 * Six ids, all from the lower range. Five of them also appear in attrIdsCapL4.
	 */
	public static final int[] attrIdsCapK4 = new int[]{
		16842766,	// 1
		16842960,	// 2
		16843156,	// 3
		16843230,	// 4
		16843231,	// 5
		16843232	// 6
	};

	/**
	 * 23 ids, with valid indexes 0 to 22.
	 */
	public static final int[] attrIdsCapL4 = new int[]{
		16842754,	// 1
		16842766,	// 2
		16842960,	// 3
		16843014,	// 4
		16843156,	// 5
		16843230,	// 6
		16843231,	// 7
		16843233,	// 8
		16843234,	// 9
		16843235,	// 10
		16843236,	// 11
		16843237,	// 12
		16843375,	// 13
		2130968591,	// 14
		2130968611,	// 15
		2130968613,	// 16
		2130968621,	// 17
		2130968899,	// 18
		2130969179,	// 19
		2130969180,	// 20
		2130969482,	// 21
		2130969590,	// 22
		2130969811	// 23
	};

	/**
	 * Nine ids. Positions 1 to 6 are consecutive.
	 */
	public static final int[] attrIdsCapM4 = new int[]{
		16842926,	// 1
		16843052,	// 2
		16843053,	// 3
		16843054,	// 4
		16843055,	// 5
		16843056,	// 6
		16843057,	// 7
		2130969528,	// 8
		2130969644	// 9
	};

	/**
	 * Six consecutive ids.
	 */
	public static final int[] attrIdsCapN4 = new int[]{
		2130969419,	// 1
		2130969420,	// 2
		2130969421,	// 3
		2130969422,	// 4
		2130969423,	// 5
		2130969424	// 6
	};

	/**
	 * Ten ids.
	 */
	public static final int[] attrIdsCapO4 = new int[]{
		2130968624,	// 1
		2130968625,	// 2
		2130969017,	// 3
		2130969464,	// 4
		2130969466,	// 5
		2130969508,	// 6
		2130969532,	// 7
		2130969533,	// 8
		2130969534,	// 9
		2130969830	// 10
	};

	/**
	 * Two ids.
	 */
	public static final int[] attrIdsCapP4 = new int[]{
		2130969484,	// 1
		2130969487	// 2
	};

	/**
	 * Six ids.
	 */
	public static final int[] attrIdsCapQ4 = new int[]{
		2130968639,	// 1
		2130968969,	// 2
		2130969247,	// 3
		2130969425,	// 4
		2130969465,	// 5
		2130969594	// 6
	};

	/**
	 * Two ids.
	 */
	public static final int[] attrIdsCapR4 = new int[]{
		2130968996,	// 1
		2130969248	// 2
	};

	/**
	 * Three consecutive ids.
	 */
	public static final int[] attrIdsCapS4 = new int[]{
		2130969693,	// 1
		2130969694,	// 2
		2130969695	// 3
	};

	/**
	 * Five ids.
	 */
	public static final int[] attrIdsCapT4 = new int[]{
		16843093,	// 1
		16843097,	// 2
		16843173,	// 3
		2130969347,	// 4
		2130969573	// 5
	};

	/**
	 * 14 ids.
	 */
	public static final int[] attrIdsCapU4 = new int[]{
		2130968662,	// 1
		2130969037,	// 2
		2130969204,	// 3
		2130969205,	// 4
		2130969210,	// 5
		2130969211,	// 6
		2130969215,	// 7
		2130969216,	// 8
		2130969217,	// 9
		2130969229,	// 10
		2130969230,	// 11
		2130969231,	// 12
		2130969239,	// 13
		2130969410	// 14
	};

	/**
	 * Five ids.
	 */
	public static final int[] attrIdsCapV4 = new int[]{
		2130969154,	// 1
		2130969213,	// 2
		2130969412,	// 3
		2130969493,	// 4
		2130969499	// 5
	};

	/**
	 * 35 ids, with valid indexes 0 to 34.
	 */
	public static final int[] attrIdsCapW4 = new int[]{
		16842931,	// 1
		16842964,	// 2
		16842973,	// 3
		16843039,	// 4
		2130968692,	// 5
		2130969009,	// 6
		2130969010,	// 7
		2130969028,	// 8
		2130969037,	// 9
		2130969154,	// 10
		2130969205,	// 11
		2130969207,	// 12
		2130969209,	// 13
		2130969210,	// 14
		2130969211,	// 15
		2130969212,	// 16
		2130969217,	// 17
		2130969218,	// 18
		2130969219,	// 19
		2130969220,	// 20
		2130969221,	// 21
		2130969222,	// 22
		2130969223,	// 23
		2130969224,	// 24
		2130969228,	// 25
		2130969231,	// 26
		2130969232,	// 27
		2130969410,	// 28
		2130969573,	// 29
		2130969581,	// 30
		2130969645,	// 31
		2130969646,	// 32
		2130969647,	// 33
		2130969648,	// 34
		2130969812	// 35
	};

	/**
	 * Two ids.
	 */
	public static final int[] attrIdsCapX4 = new int[]{
		2130968809,	// 1
		2130969692	// 2
	};

	/**
	 * 19 ids. Positions 11 to 15 and 16 to 18 are runs of consecutive values.
	 */
	public static final int[] attrIdsCapY4 = new int[]{
		2130968644,	// 1
		2130969014,	// 2
		2130969015,	// 3
		2130969016,	// 4
		2130969321,	// 5
		2130969400,	// 6
		2130969407,	// 7
		2130969470,	// 8
		2130969478,	// 9
		2130969489,	// 10
		2130969555,	// 11
		2130969615,	// 12
		2130969616,	// 13
		2130969617,	// 14
		2130969618,	// 15
		2130969619,	// 16
		2130969813,	// 17
		2130969814,	// 18
		2130969815	// 19
	};

	/**
	 * Three ids.
	 */
	public static final int[] attrIdsCapZ4 = new int[]{
		16843126,	// 1
		16843465,	// 2
		2130969490	// 3
	};

	/**
	 * A single id with no counter comment, so only index 0 is valid.
	 */
	public static final int[] attrIdsA5 = new int[]{
		2130969630
	};

	/**
	 * Five ids.
	 */
	public static final int[] attrIdsB5 = new int[]{
		16842972,	// 1
		16843551,	// 2
		2130969289,	// 3
		2130969465,	// 4
		2130969858	// 5
	};

	/**
	 * A single id, equal to the middle entry of attrIdsCapC1.
	 */
	public static final int[] attrIdsC5 = new int[]{
		2130969386
	};

	/**
	 * Two ids.
	 */
	public static final int[] attrIdsE5 = new int[]{
		2130969416,	// 1
		2130969850	// 2
	};

	/**
	 * Two ids.
	 */
	public static final int[] attrIdsF5 = new int[]{
		2130969492,	// 1
		2130969498	// 2
	};

	/**
	 * Twelve ids. Positions 3 to 7 are consecutive.
	 */
	public static final int[] attrIdsG5 = new int[]{
		16842948,	// 1
		16842987,	// 2
		16842993,	// 3
		2130969091,	// 4
		2130969092,	// 5
		2130969093,	// 6
		2130969094,	// 7
		2130969095,	// 8
		2130969249,	// 9
		2130969553,	// 10
		2130969610,	// 11
		2130969621	// 12
	};

	/**
	 * A single id.
	 */
	public static final int[] attrIdsH5 = new int[]{
		2130969199
	};

	/**
	 * A single id.
	 */
	public static final int[] attrIdsI5 = new int[]{
		2130968681
	};

	/**
	 * 17 ids.
	 */
	public static final int[] attrIdsK5 = new int[]{
		16842970,	// 1
		16843039,	// 2
		16843296,	// 3
		16843364,	// 4
		2130968814,	// 5
		2130968889,	// 6
		2130968997,	// 7
		2130969150,	// 8
		2130969181,	// 9
		2130969246,	// 10
		2130969535,	// 11
		2130969536,	// 12
		2130969564,	// 13
		2130969565,	// 14
		2130969649,	// 15
		2130969658,	// 16
		2130969859	// 17
	};

	/**
	 * Ten ids. The first five are consecutive, and so are the last five, with one value skipped
	 * between the two groups.
	 */
	public static final int[] attrIdsL5 = new int[]{
		2130968917,	// 1
		2130968918,	// 2
		2130968919,	// 3
		2130968920,	// 4
		2130968921,	// 5
		2130968923,	// 6
		2130968924,	// 7
		2130968925,	// 8
		2130968926,	// 9
		2130968927	// 10
	};

	/**
	 * Eleven ids. The first seven are consecutive.
	 */
	public static final int[] attrIdsW5 = new int[]{
		2130968906,	// 1
		2130968907,	// 2
		2130968908,	// 3
		2130968909,	// 4
		2130968910,	// 5
		2130968911,	// 6
		2130968912,	// 7
		2130969573,	// 8
		2130969581,	// 9
		2130969642,	// 10
		2130969643	// 11
	};

	/**
	 * 23 ids, with valid indexes 0 to 22.
	 */
	public static final int[] attrIdsX5 = new int[]{
		16842766,	// 1
		16842788,	// 2
		16843078,	// 3
		16843486,	// 4
		16843487,	// 5
		2130969152,	// 6
		2130969153,	// 7
		2130969237,	// 8
		2130969238,	// 9
		2130969417,	// 10
		2130969767,	// 11
		2130969768,	// 12
		2130969772,	// 13
		2130969773,	// 14
		2130969774,	// 15
		2130969778,	// 16
		2130969779,	// 17
		2130969780,	// 18
		2130969784,	// 19
		2130969817,	// 20
		2130969818,	// 21
		2130969819,	// 22
		2130969824	// 23
	};

	/**
	 * Three consecutive ids.
	 */
	public static final int[] attrIdsY5 = new int[]{
		2130969607,	// 1
		2130969608,	// 2
		2130969609	// 3
	};

	/**
	 * Ten ids. The last two are the same pair that attrIdsR4 holds.
	 */
	public static final int[] attrIdsZ5 = new int[]{
		16843039,	// 1
		2130968612,	// 2
		2130968626,	// 3
		2130968659,	// 4
		2130968662,	// 5
		2130968663,	// 6
		2130969037,	// 7
		2130969401,	// 8
		2130969573,	// 9
		2130969581	// 10
	};

	/**
	 * Five ids.
	 */
	public static final int[] attrIdsCapK5 = new int[]{
		16842930,	// 1
		16843126,	// 2
		16843131,	// 3
		16843362,	// 4
		2130969523	// 5
	};

	/**
	 * Two ids.
	 */
	public static final int[] attrIdsCapL5 = new int[]{
		16842960,	// 1
		2130968897	// 2
	};

	/**
	 * Same six ids as attrIdsH, in the same order, but held in a separate array object.
	 */
	public static final int[] attrIdsCapM5 = new int[]{
		16843036,	// 1
		16843156,	// 2
		16843157,	// 3
		16843158,	// 4
		16843532,	// 5
		16843533	// 6
	};

	/**
	 * A single id, equal to attrIdsI index 1 and attrIdsJ index 0.
	 */
	public static final int[] attrIdsCapN5 = new int[]{
		16843161
	};

	/**
	 * A single id.
	 */
	public static final int[] attrIdsCapO5 = new int[]{
		2130968998
	};

	/**
	 * 14 ids.
	 */
	public static final int[] attrIdsCapP5 = new int[]{
		16843044,	// 1
		16843045,	// 2
		16843074,	// 3
		2130969595,	// 4
		2130969614,	// 5
		2130969659,	// 6
		2130969660,	// 7
		2130969662,	// 8
		2130969775,	// 9
		2130969776,	// 10
		2130969777,	// 11
		2130969816,	// 12
		2130969826,	// 13
		2130969827	// 14
	};

	/**
	 * A single id, equal to the last entry of attrIdsB4 and attrIdsO4.
	 */
	public static final int[] attrIdsCapQ5 = new int[]{
		2130969848
	};

	/**
	 * Three ids.
	 */
	public static final int[] attrIdsCapR5 = new int[]{
		16842754,	// 1
		16842994,	// 2
		16843087	// 3
	};

	/**
	 * 26 ids. Positions 0 to 21 are consecutive, and the last four have gaps.
	 */
	public static final int[] attrIdsCapS5 = new int[]{
		2130969663,	// 1
		2130969664,	// 2
		2130969665,	// 3
		2130969666,	// 4
		2130969667,	// 5
		2130969668,	// 6
		2130969669,	// 7
		2130969670,	// 8
		2130969671,	// 9
		2130969672,	// 10
		2130969673,	// 11
		2130969674,	// 12
		2130969675,	// 13
		2130969676,	// 14
		2130969677,	// 15
		2130969678,	// 16
		2130969679,	// 17
		2130969680,	// 18
		2130969681,	// 19
		2130969682,	// 20
		2130969683,	// 21
		2130969684,	// 22
		2130969686,	// 23
		2130969688,	// 24
		2130969689,	// 25
		2130969690	// 26
	};

	/**
	 * 16 ids. Its last four match attrIdsCapC's entries marked 17, 18, 21 and 22.
	 */
	public static final int[] attrIdsT6 = new int[]{
		16842901,	// 1
		16842902,	// 2
		16842903,	// 3
		16842904,	// 4
		16842906,	// 5
		16842907,	// 6
		16843105,	// 7
		16843106,	// 8
		16843107,	// 9
		16843108,	// 10
		16843692,	// 11
		16844165,	// 12
		2130969132,	// 13
		2130969141,	// 14
		2130969696,	// 15
		2130969751	// 16
	};

	/**
	 * A single id.
	 */
	public static final int[] attrIdsCapH6 = new int[]{
		2130969746
	};

	/**
	 * 71 ids, so the largest valid index is 70. That is exactly the value of SmallA8.
	 */
	public static final int[] attrIdsCapJ6 = new int[]{
		16842766,	// 1
		16842906,	// 2
		16843039,	// 3
		16843071,	// 4
		16843088,	// 5
		16843095,	// 6
		16843098,	// 7
		2130968697,	// 8
		2130968698,	// 9
		2130968699,	// 10
		2130968700,	// 11
		2130968701,	// 12
		2130968702,	// 13
		2130968703,	// 14
		2130968704,	// 15
		2130968705,	// 16
		2130968706,	// 17
		2130968707,	// 18
		2130968928,	// 19
		2130968929,	// 20
		2130968930,	// 21
		2130968931,	// 22
		2130968932,	// 23
		2130968933,	// 24
		2130969043,	// 25
		2130969044,	// 26
		2130969045,	// 27
		2130969046,	// 28
		2130969047,	// 29
		2130969048,	// 30
		2130969049,	// 31
		2130969050,	// 32
		2130969056,	// 33
		2130969057,	// 34
		2130969058,	// 35
		2130969059,	// 36
		2130969060,	// 37
		2130969062,	// 38
		2130969063,	// 39
		2130969066,	// 40
		2130969156,	// 41
		2130969157,	// 42
		2130969158,	// 43
		2130969159,	// 44
		2130969164,	// 45
		2130969165,	// 46
		2130969166,	// 47
		2130969167,	// 48
		2130969503,	// 49
		2130969504,	// 50
		2130969505,	// 51
		2130969506,	// 52
		2130969507,	// 53
		2130969516,	// 54
		2130969517,	// 55
		2130969518,	// 56
		2130969525,	// 57
		2130969526,	// 58
		2130969527,	// 59
		2130969573,	// 60
		2130969581,	// 61
		2130969623,	// 62
		2130969624,	// 63
		2130969625,	// 64
		2130969626,	// 65
		2130969627,	// 66
		2130969628,	// 67
		2130969629,	// 68
		2130969655,	// 69
		2130969656,	// 70
		2130969657	// 71
	};

	/**
	 * Three ids. The last two are adjacent.
	 */
	public static final int[] attrIdsB8 = new int[]{
		16842804,	// 1
		2130969051,	// 2
		2130969052	// 3
	};

	/**
	 * 30 ids. Positions 5 to 10 hold the same six consecutive ids as attrIdsA's positions 3 to 8.
	 */
	public static final int[] attrIdsF8 = new int[]{
		16842927,	// 1
		16843072,	// 2
		2130968715,	// 3
		2130968822,	// 4
		2130968823,	// 5
		2130968900,	// 6
		2130968901,	// 7
		2130968902,	// 8
		2130968903,	// 9
		2130968904,	// 10
		2130968905,	// 11
		2130969341,	// 12
		2130969343,	// 13
		2130969402,	// 14
		2130969410,	// 15
		2130969472,	// 16
		2130969473,	// 17
		2130969523,	// 18
		2130969650,	// 19
		2130969652,	// 20
		2130969653,	// 21
		2130969787,	// 22
		2130969791,	// 23
		2130969792,	// 24
		2130969793,	// 25
		2130969794,	// 26
		2130969795,	// 27
		2130969796,	// 28
		2130969798,	// 29
		2130969799	// 30
	};

	/**
	 * Eight ids. The last one is the only one outside the lower range.
	 */
	public static final int[] attrIdsG8 = new int[]{
		16842804,	// 1
		16842904,	// 2
		16842965,	// 3
		16842998,	// 4
		16843071,	// 5
		16843072,	// 6
		16843087,	// 7
		2130968662	// 8
	};

	/**
	 * Twelve ids.
	 */
	public static final int[] attrIdsH8 = new int[]{
		16843552,	// 1
		16843553,	// 2
		16843554,	// 3
		16843555,	// 4
		16843556,	// 5
		16843557,	// 6
		16843558,	// 7
		16843559,	// 8
		16843560,	// 9
		16843770,	// 10
		16843840,	// 11
		2130969828	// 12
	};

	/**
	 * Eleven ids.
	 */
	public static final int[] attrIdsI8 = new int[]{
		16842960,	// 1
		2130968651,	// 2
		2130968893,	// 3
		2130968894,	// 4
		2130969032,	// 5
		2130969248,	// 6
		2130969462,	// 7
		2130969508,	// 8
		2130969622,	// 9
		2130969829,	// 10
		2130969831	// 11
	};

	/**
	 * Five ids. The last four are consecutive.
	 */
	public static final int[] attrIdsJ8 = new int[]{
		2130968897,	// 1
		2130969548,	// 2
		2130969549,	// 3
		2130969550,	// 4
		2130969551	// 5
	};

	/**
	 * Five ids.
	 */
	public static final int[] attrIdsK8 = new int[]{
		16842752,	// 1
		16842970,	// 2
		2130969494,	// 3
		2130969497,	// 4
		2130969765	// 5
	};

	/**
	 * Three ids.
	 */
	public static final int[] attrIdsL8 = new int[]{
		16842964,	// 1
		2130968662,	// 2
		2130968663	// 3
	};

	/**
	 * A single id, so only index 0 is valid.
	 */
	public static final int[] attrIdsM8 = new int[]{
		16842948	// 1
	};

	/**
	 * Three ids. The last two are adjacent.
	 */
	public static final int[] attrIdsN8 = new int[]{
		16842960,	// 1
		16842994,	// 2
		16842995	// 3
	};
	/** The custom views' attribute arrays, as res/values/attrs.xml declares them. */
	public static final int[] customOtpView = R.styleable.customOtpView;
	/**
	 * Assigning an array copies only the reference. This field and R.styleable.CustomTagView
	 * therefore name the same array object, and a change made through one shows through the other.
	 */
	public static final int[] CustomTagView = R.styleable.CustomTagView;
	/**
	 * customSwitchView and CustomSwitchView differ only in case. Java treats them as two separate
	 * fields, and each takes the R.styleable member with the same spelling.
	 */
	public static final int[] customSwitchView = R.styleable.customSwitchView;
	/**
	 * Takes R.styleable.CustomSwitchView, not the customSwitchView member on the line above. Using
	 * the other spelling by mistake would silently give a different array.
	 */
	public static final int[] CustomSwitchView = R.styleable.CustomSwitchView;
}
