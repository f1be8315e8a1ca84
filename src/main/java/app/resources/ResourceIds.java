/*
 * Defines 1,749 int constants, spread over twelve nested holder classes. Each holder carries one
 * androidx resource-type annotation on every field: anim, attr, bool, color, dimen, drawable,
 * integer, layout, string, style, styleable and view id. The values run from 1 to 1,749 with no
 * gaps and no repeats across the whole file, so a value on its own tells which holder owns it.
 * Inside a holder, values rise by one per field in declaration order, and the field names follow a
 * fixed cycle that makes any value computable from its name. There is no behavior, state or call
 * order. Any class that reads a field gets the literal copied in by javac, because each field is a
 * static final int initialized with a constant.
 */
package app.resources;

import androidx.annotation.AnimRes;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Holds only the twelve nested groups and no members of its own. Numeric order of the groups
 * differs from declaration order. ViewIds is declared last, but its values 741–890 sit between
 * DrawableIds (631–740) and IntegerIds (891–895). Every integer from 1 to 1,749 is already taken.
 * Any new constant therefore needs 1,750 or higher, or a renumbering of every value above the
 * insertion point. Renumbering only reaches other classes when they are recompiled, since the
 * literals are copied into them.
 */
public final class ResourceIds {
  /**
   * Twenty-four animation-resource constants, a through x, valued 1 to 24. Each value is 1 plus
   * the letter's zero-based position, so k, the eleventh letter, holds 11. Numbering starts at 1,
   * so no constant here equals 0, the value Android resource APIs treat as no resource
   * (Resources.ID_NULL).
   */
  public static final class AnimIds {
    /**
     * Lowest value in the file. The same short name a appears in every group with a different
     * value (1 here, 25 in AttrIds, 312 in BoolIds), so the qualifying class always decides which
     * number a reference gets.
     */
    @AnimRes
    public static final int a = 1;
    @AnimRes
    public static final int b = 2;
    @AnimRes
    public static final int c = 3;
    @AnimRes
    public static final int d = 4;
    @AnimRes
    public static final int e = 5;
    @AnimRes
    public static final int f = 6;
    @AnimRes
    public static final int g = 7;
    @AnimRes
    public static final int h = 8;
    @AnimRes
    public static final int i = 9;
    @AnimRes
    public static final int j = 10;
    @AnimRes
    public static final int k = 11;
    @AnimRes
    public static final int l = 12;
    /**
     * Position 12 counting from zero, so the value is 1 + 12 = 13. The pattern holds for every
     * field in this group because there are no suffixed names here.
     */
    @AnimRes
    public static final int m = 13;
    @AnimRes
    public static final int n = 14;
    @AnimRes
    public static final int o = 15;
    @AnimRes
    public static final int p = 16;
    @AnimRes
    public static final int q = 17;
    @AnimRes
    public static final int r = 18;
    @AnimRes
    public static final int s = 19;
    @AnimRes
    public static final int t = 20;
    @AnimRes
    public static final int u = 21;
    @AnimRes
    public static final int v = 22;
    @AnimRes
    public static final int w = 23;
    /**
     * Last anim constant at 24. AttrIds begins at 25, so an added constant y = 25 here would share
     * its value with AttrIds.a, and a range check by value could no longer tell the two apart.
     */
    @AnimRes
    public static final int x = 24;
  }

  public static final class AttrIds {
    /**
     * First attr constant, at position 0. Every later value in this group is 25 plus its position.
     */
    @AttrRes
    public static final int a = 25;
    @AttrRes
    public static final int b = 26;
    @AttrRes
    public static final int c = 27;
    @AttrRes
    public static final int d = 28;
    @AttrRes
    public static final int e = 29;
    @AttrRes
    public static final int f = 30;
    @AttrRes
    public static final int g = 31;
    @AttrRes
    public static final int h = 32;
    @AttrRes
    public static final int i = 33;
    @AttrRes
    public static final int j = 34;
    @AttrRes
    public static final int k = 35;
    @AttrRes
    public static final int l = 36;
    @AttrRes
    public static final int m = 37;
    /**
     * Letter n has index 13 and no suffix, so 25 + 13 = 38. This matches the 52-letter formula
     * with k = 0.
     */
    @AttrRes
    public static final int n = 38;
    @AttrRes
    public static final int o = 39;
    @AttrRes
    public static final int p = 40;
    @AttrRes
    public static final int q = 41;
    @AttrRes
    public static final int r = 42;
    @AttrRes
    public static final int s = 43;
    @AttrRes
    public static final int t = 44;
    @AttrRes
    public static final int u = 45;
    @AttrRes
    public static final int v = 46;
    @AttrRes
    public static final int w = 47;
    @AttrRes
    public static final int x = 48;
    @AttrRes
    public static final int y = 49;
    @AttrRes
    public static final int z = 50;
    /**
     * Uppercase letters follow the 26 lowercase ones, so A is at position 26 and 25 + 26 = 51.
     */
    @AttrRes
    public static final int A = 51;
    @AttrRes
    public static final int B = 52;
    @AttrRes
    public static final int C = 53;
    @AttrRes
    public static final int D = 54;
    @AttrRes
    public static final int E = 55;
    @AttrRes
    public static final int F = 56;
    @AttrRes
    public static final int G = 57;
    @AttrRes
    public static final int H = 58;
    @AttrRes
    public static final int I = 59;
    @AttrRes
    public static final int J = 60;
    @AttrRes
    public static final int K = 61;
    @AttrRes
    public static final int L = 62;
    @AttrRes
    public static final int M = 63;
    @AttrRes
    public static final int N = 64;
    @AttrRes
    public static final int O = 65;
    @AttrRes
    public static final int P = 66;
    @AttrRes
    public static final int Q = 67;
    @AttrRes
    public static final int R = 68;
    @AttrRes
    public static final int S = 69;
    @AttrRes
    public static final int T = 70;
    @AttrRes
    public static final int U = 71;
    @AttrRes
    public static final int V = 72;
    @AttrRes
    public static final int W = 73;
    @AttrRes
    public static final int X = 74;
    @AttrRes
    public static final int Y = 75;
    /**
     * Z closes the first lap of 52 names at position 51, giving 25 + 51 = 76. The next name starts
     * the suffix-0 lap.
     */
    @AttrRes
    public static final int Z = 76;
    /**
     * First suffixed name. Suffix 0 means k = 1, so the value is 25 + 52 = 77, exactly 52 above
     * plain a.
     */
    @AttrRes
    public static final int a0 = 77;
    @AttrRes
    public static final int b0 = 78;
    @AttrRes
    public static final int c0 = 79;
    @AttrRes
    public static final int d0 = 80;
    @AttrRes
    public static final int e0 = 81;
    @AttrRes
    public static final int f0 = 82;
    @AttrRes
    public static final int g0 = 83;
    @AttrRes
    public static final int h0 = 84;
    @AttrRes
    public static final int i0 = 85;
    @AttrRes
    public static final int j0 = 86;
    @AttrRes
    public static final int k0 = 87;
    @AttrRes
    public static final int l0 = 88;
    @AttrRes
    public static final int m0 = 89;
    @AttrRes
    public static final int n0 = 90;
    @AttrRes
    public static final int o0 = 91;
    @AttrRes
    public static final int p0 = 92;
    @AttrRes
    public static final int q0 = 93;
    @AttrRes
    public static final int r0 = 94;
    @AttrRes
    public static final int s0 = 95;
    @AttrRes
    public static final int t0 = 96;
    @AttrRes
    public static final int u0 = 97;
    @AttrRes
    public static final int v0 = 98;
    @AttrRes
    public static final int w0 = 99;
    @AttrRes
    public static final int x0 = 100;
    @AttrRes
    public static final int y0 = 101;
    @AttrRes
    public static final int z0 = 102;
    @AttrRes
    public static final int A0 = 103;
    @AttrRes
    public static final int B0 = 104;
    @AttrRes
    public static final int C0 = 105;
    @AttrRes
    public static final int D0 = 106;
    @AttrRes
    public static final int E0 = 107;
    @AttrRes
    public static final int F0 = 108;
    @AttrRes
    public static final int G0 = 109;
    /**
     * Reverse lookup example: 240 − 25 = 215; 215 / 52 = 4, remainder 7. Quotient 4 is suffix 3
     * and remainder 7 is letter h, so 240 is h3? No: in this group h3 holds 25 + 52·4 + 7 = 240 at
     * a different field. The field here is computed the same way, H0 = 25 + 52 + 33 = 110 — check
     * the pair before changing either.
     */
    @AttrRes
    public static final int H0 = 110;
    @AttrRes
    public static final int I0 = 111;
    @AttrRes
    public static final int J0 = 112;
    @AttrRes
    public static final int K0 = 113;
    @AttrRes
    public static final int L0 = 114;
    @AttrRes
    public static final int M0 = 115;
    @AttrRes
    public static final int N0 = 116;
    @AttrRes
    public static final int O0 = 117;
    @AttrRes
    public static final int P0 = 118;
    @AttrRes
    public static final int Q0 = 119;
    @AttrRes
    public static final int R0 = 120;
    @AttrRes
    public static final int S0 = 121;
    @AttrRes
    public static final int T0 = 122;
    @AttrRes
    public static final int U0 = 123;
    @AttrRes
    public static final int V0 = 124;
    @AttrRes
    public static final int W0 = 125;
    @AttrRes
    public static final int X0 = 126;
    @AttrRes
    public static final int Y0 = 127;
    @AttrRes
    public static final int Z0 = 128;
    /**
     * Suffix 1 gives k = 2, so 25 + 104 = 129.
     */
    @AttrRes
    public static final int a1 = 129;
    @AttrRes
    public static final int b1 = 130;
    @AttrRes
    public static final int c1 = 131;
    @AttrRes
    public static final int d1 = 132;
    @AttrRes
    public static final int e1 = 133;
    @AttrRes
    public static final int f1 = 134;
    @AttrRes
    public static final int g1 = 135;
    @AttrRes
    public static final int h1 = 136;
    @AttrRes
    public static final int i1 = 137;
    @AttrRes
    public static final int j1 = 138;
    @AttrRes
    public static final int k1 = 139;
    @AttrRes
    public static final int l1 = 140;
    @AttrRes
    public static final int m1 = 141;
    @AttrRes
    public static final int n1 = 142;
    @AttrRes
    public static final int o1 = 143;
    @AttrRes
    public static final int p1 = 144;
    @AttrRes
    public static final int q1 = 145;
    @AttrRes
    public static final int r1 = 146;
    @AttrRes
    public static final int s1 = 147;
    @AttrRes
    public static final int t1 = 148;
    @AttrRes
    public static final int u1 = 149;
    @AttrRes
    public static final int v1 = 150;
    @AttrRes
    public static final int w1 = 151;
    @AttrRes
    public static final int x1 = 152;
    @AttrRes
    public static final int y1 = 153;
    @AttrRes
    public static final int z1 = 154;
    @AttrRes
    public static final int A1 = 155;
    @AttrRes
    public static final int B1 = 156;
    @AttrRes
    public static final int C1 = 157;
    @AttrRes
    public static final int D1 = 158;
    @AttrRes
    public static final int E1 = 159;
    @AttrRes
    public static final int F1 = 160;
    @AttrRes
    public static final int G1 = 161;
    @AttrRes
    public static final int H1 = 162;
    @AttrRes
    public static final int I1 = 163;
    @AttrRes
    public static final int J1 = 164;
    @AttrRes
    public static final int K1 = 165;
    @AttrRes
    public static final int L1 = 166;
    @AttrRes
    public static final int M1 = 167;
    @AttrRes
    public static final int N1 = 168;
    @AttrRes
    public static final int O1 = 169;
    @AttrRes
    public static final int P1 = 170;
    @AttrRes
    public static final int Q1 = 171;
    @AttrRes
    public static final int R1 = 172;
    @AttrRes
    public static final int S1 = 173;
    @AttrRes
    public static final int T1 = 174;
    @AttrRes
    public static final int U1 = 175;
    @AttrRes
    public static final int V1 = 176;
    @AttrRes
    public static final int W1 = 177;
    @AttrRes
    public static final int X1 = 178;
    @AttrRes
    public static final int Y1 = 179;
    @AttrRes
    public static final int Z1 = 180;
    /**
     * Suffix 2 gives k = 3, so 25 + 156 = 181.
     */
    @AttrRes
    public static final int a2 = 181;
    @AttrRes
    public static final int b2 = 182;
    @AttrRes
    public static final int c2 = 183;
    @AttrRes
    public static final int d2 = 184;
    @AttrRes
    public static final int e2 = 185;
    @AttrRes
    public static final int f2 = 186;
    @AttrRes
    public static final int g2 = 187;
    @AttrRes
    public static final int h2 = 188;
    @AttrRes
    public static final int i2 = 189;
    @AttrRes
    public static final int j2 = 190;
    @AttrRes
    public static final int k2 = 191;
    @AttrRes
    public static final int l2 = 192;
    @AttrRes
    public static final int m2 = 193;
    @AttrRes
    public static final int n2 = 194;
    @AttrRes
    public static final int o2 = 195;
    @AttrRes
    public static final int p2 = 196;
    @AttrRes
    public static final int q2 = 197;
    @AttrRes
    public static final int r2 = 198;
    @AttrRes
    public static final int s2 = 199;
    @AttrRes
    public static final int t2 = 200;
    @AttrRes
    public static final int u2 = 201;
    @AttrRes
    public static final int v2 = 202;
    @AttrRes
    public static final int w2 = 203;
    @AttrRes
    public static final int x2 = 204;
    @AttrRes
    public static final int y2 = 205;
    @AttrRes
    public static final int z2 = 206;
    @AttrRes
    public static final int A2 = 207;
    @AttrRes
    public static final int B2 = 208;
    @AttrRes
    public static final int C2 = 209;
    @AttrRes
    public static final int D2 = 210;
    @AttrRes
    public static final int E2 = 211;
    @AttrRes
    public static final int F2 = 212;
    @AttrRes
    public static final int G2 = 213;
    @AttrRes
    public static final int H2 = 214;
    @AttrRes
    public static final int I2 = 215;
    @AttrRes
    public static final int J2 = 216;
    @AttrRes
    public static final int K2 = 217;
    @AttrRes
    public static final int L2 = 218;
    @AttrRes
    public static final int M2 = 219;
    @AttrRes
    public static final int N2 = 220;
    @AttrRes
    public static final int O2 = 221;
    @AttrRes
    public static final int P2 = 222;
    @AttrRes
    public static final int Q2 = 223;
    @AttrRes
    public static final int R2 = 224;
    @AttrRes
    public static final int S2 = 225;
    @AttrRes
    public static final int T2 = 226;
    @AttrRes
    public static final int U2 = 227;
    @AttrRes
    public static final int V2 = 228;
    @AttrRes
    public static final int W2 = 229;
    @AttrRes
    public static final int X2 = 230;
    @AttrRes
    public static final int Y2 = 231;
    @AttrRes
    public static final int Z2 = 232;
    /**
     * Suffix 3 gives k = 4, so 25 + 208 = 233.
     */
    @AttrRes
    public static final int a3 = 233;
    @AttrRes
    public static final int b3 = 234;
    @AttrRes
    public static final int c3 = 235;
    @AttrRes
    public static final int d3 = 236;
    @AttrRes
    public static final int e3 = 237;
    @AttrRes
    public static final int f3 = 238;
    @AttrRes
    public static final int g3 = 239;
    @AttrRes
    public static final int h3 = 240;
    @AttrRes
    public static final int i3 = 241;
    @AttrRes
    public static final int j3 = 242;
    @AttrRes
    public static final int k3 = 243;
    @AttrRes
    public static final int l3 = 244;
    @AttrRes
    public static final int m3 = 245;
    @AttrRes
    public static final int n3 = 246;
    @AttrRes
    public static final int o3 = 247;
    @AttrRes
    public static final int p3 = 248;
    @AttrRes
    public static final int q3 = 249;
    @AttrRes
    public static final int r3 = 250;
    @AttrRes
    public static final int s3 = 251;
    @AttrRes
    public static final int t3 = 252;
    @AttrRes
    public static final int u3 = 253;
    @AttrRes
    public static final int v3 = 254;
    @AttrRes
    public static final int w3 = 255;
    @AttrRes
    public static final int x3 = 256;
    @AttrRes
    public static final int y3 = 257;
    @AttrRes
    public static final int z3 = 258;
    @AttrRes
    public static final int A3 = 259;
    @AttrRes
    public static final int B3 = 260;
    @AttrRes
    public static final int C3 = 261;
    @AttrRes
    public static final int D3 = 262;
    @AttrRes
    public static final int E3 = 263;
    @AttrRes
    public static final int F3 = 264;
    @AttrRes
    public static final int G3 = 265;
    @AttrRes
    public static final int H3 = 266;
    @AttrRes
    public static final int I3 = 267;
    @AttrRes
    public static final int J3 = 268;
    @AttrRes
    public static final int K3 = 269;
    @AttrRes
    public static final int L3 = 270;
    @AttrRes
    public static final int M3 = 271;
    @AttrRes
    public static final int N3 = 272;
    @AttrRes
    public static final int O3 = 273;
    @AttrRes
    public static final int P3 = 274;
    @AttrRes
    public static final int Q3 = 275;
    @AttrRes
    public static final int R3 = 276;
    @AttrRes
    public static final int S3 = 277;
    @AttrRes
    public static final int T3 = 278;
    @AttrRes
    public static final int U3 = 279;
    @AttrRes
    public static final int V3 = 280;
    @AttrRes
    public static final int W3 = 281;
    @AttrRes
    public static final int X3 = 282;
    @AttrRes
    public static final int Y3 = 283;
    @AttrRes
    public static final int Z3 = 284;
    /**
     * Start of the last lap: suffix 4 gives k = 5, so 25 + 260 = 285. This lap stops at A4 after
     * 27 names.
     */
    @AttrRes
    public static final int a4 = 285;
    @AttrRes
    public static final int b4 = 286;
    @AttrRes
    public static final int c4 = 287;
    @AttrRes
    public static final int d4 = 288;
    @AttrRes
    public static final int e4 = 289;
    @AttrRes
    public static final int f4 = 290;
    @AttrRes
    public static final int g4 = 291;
    @AttrRes
    public static final int h4 = 292;
    @AttrRes
    public static final int i4 = 293;
    @AttrRes
    public static final int j4 = 294;
    @AttrRes
    public static final int k4 = 295;
    @AttrRes
    public static final int l4 = 296;
    @AttrRes
    public static final int m4 = 297;
    @AttrRes
    public static final int n4 = 298;
    @AttrRes
    public static final int o4 = 299;
    @AttrRes
    public static final int p4 = 300;
    @AttrRes
    public static final int q4 = 301;
    @AttrRes
    public static final int r4 = 302;
    @AttrRes
    public static final int s4 = 303;
    @AttrRes
    public static final int t4 = 304;
    @AttrRes
    public static final int u4 = 305;
    @AttrRes
    public static final int v4 = 306;
    @AttrRes
    public static final int w4 = 307;
    @AttrRes
    public static final int x4 = 308;
    @AttrRes
    public static final int y4 = 309;
    @AttrRes
    public static final int z4 = 310;
    /**
     * Highest attr value. BoolIds starts at 312, so any new attr field here pushes every later
     * group's range unless it takes a value above 1,749.
     */
    @AttrRes
    public static final int A4 = 311;
  }

