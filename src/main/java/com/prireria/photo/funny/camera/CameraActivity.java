/*
 * Shows a live camera preview with selectable filters and lets the user place stickers, snap
 * images and styled text over it, then captures, composites and saves a JPEG. onCreate calls
 * prepare first, which binds the GL camera view and computes gridHeight, then builds the filter
 * strip, sticker overlay, text editor, snap grid and ads, which read those fields. Tool buttons go
 * through showBox and invisibleBoxes, so opening one panel closes the others. The chosen filter
 * string lives in currentConfStr and is reused at capture and on resume. A capture plays a click
 * sound and passes the bitmap to save, which draws the overlay on it, writes the file under a
 * persisted counter and opens PublishActivity.
 */
package com.prireria.photo.funny.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.prireria.photo.tools.sticker.Addon;
import com.prireria.photo.tools.sticker.EffectUtil;
import com.prireria.photo.tools.sticker.FUApp;
import com.prireria.photo.tools.sticker.MyImageViewDrawableOverlay;
import com.prireria.photo.utils.Constant;
import com.prireria.photo.utils.Helper;
import com.prireria.photo.utils.ImageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.wysaid.camera.CameraInstance;
import org.wysaid.myUtils.MsgUtil;
import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.CameraRecordGLSurfaceView;

@SuppressLint("InlinedApi")
public class CameraActivity extends Activity
{
	/**
	 * Id source for snap stickers; it is incremented before each use, so the first snap added gets
	 * id 1.
	 */
	int snapid =0;
	/**
	 * Id source for text stickers; it is post-incremented in addText, so the first text gets id 0.
	 */
	int textIndex = 0;
	private RecyclerView recyclerView;
	/**
	 * Filter config last picked from the strip. It stays null until a filter is chosen, and it is
	 * passed to takePicture and reapplied in onResume.
	 */
	private String currentConfStr;
	private SeekBar seekBar;
	private ImageView effectBtn, snapBtn,captureBtn;
	private InterstitialAd interstitial;
	private CameraRecordGLSurfaceView mCameraView;
	private LinearLayout stickerBox,filterBox,textBox,snapBox;
	private ViewGroup wrapper;
	private MyImageViewDrawableOverlay drawableOverlay;
	private GridView stickerGridView;
	private EditText editText;
	/**
	 * Sticker ids the grid currently shows. The click handler indexes this array by grid position,
	 * so it must always be swapped together with the grid's adapter.
	 */
	private int[] currentStickerItems;
	private Typeface[] typeFaces;
	/**
	 * Filter configs whose positions match the filter strip's items; clickOnMenu is given
	 * configStrs[position] for the tapped item.
	 */
	private String[] configStrs;
	
	private RecyclerFilterItemAdapter adapter;
	
	/**
	 * Height shared by the snap, sticker and font grids: a quarter of the screen height, set in
	 * prepare.
	 */
	private int gridHeight;
	private static final String TAG = "CameraActivity";
	/**
	 * Static handle to the activity, set during prepare and returned by getInstance.
	 */
	public static CameraActivity mCurrentInstance = null;
	/**
	 * Posts the toast through the camera view, so it runs on the UI thread even when called from a
	 * camera or processing callback.
	 */
	private void showText(final String msg)
	{
		mCameraView.post(new Runnable()
		{
			@Override
			public void run()
			{
				MsgUtil.toastMsg(CameraActivity.this, msg);
			}
		});
	}
	FaceDemoView mFaceDemoView;

