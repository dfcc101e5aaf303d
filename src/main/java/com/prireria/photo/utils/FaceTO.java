/*
 * Plain mutable record for one detected face: the detector result, a bounding rectangle, midpoint,
 * estimated mouth, eye and chin points, and rotation.
 */
package com.prireria.photo.utils;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;

public class FaceTO {
	
	public FaceDetector.Face face;
	public Bitmap image;
	public Rect  rect;  
    public PointF pos;  
    public PointF mouthPos;
    public PointF leftEyePos;
    public PointF rightEyePos;
    public PointF chinPos;
	public float rotation;  
	public float halfWidth;  
	public float halfHeight;  
	
	

}