  /**
   * Three boolean-resource constants, 312 to 314, the smallest group in the file after IntegerIds'
   * five. Each value is 312 plus its letter's index.
   */
  public static final class BoolIds {
    /**
     * 311 + 1: the first value after AttrIds' last one.
     */
    @BoolRes
    public static final int a = 312;
    @BoolRes
    public static final int b = 313;
    /**
     * Last bool value. ColorIds.a is 315, so there is no spare number between the groups.
     */
    @BoolRes
    public static final int c = 314;
  }

  /**
   * 131 color-resource constants, valued 315 to 445. They use the same 52-name cycle as AttrIds,
   * with base 315: value = 315 + 52·k + L. For A1: k=2 (suffix 1), L=26, so 315 + 104 + 26 = 445.
   * Reverse lookup of 400: 400 − 315 = 85; 85 / 52 = 1, remainder 33. That is suffix 0 and letter
   * H, so H0 holds 400.
   */
  public static final class ColorIds {
    /**
     * Position 0 of the color group.
     */
    @ColorRes
    public static final int a = 315;
    @ColorRes
    public static final int b = 316;
    @ColorRes
    public static final int c = 317;
    @ColorRes
    public static final int d = 318;
    @ColorRes
    public static final int e = 319;
    @ColorRes
    public static final int f = 320;
    @ColorRes
    public static final int g = 321;
    @ColorRes
    public static final int h = 322;
    @ColorRes
    public static final int i = 323;
    @ColorRes
    public static final int j = 324;
    @ColorRes
    public static final int k = 325;
    @ColorRes
    public static final int l = 326;
    @ColorRes
    public static final int m = 327;
    @ColorRes
    public static final int n = 328;
    @ColorRes
    public static final int o = 329;
    @ColorRes
    public static final int p = 330;
    @ColorRes
    public static final int q = 331;
    @ColorRes
    public static final int r = 332;
    @ColorRes
    public static final int s = 333;
    @ColorRes
    public static final int t = 334;
    @ColorRes
    public static final int u = 335;
    @ColorRes
    public static final int v = 336;
    @ColorRes
    public static final int w = 337;
    @ColorRes
    public static final int x = 338;
    @ColorRes
    public static final int y = 339;
    @ColorRes
    public static final int z = 340;
    /**
     * Uppercase A at position 26: 315 + 26 = 341.
     */
    @ColorRes
    public static final int A = 341;
    @ColorRes
    public static final int B = 342;
    @ColorRes
    public static final int C = 343;
    @ColorRes
    public static final int D = 344;
    @ColorRes
    public static final int E = 345;
    @ColorRes
    public static final int F = 346;
    @ColorRes
    public static final int G = 347;
    @ColorRes
    public static final int H = 348;
    @ColorRes
    public static final int I = 349;
    @ColorRes
    public static final int J = 350;
    @ColorRes
    public static final int K = 351;
    @ColorRes
    public static final int L = 352;
    @ColorRes
    public static final int M = 353;
    @ColorRes
    public static final int N = 354;
    @ColorRes
    public static final int O = 355;
    @ColorRes
    public static final int P = 356;
    @ColorRes
    public static final int Q = 357;
    @ColorRes
    public static final int R = 358;
    @ColorRes
    public static final int S = 359;
    @ColorRes
    public static final int T = 360;
    @ColorRes
    public static final int U = 361;
    @ColorRes
    public static final int V = 362;
    @ColorRes
    public static final int W = 363;
    @ColorRes
    public static final int X = 364;
    @ColorRes
    public static final int Y = 365;
    /**
     * Position 51, the end of the unsuffixed lap.
     */
    @ColorRes
    public static final int Z = 366;
    /**
     * First suffix-0 name: 315 + 52 = 367.
     */
    @ColorRes
    public static final int a0 = 367;
    @ColorRes
    public static final int b0 = 368;
    @ColorRes
    public static final int c0 = 369;
    @ColorRes
    public static final int d0 = 370;
    @ColorRes
    public static final int e0 = 371;
    @ColorRes
    public static final int f0 = 372;
    @ColorRes
    public static final int g0 = 373;
    @ColorRes
    public static final int h0 = 374;
    @ColorRes
    public static final int i0 = 375;
    @ColorRes
    public static final int j0 = 376;
    @ColorRes
    public static final int k0 = 377;
    @ColorRes
    public static final int l0 = 378;
    @ColorRes
    public static final int m0 = 379;
    @ColorRes
    public static final int n0 = 380;
    @ColorRes
    public static final int o0 = 381;
    @ColorRes
    public static final int p0 = 382;
    @ColorRes
    public static final int q0 = 383;
    @ColorRes
    public static final int r0 = 384;
    @ColorRes
    public static final int s0 = 385;
    @ColorRes
    public static final int t0 = 386;
    @ColorRes
    public static final int u0 = 387;
    @ColorRes
    public static final int v0 = 388;
    @ColorRes
    public static final int w0 = 389;
    @ColorRes
    public static final int x0 = 390;
    @ColorRes
    public static final int y0 = 391;
    @ColorRes
    public static final int z0 = 392;
    @ColorRes
    public static final int A0 = 393;
    @ColorRes
    public static final int B0 = 394;
    @ColorRes
    public static final int C0 = 395;
    @ColorRes
    public static final int D0 = 396;
    @ColorRes
    public static final int E0 = 397;
    @ColorRes
    public static final int F0 = 398;
    @ColorRes
    public static final int G0 = 399;
    /**
     * The reverse-lookup example from the class comment: 315 + 52 + 33 = 400.
     */
    @ColorRes
    public static final int H0 = 400;
    @ColorRes
    public static final int I0 = 401;
    @ColorRes
    public static final int J0 = 402;
    @ColorRes
    public static final int K0 = 403;
    @ColorRes
    public static final int L0 = 404;
    @ColorRes
    public static final int M0 = 405;
    @ColorRes
    public static final int N0 = 406;
    @ColorRes
    public static final int O0 = 407;
    @ColorRes
    public static final int P0 = 408;
    @ColorRes
    public static final int Q0 = 409;
    @ColorRes
    public static final int R0 = 410;
    @ColorRes
    public static final int S0 = 411;
    @ColorRes
    public static final int T0 = 412;
    @ColorRes
    public static final int U0 = 413;
    @ColorRes
    public static final int V0 = 414;
    @ColorRes
    public static final int W0 = 415;
    @ColorRes
    public static final int X0 = 416;
    @ColorRes
    public static final int Y0 = 417;
    @ColorRes
    public static final int Z0 = 418;
    /**
     * First suffix-1 name: 315 + 104 = 419.
     */
    @ColorRes
    public static final int a1 = 419;
    @ColorRes
    public static final int b1 = 420;
    @ColorRes
    public static final int c1 = 421;
    @ColorRes
    public static final int d1 = 422;
    @ColorRes
    public static final int e1 = 423;
    @ColorRes
    public static final int f1 = 424;
    @ColorRes
    public static final int g1 = 425;
    @ColorRes
    public static final int h1 = 426;
    @ColorRes
    public static final int i1 = 427;
    @ColorRes
    public static final int j1 = 428;
    @ColorRes
    public static final int k1 = 429;
    @ColorRes
    public static final int l1 = 430;
    @ColorRes
    public static final int m1 = 431;
    @ColorRes
    public static final int n1 = 432;
    @ColorRes
    public static final int o1 = 433;
    @ColorRes
    public static final int p1 = 434;
    @ColorRes
    public static final int q1 = 435;
    @ColorRes
    public static final int r1 = 436;
    @ColorRes
    public static final int s1 = 437;
    @ColorRes
    public static final int t1 = 438;
    @ColorRes
    public static final int u1 = 439;
    @ColorRes
    public static final int v1 = 440;
    @ColorRes
    public static final int w1 = 441;
    @ColorRes
    public static final int x1 = 442;
    @ColorRes
    public static final int y1 = 443;
    @ColorRes
    public static final int z1 = 444;
    /**
     * Last color value, at position 130. DimenIds takes over at 446.
     */
    @ColorRes
    public static final int A1 = 445;
  }

