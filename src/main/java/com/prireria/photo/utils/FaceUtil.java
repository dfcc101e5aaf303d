/*
 * Finds faces in a bitmap and turns each detector hit into a FaceTO. findFaces reads each face's
 * eye midpoint and eye distance, gets a clamped box from face2Rect and estimates eye, mouth and
 * chin points from that distance. It shifts the eye points into view coordinates and feeds them to
 * calcAngles for the rotation.
 */
package com.prireria.photo.utils;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.wysaid.myUtils.ImageUtil;

/**
 * Face utility class 
 * 
 */
public class FaceUtil {
	private static final String TAG = "FaceUtil";
	
	/**
	 * Returns a new list each call; an exception logs and yields the faces added before it,
	 * possibly none.
	 */
	public static List<FaceTO> findFaces(Bitmap bmp, int viewWidth, int viewHeight) {
		List <FaceTO> faceList= new ArrayList<FaceTO>();
 		try
		{
			ImageUtil.FaceRects faceRects = ImageUtil.findFaceByBitmap(bmp,20);
			
			String content = "";
			// With imageScaling fixed at 1 the offset centers the unscaled bitmap: a 1000x1000
			// bitmap in a 1080x1920 view gives origin (40, 460).
			float imageScaling=1;
			PointF originPos = new PointF();
			
			originPos.x = (viewWidth - (bmp.getWidth() * imageScaling)) / 2.0f;
			originPos.y = (viewHeight - (bmp.getHeight() * imageScaling)) / 2.0f;

			PointF leftEye;
			PointF rightEye;
			PointF mouth;
			PointF chin;

			if(faceRects.numOfFaces>0) {
				for (int i = 0;i<faceRects.numOfFaces;i++){
					FaceTO faceTO = new FaceTO();   
					content = ""; 
					faceTO.face =faceRects.faces[i];
					PointF pnt = new PointF();
					faceTO.face.getMidPoint(pnt);
					faceTO.pos = pnt;
					faceTO.rect = face2Rect(faceTO.face,bmp.getWidth(),bmp.getHeight());
					// Midpoint (200, 300) with eye distance 80 gives eyes (160, 300) and (240,
					// 300), mouth (200, 380), chin (200, 420).
					float eyeDis = faceTO.face.eyesDistance();
					float halfEyeDis = eyeDis/2;
					content += String.format("准确率: %g, 人脸中心 %g, %g, 眼间距: %g\n",faceTO.face.confidence(),  pnt.x, pnt.y, eyeDis);
					faceTO.leftEyePos = new PointF(pnt.x - halfEyeDis, pnt.y);
					faceTO.rightEyePos = new PointF(pnt.x + halfEyeDis, pnt.y);
					faceTO.mouthPos = new PointF(pnt.x, pnt.y + eyeDis);
					faceTO.chinPos = new PointF(pnt.x, pnt.y + eyeDis * 1.5f);

					leftEye = new PointF(faceTO.leftEyePos.x * imageScaling + originPos.x, faceTO.leftEyePos.y * imageScaling + originPos.y);
					rightEye = new PointF(faceTO.rightEyePos.x * imageScaling + originPos.x, faceTO.rightEyePos.y * imageScaling + originPos.y);
					mouth = new PointF(faceTO.mouthPos.x * imageScaling + originPos.x, faceTO.mouthPos.y * imageScaling + originPos.y);
					chin = new PointF(faceTO.chinPos.x * imageScaling + originPos.x, faceTO.chinPos.y * imageScaling + originPos.y);

					// Both eyes share one y and the offset shifts them equally, so dx is the eye
					// distance, dy is 0, and the angle comes out 0.
					float angle = calcAngles(rightEye, leftEye);
					faceTO.rotation=angle;
					faceList.add(faceTO);

				}
			}
			
			return faceList;
			
 		} catch (Exception e) { 
			Log.e(TAG, Log.getStackTraceString(e));
			return faceList;
	}
	}
	

	// Angle in degrees of the line from the left eye to the right eye
	private static float calcAngles( PointF rightEyePos, PointF leftEyePos)
	{
		double dx = rightEyePos.x - leftEyePos.x;
		double dy = rightEyePos.y - leftEyePos.y;

		double hypotenuse = Math.sqrt(dx*dx+dy*dy);
		if(hypotenuse<0.001){
			return 0;
		}

		// asin spans -90 to 90 degrees; with dx >= 0 negatives move to 270–360, dx < 0 mirrors to
		// 90–270, so the result lies in [0, 360): dx -1, dy 0 gives 180.
		double angle =  Math.asin( dy/hypotenuse );

		if( dx >= 0 )
		{	
			if(dy < 0)
			{
				angle += 2.0*Math.PI;
			}
		}
		else
		{
			angle = Math.PI - angle;
		}
		return (float)(180.0*angle/Math.PI);	
	}

	// Face rectangle derived from the eyes' midpoint and distance, clamped to the image
	public static Rect face2Rect(FaceDetector.Face face, int imgwidth, int imgheight) {   
		PointF midpoint = new PointF(); 
		face.getMidPoint(midpoint);   
		double eyesDistance = face.eyesDistance();  
	    // One eye distance left and above the midpoint, two wide, three tall: midpoint (200, 300),
	    // distance 80 gives (120, 220)-(280, 460).
	    int rectX = (int)Math.floor(midpoint.x - 1.0*eyesDistance);  
	    int rectY = (int)Math.floor(midpoint.y - 1.0*eyesDistance);  
	    int rectWidth = (int)Math.ceil(2.0*eyesDistance);  
	    int rectHeight = (int)Math.ceil(3.0*eyesDistance);    
	    //To process the potential exceeding the boundary case   
	    if (rectX < 0) rectX = 0;  
	    // Clamping moves the edge but keeps the size: midpoint y 50, distance 80 gives top 0 and
	    // bottom 240, not 210, before the height cut below.
	    if (rectY < 0) rectY = 0;  
	    if( rectY +rectHeight > imgheight)  rectHeight = imgheight-rectY;  
	    if( rectX +rectWidth > imgwidth) rectWidth = imgwidth - rectX;  

		Rect rect = new Rect();  
		rect.set(rectX, rectY, rectX+rectWidth, rectY+rectHeight);  
	    return rect;  
	} 
}
