/*
 * Static helpers that reorder and rotate raw YUV 4:2:0 frames held in byte arrays, where a
 * width*height luma plane is followed by width*height/2 chroma bytes. Each method reads a source
 * array and either returns a new array or writes into one the caller supplies; none keep state.
 */
package com.dramerio.mobile.live.api;

import java.nio.ByteBuffer;

public class NV12Convertor {
	/** nv12格式：yyyy是一个Y分量平面，UVUV依次排列的UV数据平面 */
	/** nv21格式：yyyy是一个Y分量平面，VUVU依次排列的UV数据平面 */

	/** YUV420SemiPlanar */

	/** i420格式：yyyy是一个Y分量平面，UU是一个U分量平面，VV是一个V分量平面 */
	/** 各个平面连续存储，没有跨距 */	
	
	public static byte[] NV21ToI420(byte[] nv21_byte, int j, int k) {
		// For 640x480, ySize is 307200 and the result is 460800 bytes; null input returns null
		// only after that array is allocated.
		int ySize = j * k;
		/** NV21 的Y分量 散列直接拷贝到I420 Y */
		byte[] i420 = new byte[ySize * 3 / 2];
		if (nv21_byte == null) {
			return null;
		}

		System.arraycopy(nv21_byte, 0, i420, 0, ySize);
		int v_u_inner = 0;
		/** 计算NV21的UV分量偏移UV的差距 */	
		/**
		 * NV21:VUVUVU UV
		 */
		for (; v_u_inner < ySize / 4; v_u_inner++) {
			// U fills the quarter-plane right after Y and V the one at ySize + ySize/4; at index
			// 0, U comes from ySize+1 and V from ySize.
			i420[ySize + v_u_inner] = nv21_byte[ySize + 2 * v_u_inner
					+ 1];
			i420[ySize + ySize / 4 + v_u_inner] = nv21_byte[2 * v_u_inner
					+ ySize];
		}
		return i420;
	}
	
	public static byte[] NV21ToNV12(byte[] nv21_byte, int j, int k) {
		int ySize = j * k;
		byte[] nv12 = new byte[ySize * 3 / 2];
		if (nv21_byte == null) {
			return null;
		}
		System.arraycopy(nv21_byte, 0, nv12, 0, ySize);
		for (int i = 0; i < ySize; i++) {
			nv12[i] = nv21_byte[i];
		}
		// 交换每对V,U
		for (int i = 0; i < ySize / 2; i += 2) {
			// Stepping by 2 walks chroma pairs: this loop moves each even-offset byte to the odd
			// slot, and the next loop moves each odd byte to the even slot.
			nv12[ySize + i + 1] = nv21_byte[ySize + i];
		}
		for (int i = 0; i < ySize / 2; i += 2) {
			nv12[ySize + i] = nv21_byte[ySize + i + 1];
		}
		return nv12;
	}
    
	//YUV420旋转90度    
	public static void YUV420Rotate90(byte[]  dst, byte[] src, int width, int heigth)  {  
		// Writes into dst, which must hold width*height*3/2 bytes; luma is emitted column by
		// column from the top row down, e.g. 4x2 gives src[0], src[4], src[1], src[5]. Zero sizes
		// skip all loops.
		int wh = 0;  
		int uvHeight = 0;  
		if(width != 0 && heigth != 0) {  
			wh = width * heigth; 
			uvHeight = heigth >> 1; //uvHeight = height / 2 
		}   
		//旋转Y   
		int k = 0;  
		for(int i = 0; i < width; i++) {  
			int nPos = 0;  
			for(int j = 0; j < heigth; j++) {  
				dst[k] = src[nPos+i];      
				k++;   
				nPos += width;  
			}     
		}  
		//旋转U   
	    for(int i = 0; i < width; i+=2) {  
	    	int nPos = wh;  
	    	for(int j = 0; j < uvHeight; j++) {  
	    		//U,V交错存放，按对拷贝
	    		dst[k] = src[nPos+i];  
	    		dst[k+1] = src[nPos+i+1]; 
	    		k+=2; 
	    		nPos += width;  
	    	}  
		}  
	 }