	/**
	 * Registers a per-frame bitmap callback. On each frame it runs face tracking and, when a face
	 * is found, draws white circles of radius 5 at both eyes, the nose, the mouth and the jaw
	 * directly onto that frame bitmap. Setup errors are logged rather than thrown.
	 */
	private void prepareRealtimeProcess()
	{
		try {
			mCameraView.startRealtimeProcess(new CameraGLSurfaceView.RealtimeBitmapCallback() {
				@Override
				public void processingBitmap(Bitmap bmp) {
					Log.e(TAG, "realtime is started  : " + bmp.getWidth());
					// A tracker is created for every frame, and the null check skips detection
					// when none is returned.
					CGEFaceTracker tracker = CGEFaceTracker.createFaceTracker();

					if (tracker != null) {
						CGEFaceTracker.FaceResultSimple result = tracker.detectFaceWithSimpleResult(bmp, true);

						// A null left-eye position is treated as no face, and the other landmark
						// points are read only after this check.
						if (result != null && result.leftEyePos != null) {
							Log.i("wysaid", String.format("LeftEye: %g, %g, rightEye: %g, %g, nose: %g, %g, mouth: %g, %g, jaw: %g, %g",
									result.leftEyePos.x, result.leftEyePos.y,
									result.rightEyepos.x, result.rightEyepos.y,
									result.nosePos.x, result.nosePos.y,
									result.mouthPos.x, result.mouthPos.y,
									result.jawPos.x, result.jawPos.y
							));

							Canvas cvs = new Canvas(bmp);
							Paint paint = new Paint();
							paint.setStrokeWidth(3.0f);
							paint.setColor(0xffffffff);

							cvs.drawCircle(result.leftEyePos.x, result.leftEyePos.y, 5.0f, paint);
							cvs.drawCircle(result.rightEyepos.x, result.rightEyepos.y, 5.0f, paint);
							cvs.drawCircle(result.nosePos.x, result.nosePos.y, 5.0f, paint);
							cvs.drawCircle(result.mouthPos.x, result.mouthPos.y, 5.0f, paint);
							cvs.drawCircle(result.jawPos.x, result.jawPos.y, 5.0f, paint);
						}
					}
				}
			}, true);
		}catch (Exception e)
		{
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Binds the capture, tool and camera-switch buttons, the intensity bar, and the camera view's
	 * size, layering, creation and tap-to-focus settings. Any exception stops the remaining setup
	 * and is only logged.
	 */
	private void prepare()
	{
		try
		{
			mFaceDemoView = (FaceDemoView) findViewById(R.id.faceDemoView);


			Bitmap eye = BitmapFactory.decodeResource(getResources(), R.drawable.adjust_face_eye);
			Bitmap mouth = BitmapFactory.decodeResource(getResources(), R.drawable.adjust_face_mouth);
			Bitmap chin = BitmapFactory.decodeResource(getResources(), R.drawable.adjust_face_chin);
			mFaceDemoView.loadResources(eye, mouth, chin);

			// With a 1920-pixel-high screen, each tool grid becomes 480 pixels tall.
			gridHeight = FUApp.getApp().getScreenHeight() / 4;
			captureBtn = (ImageView) findViewById(R.id.captureBtn);
			captureBtn.setOnClickListener(new View.OnClickListener()
			{	
				@Override
				public void onClick(View v)
				{
					// The capture carries the filter string selected at the moment of the tap.
					mCameraView.takePicture(new CameraGLSurfaceView.TakePictureCallback()
	                {
	                    @Override
	                    public void takePictureOK(final Bitmap bmp)
	                    {
							// A new player is created for every shot and releases itself when the click ends.
							MediaPlayer soundPlayer = MediaPlayer.create(CameraActivity.this, R.raw.click);
							soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
							{
								@Override
								public void onCompletion(MediaPlayer mp)
								{
									mp.release();
								}
							});
							soundPlayer.start();
	                        // The frame is recycled only after save returns, because save reads
	                        // from it synchronously.
	                        save(bmp);
	                        bmp.recycle();
	                    }
	                }, null, currentConfStr, 1.0f, true);
				}
			});

			findViewById(R.id.stickerBtn).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showBox(v);
				}
			});

