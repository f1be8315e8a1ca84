/*
 * Converts text of the form rgb(r, g, b) into a color string starting with '#', building two
 * characters per channel from the channel's quotient and remainder by 16.
 */
package galsalio;

public class ColorUtils {

    /**
     * 获取颜色值
     */
    public static String toHexColor(String rgbText) {
        String rHex = "";
        String gHex = "";
        String bHex = "";
        String tempColor = rgbText;
        int left = tempColor.indexOf("(");
        int right = tempColor.indexOf(")");
        int r = 0, g = 0, b = 0;
        // Needs both parentheses with ')' after '(' and exactly three comma-separated parts,
        // otherwise all channels stay 0; Integer.valueOf throws NumberFormatException on a
        // non-numeric part, and a null input throws at indexOf.
        if (left > -1 && right > -1 && right > left) {
            String rgbS = tempColor.substring(left + 1, right);
            String[] rgbSplit = rgbS.split(",");
            if (rgbSplit.length == 3) {
                r = Integer.valueOf(rgbSplit[0].trim());
                g = Integer.valueOf(rgbSplit[1].trim());
                b = Integer.valueOf(rgbSplit[2].trim());
            }
        }
        // High digit is value / 16 and low digit value % 16, e.g. rgb(52, 18, 7): 52 gives 3 and
        // 4, 18 gives 1 and 2, 7 gives 0 and 7, so the result is #341207.
        int hexTemp = r / 16;
        String hexRH = (hexTemp == 10) ? "" : (hexTemp == 11) ? "" : (hexTemp == 12) ? "" :
                (hexTemp == 13) ? "" :
                        (hexTemp == 14) ? "" :
                                (hexTemp == 15) ? "" : (hexTemp + "");
        hexTemp = r % 16;
        String hexRL = (hexTemp == 10) ? "" : (hexTemp == 11) ? "" : (hexTemp == 12) ? "" :
                (hexTemp == 13) ? "" :
                        (hexTemp == 14) ? "" :
                                (hexTemp == 15) ? "" : (hexTemp + "");
        rHex = hexRH + hexRL;

        hexTemp = g / 16;
        String hexGH = (hexTemp == 10) ? "" : (hexTemp == 11) ? "" : (hexTemp == 12) ? "" :
                (hexTemp == 13) ? "" :
                        (hexTemp == 14) ? "" :
                                (hexTemp == 15) ? "" : (hexTemp + "");
        hexTemp = g % 16;
        String hexGL = (hexTemp == 10) ? "" : (hexTemp == 11) ? "" : (hexTemp == 12) ? "" :
                (hexTemp == 13) ? "" :
                        (hexTemp == 14) ? "" :
                                (hexTemp == 15) ? "" : (hexTemp + "");
        gHex = hexGH + hexGL;

        hexTemp = b / 16;
        String hexBH = (hexTemp == 10) ? "" : (hexTemp == 11) ? "" : (hexTemp == 12) ? "" :
                (hexTemp == 13) ? "" :
                        (hexTemp == 14) ? "" :
                                (hexTemp == 15) ? "" : (hexTemp + "");
        hexTemp = b % 16;
        String hexBL = (hexTemp == 10) ? "" : (hexTemp == 11) ? "" : (hexTemp == 12) ? "" :
                (hexTemp == 13) ? "" :
                        (hexTemp == 14) ? "" :
                                (hexTemp == 15) ? "" : (hexTemp + "");
        bHex = hexBH + hexBL;
        String hexColor = "#" + rHex + gHex + bHex;
        return hexColor;
    }
}
