/*
 * Builds a photo editor screen: it takes one picture from the camera or the gallery, shows it in a
 * GL image view with selectable filters, lets the user lay stickers, snap images and styled text
 * over it, and saves the combined result as a JPEG. onCreate must run prepare first, because it
 * computes gridHeight, which the sticker, text and snap grids read for their height. The four tool
 * panels share one toggle scheme, in which showBox closes every other panel through invisibleBoxes
 * before flipping its own. Stickers, snaps and text all end up as Addon items on a single overlay
 * view, and save later draws that overlay onto the filtered bitmap.
 */
package com.prireria.photo.funny.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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
import com.prireria.photo.utils.FaceTO;
import com.prireria.photo.utils.FaceUtil;
import com.prireria.photo.utils.Helper;
import com.prireria.photo.utils.ImageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import org.wysaid.view.ImageGLSurfaceView;

public class PhotoActivity extends Activity {

	private static final String TAG = "PhotoActivity";

	/**
	 * Filter config strings, looked up by the same position the filter list adapter reports, so
	 * they must stay aligned with Session.filters.
	 */
	private String[] configStrs;

	/**
	 * Filter config applied on tap and re-applied when the GL surface is created.
	 */
	private String _currentConfig;
	private ImageGLSurfaceView _imageView;
	/**
	 * Picked or captured image, downscaled so that neither side exceeds 2048 pixels.
	 */
	private Bitmap _bitmap;

	public static final int REQUEST_CODE_PICK_IMAGE = 1;

	private RecyclerView recyclerView;
	private RecyclerFilterItemAdapter adapter;
	private MyImageViewDrawableOverlay drawableOverlay;
	/**
	 * Sticker resource ids shown in the sticker grid, read again by position when a grid cell is
	 * tapped.
	 */
	private int[] currentStickerItems;
	private Typeface[] typeFaces;
	private List<FaceTO> faceList;
	private ViewGroup wrapper;

	private LinearLayout filterBox;
	private LinearLayout snapBox;
	private LinearLayout textBox;
	private LinearLayout stickerBox;
	private SeekBar seekBar;
	private EditText editText;
	private GridView stickerGridView;
	/**
	 * Counter that gives each added snap image its own Addon id.
	 */
	int snapid = 0;
	int textIndex = 0;
	/**
	 * A quarter of the screen height, e.g. 1920 gives 480; shared by the sticker, font and snap
	 * grids.
	 */
	private int gridHeight;
	private InterstitialAd interstitial;

