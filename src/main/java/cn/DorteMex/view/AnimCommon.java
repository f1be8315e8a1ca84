/*
 * Keeps one shared x/y offset pair that setOffset overwrites and reset zeroes.
 */
package cn.DorteMex.view;

public class AnimCommon {
	public static int offsetX = 0;
	public static int offsetY = 0;
	
	public static void setOffset(int x, int y){
		offsetX = x;
		offsetY = y;
	}
	
	public static void reset(){
		offsetX = 0;
		offsetY = 0;
	}

}