			findViewById(R.id.textBtn).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					showBox(arg0);
				}
			});

			findViewById(R.id.snapBtn).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					showBox(arg0);
				}
			});
			
			effectBtn = (ImageView)findViewById(R.id.effectBtn);
			effectBtn.setOnClickListener(new View.OnClickListener()
			{	
				@Override
				public void onClick(View arg0)
				{
					showBox(arg0);
				}
			});



			findViewById(R.id.switchCamera).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Log.e(TAG, "Switch Camera 1 !!!!!!!!!!!!!!");
					mCameraView.switchCamera();
					Log.e(TAG, "Switch Camera  2 !!!!!!!!!!!!!!");
				}
			});


			// The click listeners above use mCameraView only when they fire, so binding it after
			// they are attached works.
			mCameraView = (CameraRecordGLSurfaceView) findViewById(R.id.myGLSurfaceView);
			
			mCameraView.presetCameraForward(false);
			mCameraView.setFitFullView(true);
			seekBar = (SeekBar) findViewById(R.id.seekBar);
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
			{
				@Override
				public void onStopTrackingTouch(SeekBar seekBar)
				{
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar)
				{
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser)
				{
					// Progress is divided by 100, so a thumb at 75 gives a filter intensity of
					// 0.75.
					float intensity = progress/100.0f;
					mCameraView.setFilterIntensity(intensity);
				}
			});
			
			
			mCurrentInstance =  this;
			mCameraView.presetRecordingSize(480, 640);
			mCameraView.setZOrderOnTop(false);
			mCameraView.setZOrderMediaOverlay(true);
			mCameraView.setOnCreateCallback(new CameraGLSurfaceView.OnCreateCallback()
			{
				
				@Override
				public void createOver(boolean success)
				{
					if(success)
					{
						Log.i(TAG, "view 创建成功");
					}
					else
					{
						Log.e(TAG, "view 创建失败!");
					}
				}
			});
		
			
			
			// Only ACTION_DOWN triggers focusing. Returning true for every event keeps the whole
			// gesture with this listener.
			mCameraView.setOnTouchListener(new View.OnTouchListener()
			{			
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					switch(event.getActionMasked())
					{
						case MotionEvent.ACTION_DOWN:
						{
							Log.i(TAG, String.format("Tap to focus: %g, %g", event.getX(), event.getY()));

							// Focus point is given relative to the view size (0..1)
							final float focusX = event.getX() / mCameraView.getWidth();
							// Normalised tap position: a tap at 540,960 on a 1080x1920 view gives
							// 0.5, 0.5.
							final float focusY = event.getY() / mCameraView.getHeight();
							mCameraView.focusAtPoint(focusX, focusY, new Camera.AutoFocusCallback() {
								@Override
								public void onAutoFocus(boolean success, Camera camera) {
									if(success)
									{
										Log.e(TAG, String.format("Focus OK, pos: %g, %g",focusX,focusY));
									} else
									{
										Log.e(TAG, String.format("Focus failed, pos: %g, %g",focusX,focusY));
										// When focusing on the tapped point fails, the camera
										// falls back to continuous video focus.
										mCameraView.cameraInstance().setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
									}
								}
							});
							break;
						}
					}
					return true;
				}
			});
			
			mCameraView.setPictureSize(600, 800, true);
			
		}catch (Exception e)
		{
			Log.e(TAG, Log.getStackTraceString(e));
		}
		
	}

	

	/**
	 * Fills the snap grid. Each tap loads asset "snap/N.png", where N is the position plus 1, so
	 * the first cell gives snap/1.png. That image is added to the shared overlay under a fresh
	 * snapid.
	 */
	private void prepareSnap()
	{
        try{     
            snapBox = (LinearLayout)findViewById(R.id.snap_box);
            GridView snapGridView = (GridView)findViewById(R.id.snap_box_grid);
            snapGridView.setAdapter(new ImageAdapter(this, Constant.SNAP_ITEMS,"S"));
            snapGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id)
                {                   
                    snapid++;
                    final Addon addon = new Addon(snapid);
                    addon.setBitmap(ImageManager.getBitmapFromAsset(getApplicationContext(), "snap/" + (position+1)+".png"));
                    EffectUtil.addStickerImage(drawableOverlay, CameraActivity.this, addon,new EffectUtil.StickerCallback()
					{
						@Override
						public void onRemoveSticker(Addon addon) {

						}
					});
                }
            });
            ViewGroup.LayoutParams params =  snapGridView.getLayoutParams();
            params.height = gridHeight;
            snapGridView.setLayoutParams(params);
        }catch (Exception e)
        {
        	Log.e(TAG, Log.getStackTraceString(e));
        }
    }                                        											 
														  											  

	/**
	 * Inflates a full-screen drawable overlay and adds it to the wrapper above the preview. This
	 * overlay receives every sticker, snap and text item, and save draws it onto the captured
	 * photo. It then fills the sticker grid with the people category.
	 */
	@SuppressLint("InflateParams")
	private void prepareSticker()
	{
		try
		{
			wrapper = (ViewGroup) findViewById(R.id.wrapper);
			View view = LayoutInflater.from(this).inflate(R.layout.view_drawable_overlay,null);
			drawableOverlay = (MyImageViewDrawableOverlay)view.findViewById(R.id.drawable_overlay);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(FUApp.getApp().getScreenWidth(),FUApp.getApp().getScreenHeight());
			drawableOverlay.setLayoutParams(params);
			view.setLayoutParams(params);
			wrapper.addView(view);

			stickerBox = (LinearLayout)findViewById(R.id.sticker_box);
			stickerGridView = (GridView)findViewById(R.id.sticker_box_grid);
			ViewGroup.LayoutParams gridParams =  stickerGridView.getLayoutParams();
			gridParams.height = gridHeight;
			stickerGridView.setLayoutParams(gridParams);
			
			currentStickerItems = Constant.STICKER_EMOJI_PEOPLE_ITEMS;
			
			stickerGridView.setAdapter(new ImageAdapter(this, currentStickerItems,"S"));
			stickerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id)
				{	
					// The sticker is built from the id found at the tapped position in the array
					// the grid currently shows.
					Addon addon = new Addon(currentStickerItems[position]);
					EffectUtil.addStickerImage(drawableOverlay, CameraActivity.this, addon,new EffectUtil.StickerCallback()
					{
						
						@Override
						public void onRemoveSticker(Addon addon) {
							
						}
					});
				}
			});
		}catch (Exception e)
		{
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}
	
	
	
	/**
	 * Loads every font under assets/fonts, wires the font grid and color picker to the edit field,
	 * and wires the accept, close and tab buttons. If the fonts folder is empty, the index -1
	 * below throws and the catch logs it, so none of the later listeners in this method are
	 * attached.
	 */
	private void prepareText()
	{
        try{
            textBox = (LinearLayout)findViewById(R.id.text_box);
            editText = (EditText)findViewById(R.id.text_view);
            final String[] fontList = getResources().getAssets().list("fonts");
            typeFaces = new Typeface[fontList.length];
            for(int i=0; i<fontList.length; i++)
            {
                typeFaces[i] = Typeface.createFromAsset(getAssets(), "fonts/"+fontList[i]);
            }

			final ColorPicker textColorPicker = (ColorPicker)findViewById(R.id.text_color);
			textColorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
				@Override
				public void onColorChanged(int color)
				{
					editText.setTextColor(color);
				}
			});

            // The default typeface is index 10 when there are more than 10 fonts, otherwise the
            // last one; with 4 fonts, index 3 is used.
            if(typeFaces.length>10) {
                editText.setTypeface(typeFaces[10]);
            }else{
                editText.setTypeface(typeFaces[typeFaces.length-1]);
            }
            final GridView gridView = (GridView)findViewById(R.id.font_box_grid);
            gridView.setAdapter(new GridFontItemAdapter(this,typeFaces));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id)
                {  
                    editText.setTypeface(typeFaces[position]);
                }
            });
            ViewGroup.LayoutParams params =  gridView.getLayoutParams();
            params.height = gridHeight;
            gridView.setLayoutParams(params);

			// Accept adds a sticker only for text that is not blank after trimming. In every case
			// it then clears the field, hides the keyboard and closes all panels, because the
			// accept id matches no tool button.
			findViewById(R.id.accept).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    String text = editText.getText().toString();
                    if(text.trim().length()>0)
                    {
                        addText();
                    }
                    editText.setText("");
                    hideKeyboard(editText);
					invisibleBoxes(arg0);
                }
            });
            
            
            // The keyboard, font and color tabs each leave exactly one of the keyboard, font grid
            // or color picker showing.
            findViewById(R.id.keyboard).setOnClickListener(new View.OnClickListener()
            {  
                @Override
                public void onClick(View arg0)
                {  
                    showKeyboard(editText); 
                    gridView.setVisibility(View.GONE);
					textColorPicker.setVisibility(View.GONE);
                } 
            });
            findViewById(R.id.font).setOnClickListener(new View.OnClickListener()
            {  
                @Override
                public void onClick(View arg0)
                {  
                    hideKeyboard(editText); 
                    gridView.setVisibility(View.VISIBLE);
					textColorPicker.setVisibility(View.GONE);
                } 
            });
            findViewById(R.id.color).setOnClickListener(new View.OnClickListener()
            {  
                @Override
                public void onClick(View arg0)
                {  
                    hideKeyboard(editText);
                    gridView.setVisibility(View.GONE);
					textColorPicker.setVisibility(View.VISIBLE);
                } 
            });
            
            // Close discards nothing; the typed text stays in the field and the panels are hidden.
            findViewById(R.id.close).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    hideKeyboard(editText);
					invisibleBoxes(arg0);
                }
            });
			
        }catch (Exception e)
        {
			Log.e(TAG, Log.getStackTraceString(e));
        }
    }  
	
	

	/**
	 * Builds the horizontal filter strip. The adapter shows Session.filters, while clicks look up
	 * Constant.FILTER_STR by the same position, so the two arrays must keep the same order and
	 * length.
	 */
	private void prepareRecycleView()
	{
		try
		{
			filterBox = (LinearLayout)findViewById(R.id.filter_box);
			configStrs = Constant.FILTER_STR;
			Log.e(TAG, "configStrs length : "+configStrs.length);

			LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

			recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setLayoutManager(mLayoutManager);
			adapter = new RecyclerFilterItemAdapter(Session.filters);

			adapter.SetOnItemClickListener(new RecyclerFilterItemAdapter.OnItemClickListener()
			{
				@Override
				public void onItemClick(View v, int position)
				{
					clickOnMenu(position, configStrs[position]);
					// Selection is cleared on the strip's attached child views before the tapped
					// view is marked selected.
					for (int i=0;i<recyclerView.getChildCount();i++)
					{
						recyclerView.getChildAt(i).setSelected(false);
					}
					v.setSelected(true);
				}
			});
			recyclerView.setHasFixedSize(true);
			recyclerView.setAdapter(adapter);
		}catch (Exception e)
		{
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}
	
	/**
	 * Loads the banner ad, then sets the interstitial to show itself as soon as it finishes
	 * loading. The call to showAd starts that load.
	 */
	public void prepareAD()
    {
        try{
            //--------- prepare AD

            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitial.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded()
                {
                    super.onAdLoaded(); 
                    interstitial.show();
                }
            });
            showAd();

        }catch (Exception e)
        {
			Log.e(TAG, Log.getStackTraceString(e));	
		}  
    }


	/**
	 * Runs prepare before the other setup steps because they use gridHeight and the views it
	 * binds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_camera);

		prepare();

		prepareRecycleView();
		prepareSticker();
		prepareText();
        prepareSnap();
		prepareAD();
	}


	/**
	 * Scales the frame to the camera view's size and draws the sticker overlay onto it, then
	 * writes a JPEG at quality 90. If the write succeeds, it stores the new counter and opens
	 * PublishActivity with the file path. It returns that path, or null on any exception, in which
	 * case nothing is published.
	 */
	@SuppressLint({ "SimpleDateFormat", "InlinedApi" })
	public String save(Bitmap bitmap)
	{
		String photoPath;
		try 
		{
			final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// The counter defaults to 0, so the first saved photo is numbered 1, giving
			// MAIN_DIR/FILE_PREFIX1.jpeg.
			int photoId = pref.getInt(Constant.PHOTO_ID, 0);
			photoId++;
			
			File sdDir = new File(Constant.MAIN_DIR);
			if(!sdDir.exists())
				sdDir.mkdirs();
			
			photoPath = Constant.MAIN_DIR + "/" + Constant.FILE_PREFIX + photoId + ".jpeg";
			
			// Matching the bitmap to the view size lets the overlay, which is laid out in view
			// coordinates, be drawn at the same positions.
			Bitmap temp = Helper.getResizedBitmap(bitmap, mCameraView.getWidth(), mCameraView.getHeight());
			Log.e(TAG, "w : h : " + bitmap.getWidth() + " : " + mCameraView.getWidth() + " " + bitmap.getHeight() + " : " + mCameraView.getHeight());
			
			Canvas canvas = new Canvas(temp);
			EffectUtil.applyOnSave(canvas, drawableOverlay);
			FileOutputStream os = new FileOutputStream(photoPath);
			// The finally block closes the stream even if compression throws.
			try
			{
				temp.compress(Bitmap.CompressFormat.JPEG, 90, os);
				temp.recycle();
			}
			finally
			{
				os.close();
			}
			
			// The counter is stored only after the file is written, so a failed save reuses the
			// same number next time.
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt(Constant.PHOTO_ID, photoId);
			editor.commit();
			
			Intent myIntent = new Intent(this, PublishActivity.class);
		    myIntent.putExtra(Constant.PATH_KEY, photoPath);
		    startActivity(myIntent);   
		} 
		catch (Exception e)
		{
			Log.e(TAG, "save Exception  ",e);
	        return null;
	    }
		
		return photoPath;
		
	}
	
	/**
	 * Switches the sticker category by view id and rebuilds the grid's adapter so that the grid
	 * and its click handler use the same array. An id that matches no case keeps the current array
	 * but still resets the adapter.
	 */
	public void doCategoryEmoji(View view)
	{
		switch(view.getId())
		{
			case R.id.emojiPeople:
			{
				currentStickerItems = Constant.STICKER_EMOJI_PEOPLE_ITEMS;
				break;
			}
			case R.id.emojiActivity:
			{
				currentStickerItems = Constant.STICKER_EMOJI_ACTIVITY_ITEMS;
				break;
			}
			case R.id.emojiCeleb:
			{
				currentStickerItems = Constant.STICKER_EMOJI_CELEB_ITEMS;
				break;
			}
			case R.id.emojiFood:
			{
				currentStickerItems = Constant.STICKER_EMOJI_FOOD_ITEMS;
				break;
			}
			case R.id.emojiEmotion:
			{
				currentStickerItems = Constant.STICKER_EMOJI_EMOTION_ITEMS;
				break;
			}
			case R.id.emojiNature:
			{
				currentStickerItems = Constant.STICKER_EMOJI_NATURE_ITEMS;
				break;
			}
			case R.id.emojiAnimal:
			{
				currentStickerItems = Constant.STICKER_EMOJI_ANIMAL_ITEMS;
				break;
			}
		}
		
		stickerGridView.setAdapter(new ImageAdapter(this, currentStickerItems,"S"));
	}
	
	/**
	 * Hides only the sticker panel; the other panels are left as they are.
	 */
	public void doCloseEmoji(View view)
	{
		stickerBox.setVisibility(View.GONE);
	}

	/**
	 * Closes every other panel first, then toggles the panel that belongs to the tapped button.
	 * For the text panel, it also shows or hides the keyboard along with the panel.
	 */
	private void showBox(View view)
	{
		invisibleBoxes(view);
		 switch(view.getId())
        {
            case R.id.snapBtn:
            {
                if(snapBox.getVisibility()==View.GONE)
                {
                    snapBox.setVisibility(View.VISIBLE);
                }
                else
                {
                    snapBox.setVisibility(View.GONE);   
                }
                break;
            }

			case R.id.effectBtn:
			{
				if(filterBox.getVisibility()==View.GONE)
				{
					filterBox.setVisibility(View.VISIBLE);
				}
				else
				{
					filterBox.setVisibility(View.GONE);
				}

				break;
			}

			case R.id.stickerBtn:
			{
				if(stickerBox.getVisibility()==View.GONE)
				{
					stickerBox.setVisibility(View.VISIBLE);
				}
				else
				{
					stickerBox.setVisibility(View.GONE);
				}

				break;
			}
			case R.id.textBtn:
            {
                if(textBox.getVisibility()==View.GONE)
                {
                	showKeyboard(editText);
                    textBox.setVisibility(View.VISIBLE);
                }
                else
                {
                    textBox.setVisibility(View.GONE);
					hideKeyboard(editText);
                }
                break;
            }
		   
		}
	}
	
	/**
	 * Copies the edit field's text, colors, size and typeface into a new TextView, renders it to a
	 * bitmap and adds it to the overlay as a sticker with the next textIndex. Failures are logged
	 * and add nothing.
	 */
	private void addText()
    {
        try{
            TextView temp = new TextView(this);
            
            temp.setText(editText.getText().toString());
            temp.setTextColor(editText.getTextColors());
            temp.setTextSize(editText.getTextSize());
            temp.setTypeface(editText.getTypeface());
            final Addon addon = new Addon(textIndex++,ImageManager.getBitmapTextView(temp));
            EffectUtil.addStickerImage(drawableOverlay, CameraActivity.this, addon,new EffectUtil.StickerCallback()
			{
				@Override
				public void onRemoveSticker(Addon addon) {
					
				}
			});
        }catch (Exception e)
        {
			Log.e(TAG, Log.getStackTraceString(e));	
		}
    }
	
	private void hideKeyboard(View view)
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
   	 	imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	/**
	 * Focus is requested first, because the input method shows the keyboard for the focused field.
	 */
	private void showKeyboard(EditText view)
	{
		view.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}
	
	/**
	 * Hides every panel except the one that belongs to notView. Any other view, such as accept or
	 * close, hides all four panels. For the text button, the keyboard is dismissed here and
	 * showBox then decides whether to reopen it.
	 */
	private void invisibleBoxes(View notView)
	{
		if(notView.getId() == R.id.textBtn)
			hideKeyboard(notView);
		
		if(notView.getId() != R.id.textBtn)
			textBox.setVisibility(View.GONE);
		
		if(notView.getId() != R.id.stickerBtn)
			stickerBox.setVisibility(View.GONE);

		if(notView.getId() != R.id.effectBtn)
			filterBox.setVisibility(View.GONE);
		
		if(notView.getId() != R.id.snapBtn)
			snapBox.setVisibility(View.GONE);
		

	}
	
	/**
	 * Only starts loading the interstitial; it is displayed by the listener set in prepareAD once
	 * loading finishes.
	 */
	public void showAd()
    {
        try{
	        AdRequest adRequestInterstitial = new AdRequest.Builder().build(); 
	        interstitial.loadAd(adRequestInterstitial);
        }catch (Exception e)
    	{
			Log.e(TAG, Log.getStackTraceString(e));	
		}
    }
	 
	
	/**
	 * Records the config so that captures and onResume reuse it, then applies it to the live
	 * preview.
	 */
	private void clickOnMenu(int pos, String conf)
	{
		currentConfStr = conf;
		mCameraView.setFilterWithConfig(currentConfStr);
	}
	
	/**
	 * Picks a filter uniformly at random, so with 20 configs any index from 0 to 19 can be chosen.
	 * An empty array makes nextInt throw, and the catch logs it.
	 */
	private void doShuffle()
	{
		try{
			Random r = new Random();
			int pos = r.nextInt(configStrs.length);
			currentConfStr = configStrs[pos];
			mCameraView.setFilterWithConfig(currentConfStr);
	
		}catch (Exception e)
		{
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	@Override
	public void onDestroy()
	{
		// Shared sticker effect state is cleared before the activity is torn down.
		EffectUtil.clear();
		super.onDestroy();
	}

	/**
	 * Stops the shared camera and releases the view's resources before pausing its GL thread, so
	 * the camera is not held while the activity is in the background.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		CameraInstance.getInstance().stopCamera();
		Log.i(TAG, "activity onPause...");
		mCameraView.release(null);
		mCameraView.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mCameraView.onResume();
		// Reapplies the stored filter so the preview shows the same filter after resuming.
		mCameraView.setFilterWithConfig(currentConfStr);
	}


	public 	static CameraActivity getInstance(){
		return mCurrentInstance;
	}
}