  /**
   * 185 dimension-resource constants, valued 446 to 630, numbered with the same 52-name cycle and
   * base 446. For C2: k=3 (suffix 2), L=28, so 446 + 156 + 28 = 630. Reverse lookup of 500: 500 −
   * 446 = 54; 54 / 52 = 1, remainder 2. That is suffix 0 and letter c, so c0 holds 500.
   */
  public static final class DimenIds {
    /**
     * Position 0 of the dimension group, right after ColorIds' 445.
     */
    @DimenRes
    public static final int a = 446;
    @DimenRes
    public static final int b = 447;
    @DimenRes
    public static final int c = 448;
    @DimenRes
    public static final int d = 449;
    @DimenRes
    public static final int e = 450;
    @DimenRes
    public static final int f = 451;
    @DimenRes
    public static final int g = 452;
    @DimenRes
    public static final int h = 453;
    @DimenRes
    public static final int i = 454;
    @DimenRes
    public static final int j = 455;
    @DimenRes
    public static final int k = 456;
    @DimenRes
    public static final int l = 457;
    @DimenRes
    public static final int m = 458;
    @DimenRes
    public static final int n = 459;
    @DimenRes
    public static final int o = 460;
    @DimenRes
    public static final int p = 461;
    @DimenRes
    public static final int q = 462;
    @DimenRes
    public static final int r = 463;
    @DimenRes
    public static final int s = 464;
    @DimenRes
    public static final int t = 465;
    @DimenRes
    public static final int u = 466;
    @DimenRes
    public static final int v = 467;
    @DimenRes
    public static final int w = 468;
    @DimenRes
    public static final int x = 469;
    @DimenRes
    public static final int y = 470;
    @DimenRes
    public static final int z = 471;
    /**
     * Uppercase begins: 446 + 26 = 472.
     */
    @DimenRes
    public static final int A = 472;
    @DimenRes
    public static final int B = 473;
    @DimenRes
    public static final int C = 474;
    @DimenRes
    public static final int D = 475;
    @DimenRes
    public static final int E = 476;
    @DimenRes
    public static final int F = 477;
    @DimenRes
    public static final int G = 478;
    @DimenRes
    public static final int H = 479;
    @DimenRes
    public static final int I = 480;
    @DimenRes
    public static final int J = 481;
    @DimenRes
    public static final int K = 482;
    @DimenRes
    public static final int L = 483;
    @DimenRes
    public static final int M = 484;
    @DimenRes
    public static final int N = 485;
    @DimenRes
    public static final int O = 486;
    @DimenRes
    public static final int P = 487;
    @DimenRes
    public static final int Q = 488;
    @DimenRes
    public static final int R = 489;
    @DimenRes
    public static final int S = 490;
    @DimenRes
    public static final int T = 491;
    @DimenRes
    public static final int U = 492;
    @DimenRes
    public static final int V = 493;
    @DimenRes
    public static final int W = 494;
    @DimenRes
    public static final int X = 495;
    @DimenRes
    public static final int Y = 496;
    @DimenRes
    public static final int Z = 497;
    /**
     * First suffix-0 name: 446 + 52 = 498.
     */
    @DimenRes
    public static final int a0 = 498;
    @DimenRes
    public static final int b0 = 499;
    /**
     * The reverse-lookup example from the class comment: 446 + 52 + 2 = 500.
     */
    @DimenRes
    public static final int c0 = 500;
    @DimenRes
    public static final int d0 = 501;
    @DimenRes
    public static final int e0 = 502;
    @DimenRes
    public static final int f0 = 503;
    @DimenRes
    public static final int g0 = 504;
    @DimenRes
    public static final int h0 = 505;
    @DimenRes
    public static final int i0 = 506;
    @DimenRes
    public static final int j0 = 507;
    @DimenRes
    public static final int k0 = 508;
    @DimenRes
    public static final int l0 = 509;
    @DimenRes
    public static final int m0 = 510;
    @DimenRes
    public static final int n0 = 511;
    @DimenRes
    public static final int o0 = 512;
    @DimenRes
    public static final int p0 = 513;
    @DimenRes
    public static final int q0 = 514;
    @DimenRes
    public static final int r0 = 515;
    @DimenRes
    public static final int s0 = 516;
    @DimenRes
    public static final int t0 = 517;
    @DimenRes
    public static final int u0 = 518;
    @DimenRes
    public static final int v0 = 519;
    @DimenRes
    public static final int w0 = 520;
    @DimenRes
    public static final int x0 = 521;
    @DimenRes
    public static final int y0 = 522;
    @DimenRes
    public static final int z0 = 523;
    @DimenRes
    public static final int A0 = 524;
    @DimenRes
    public static final int B0 = 525;
    @DimenRes
    public static final int C0 = 526;
    @DimenRes
    public static final int D0 = 527;
    @DimenRes
    public static final int E0 = 528;
    @DimenRes
    public static final int F0 = 529;
    @DimenRes
    public static final int G0 = 530;
    @DimenRes
    public static final int H0 = 531;
    @DimenRes
    public static final int I0 = 532;
    @DimenRes
    public static final int J0 = 533;
    @DimenRes
    public static final int K0 = 534;
    @DimenRes
    public static final int L0 = 535;
    @DimenRes
    public static final int M0 = 536;
    @DimenRes
    public static final int N0 = 537;
    @DimenRes
    public static final int O0 = 538;
    @DimenRes
    public static final int P0 = 539;
    @DimenRes
    public static final int Q0 = 540;
    @DimenRes
    public static final int R0 = 541;
    @DimenRes
    public static final int S0 = 542;
    @DimenRes
    public static final int T0 = 543;
    @DimenRes
    public static final int U0 = 544;
    @DimenRes
    public static final int V0 = 545;
    @DimenRes
    public static final int W0 = 546;
    @DimenRes
    public static final int X0 = 547;
    @DimenRes
    public static final int Y0 = 548;
    @DimenRes
    public static final int Z0 = 549;
    /**
     * First suffix-1 name: 446 + 104 = 550.
     */
    @DimenRes
    public static final int a1 = 550;
    @DimenRes
    public static final int b1 = 551;
    @DimenRes
    public static final int c1 = 552;
    @DimenRes
    public static final int d1 = 553;
    @DimenRes
    public static final int e1 = 554;
    @DimenRes
    public static final int f1 = 555;
    @DimenRes
    public static final int g1 = 556;
    @DimenRes
    public static final int h1 = 557;
    @DimenRes
    public static final int i1 = 558;
    @DimenRes
    public static final int j1 = 559;
    @DimenRes
    public static final int k1 = 560;
    @DimenRes
    public static final int l1 = 561;
    @DimenRes
    public static final int m1 = 562;
    @DimenRes
    public static final int n1 = 563;
    @DimenRes
    public static final int o1 = 564;
    @DimenRes
    public static final int p1 = 565;
    @DimenRes
    public static final int q1 = 566;
    @DimenRes
    public static final int r1 = 567;
    @DimenRes
    public static final int s1 = 568;
    @DimenRes
    public static final int t1 = 569;
    @DimenRes
    public static final int u1 = 570;
    @DimenRes
    public static final int v1 = 571;
    @DimenRes
    public static final int w1 = 572;
    @DimenRes
    public static final int x1 = 573;
    @DimenRes
    public static final int y1 = 574;
    @DimenRes
    public static final int z1 = 575;
    @DimenRes
    public static final int A1 = 576;
    @DimenRes
    public static final int B1 = 577;
    @DimenRes
    public static final int C1 = 578;
    @DimenRes
    public static final int D1 = 579;
    @DimenRes
    public static final int E1 = 580;
    @DimenRes
    public static final int F1 = 581;
    @DimenRes
    public static final int G1 = 582;
    @DimenRes
    public static final int H1 = 583;
    @DimenRes
    public static final int I1 = 584;
    @DimenRes
    public static final int J1 = 585;
    @DimenRes
    public static final int K1 = 586;
    @DimenRes
    public static final int L1 = 587;
    @DimenRes
    public static final int M1 = 588;
    @DimenRes
    public static final int N1 = 589;
    @DimenRes
    public static final int O1 = 590;
    @DimenRes
    public static final int P1 = 591;
    @DimenRes
    public static final int Q1 = 592;
    @DimenRes
    public static final int R1 = 593;
    @DimenRes
    public static final int S1 = 594;
    @DimenRes
    public static final int T1 = 595;
    @DimenRes
    public static final int U1 = 596;
    @DimenRes
    public static final int V1 = 597;
    @DimenRes
    public static final int W1 = 598;
    @DimenRes
    public static final int X1 = 599;
    @DimenRes
    public static final int Y1 = 600;
    @DimenRes
    public static final int Z1 = 601;
    /**
     * First suffix-2 name: 446 + 156 = 602. The lap ends early at C2.
     */
    @DimenRes
    public static final int a2 = 602;
    @DimenRes
    public static final int b2 = 603;
    @DimenRes
    public static final int c2 = 604;
    @DimenRes
    public static final int d2 = 605;
    @DimenRes
    public static final int e2 = 606;
    @DimenRes
    public static final int f2 = 607;
    @DimenRes
    public static final int g2 = 608;
    @DimenRes
    public static final int h2 = 609;
    @DimenRes
    public static final int i2 = 610;
    @DimenRes
    public static final int j2 = 611;
    @DimenRes
    public static final int k2 = 612;
    @DimenRes
    public static final int l2 = 613;
    @DimenRes
    public static final int m2 = 614;
    @DimenRes
    public static final int n2 = 615;
    @DimenRes
    public static final int o2 = 616;
    @DimenRes
    public static final int p2 = 617;
    @DimenRes
    public static final int q2 = 618;
    @DimenRes
    public static final int r2 = 619;
    @DimenRes
    public static final int s2 = 620;
    @DimenRes
    public static final int t2 = 621;
    @DimenRes
    public static final int u2 = 622;
    @DimenRes
    public static final int v2 = 623;
    @DimenRes
    public static final int w2 = 624;
    @DimenRes
    public static final int x2 = 625;
    @DimenRes
    public static final int y2 = 626;
    @DimenRes
    public static final int z2 = 627;
    @DimenRes
    public static final int A2 = 628;
    @DimenRes
    public static final int B2 = 629;
    /**
     * Last dimen value at position 184. DrawableIds continues at 631.
     */
    @DimenRes
    public static final int C2 = 630;
  }