	//YUV420旋转-90度   
	public static void YUV420spRotateNegative90(byte[]  dst, byte[] src, int width, int heigth)  
	{  
		// Columns are read from the right edge inward; for 4x2, luma starts src[3], src[7],
		// src[2], src[6], and chroma pairs also start from the rightmost pair with their order
		// kept.
		int wh = 0;  
		int uvHeight = 0;  
		if(width != 0 && heigth != 0) {  
			wh = width * heigth; 
			uvHeight = heigth >> 1; //uvHeight = height / 2   
		}  
		//旋转Y   
		int k = 0;  
		for(int i = 0; i < width; i++) {  
			int nPos = width-1;  
			for(int j  = 0;  j < heigth;  j++) {  
				dst[k] = src[nPos-i];  
				k++;  
				nPos += width;     
			}  
		}  
		//旋转U   
		for(int i = 0; i < width; i+=2) {  
			int nPos = wh+width-1;  
			for(int j = 0; j < uvHeight; j++) {  
				dst[k] = src[nPos - i -1];  
				dst[k+1] = src[nPos - i];  
				k+=2;  
				nPos += width;  
			}  
		}  
	}
	
	
	public static byte[] nv21ToI420(final byte[] src, final int width, final int height) {  
		// Output matches src in length; three windows over data take Y, U at width*height and V at
		// width*height*5/4, and each put advances only its own window.
		byte[] data = new byte[src.length];

		ByteBuffer yBuffer = ByteBuffer.wrap(data, 0, width * height);
		ByteBuffer uBuffer = ByteBuffer.wrap(data, width * height, width * height / 4);
		ByteBuffer vBuffer = ByteBuffer.wrap(data, width * height + width * height / 4, width * height / 4);
		yBuffer.put(src, 0, width * height);
		// Even chroma bytes go to the V window and odd ones to U, up to src.length.
		for (int i=width * height; i<src.length; i+=2) {
			vBuffer.put(src[i]);
			uBuffer.put(src[i+1]);
		}

		return data;
	} 
	
	public static byte[] rotateYUV420Degree90(final byte [] data, final int imageWidth, final int imageHeight) {  
		// Luma rows come from source columns read bottom to top, e.g. 4x2 gives data[4], data[0],
		// data[5], data[1].
		byte [] dst = new byte[imageWidth*imageHeight*3/2];  
		//旋转Y  
		int k = 0;  
		for (int i = 0; i < imageWidth; i++) {  
			for (int j = imageHeight - 1; j >= 0; j--) {  
				dst[k] = data[j * imageWidth + i];  
				k++;  
			}  
		}  
		//旋转UV，从末尾向前填充
		k = imageWidth * imageHeight * 3 / 2 - 1;  
		for (int i = imageWidth - 1; i > 0; i -= 2) {  
			for (int j = 0; j < imageHeight / 2; j++) {  
				int nPos = j * imageWidth + imageWidth * imageHeight;  
				dst[k] = data[nPos + i];  
				k--;  
				dst[k] = data[i - 1 + nPos];  
				k--;  
			}  
		}  
		return dst;  
	} 
	
	public static byte[] rotateYUV420Degree180(final byte [] data, final int imageWidth, final int imageHeight) {  
		byte [] dst = new byte[imageWidth*imageHeight*3/2];  
		int i = 0;  
		int count = 0;  
		// Luma is simply reversed byte by byte.
		for (i = imageWidth*imageHeight-1; i>=0; i--) {  
			dst[count] = data[i];  
			count++;  
		}  

		// Chroma pairs are taken from the end but keep their internal order: source offsets n-2
		// and n-1 become the first chroma pair.
		for (i = dst.length - 1; i >= imageWidth*imageHeight; i -= 2) {  
			dst[count++] = data[i-1];  
			dst[count++] = data[i];  
		}  
		return dst;  
	}
	
	public static byte[] rotateYUV420Degree270(final byte [] data, final int imageWidth, final int imageHeight) {  
		// Allocates its own output, then walks luma column by column from the top row down, e.g.
		// 4x2 gives data[0], data[4], data[1], data[5], followed by chroma pairs column pair by
		// column pair.
		byte [] dst = new byte[imageWidth*imageHeight*3/2];  
		int wh = 0;  
		int uvHeight = 0;  
		if (imageWidth != 0 || imageHeight != 0) {  
			wh = imageWidth * imageHeight;  
			uvHeight = imageHeight >> 1;  
		} 
		// 旋转Y  
		int k = 0;  
		for (int i = 0; i < imageWidth; i++) {  
			int nPos = 0;  
			for (int j = 0; j < imageHeight; j++) {  
				dst[k] = data[nPos + i];  
				k++;  
				nPos += imageWidth;  
			}  
		}  
		for (int i = 0; i < imageWidth; i += 2) {  
			int nPos = wh;  
			for (int j = 0; j < uvHeight; j++) {  
				dst[k] = data[nPos + i];  
				dst[k + 1] = data[nPos + i + 1];  
				k += 2;  
				nPos += imageWidth;  
			}  
		}  
		return dst;  
	}
}