	/**
	 * Loads the banner ad and sets up an interstitial whose listener shows it as soon as it
	 * finishes loading, then starts that load through showAd. Any failure is logged and does not
	 * stop the activity.
	 */
	public void prepareAD() {
		try {
			AdView adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					interstitial.show();
				}
			});
			showAd();
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	/**
	 * Wires the toolbar buttons and the intensity slider, starts the camera or gallery through
	 * handleAction, and configures the GL image view. The surface callback pushes the current
	 * bitmap and filter again whenever the surface is created.
	 */
	private void prepare() {
		try {
			gridHeight = FUApp.getApp().getScreenHeight() / 4;
			findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the rendered, filtered image back from the GL view asynchronously and
					// saves it from the callback.
					_imageView.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
						@Override
						public void get(Bitmap bmp) {
							save(bmp);
						}
					});
				}
			});

			findViewById(R.id.up).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handleAction();
				}
			});

			findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					finish();
				}
			});

			findViewById(R.id.fx).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					showBox(view);
				}
			});

			findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showBox(view);
				}
			});

			findViewById(R.id.sticker).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showBox(v);
				}
			});

			findViewById(R.id.snap).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showBox(view);
				}
			});

			seekBar = (SeekBar) findViewById(R.id.seekBar);
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// Maps slider progress to a 0 to 1 intensity, e.g. progress 75 gives 0.75.
					float intensity = progress / 100.0f;
					_imageView.setFilterIntensity(intensity);
				}
			});

			// Only launches the picker or camera here; the image arrives later in
			// onActivityResult, by which time _imageView is assigned below.
			handleAction();

			_imageView = (ImageGLSurfaceView) findViewById(R.id.imageView);

			_imageView
					.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {

						@Override
						public void surfaceCreated() {
							_imageView.setImageBitmap(_bitmap);
							_imageView.setFilterWithConfig(_currentConfig);
						}
					});

			_imageView
					.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FILL);
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	/**
	 * Builds the horizontal filter strip; a tapped item applies the config string at the same
	 * position.
	 */
	private void prepareRecycleView() {
		try {
			filterBox = (LinearLayout) findViewById(R.id.filter_box);
			configStrs = Constant.FILTER_STR;
			Log.e(TAG, "configStrs length : " + configStrs.length);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this,
					LinearLayoutManager.HORIZONTAL, false);
			recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setLayoutManager(layoutManager);
			adapter = new RecyclerFilterItemAdapter(Session.filters);
			adapter.SetOnItemClickListener(new RecyclerFilterItemAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View v, int position) {
					_currentConfig = configStrs[position];
					_imageView.setFilterWithConfig(_currentConfig);
					// Clears selection on the visible rows only, then marks the tapped one, so a
					// single visible item stays highlighted.
					for (int i = 0; i < recyclerView.getChildCount(); i++) {
						recyclerView.getChildAt(i).setSelected(false);
					}
					v.setSelected(true);
				}
			});
			recyclerView.setHasFixedSize(true);
			recyclerView.setAdapter(adapter);
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	@SuppressLint("InflateParams")
	private void prepareSticker() {
		try {
			wrapper = (ViewGroup) findViewById(R.id.wrapper);

			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater
					.inflate(R.layout.view_drawable_overlay, null);

			drawableOverlay = (MyImageViewDrawableOverlay) view
					.findViewById(R.id.drawable_overlay);
			ViewGroup.LayoutParams overlayParams = new ViewGroup.LayoutParams(FUApp
					.getApp().getScreenWidth(), FUApp.getApp()
					.getScreenHeight());
			drawableOverlay.setLayoutParams(overlayParams);
			view.setLayoutParams(overlayParams);

			wrapper.addView(view);
			stickerBox = (LinearLayout) findViewById(R.id.sticker_box);
			stickerGridView = (GridView) findViewById(R.id.sticker_box_grid);
			ViewGroup.LayoutParams layoutParams= stickerGridView.getLayoutParams();
			layoutParams.height = gridHeight;
			stickerGridView.setLayoutParams(layoutParams);
			currentStickerItems = Constant.STICKER_EMOJI_PEOPLE_ITEMS;
			stickerGridView.setAdapter(new ImageAdapter(this,
					currentStickerItems, "S"));

			stickerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					Addon sticker = new Addon(currentStickerItems[position]);
					EffectUtil.addStickerImage(drawableOverlay,
							PhotoActivity.this, sticker,
							new EffectUtil.StickerCallback() {

								@Override
								public void onRemoveSticker(Addon sticker) {

								}
							});
				}
			});

		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	/**
	 * Loads every font under the fonts asset folder, then wires the color picker, the font grid
	 * and the accept, keyboard, font, color and close buttons of the text panel.
	 */
	private void prepareText() {
		try {
			textBox = (LinearLayout) findViewById(R.id.text_box);
			editText = (EditText) findViewById(R.id.text_view);

			// set font
			String[] fonts = this.getResources().getAssets().list("fonts");
			typeFaces = new Typeface[fonts.length];
			for (int i = 0; i < fonts.length; i++) {
				typeFaces[i] = Typeface.createFromAsset(getAssets(), "fonts/"
						+ fonts[i]);
			}

			// set color for font
			final ColorPicker textColorPicker = (ColorPicker) findViewById(R.id.text_color);
			textColorPicker
					.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
						@Override
						public void onColorChanged(int color) {
							editText.setTextColor(color);
						}
					});

			// Uses the eleventh font as default when there are more than ten, otherwise the last
			// one; with no fonts the index -1 throws, and the catch below logs it before the rest
			// of the panel is wired.
			if (typeFaces.length > 10) {
				editText.setTypeface(typeFaces[10]);
			} else {
				editText.setTypeface(typeFaces[typeFaces.length - 1]);
			}

			// add font pick for grid button
			final GridView gridView = (GridView) findViewById(R.id.font_box_grid);
			gridView.setAdapter(new GridFontItemAdapter(this, typeFaces));
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					editText.setTypeface(typeFaces[position]);
				}
			});
			ViewGroup.LayoutParams layoutParams= gridView.getLayoutParams();
			layoutParams.height = gridHeight;
			gridView.setLayoutParams(layoutParams);

			findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String currentText = editText.getText().toString();
					// Blank or whitespace-only text adds nothing, but the field is still cleared
					// and the panel closed.
					if (currentText.trim().length() > 0)
						addText();
					editText.setText("");
					hideKeyboard(editText);
					// The accept button's id matches none of the four toolbar ids, so every panel
					// is hidden.
					invisibleBoxes(view);

				}
			});

			// Keyboard, font and color buttons switch between three inputs: the soft keyboard, the
			// font grid and the color picker, showing one and hiding the others.
			findViewById(R.id.keyboard).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							showKeyboard(editText);
							gridView.setVisibility(View.GONE);
							textColorPicker.setVisibility(View.GONE);

						}
					});

			findViewById(R.id.font).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					hideKeyboard(editText);
					gridView.setVisibility(View.VISIBLE);
					textColorPicker.setVisibility(View.GONE);

				}
			});

			findViewById(R.id.color).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					hideKeyboard(editText);
					gridView.setVisibility(View.GONE);
					textColorPicker.setVisibility(View.VISIBLE);

				}
			});

			findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					hideKeyboard(editText);
					invisibleBoxes(view);

				}
			});

		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	/**
	 * Fills the snap grid; a tap loads snap/(position + 1).png from assets, e.g. the first cell
	 * loads snap/1.png, and adds it to the overlay under a new snapid.
	 */
	private void prepareSnap() {
		try {
			snapBox = (LinearLayout) findViewById(R.id.snap_box);
			GridView gridView = (GridView) findViewById(R.id.snap_box_grid);
			gridView.setAdapter(new ImageAdapter(this, Constant.SNAP_ITEMS, "S"));
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					// Pre-increment, so the first snap gets id 1.
					snapid++;
					Addon sticker = new Addon(snapid);
					sticker.setBitmap(ImageManager.getBitmapFromAsset(
							getApplicationContext(), "snap/" + (position + 1)
									+ ".png"));
					EffectUtil.addStickerImage(drawableOverlay,
							PhotoActivity.this, sticker,
							new EffectUtil.StickerCallback() {
								@Override
								public void onRemoveSticker(Addon sticker) {
								}
							});
				}
			});
			ViewGroup.LayoutParams layoutParams= gridView.getLayoutParams();
			layoutParams.height = gridHeight;
			gridView.setLayoutParams(layoutParams);
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);

		prepare();
		prepareRecycleView();
		prepareSticker();
		prepareText();
		prepareSnap();
		prepareAD();

	}

	/**
	 * Opens the camera only when Session.site is CAMERA; a null or any other site opens the
	 * gallery.
	 */
	private void handleAction() {

		if (Session.site != null
				&& Session.site.equals(Constant.CAPTURE_SITE.CAMERA)) {
			ImageManager.LaunchCamera(this);
		} else {
			browseGallery();
		}
	}

	/**
	 * Stores faces found in the bitmap, measured against the image view's current size; errors are
	 * logged and leave faceList unchanged.
	 */
	private void detectFace(Bitmap bitmap) {
		try {
			faceList = FaceUtil.findFaces(bitmap, _imageView.getWidth(),
					_imageView.getHeight());
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	@SuppressLint("SimpleDateFormat")
	public String save(Bitmap bitmap) {
		String photoPath = null;
		try {
			
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// The stored counter is only written back after the file is written, so a failed save
			// leaves the counter where it was; e.g. stored 4 gives file number 5.
			int photoId = prefs.getInt(Constant.PHOTO_ID, 0);
			photoId += 1;
			File file = new File(Constant.MAIN_DIR);
			if (!file.exists())
				file.mkdirs();

			photoPath = Constant.MAIN_DIR + "/" + Constant.FILE_PREFIX + photoId
					+ ".jpeg";

			// Fits the bitmap to the view's size so the overlay, laid out in screen coordinates,
			// lands in the same place on the saved image.
			Bitmap resultBitmap = Helper.scaleCropToFit(bitmap, _imageView.getWidth(), _imageView.getHeight());
			Log.e(TAG, "w : h : " +bitmap.getWidth()+" : " + _imageView.getWidth() + " " + bitmap.getHeight() +" : " + _imageView.getHeight());
			Canvas c = new Canvas(resultBitmap);
			// Draws the overlay's stickers and text onto the result bitmap before it is
			// compressed.
			EffectUtil.applyOnSave(c, drawableOverlay);

			FileOutputStream out = new FileOutputStream(photoPath);
			try {
				// JPEG at quality 90; the bitmap is recycled right after, and the stream is closed
				// even if compression throws.
				resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				resultBitmap.recycle();
			} finally {
				out.close();
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(Constant.PHOTO_ID, photoId);
			editor.commit();
			
			Intent recent = new Intent(PhotoActivity.this, PublishActivity.class);
            recent.putExtra(Constant.PATH_KEY, photoPath);
            startActivity(recent);	

		} catch (Exception e) {
			Log.e(TAG, "save Exception  ", e);
			photoPath = null;
		}
		return photoPath;
	}

	/**
	 * Switches the sticker grid to the emoji set matching the clicked view's id; an unknown id
	 * keeps the current set but still rebuilds the adapter.
	 */
	public void doCategoryEmoji(View view) {
		switch (view.getId()) {
		case R.id.emojiPeople:
			currentStickerItems = Constant.STICKER_EMOJI_PEOPLE_ITEMS;
			break;

		case R.id.emojiActivity:
			currentStickerItems = Constant.STICKER_EMOJI_ACTIVITY_ITEMS;
			break;

		case R.id.emojiCeleb:
			currentStickerItems = Constant.STICKER_EMOJI_CELEB_ITEMS;
			break;

		case R.id.emojiFood:
			currentStickerItems = Constant.STICKER_EMOJI_FOOD_ITEMS;
			break;

		case R.id.emojiEmotion:
			currentStickerItems = Constant.STICKER_EMOJI_EMOTION_ITEMS;
			break;

		case R.id.emojiNature:
			currentStickerItems = Constant.STICKER_EMOJI_NATURE_ITEMS;
			break;

		case R.id.emojiAnimal:
			currentStickerItems = Constant.STICKER_EMOJI_ANIMAL_ITEMS;
			break;

		default:
			break;
		}
		stickerGridView.setAdapter(new ImageAdapter(PhotoActivity.this,
				currentStickerItems, "S"));
	}

	public void doCloseEmoji(View view) {
		stickerBox.setVisibility(View.GONE);
	}

	/**
	 * Closes every panel not tied to the clicked button, then toggles that button's own panel; the
	 * text panel also shows or hides the keyboard with it.
	 */
	private void showBox(View view) {
		invisibleBoxes(view);

		switch (view.getId()) {
		case R.id.fx:
			if (filterBox.getVisibility() == View.GONE) {
				filterBox.setVisibility(View.VISIBLE);
			} else {
				filterBox.setVisibility(View.GONE);
			}
			break;

		case R.id.snap:
			if (snapBox.getVisibility() == View.GONE) {
				snapBox.setVisibility(View.VISIBLE);
			} else {
				snapBox.setVisibility(View.GONE);
			}
			break;

		case R.id.text:
			if (textBox.getVisibility() == View.GONE) {
				showKeyboard(editText);
				textBox.setVisibility(View.VISIBLE);
			} else {
				textBox.setVisibility(View.GONE);
				hideKeyboard(editText);
			}
			break;

		case R.id.sticker:
			if (stickerBox.getVisibility() == View.GONE) {
				stickerBox.setVisibility(View.VISIBLE);
			} else {
				stickerBox.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * Turns the current text, color, size and font into a TextView, renders it to a bitmap and
	 * adds it to the overlay as an Addon numbered by textIndex.
	 */
	private void addText() {
		try {
			TextView textView = new TextView(this);
			textView.setText(editText.getText().toString());
			textView.setTextColor(editText.getTextColors());
			textView.setTextSize(editText.getTextSize());
			textView.setTypeface(editText.getTypeface());

			Addon sticker = new Addon(textIndex++,
					ImageManager.getBitmapTextView(textView));
			EffectUtil.addStickerImage(drawableOverlay, PhotoActivity.this,
					sticker, new EffectUtil.StickerCallback() {

						@Override
						public void onRemoveSticker(Addon sticker) {
						}
					});
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	private void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * The field takes focus first so the keyboard has a target; SHOW_IMPLICIT asks for the
	 * keyboard without forcing it.
	 */
	private void showKeyboard(final EditText view) {
		view.requestFocus();

		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Hides each panel except the one tied to the given view; a view matching none of the four ids
	 * hides all of them.
	 */
	private void invisibleBoxes(View view) {
		if (view.getId() == R.id.text) {
			// Only the window token of the view is used, so the toolbar button works as well as
			// the text field.
			hideKeyboard(view);
		}

		if (view.getId() != R.id.text) {
			textBox.setVisibility(View.GONE);
		}

		if (view.getId() != R.id.sticker)
			stickerBox.setVisibility(View.GONE);

		if (view.getId() != R.id.fx) {
			filterBox.setVisibility(View.GONE);
		}
		if (view.getId() != R.id.snap) {
			snapBox.setVisibility(View.GONE);
		}

	}

	// load ads
	public void showAd() {
		try {
			AdRequest adRequestInterstitial = new AdRequest.Builder().build();
			interstitial.loadAd(adRequestInterstitial);
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	private void browseGallery() {
		try {
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, REQUEST_CODE_PICK_IMAGE);
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_PICK_IMAGE:
			if (resultCode == RESULT_OK) {
				try {

					InputStream stream = getContentResolver().openInputStream(
							data.getData());
					Bitmap origin;
					try {
						origin = BitmapFactory.decodeStream(stream);
					} finally {
						// Decoding finishes before the stream is closed, and the finally closes it
						// even if decoding throws.
						stream.close();
					}

					int width = origin.getWidth();
					int height = origin.getHeight();
					float scale = Math.max(width / 2048.0f, height / 2048.0f);

					if (scale > 1.0) {
						width = (int) (width / scale);
						height = (int) (height / scale);
						_bitmap = Bitmap.createScaledBitmap(origin, width,
								height, false);

					} else {
						_bitmap = origin;
					}
					_imageView.setImageBitmap(_bitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		// The result of the camera launch from handleAction.
		case ImageManager.REQUEST_CODE_CAMERA:
			if (resultCode == RESULT_OK) {
				try {
					Bitmap origin = BitmapFactory
							.decodeFile(Constant.CAMERA_TMP_IMAGE_PATH);
					int width = origin.getWidth();
					int height = origin.getHeight();
					float scale = Math.max(width / 2048.0f, height / 2048.0f);

					if (scale > 1.0) {
						width = (int) (width / scale);
						height = (int) (height / scale);
						_bitmap = Bitmap.createScaledBitmap(origin, width,
								height, false);

					} else {
						_bitmap = origin;
					}
					_imageView.setImageBitmap(_bitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		Log.i("wysaid", "Filter Demo onDestroy...");
		EffectUtil.clear();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		Log.i("wysaid", "Filter Demo onPause...");
		super.onPause();

		// The GL view releases its resources before pausing, and onResume resumes the view.
		_imageView.release();
		_imageView.onPause();
	}

	@Override
	public void onResume() {
		Log.i("wysaid", "Filter Demo onResume...");
		super.onResume();
		_imageView.onResume();

	}

	/**
	 * Grows with each call; the modulo below keeps the array index between 0 and 2.
	 */
	static int displayIndex = 0;

	public void switchDisplayMode(View view) {
		ImageGLSurfaceView.DisplayMode modes[] = {
				ImageGLSurfaceView.DisplayMode.DISPLAY_SCALE_TO_FILL,
				ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FILL,
				ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT };
		// The static index persists across activity instances and is pre-incremented, so the first
		// call selects index 1, DISPLAY_ASPECT_FILL.
		_imageView.setDisplayMode(modes[++displayIndex % modes.length]);
	}

}