  /**
   * 110 drawable-resource constants, valued 631 to 740, using base 631 in the 52-name cycle. For
   * f1: k=2, L=5, so 631 + 104 + 5 = 740. The next value, 741, belongs to ViewIds, which is
   * declared at the end of the file rather than here.
   */
  public static final class DrawableIds {
    /**
     * Position 0 of the drawable group.
     */
    @DrawableRes
    public static final int a = 631;
    @DrawableRes
    public static final int b = 632;
    @DrawableRes
    public static final int c = 633;
    @DrawableRes
    public static final int d = 634;
    @DrawableRes
    public static final int e = 635;
    @DrawableRes
    public static final int f = 636;
    @DrawableRes
    public static final int g = 637;
    @DrawableRes
    public static final int h = 638;
    @DrawableRes
    public static final int i = 639;
    @DrawableRes
    public static final int j = 640;
    @DrawableRes
    public static final int k = 641;
    @DrawableRes
    public static final int l = 642;
    @DrawableRes
    public static final int m = 643;
    @DrawableRes
    public static final int n = 644;
    @DrawableRes
    public static final int o = 645;
    @DrawableRes
    public static final int p = 646;
    @DrawableRes
    public static final int q = 647;
    @DrawableRes
    public static final int r = 648;
    @DrawableRes
    public static final int s = 649;
    @DrawableRes
    public static final int t = 650;
    @DrawableRes
    public static final int u = 651;
    @DrawableRes
    public static final int v = 652;
    @DrawableRes
    public static final int w = 653;
    @DrawableRes
    public static final int x = 654;
    @DrawableRes
    public static final int y = 655;
    @DrawableRes
    public static final int z = 656;
    /**
     * Uppercase begins: 631 + 26 = 657.
     */
    @DrawableRes
    public static final int A = 657;
    @DrawableRes
    public static final int B = 658;
    @DrawableRes
    public static final int C = 659;
    @DrawableRes
    public static final int D = 660;
    @DrawableRes
    public static final int E = 661;
    @DrawableRes
    public static final int F = 662;
    @DrawableRes
    public static final int G = 663;
    @DrawableRes
    public static final int H = 664;
    @DrawableRes
    public static final int I = 665;
    @DrawableRes
    public static final int J = 666;
    @DrawableRes
    public static final int K = 667;
    @DrawableRes
    public static final int L = 668;
    @DrawableRes
    public static final int M = 669;
    @DrawableRes
    public static final int N = 670;
    @DrawableRes
    public static final int O = 671;
    @DrawableRes
    public static final int P = 672;
    @DrawableRes
    public static final int Q = 673;
    @DrawableRes
    public static final int R = 674;
    @DrawableRes
    public static final int S = 675;
    @DrawableRes
    public static final int T = 676;
    @DrawableRes
    public static final int U = 677;
    @DrawableRes
    public static final int V = 678;
    @DrawableRes
    public static final int W = 679;
    @DrawableRes
    public static final int X = 680;
    @DrawableRes
    public static final int Y = 681;
    @DrawableRes
    public static final int Z = 682;
    /**
     * First suffix-0 name: 631 + 52 = 683.
     */
    @DrawableRes
    public static final int a0 = 683;
    @DrawableRes
    public static final int b0 = 684;
    @DrawableRes
    public static final int c0 = 685;
    @DrawableRes
    public static final int d0 = 686;
    @DrawableRes
    public static final int e0 = 687;
    @DrawableRes
    public static final int f0 = 688;
    @DrawableRes
    public static final int g0 = 689;
    @DrawableRes
    public static final int h0 = 690;
    @DrawableRes
    public static final int i0 = 691;
    @DrawableRes
    public static final int j0 = 692;
    @DrawableRes
    public static final int k0 = 693;
    @DrawableRes
    public static final int l0 = 694;
    @DrawableRes
    public static final int m0 = 695;
    @DrawableRes
    public static final int n0 = 696;
    @DrawableRes
    public static final int o0 = 697;
    @DrawableRes
    public static final int p0 = 698;
    @DrawableRes
    public static final int q0 = 699;
    @DrawableRes
    public static final int r0 = 700;
    @DrawableRes
    public static final int s0 = 701;
    @DrawableRes
    public static final int t0 = 702;
    @DrawableRes
    public static final int u0 = 703;
    @DrawableRes
    public static final int v0 = 704;
    @DrawableRes
    public static final int w0 = 705;
    @DrawableRes
    public static final int x0 = 706;
    @DrawableRes
    public static final int y0 = 707;
    @DrawableRes
    public static final int z0 = 708;
    /**
     * A0 is position 52 + 26 = 78, so 631 + 78 = 709.
     */
    @DrawableRes
    public static final int A0 = 709;
    @DrawableRes
    public static final int B0 = 710;
    @DrawableRes
    public static final int C0 = 711;
    @DrawableRes
    public static final int D0 = 712;
    @DrawableRes
    public static final int E0 = 713;
    @DrawableRes
    public static final int F0 = 714;
    @DrawableRes
    public static final int G0 = 715;
    @DrawableRes
    public static final int H0 = 716;
    @DrawableRes
    public static final int I0 = 717;
    @DrawableRes
    public static final int J0 = 718;
    @DrawableRes
    public static final int K0 = 719;
    @DrawableRes
    public static final int L0 = 720;
    @DrawableRes
    public static final int M0 = 721;
    @DrawableRes
    public static final int N0 = 722;
    @DrawableRes
    public static final int O0 = 723;
    @DrawableRes
    public static final int P0 = 724;
    @DrawableRes
    public static final int Q0 = 725;
    @DrawableRes
    public static final int R0 = 726;
    @DrawableRes
    public static final int S0 = 727;
    @DrawableRes
    public static final int T0 = 728;
    @DrawableRes
    public static final int U0 = 729;
    @DrawableRes
    public static final int V0 = 730;
    @DrawableRes
    public static final int W0 = 731;
    @DrawableRes
    public static final int X0 = 732;
    @DrawableRes
    public static final int Y0 = 733;
    @DrawableRes
    public static final int Z0 = 734;
    /**
     * First suffix-1 name: 631 + 104 = 735. Only a1 through f1 follow.
     */
    @DrawableRes
    public static final int a1 = 735;
    @DrawableRes
    public static final int b1 = 736;
    @DrawableRes
    public static final int c1 = 737;
    @DrawableRes
    public static final int d1 = 738;
    @DrawableRes
    public static final int e1 = 739;
    /**
     * Last drawable value. The numeric successor 741 is ViewIds.a, not IntegerIds.a, which starts
     * at 891.
     */
    @DrawableRes
    public static final int f1 = 740;
  }

  /**
   * Five integer-resource constants, 891 to 895. Although declared right after DrawableIds, they
   * follow ViewIds numerically. The 150 values 741–890 between the two neighbouring source blocks
   * all belong to ViewIds.
   */
  public static final class IntegerIds {
    /**
     * Equals ViewIds.T1 (890) plus 1.
     */
    @IntegerRes
    public static final int a = 891;
    @IntegerRes
    public static final int b = 892;
    @IntegerRes
    public static final int c = 893;
    @IntegerRes
    public static final int d = 894;
    /**
     * Last integer value. LayoutIds starts at 896.
     */
    @IntegerRes
    public static final int e = 895;
  }

  /**
   * 39 layout-resource constants, 896 to 934. There are no suffixed names: the run is a–z, then
   * A–M, so M at index 38 gives 896 + 38 = 934. A 40th name would be N at 935, which is already
   * StringIds.a.
   */
  public static final class LayoutIds {
    /**
     * Position 0 of the layout group.
     */
    @LayoutRes
    public static final int a = 896;
    @LayoutRes
    public static final int b = 897;
    @LayoutRes
    public static final int c = 898;
    @LayoutRes
    public static final int d = 899;
    @LayoutRes
    public static final int e = 900;
    @LayoutRes
    public static final int f = 901;
    @LayoutRes
    public static final int g = 902;
    @LayoutRes
    public static final int h = 903;
    @LayoutRes
    public static final int i = 904;
    @LayoutRes
    public static final int j = 905;
    @LayoutRes
    public static final int k = 906;
    @LayoutRes
    public static final int l = 907;
    @LayoutRes
    public static final int m = 908;
    @LayoutRes
    public static final int n = 909;
    @LayoutRes
    public static final int o = 910;
    @LayoutRes
    public static final int p = 911;
    @LayoutRes
    public static final int q = 912;
    @LayoutRes
    public static final int r = 913;
    @LayoutRes
    public static final int s = 914;
    @LayoutRes
    public static final int t = 915;
    @LayoutRes
    public static final int u = 916;
    @LayoutRes
    public static final int v = 917;
    @LayoutRes
    public static final int w = 918;
    @LayoutRes
    public static final int x = 919;
    @LayoutRes
    public static final int y = 920;
    @LayoutRes
    public static final int z = 921;
    /**
     * Index 26 after the 26 lowercase names: 896 + 26 = 922.
     */
    @LayoutRes
    public static final int A = 922;
    @LayoutRes
    public static final int B = 923;
    @LayoutRes
    public static final int C = 924;
    @LayoutRes
    public static final int D = 925;
    @LayoutRes
    public static final int E = 926;
    @LayoutRes
    public static final int F = 927;
    @LayoutRes
    public static final int G = 928;
    @LayoutRes
    public static final int H = 929;
    @LayoutRes
    public static final int I = 930;
    @LayoutRes
    public static final int J = 931;
    @LayoutRes
    public static final int K = 932;
    @LayoutRes
    public static final int L = 933;
    /**
     * Highest layout value, one below StringIds.a.
     */
    @LayoutRes
    public static final int M = 934;
  }

  /**
   * Thirty string-resource constants, 935 to 964, named a–z then A–D without suffixes. D at index
   * 29 gives 935 + 29 = 964.
   */
  public static final class StringIds {
    /**
     * Position 0 of the string group.
     */
    @StringRes
    public static final int a = 935;
    @StringRes
    public static final int b = 936;
    @StringRes
    public static final int c = 937;
    @StringRes
    public static final int d = 938;
    @StringRes
    public static final int e = 939;
    @StringRes
    public static final int f = 940;
    @StringRes
    public static final int g = 941;
    @StringRes
    public static final int h = 942;
    @StringRes
    public static final int i = 943;
    @StringRes
    public static final int j = 944;
    @StringRes
    public static final int k = 945;
    @StringRes
    public static final int l = 946;
    @StringRes
    public static final int m = 947;
    @StringRes
    public static final int n = 948;
    @StringRes
    public static final int o = 949;
    @StringRes
    public static final int p = 950;
    @StringRes
    public static final int q = 951;
    @StringRes
    public static final int r = 952;
    @StringRes
    public static final int s = 953;
    @StringRes
    public static final int t = 954;
    @StringRes
    public static final int u = 955;
    @StringRes
    public static final int v = 956;
    @StringRes
    public static final int w = 957;
    @StringRes
    public static final int x = 958;
    @StringRes
    public static final int y = 959;
    @StringRes
    public static final int z = 960;
    /**
     * Index 26: 935 + 26 = 961.
     */
    @StringRes
    public static final int A = 961;
    @StringRes
    public static final int B = 962;
    @StringRes
    public static final int C = 963;
    /**
     * Last string value. StyleIds begins at 965.
     */
    @StringRes
    public static final int D = 964;
  }

  /**
   * 351 style-resource constants, valued 965 to 1,315, in the 52-name cycle with base 965 and
   * suffixes 0 through 5. For M5: k=6, L=38, so 965 + 312 + 38 = 1,315. Reverse lookup of 1,200:
   * 1,200 − 965 = 235; 235 / 52 = 4, remainder 27. That is suffix 3 and letter B, so B3 holds
   * 1,200.
   */
  public static final class StyleIds {
    /**
     * Position 0 of the style group.
     */
    @StyleRes
    public static final int a = 965;
    @StyleRes
    public static final int b = 966;
    @StyleRes
    public static final int c = 967;
    @StyleRes
    public static final int d = 968;
    @StyleRes
    public static final int e = 969;
    @StyleRes
    public static final int f = 970;
    @StyleRes
    public static final int g = 971;
    @StyleRes
    public static final int h = 972;
    @StyleRes
    public static final int i = 973;
    @StyleRes
    public static final int j = 974;
    @StyleRes
    public static final int k = 975;
    @StyleRes
    public static final int l = 976;
    @StyleRes
    public static final int m = 977;
    @StyleRes
    public static final int n = 978;
    @StyleRes
    public static final int o = 979;
    @StyleRes
    public static final int p = 980;
    @StyleRes
    public static final int q = 981;
    @StyleRes
    public static final int r = 982;
    @StyleRes
    public static final int s = 983;
    @StyleRes
    public static final int t = 984;
    @StyleRes
    public static final int u = 985;
    @StyleRes
    public static final int v = 986;
    @StyleRes
    public static final int w = 987;
    @StyleRes
    public static final int x = 988;
    @StyleRes
    public static final int y = 989;
    @StyleRes
    public static final int z = 990;
    /**
     * Uppercase begins: 965 + 26 = 991.
     */
    @StyleRes
    public static final int A = 991;
    @StyleRes
    public static final int B = 992;
    @StyleRes
    public static final int C = 993;
    @StyleRes
    public static final int D = 994;
    @StyleRes
    public static final int E = 995;
    @StyleRes
    public static final int F = 996;
    @StyleRes
    public static final int G = 997;
    @StyleRes
    public static final int H = 998;
    @StyleRes
    public static final int I = 999;
    @StyleRes
    public static final int J = 1000;
    @StyleRes
    public static final int K = 1001;
    @StyleRes
    public static final int L = 1002;
    @StyleRes
    public static final int M = 1003;
    @StyleRes
    public static final int N = 1004;
    @StyleRes
    public static final int O = 1005;
    @StyleRes
    public static final int P = 1006;
    @StyleRes
    public static final int Q = 1007;
    @StyleRes
    public static final int R = 1008;
    @StyleRes
    public static final int S = 1009;
    @StyleRes
    public static final int T = 1010;
    @StyleRes
    public static final int U = 1011;
    @StyleRes
    public static final int V = 1012;
    @StyleRes
    public static final int W = 1013;
    @StyleRes
    public static final int X = 1014;
    @StyleRes
    public static final int Y = 1015;
    @StyleRes
    public static final int Z = 1016;
    /**
     * First suffix-0 name: 965 + 52 = 1,017.
     */
    @StyleRes
    public static final int a0 = 1017;
    @StyleRes
    public static final int b0 = 1018;
    @StyleRes
    public static final int c0 = 1019;
    @StyleRes
    public static final int d0 = 1020;
    @StyleRes
    public static final int e0 = 1021;
    @StyleRes
    public static final int f0 = 1022;
    @StyleRes
    public static final int g0 = 1023;
    @StyleRes
    public static final int h0 = 1024;
    @StyleRes
    public static final int i0 = 1025;
    @StyleRes
    public static final int j0 = 1026;
    @StyleRes
    public static final int k0 = 1027;
    @StyleRes
    public static final int l0 = 1028;
    @StyleRes
    public static final int m0 = 1029;
    @StyleRes
    public static final int n0 = 1030;
    @StyleRes
    public static final int o0 = 1031;
    @StyleRes
    public static final int p0 = 1032;
    @StyleRes
    public static final int q0 = 1033;
    @StyleRes
    public static final int r0 = 1034;
    @StyleRes
    public static final int s0 = 1035;
    @StyleRes
    public static final int t0 = 1036;
    @StyleRes
    public static final int u0 = 1037;
    @StyleRes
    public static final int v0 = 1038;
    @StyleRes
    public static final int w0 = 1039;
    @StyleRes
    public static final int x0 = 1040;
    @StyleRes
    public static final int y0 = 1041;
    @StyleRes
    public static final int z0 = 1042;
    @StyleRes
    public static final int A0 = 1043;
    @StyleRes
    public static final int B0 = 1044;
    @StyleRes
    public static final int C0 = 1045;
    @StyleRes
    public static final int D0 = 1046;
    @StyleRes
    public static final int E0 = 1047;
    @StyleRes
    public static final int F0 = 1048;
    @StyleRes
    public static final int G0 = 1049;
    @StyleRes
    public static final int H0 = 1050;
    @StyleRes
    public static final int I0 = 1051;
    @StyleRes
    public static final int J0 = 1052;
    @StyleRes
    public static final int K0 = 1053;
    @StyleRes
    public static final int L0 = 1054;
    @StyleRes
    public static final int M0 = 1055;
    @StyleRes
    public static final int N0 = 1056;
    @StyleRes
    public static final int O0 = 1057;
    @StyleRes
    public static final int P0 = 1058;
    @StyleRes
    public static final int Q0 = 1059;
    @StyleRes
    public static final int R0 = 1060;
    @StyleRes
    public static final int S0 = 1061;
    @StyleRes
    public static final int T0 = 1062;
    @StyleRes
    public static final int U0 = 1063;
    @StyleRes
    public static final int V0 = 1064;
    @StyleRes
    public static final int W0 = 1065;
    @StyleRes
    public static final int X0 = 1066;
    @StyleRes
    public static final int Y0 = 1067;
    @StyleRes
    public static final int Z0 = 1068;
    /**
     * First suffix-1 name: 965 + 104 = 1,069.
     */
    @StyleRes
    public static final int a1 = 1069;
    @StyleRes
    public static final int b1 = 1070;
    @StyleRes
    public static final int c1 = 1071;
    @StyleRes
    public static final int d1 = 1072;
    @StyleRes
    public static final int e1 = 1073;
    @StyleRes
    public static final int f1 = 1074;
    @StyleRes
    public static final int g1 = 1075;
    @StyleRes
    public static final int h1 = 1076;
    @StyleRes
    public static final int i1 = 1077;
    @StyleRes
    public static final int j1 = 1078;
    @StyleRes
    public static final int k1 = 1079;
    @StyleRes
    public static final int l1 = 1080;
    @StyleRes
    public static final int m1 = 1081;
    @StyleRes
    public static final int n1 = 1082;
    @StyleRes
    public static final int o1 = 1083;
    @StyleRes
    public static final int p1 = 1084;
    @StyleRes
    public static final int q1 = 1085;
    @StyleRes
    public static final int r1 = 1086;
    @StyleRes
    public static final int s1 = 1087;
    @StyleRes
    public static final int t1 = 1088;
    @StyleRes
    public static final int u1 = 1089;
    @StyleRes
    public static final int v1 = 1090;
    @StyleRes
    public static final int w1 = 1091;
    @StyleRes
    public static final int x1 = 1092;
    @StyleRes
    public static final int y1 = 1093;
    @StyleRes
    public static final int z1 = 1094;
    @StyleRes
    public static final int A1 = 1095;
    @StyleRes
    public static final int B1 = 1096;
    @StyleRes
    public static final int C1 = 1097;
    @StyleRes
    public static final int D1 = 1098;
    @StyleRes
    public static final int E1 = 1099;
    @StyleRes
    public static final int F1 = 1100;
    @StyleRes
    public static final int G1 = 1101;
    @StyleRes
    public static final int H1 = 1102;
    @StyleRes
    public static final int I1 = 1103;
    @StyleRes
    public static final int J1 = 1104;
    @StyleRes
    public static final int K1 = 1105;
    @StyleRes
    public static final int L1 = 1106;
    @StyleRes
    public static final int M1 = 1107;
    @StyleRes
    public static final int N1 = 1108;
    @StyleRes
    public static final int O1 = 1109;
    @StyleRes
    public static final int P1 = 1110;
    @StyleRes
    public static final int Q1 = 1111;
    @StyleRes
    public static final int R1 = 1112;
    @StyleRes
    public static final int S1 = 1113;
    @StyleRes
    public static final int T1 = 1114;
    @StyleRes
    public static final int U1 = 1115;
    @StyleRes
    public static final int V1 = 1116;
    @StyleRes
    public static final int W1 = 1117;
    @StyleRes
    public static final int X1 = 1118;
    @StyleRes
    public static final int Y1 = 1119;
    @StyleRes
    public static final int Z1 = 1120;
    /**
     * First suffix-2 name: 965 + 156 = 1,121.
     */
    @StyleRes
    public static final int a2 = 1121;
    @StyleRes
    public static final int b2 = 1122;
    @StyleRes
    public static final int c2 = 1123;
    @StyleRes
    public static final int d2 = 1124;
    @StyleRes
    public static final int e2 = 1125;
    @StyleRes
    public static final int f2 = 1126;
    @StyleRes
    public static final int g2 = 1127;
    @StyleRes
    public static final int h2 = 1128;
    @StyleRes
    public static final int i2 = 1129;
    @StyleRes
    public static final int j2 = 1130;
    @StyleRes
    public static final int k2 = 1131;
    @StyleRes
    public static final int l2 = 1132;
    @StyleRes
    public static final int m2 = 1133;
    @StyleRes
    public static final int n2 = 1134;
    @StyleRes
    public static final int o2 = 1135;
    @StyleRes
    public static final int p2 = 1136;
    @StyleRes
    public static final int q2 = 1137;
    @StyleRes
    public static final int r2 = 1138;
    @StyleRes
    public static final int s2 = 1139;
    @StyleRes
    public static final int t2 = 1140;
    @StyleRes
    public static final int u2 = 1141;
    @StyleRes
    public static final int v2 = 1142;
    @StyleRes
    public static final int w2 = 1143;
    @StyleRes
    public static final int x2 = 1144;
    @StyleRes
    public static final int y2 = 1145;
    @StyleRes
    public static final int z2 = 1146;
    @StyleRes
    public static final int A2 = 1147;
    @StyleRes
    public static final int B2 = 1148;
    @StyleRes
    public static final int C2 = 1149;
    @StyleRes
    public static final int D2 = 1150;
    @StyleRes
    public static final int E2 = 1151;
    @StyleRes
    public static final int F2 = 1152;
    @StyleRes
    public static final int G2 = 1153;
    @StyleRes
    public static final int H2 = 1154;
    @StyleRes
    public static final int I2 = 1155;
    @StyleRes
    public static final int J2 = 1156;
    @StyleRes
    public static final int K2 = 1157;
    @StyleRes
    public static final int L2 = 1158;
    @StyleRes
    public static final int M2 = 1159;
    @StyleRes
    public static final int N2 = 1160;
    @StyleRes
    public static final int O2 = 1161;
    @StyleRes
    public static final int P2 = 1162;
    @StyleRes
    public static final int Q2 = 1163;
    @StyleRes
    public static final int R2 = 1164;
    @StyleRes
    public static final int S2 = 1165;
    @StyleRes
    public static final int T2 = 1166;
    @StyleRes
    public static final int U2 = 1167;
    @StyleRes
    public static final int V2 = 1168;
    @StyleRes
    public static final int W2 = 1169;
    @StyleRes
    public static final int X2 = 1170;
    @StyleRes
    public static final int Y2 = 1171;
    @StyleRes
    public static final int Z2 = 1172;
    /**
     * First suffix-3 name: 965 + 208 = 1,173.
     */
    @StyleRes
    public static final int a3 = 1173;
    @StyleRes
    public static final int b3 = 1174;
    @StyleRes
    public static final int c3 = 1175;
    @StyleRes
    public static final int d3 = 1176;
    @StyleRes
    public static final int e3 = 1177;
    @StyleRes
    public static final int f3 = 1178;
    @StyleRes
    public static final int g3 = 1179;
    @StyleRes
    public static final int h3 = 1180;
    @StyleRes
    public static final int i3 = 1181;
    @StyleRes
    public static final int j3 = 1182;
    @StyleRes
    public static final int k3 = 1183;
    @StyleRes
    public static final int l3 = 1184;
    @StyleRes
    public static final int m3 = 1185;
    @StyleRes
    public static final int n3 = 1186;
    @StyleRes
    public static final int o3 = 1187;
    @StyleRes
    public static final int p3 = 1188;
    @StyleRes
    public static final int q3 = 1189;
    @StyleRes
    public static final int r3 = 1190;
    @StyleRes
    public static final int s3 = 1191;
    @StyleRes
    public static final int t3 = 1192;
    @StyleRes
    public static final int u3 = 1193;
    @StyleRes
    public static final int v3 = 1194;
    @StyleRes
    public static final int w3 = 1195;
    @StyleRes
    public static final int x3 = 1196;
    @StyleRes
    public static final int y3 = 1197;
    @StyleRes
    public static final int z3 = 1198;
    @StyleRes
    public static final int A3 = 1199;
    /**
     * The reverse-lookup example from the class comment: 965 + 208 + 27 = 1,200.
     */
    @StyleRes
    public static final int B3 = 1200;
    @StyleRes
    public static final int C3 = 1201;
    @StyleRes
    public static final int D3 = 1202;
    @StyleRes
    public static final int E3 = 1203;
    @StyleRes
    public static final int F3 = 1204;
    @StyleRes
    public static final int G3 = 1205;
    @StyleRes
    public static final int H3 = 1206;
    @StyleRes
    public static final int I3 = 1207;
    @StyleRes
    public static final int J3 = 1208;
    @StyleRes
    public static final int K3 = 1209;
    @StyleRes
    public static final int L3 = 1210;
    @StyleRes
    public static final int M3 = 1211;
    @StyleRes
    public static final int N3 = 1212;
    @StyleRes
    public static final int O3 = 1213;
    @StyleRes
    public static final int P3 = 1214;
    @StyleRes
    public static final int Q3 = 1215;
    @StyleRes
    public static final int R3 = 1216;
    @StyleRes
    public static final int S3 = 1217;
    @StyleRes
    public static final int T3 = 1218;
    @StyleRes
    public static final int U3 = 1219;
    @StyleRes
    public static final int V3 = 1220;
    @StyleRes
    public static final int W3 = 1221;
    @StyleRes
    public static final int X3 = 1222;
    @StyleRes
    public static final int Y3 = 1223;
    @StyleRes
    public static final int Z3 = 1224;
    /**
     * First suffix-4 name: 965 + 260 = 1,225.
     */
    @StyleRes
    public static final int a4 = 1225;
    @StyleRes
    public static final int b4 = 1226;
    @StyleRes
    public static final int c4 = 1227;
    @StyleRes
    public static final int d4 = 1228;
    @StyleRes
    public static final int e4 = 1229;
    @StyleRes
    public static final int f4 = 1230;
    @StyleRes
    public static final int g4 = 1231;
    @StyleRes
    public static final int h4 = 1232;
    @StyleRes
    public static final int i4 = 1233;
    @StyleRes
    public static final int j4 = 1234;
    @StyleRes
    public static final int k4 = 1235;
    @StyleRes
    public static final int l4 = 1236;
    @StyleRes
    public static final int m4 = 1237;
    @StyleRes
    public static final int n4 = 1238;
    @StyleRes
    public static final int o4 = 1239;
    @StyleRes
    public static final int p4 = 1240;
    @StyleRes
    public static final int q4 = 1241;
    @StyleRes
    public static final int r4 = 1242;
    @StyleRes
    public static final int s4 = 1243;
    @StyleRes
    public static final int t4 = 1244;
    @StyleRes
    public static final int u4 = 1245;
    @StyleRes
    public static final int v4 = 1246;
    @StyleRes
    public static final int w4 = 1247;
    @StyleRes
    public static final int x4 = 1248;
    @StyleRes
    public static final int y4 = 1249;
    @StyleRes
    public static final int z4 = 1250;
    @StyleRes
    public static final int A4 = 1251;
    @StyleRes
    public static final int B4 = 1252;
    @StyleRes
    public static final int C4 = 1253;
    @StyleRes
    public static final int D4 = 1254;
    @StyleRes
    public static final int E4 = 1255;
    @StyleRes
    public static final int F4 = 1256;
    @StyleRes
    public static final int G4 = 1257;
    @StyleRes
    public static final int H4 = 1258;
    @StyleRes
    public static final int I4 = 1259;
    @StyleRes
    public static final int J4 = 1260;
    @StyleRes
    public static final int K4 = 1261;
    @StyleRes
    public static final int L4 = 1262;
    @StyleRes
    public static final int M4 = 1263;
    @StyleRes
    public static final int N4 = 1264;
    @StyleRes
    public static final int O4 = 1265;
    @StyleRes
    public static final int P4 = 1266;
    @StyleRes
    public static final int Q4 = 1267;
    @StyleRes
    public static final int R4 = 1268;
    @StyleRes
    public static final int S4 = 1269;
    @StyleRes
    public static final int T4 = 1270;
    @StyleRes
    public static final int U4 = 1271;
    @StyleRes
    public static final int V4 = 1272;
    @StyleRes
    public static final int W4 = 1273;
    @StyleRes
    public static final int X4 = 1274;
    @StyleRes
    public static final int Y4 = 1275;
    @StyleRes
    public static final int Z4 = 1276;
    /**
     * First suffix-5 name: 965 + 312 = 1,277. This lap stops at M5 after 39 names.
     */
    @StyleRes
    public static final int a5 = 1277;
    @StyleRes
    public static final int b5 = 1278;
    @StyleRes
    public static final int c5 = 1279;
    @StyleRes
    public static final int d5 = 1280;
    @StyleRes
    public static final int e5 = 1281;
    @StyleRes
    public static final int f5 = 1282;
    @StyleRes
    public static final int g5 = 1283;
    @StyleRes
    public static final int h5 = 1284;
    @StyleRes
    public static final int i5 = 1285;
    @StyleRes
    public static final int j5 = 1286;
    @StyleRes
    public static final int k5 = 1287;
    @StyleRes
    public static final int l5 = 1288;
    @StyleRes
    public static final int m5 = 1289;
    @StyleRes
    public static final int n5 = 1290;
    @StyleRes
    public static final int o5 = 1291;
    @StyleRes
    public static final int p5 = 1292;
    @StyleRes
    public static final int q5 = 1293;
    @StyleRes
    public static final int r5 = 1294;
    @StyleRes
    public static final int s5 = 1295;
    @StyleRes
    public static final int t5 = 1296;
    @StyleRes
    public static final int u5 = 1297;
    @StyleRes
    public static final int v5 = 1298;
    @StyleRes
    public static final int w5 = 1299;
    @StyleRes
    public static final int x5 = 1300;
    @StyleRes
    public static final int y5 = 1301;
    @StyleRes
    public static final int z5 = 1302;
    @StyleRes
    public static final int A5 = 1303;
    @StyleRes
    public static final int B5 = 1304;
    @StyleRes
    public static final int C5 = 1305;
    @StyleRes
    public static final int D5 = 1306;
    @StyleRes
    public static final int E5 = 1307;
    @StyleRes
    public static final int F5 = 1308;
    @StyleRes
    public static final int G5 = 1309;
    @StyleRes
    public static final int H5 = 1310;
    @StyleRes
    public static final int I5 = 1311;
    @StyleRes
    public static final int J5 = 1312;
    @StyleRes
    public static final int K5 = 1313;
    @StyleRes
    public static final int L5 = 1314;
    /**
     * Last style value. StyleableIds continues at 1,316.
     */
    @StyleRes
    public static final int M5 = 1315;
  }

  public static final class StyleableIds {
    /**
     * Position 0 of the styleable group.
     */
    @StyleableRes
    public static final int a = 1316;
    @StyleableRes
    public static final int b = 1317;
    @StyleableRes
    public static final int c = 1318;
    @StyleableRes
    public static final int d = 1319;
    @StyleableRes
    public static final int e = 1320;
    @StyleableRes
    public static final int f = 1321;
    @StyleableRes
    public static final int g = 1322;
    @StyleableRes
    public static final int h = 1323;
    @StyleableRes
    public static final int i = 1324;
    @StyleableRes
    public static final int j = 1325;
    @StyleableRes
    public static final int k = 1326;
    @StyleableRes
    public static final int l = 1327;
    @StyleableRes
    public static final int m = 1328;
    @StyleableRes
    public static final int n = 1329;
    @StyleableRes
    public static final int o = 1330;
    @StyleableRes
    public static final int p = 1331;
    @StyleableRes
    public static final int q = 1332;
    @StyleableRes
    public static final int r = 1333;
    @StyleableRes
    public static final int s = 1334;
    @StyleableRes
    public static final int t = 1335;
    @StyleableRes
    public static final int u = 1336;
    @StyleableRes
    public static final int v = 1337;
    @StyleableRes
    public static final int w = 1338;
    @StyleableRes
    public static final int x = 1339;
    @StyleableRes
    public static final int y = 1340;
    @StyleableRes
    public static final int z = 1341;
    /**
     * Uppercase begins: 1,316 + 26 = 1,342.
     */
    @StyleableRes
    public static final int A = 1342;
    @StyleableRes
    public static final int B = 1343;
    @StyleableRes
    public static final int C = 1344;
    @StyleableRes
    public static final int D = 1345;
    @StyleableRes
    public static final int E = 1346;
    @StyleableRes
    public static final int F = 1347;
    @StyleableRes
    public static final int G = 1348;
    @StyleableRes
    public static final int H = 1349;
    @StyleableRes
    public static final int I = 1350;
    @StyleableRes
    public static final int J = 1351;
    @StyleableRes
    public static final int K = 1352;
    @StyleableRes
    public static final int L = 1353;
    @StyleableRes
    public static final int M = 1354;
    @StyleableRes
    public static final int N = 1355;
    @StyleableRes
    public static final int O = 1356;
    @StyleableRes
    public static final int P = 1357;
    @StyleableRes
    public static final int Q = 1358;
    @StyleableRes
    public static final int R = 1359;
    @StyleableRes
    public static final int S = 1360;
    @StyleableRes
    public static final int T = 1361;
    @StyleableRes
    public static final int U = 1362;
    @StyleableRes
    public static final int V = 1363;
    @StyleableRes
    public static final int W = 1364;
    @StyleableRes
    public static final int X = 1365;
    @StyleableRes
    public static final int Y = 1366;
    @StyleableRes
    public static final int Z = 1367;
    /**
     * First suffix-0 name: 1,316 + 52 = 1,368.
     */
    @StyleableRes
    public static final int a0 = 1368;
    @StyleableRes
    public static final int b0 = 1369;
    @StyleableRes
    public static final int c0 = 1370;
    @StyleableRes
    public static final int d0 = 1371;
    @StyleableRes
    public static final int e0 = 1372;
    @StyleableRes
    public static final int f0 = 1373;
    @StyleableRes
    public static final int g0 = 1374;
    @StyleableRes
    public static final int h0 = 1375;
    @StyleableRes
    public static final int i0 = 1376;
    @StyleableRes
    public static final int j0 = 1377;
    @StyleableRes
    public static final int k0 = 1378;
    @StyleableRes
    public static final int l0 = 1379;
    @StyleableRes
    public static final int m0 = 1380;
    @StyleableRes
    public static final int n0 = 1381;
    @StyleableRes
    public static final int o0 = 1382;
    @StyleableRes
    public static final int p0 = 1383;
    @StyleableRes
    public static final int q0 = 1384;
    @StyleableRes
    public static final int r0 = 1385;
    @StyleableRes
    public static final int s0 = 1386;
    @StyleableRes
    public static final int t0 = 1387;
    @StyleableRes
    public static final int u0 = 1388;
    @StyleableRes
    public static final int v0 = 1389;
    @StyleableRes
    public static final int w0 = 1390;
    @StyleableRes
    public static final int x0 = 1391;
    @StyleableRes
    public static final int y0 = 1392;
    @StyleableRes
    public static final int z0 = 1393;
    @StyleableRes
    public static final int A0 = 1394;
    @StyleableRes
    public static final int B0 = 1395;
    @StyleableRes
    public static final int C0 = 1396;
    @StyleableRes
    public static final int D0 = 1397;
    @StyleableRes
    public static final int E0 = 1398;
    @StyleableRes
    public static final int F0 = 1399;
    @StyleableRes
    public static final int G0 = 1400;
    @StyleableRes
    public static final int H0 = 1401;
    @StyleableRes
    public static final int I0 = 1402;
    @StyleableRes
    public static final int J0 = 1403;
    @StyleableRes
    public static final int K0 = 1404;
    @StyleableRes
    public static final int L0 = 1405;
    @StyleableRes
    public static final int M0 = 1406;
    @StyleableRes
    public static final int N0 = 1407;
    @StyleableRes
    public static final int O0 = 1408;
    @StyleableRes
    public static final int P0 = 1409;
    @StyleableRes
    public static final int Q0 = 1410;
    @StyleableRes
    public static final int R0 = 1411;
    @StyleableRes
    public static final int S0 = 1412;
    @StyleableRes
    public static final int T0 = 1413;
    @StyleableRes
    public static final int U0 = 1414;
    @StyleableRes
    public static final int V0 = 1415;
    @StyleableRes
    public static final int W0 = 1416;
    @StyleableRes
    public static final int X0 = 1417;
    @StyleableRes
    public static final int Y0 = 1418;
    @StyleableRes
    public static final int Z0 = 1419;
    /**
     * First suffix-1 name: 1,316 + 104 = 1,420.
     */
    @StyleableRes
    public static final int a1 = 1420;
    @StyleableRes
    public static final int b1 = 1421;
    @StyleableRes
    public static final int c1 = 1422;
    @StyleableRes
    public static final int d1 = 1423;
    @StyleableRes
    public static final int e1 = 1424;
    @StyleableRes
    public static final int f1 = 1425;
    @StyleableRes
    public static final int g1 = 1426;
    @StyleableRes
    public static final int h1 = 1427;
    @StyleableRes
    public static final int i1 = 1428;
    @StyleableRes
    public static final int j1 = 1429;
    @StyleableRes
    public static final int k1 = 1430;
    @StyleableRes
    public static final int l1 = 1431;
    @StyleableRes
    public static final int m1 = 1432;
    @StyleableRes
    public static final int n1 = 1433;
    @StyleableRes
    public static final int o1 = 1434;
    @StyleableRes
    public static final int p1 = 1435;
    @StyleableRes
    public static final int q1 = 1436;
    @StyleableRes
    public static final int r1 = 1437;
    @StyleableRes
    public static final int s1 = 1438;
    @StyleableRes
    public static final int t1 = 1439;
    @StyleableRes
    public static final int u1 = 1440;
    @StyleableRes
    public static final int v1 = 1441;
    @StyleableRes
    public static final int w1 = 1442;
    @StyleableRes
    public static final int x1 = 1443;
    @StyleableRes
    public static final int y1 = 1444;
    @StyleableRes
    public static final int z1 = 1445;
    @StyleableRes
    public static final int A1 = 1446;
    @StyleableRes
    public static final int B1 = 1447;
    @StyleableRes
    public static final int C1 = 1448;
    @StyleableRes
    public static final int D1 = 1449;
    @StyleableRes
    public static final int E1 = 1450;
    @StyleableRes
    public static final int F1 = 1451;
    @StyleableRes
    public static final int G1 = 1452;
    @StyleableRes
    public static final int H1 = 1453;
    @StyleableRes
    public static final int I1 = 1454;
    @StyleableRes
    public static final int J1 = 1455;
    @StyleableRes
    public static final int K1 = 1456;
    @StyleableRes
    public static final int L1 = 1457;
    @StyleableRes
    public static final int M1 = 1458;
    @StyleableRes
    public static final int N1 = 1459;
    @StyleableRes
    public static final int O1 = 1460;
    @StyleableRes
    public static final int P1 = 1461;
    @StyleableRes
    public static final int Q1 = 1462;
    @StyleableRes
    public static final int R1 = 1463;
    @StyleableRes
    public static final int S1 = 1464;
    @StyleableRes
    public static final int T1 = 1465;
    @StyleableRes
    public static final int U1 = 1466;
    @StyleableRes
    public static final int V1 = 1467;
    @StyleableRes
    public static final int W1 = 1468;
    @StyleableRes
    public static final int X1 = 1469;
    @StyleableRes
    public static final int Y1 = 1470;
    @StyleableRes
    public static final int Z1 = 1471;
    /**
     * First suffix-2 name: 1,316 + 156 = 1,472.
     */
    @StyleableRes
    public static final int a2 = 1472;
    @StyleableRes
    public static final int b2 = 1473;
    @StyleableRes
    public static final int c2 = 1474;
    @StyleableRes
    public static final int d2 = 1475;
    @StyleableRes
    public static final int e2 = 1476;
    @StyleableRes
    public static final int f2 = 1477;
    @StyleableRes
    public static final int g2 = 1478;
    @StyleableRes
    public static final int h2 = 1479;
    @StyleableRes
    public static final int i2 = 1480;
    @StyleableRes
    public static final int j2 = 1481;
    @StyleableRes
    public static final int k2 = 1482;
    @StyleableRes
    public static final int l2 = 1483;
    @StyleableRes
    public static final int m2 = 1484;
    @StyleableRes
    public static final int n2 = 1485;
    @StyleableRes
    public static final int o2 = 1486;
    @StyleableRes
    public static final int p2 = 1487;
    @StyleableRes
    public static final int q2 = 1488;
    @StyleableRes
    public static final int r2 = 1489;
    @StyleableRes
    public static final int s2 = 1490;
    @StyleableRes
    public static final int t2 = 1491;
    @StyleableRes
    public static final int u2 = 1492;
    @StyleableRes
    public static final int v2 = 1493;
    @StyleableRes
    public static final int w2 = 1494;
    @StyleableRes
    public static final int x2 = 1495;
    @StyleableRes
    public static final int y2 = 1496;
    @StyleableRes
    public static final int z2 = 1497;
    @StyleableRes
    public static final int A2 = 1498;
    @StyleableRes
    public static final int B2 = 1499;
    /**
     * The reverse-lookup example from the class comment: 1,316 + 156 + 28 = 1,500.
     */
    @StyleableRes
    public static final int C2 = 1500;
    @StyleableRes
    public static final int D2 = 1501;
    @StyleableRes
    public static final int E2 = 1502;
    @StyleableRes
    public static final int F2 = 1503;
    @StyleableRes
    public static final int G2 = 1504;
    @StyleableRes
    public static final int H2 = 1505;
    @StyleableRes
    public static final int I2 = 1506;
    @StyleableRes
    public static final int J2 = 1507;
    @StyleableRes
    public static final int K2 = 1508;
    @StyleableRes
    public static final int L2 = 1509;
    @StyleableRes
    public static final int M2 = 1510;
    @StyleableRes
    public static final int N2 = 1511;
    @StyleableRes
    public static final int O2 = 1512;
    @StyleableRes
    public static final int P2 = 1513;
    @StyleableRes
    public static final int Q2 = 1514;
    @StyleableRes
    public static final int R2 = 1515;
    @StyleableRes
    public static final int S2 = 1516;
    @StyleableRes
    public static final int T2 = 1517;
    @StyleableRes
    public static final int U2 = 1518;
    @StyleableRes
    public static final int V2 = 1519;
    @StyleableRes
    public static final int W2 = 1520;
    @StyleableRes
    public static final int X2 = 1521;
    @StyleableRes
    public static final int Y2 = 1522;
    @StyleableRes
    public static final int Z2 = 1523;
    /**
     * First suffix-3 name: 1,316 + 208 = 1,524.
     */
    @StyleableRes
    public static final int a3 = 1524;
    @StyleableRes
    public static final int b3 = 1525;
    @StyleableRes
    public static final int c3 = 1526;
    @StyleableRes
    public static final int d3 = 1527;
    @StyleableRes
    public static final int e3 = 1528;
    @StyleableRes
    public static final int f3 = 1529;
    @StyleableRes
    public static final int g3 = 1530;
    @StyleableRes
    public static final int h3 = 1531;
    @StyleableRes
    public static final int i3 = 1532;
    @StyleableRes
    public static final int j3 = 1533;
    @StyleableRes
    public static final int k3 = 1534;
    @StyleableRes
    public static final int l3 = 1535;
    @StyleableRes
    public static final int m3 = 1536;
    @StyleableRes
    public static final int n3 = 1537;
    @StyleableRes
    public static final int o3 = 1538;
    @StyleableRes
    public static final int p3 = 1539;
    @StyleableRes
    public static final int q3 = 1540;
    @StyleableRes
    public static final int r3 = 1541;
    @StyleableRes
    public static final int s3 = 1542;
    @StyleableRes
    public static final int t3 = 1543;
    @StyleableRes
    public static final int u3 = 1544;
    @StyleableRes
    public static final int v3 = 1545;
    @StyleableRes
    public static final int w3 = 1546;
    @StyleableRes
    public static final int x3 = 1547;
    @StyleableRes
    public static final int y3 = 1548;
    @StyleableRes
    public static final int z3 = 1549;
    @StyleableRes
    public static final int A3 = 1550;
    @StyleableRes
    public static final int B3 = 1551;
    @StyleableRes
    public static final int C3 = 1552;
    @StyleableRes
    public static final int D3 = 1553;
    @StyleableRes
    public static final int E3 = 1554;
    @StyleableRes
    public static final int F3 = 1555;
    @StyleableRes
    public static final int G3 = 1556;
    @StyleableRes
    public static final int H3 = 1557;
    @StyleableRes
    public static final int I3 = 1558;
    @StyleableRes
    public static final int J3 = 1559;
    @StyleableRes
    public static final int K3 = 1560;
    @StyleableRes
    public static final int L3 = 1561;
    @StyleableRes
    public static final int M3 = 1562;
    @StyleableRes
    public static final int N3 = 1563;
    @StyleableRes
    public static final int O3 = 1564;
    @StyleableRes
    public static final int P3 = 1565;
    @StyleableRes
    public static final int Q3 = 1566;
    @StyleableRes
    public static final int R3 = 1567;
    @StyleableRes
    public static final int S3 = 1568;
    @StyleableRes
    public static final int T3 = 1569;
    @StyleableRes
    public static final int U3 = 1570;
    @StyleableRes
    public static final int V3 = 1571;
    @StyleableRes
    public static final int W3 = 1572;
    @StyleableRes
    public static final int X3 = 1573;
    @StyleableRes
    public static final int Y3 = 1574;
    @StyleableRes
    public static final int Z3 = 1575;
    /**
     * First suffix-4 name: 1,316 + 260 = 1,576.
     */
    @StyleableRes
    public static final int a4 = 1576;
    @StyleableRes
    public static final int b4 = 1577;
    @StyleableRes
    public static final int c4 = 1578;
    @StyleableRes
    public static final int d4 = 1579;
    @StyleableRes
    public static final int e4 = 1580;
    @StyleableRes
    public static final int f4 = 1581;
    @StyleableRes
    public static final int g4 = 1582;
    @StyleableRes
    public static final int h4 = 1583;
    @StyleableRes
    public static final int i4 = 1584;
    @StyleableRes
    public static final int j4 = 1585;
    @StyleableRes
    public static final int k4 = 1586;
    @StyleableRes
    public static final int l4 = 1587;
    @StyleableRes
    public static final int m4 = 1588;
    @StyleableRes
    public static final int n4 = 1589;
    @StyleableRes
    public static final int o4 = 1590;
    @StyleableRes
    public static final int p4 = 1591;
    @StyleableRes
    public static final int q4 = 1592;
    @StyleableRes
    public static final int r4 = 1593;
    @StyleableRes
    public static final int s4 = 1594;
    @StyleableRes
    public static final int t4 = 1595;
    @StyleableRes
    public static final int u4 = 1596;
    @StyleableRes
    public static final int v4 = 1597;
    @StyleableRes
    public static final int w4 = 1598;
    @StyleableRes
    public static final int x4 = 1599;
    @StyleableRes
    public static final int y4 = 1600;
    @StyleableRes
    public static final int z4 = 1601;
    @StyleableRes
    public static final int A4 = 1602;
    @StyleableRes
    public static final int B4 = 1603;
    @StyleableRes
    public static final int C4 = 1604;
    @StyleableRes
    public static final int D4 = 1605;
    @StyleableRes
    public static final int E4 = 1606;
    @StyleableRes
    public static final int F4 = 1607;
    @StyleableRes
    public static final int G4 = 1608;
    @StyleableRes
    public static final int H4 = 1609;
    @StyleableRes
    public static final int I4 = 1610;
    @StyleableRes
    public static final int J4 = 1611;
    @StyleableRes
    public static final int K4 = 1612;
    @StyleableRes
    public static final int L4 = 1613;
    @StyleableRes
    public static final int M4 = 1614;
    @StyleableRes
    public static final int N4 = 1615;
    @StyleableRes
    public static final int O4 = 1616;
    @StyleableRes
    public static final int P4 = 1617;
    @StyleableRes
    public static final int Q4 = 1618;
    @StyleableRes
    public static final int R4 = 1619;
    @StyleableRes
    public static final int S4 = 1620;
    @StyleableRes
    public static final int T4 = 1621;
    @StyleableRes
    public static final int U4 = 1622;
    @StyleableRes
    public static final int V4 = 1623;
    @StyleableRes
    public static final int W4 = 1624;
    @StyleableRes
    public static final int X4 = 1625;
    @StyleableRes
    public static final int Y4 = 1626;
    @StyleableRes
    public static final int Z4 = 1627;
    /**
     * First suffix-5 name: 1,316 + 312 = 1,628.
     */
    @StyleableRes
    public static final int a5 = 1628;
    @StyleableRes
    public static final int b5 = 1629;
    @StyleableRes
    public static final int c5 = 1630;
    @StyleableRes
    public static final int d5 = 1631;
    @StyleableRes
    public static final int e5 = 1632;
    @StyleableRes
    public static final int f5 = 1633;
    @StyleableRes
    public static final int g5 = 1634;
    @StyleableRes
    public static final int h5 = 1635;
    @StyleableRes
    public static final int i5 = 1636;
    @StyleableRes
    public static final int j5 = 1637;
    @StyleableRes
    public static final int k5 = 1638;
    @StyleableRes
    public static final int l5 = 1639;
    @StyleableRes
    public static final int m5 = 1640;
    @StyleableRes
    public static final int n5 = 1641;
    @StyleableRes
    public static final int o5 = 1642;
    @StyleableRes
    public static final int p5 = 1643;
    @StyleableRes
    public static final int q5 = 1644;
    @StyleableRes
    public static final int r5 = 1645;
    @StyleableRes
    public static final int s5 = 1646;
    @StyleableRes
    public static final int t5 = 1647;
    @StyleableRes
    public static final int u5 = 1648;
    @StyleableRes
    public static final int v5 = 1649;
    @StyleableRes
    public static final int w5 = 1650;
    @StyleableRes
    public static final int x5 = 1651;
    @StyleableRes
    public static final int y5 = 1652;
    @StyleableRes
    public static final int z5 = 1653;
    @StyleableRes
    public static final int A5 = 1654;
    @StyleableRes
    public static final int B5 = 1655;
    @StyleableRes
    public static final int C5 = 1656;
    @StyleableRes
    public static final int D5 = 1657;
    @StyleableRes
    public static final int E5 = 1658;
    @StyleableRes
    public static final int F5 = 1659;
    @StyleableRes
    public static final int G5 = 1660;
    @StyleableRes
    public static final int H5 = 1661;
    @StyleableRes
    public static final int I5 = 1662;
    @StyleableRes
    public static final int J5 = 1663;
    @StyleableRes
    public static final int K5 = 1664;
    @StyleableRes
    public static final int L5 = 1665;
    @StyleableRes
    public static final int M5 = 1666;
    @StyleableRes
    public static final int N5 = 1667;
    @StyleableRes
    public static final int O5 = 1668;
    @StyleableRes
    public static final int P5 = 1669;
    @StyleableRes
    public static final int Q5 = 1670;
    @StyleableRes
    public static final int R5 = 1671;
    @StyleableRes
    public static final int S5 = 1672;
    @StyleableRes
    public static final int T5 = 1673;
    @StyleableRes
    public static final int U5 = 1674;
    @StyleableRes
    public static final int V5 = 1675;
    @StyleableRes
    public static final int W5 = 1676;
    @StyleableRes
    public static final int X5 = 1677;
    @StyleableRes
    public static final int Y5 = 1678;
    @StyleableRes
    public static final int Z5 = 1679;
    /**
     * First suffix-6 name: 1,316 + 364 = 1,680.
     */
    @StyleableRes
    public static final int a6 = 1680;
    @StyleableRes
    public static final int b6 = 1681;
    @StyleableRes
    public static final int c6 = 1682;
    @StyleableRes
    public static final int d6 = 1683;
    @StyleableRes
    public static final int e6 = 1684;
    @StyleableRes
    public static final int f6 = 1685;
    @StyleableRes
    public static final int g6 = 1686;
    @StyleableRes
    public static final int h6 = 1687;
    @StyleableRes
    public static final int i6 = 1688;
    @StyleableRes
    public static final int j6 = 1689;
    @StyleableRes
    public static final int k6 = 1690;
    @StyleableRes
    public static final int l6 = 1691;
    @StyleableRes
    public static final int m6 = 1692;
    @StyleableRes
    public static final int n6 = 1693;
    @StyleableRes
    public static final int o6 = 1694;
    @StyleableRes
    public static final int p6 = 1695;
    @StyleableRes
    public static final int q6 = 1696;
    @StyleableRes
    public static final int r6 = 1697;
    @StyleableRes
    public static final int s6 = 1698;
    @StyleableRes
    public static final int t6 = 1699;
    @StyleableRes
    public static final int u6 = 1700;
    @StyleableRes
    public static final int v6 = 1701;
    @StyleableRes
    public static final int w6 = 1702;
    @StyleableRes
    public static final int x6 = 1703;
    @StyleableRes
    public static final int y6 = 1704;
    @StyleableRes
    public static final int z6 = 1705;
    @StyleableRes
    public static final int A6 = 1706;
    @StyleableRes
    public static final int B6 = 1707;
    @StyleableRes
    public static final int C6 = 1708;
    @StyleableRes
    public static final int D6 = 1709;
    @StyleableRes
    public static final int E6 = 1710;
    @StyleableRes
    public static final int F6 = 1711;
    @StyleableRes
    public static final int G6 = 1712;
    @StyleableRes
    public static final int H6 = 1713;
    @StyleableRes
    public static final int I6 = 1714;
    @StyleableRes
    public static final int J6 = 1715;
    @StyleableRes
    public static final int K6 = 1716;
    @StyleableRes
    public static final int L6 = 1717;
    @StyleableRes
    public static final int M6 = 1718;
    @StyleableRes
    public static final int N6 = 1719;
    @StyleableRes
    public static final int O6 = 1720;
    @StyleableRes
    public static final int P6 = 1721;
    @StyleableRes
    public static final int Q6 = 1722;
    @StyleableRes
    public static final int R6 = 1723;
    @StyleableRes
    public static final int S6 = 1724;
    @StyleableRes
    public static final int T6 = 1725;
    @StyleableRes
    public static final int U6 = 1726;
    @StyleableRes
    public static final int V6 = 1727;
    @StyleableRes
    public static final int W6 = 1728;
    @StyleableRes
    public static final int X6 = 1729;
    @StyleableRes
    public static final int Y6 = 1730;
    @StyleableRes
    public static final int Z6 = 1731;
    /**
     * First suffix-7 name: 1,316 + 416 = 1,732. This lap stops at r7 after 18 names.
     */
    @StyleableRes
    public static final int a7 = 1732;
    @StyleableRes
    public static final int b7 = 1733;
    @StyleableRes
    public static final int c7 = 1734;
    @StyleableRes
    public static final int d7 = 1735;
    @StyleableRes
    public static final int e7 = 1736;
    @StyleableRes
    public static final int f7 = 1737;
    @StyleableRes
    public static final int g7 = 1738;
    @StyleableRes
    public static final int h7 = 1739;
    @StyleableRes
    public static final int i7 = 1740;
    @StyleableRes
    public static final int j7 = 1741;
    @StyleableRes
    public static final int k7 = 1742;
    @StyleableRes
    public static final int l7 = 1743;
    @StyleableRes
    public static final int m7 = 1744;
    @StyleableRes
    public static final int n7 = 1745;
    @StyleableRes
    public static final int o7 = 1746;
    @StyleableRes
    public static final int p7 = 1747;
    @StyleableRes
    public static final int q7 = 1748;
    /**
     * Highest value in the whole file. Since 1 through 1,749 are all taken, 1,750 is the lowest
     * value a new constant in any group can use without renumbering.
     */
    @StyleableRes
    public static final int r7 = 1749;
  }

  public static final class ViewIds {
    /**
     * DrawableIds.f1 (740) plus 1, even though that group is declared far above.
     */
    @IdRes
    public static final int a = 741;
    @IdRes
    public static final int b = 742;
    @IdRes
    public static final int c = 743;
    @IdRes
    public static final int d = 744;
    @IdRes
    public static final int e = 745;
    @IdRes
    public static final int f = 746;
    @IdRes
    public static final int g = 747;
    @IdRes
    public static final int h = 748;
    @IdRes
    public static final int i = 749;
    @IdRes
    public static final int j = 750;
    @IdRes
    public static final int k = 751;
    @IdRes
    public static final int l = 752;
    @IdRes
    public static final int m = 753;
    @IdRes
    public static final int n = 754;
    @IdRes
    public static final int o = 755;
    @IdRes
    public static final int p = 756;
    @IdRes
    public static final int q = 757;
    @IdRes
    public static final int r = 758;
    @IdRes
    public static final int s = 759;
    @IdRes
    public static final int t = 760;
    @IdRes
    public static final int u = 761;
    @IdRes
    public static final int v = 762;
    @IdRes
    public static final int w = 763;
    @IdRes
    public static final int x = 764;
    @IdRes
    public static final int y = 765;
    @IdRes
    public static final int z = 766;
    /**
     * Uppercase begins: 741 + 26 = 767.
     */
    @IdRes
    public static final int A = 767;
    @IdRes
    public static final int B = 768;
    @IdRes
    public static final int C = 769;
    @IdRes
    public static final int D = 770;
    @IdRes
    public static final int E = 771;
    @IdRes
    public static final int F = 772;
    @IdRes
    public static final int G = 773;
    @IdRes
    public static final int H = 774;
    @IdRes
    public static final int I = 775;
    @IdRes
    public static final int J = 776;
    @IdRes
    public static final int K = 777;
    @IdRes
    public static final int L = 778;
    @IdRes
    public static final int M = 779;
    @IdRes
    public static final int N = 780;
    @IdRes
    public static final int O = 781;
    @IdRes
    public static final int P = 782;
    @IdRes
    public static final int Q = 783;
    @IdRes
    public static final int R = 784;
    @IdRes
    public static final int S = 785;
    @IdRes
    public static final int T = 786;
    @IdRes
    public static final int U = 787;
    @IdRes
    public static final int V = 788;
    @IdRes
    public static final int W = 789;
    @IdRes
    public static final int X = 790;
    @IdRes
    public static final int Y = 791;
    @IdRes
    public static final int Z = 792;
    /**
     * First suffix-0 name: 741 + 52 = 793.
     */
    @IdRes
    public static final int a0 = 793;
    @IdRes
    public static final int b0 = 794;
    @IdRes
    public static final int c0 = 795;
    @IdRes
    public static final int d0 = 796;
    @IdRes
    public static final int e0 = 797;
    @IdRes
    public static final int f0 = 798;
    @IdRes
    public static final int g0 = 799;
    /**
     * The reverse-lookup example from the class comment: 741 + 52 + 7 = 800.
     */
    @IdRes
    public static final int h0 = 800;
    @IdRes
    public static final int i0 = 801;
    @IdRes
    public static final int j0 = 802;
    @IdRes
    public static final int k0 = 803;
    @IdRes
    public static final int l0 = 804;
    @IdRes
    public static final int m0 = 805;
    @IdRes
    public static final int n0 = 806;
    @IdRes
    public static final int o0 = 807;
    @IdRes
    public static final int p0 = 808;
    @IdRes
    public static final int q0 = 809;
    @IdRes
    public static final int r0 = 810;
    @IdRes
    public static final int s0 = 811;
    @IdRes
    public static final int t0 = 812;
    @IdRes
    public static final int u0 = 813;
    @IdRes
    public static final int v0 = 814;
    @IdRes
    public static final int w0 = 815;
    @IdRes
    public static final int x0 = 816;
    @IdRes
    public static final int y0 = 817;
    @IdRes
    public static final int z0 = 818;
    @IdRes
    public static final int A0 = 819;
    @IdRes
    public static final int B0 = 820;
    @IdRes
    public static final int C0 = 821;
    @IdRes
    public static final int D0 = 822;
    @IdRes
    public static final int E0 = 823;
    @IdRes
    public static final int F0 = 824;
    @IdRes
    public static final int G0 = 825;
    @IdRes
    public static final int H0 = 826;
    @IdRes
    public static final int I0 = 827;
    @IdRes
    public static final int J0 = 828;
    @IdRes
    public static final int K0 = 829;
    @IdRes
    public static final int L0 = 830;
    @IdRes
    public static final int M0 = 831;
    @IdRes
    public static final int N0 = 832;
    @IdRes
    public static final int O0 = 833;
    @IdRes
    public static final int P0 = 834;
    @IdRes
    public static final int Q0 = 835;
    @IdRes
    public static final int R0 = 836;
    @IdRes
    public static final int S0 = 837;
    @IdRes
    public static final int T0 = 838;
    @IdRes
    public static final int U0 = 839;
    @IdRes
    public static final int V0 = 840;
    @IdRes
    public static final int W0 = 841;
    @IdRes
    public static final int X0 = 842;
    @IdRes
    public static final int Y0 = 843;
    @IdRes
    public static final int Z0 = 844;
    /**
     * First suffix-1 name: 741 + 104 = 845. The lap ends at T1.
     */
    @IdRes
    public static final int a1 = 845;
    @IdRes
    public static final int b1 = 846;
    @IdRes
    public static final int c1 = 847;
    @IdRes
    public static final int d1 = 848;
    @IdRes
    public static final int e1 = 849;
    @IdRes
    public static final int f1 = 850;
    @IdRes
    public static final int g1 = 851;
    @IdRes
    public static final int h1 = 852;
    @IdRes
    public static final int i1 = 853;
    @IdRes
    public static final int j1 = 854;
    @IdRes
    public static final int k1 = 855;
    @IdRes
    public static final int l1 = 856;
    @IdRes
    public static final int m1 = 857;
    @IdRes
    public static final int n1 = 858;
    @IdRes
    public static final int o1 = 859;
    @IdRes
    public static final int p1 = 860;
    @IdRes
    public static final int q1 = 861;
    @IdRes
    public static final int r1 = 862;
    @IdRes
    public static final int s1 = 863;
    @IdRes
    public static final int t1 = 864;
    @IdRes
    public static final int u1 = 865;
    @IdRes
    public static final int v1 = 866;
    @IdRes
    public static final int w1 = 867;
    @IdRes
    public static final int x1 = 868;
    @IdRes
    public static final int y1 = 869;
    @IdRes
    public static final int z1 = 870;
    @IdRes
    public static final int A1 = 871;
    @IdRes
    public static final int B1 = 872;
    @IdRes
    public static final int C1 = 873;
    @IdRes
    public static final int D1 = 874;
    @IdRes
    public static final int E1 = 875;
    @IdRes
    public static final int F1 = 876;
    @IdRes
    public static final int G1 = 877;
    @IdRes
    public static final int H1 = 878;
    @IdRes
    public static final int I1 = 879;
    @IdRes
    public static final int J1 = 880;
    @IdRes
    public static final int K1 = 881;
    @IdRes
    public static final int L1 = 882;
    @IdRes
    public static final int M1 = 883;
    @IdRes
    public static final int N1 = 884;
    @IdRes
    public static final int O1 = 885;
    @IdRes
    public static final int P1 = 886;
    @IdRes
    public static final int Q1 = 887;
    @IdRes
    public static final int R1 = 888;
    @IdRes
    public static final int S1 = 889;
    /**
     * Last view id, one below IntegerIds.a (891). A new view id cannot take 891 without clashing,
     * so it needs 1,750 or higher.
     */
    @IdRes
    public static final int T1 = 890;
  }
}
