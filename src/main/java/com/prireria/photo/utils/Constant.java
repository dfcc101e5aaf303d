/*
 * Holds app-wide constants: size caps, string keys and menu tags, storage paths, editor enums,
 * drawable id lists for the sticker and snap pickers, and an array of filter rule strings. Every
 * path is built once, when the class is initialized, from
 * Environment.getExternalStorageDirectory(). The drawable arrays reference ids generated in R, so
 * removing a listed drawable stops the build.
 */
package com.prireria.photo.utils;

import android.os.Environment;

import com.prireria.photo.funny.camera.R;

import java.io.File;

/**
 * Constants class
 * 
 */
public class Constant {

	/**
	 * Width and height caps share the value 1200, so the bound is square; changing only one makes
	 * it rectangular.
	 */
	public static final int MAX_WIDTH = 1200 ;
	public static final int MAX_HEIGHT = 1200 ;

	public static final int THUMBNAIL_SIZE = 100;
	public static final int PHOTO_SELECT_CODE = 1 ;

	/**
	 * Menu tags are matched as strings, so every value must stay distinct; the share tag's value
	 * is GSHARE, not its constant name, so code matching the literal must use that text.
	 */
	public static final String MENU_ITEM_SAVE = "SAVE";
	public static final String MENU_ITEM_CAMERA = "CAMERA";
	public static final String MENU_ITEM_GALLERY = "GALLERY";
	public static final String MENU_ITEM_EDIT = "EDIT";
	public static final String MENU_ITEM_VC = "VC";
	public static final String MENU_ITEM_SHARE = "GSHARE";
	public static final String MENU_ITEM_NORMAL = "NORMAL";
	public static final String MENU_ITEM_LIKE = "LIKE";
	public static final String MIME_JPG = "image/jpg";
	public static final String DEV_ID = "Photo Edition";
	public static final String FILE_PREFIX = "PE";
	/**
	 * RES_PREFIX already ends with an underscore, so a name can be appended directly; RES_NAME is
	 * a key whose value equals its own name.
	 */
	public static final String RES_PREFIX = "RESF_";
	public static final String RES_NAME = "RES_NAME";


	/**
	 * Shared by MAIN_DIR and EDITOR_DIR, so both resolve to the same folder.
	 */
	public static final String MAIN_DIR_NAME = "FACECAM_PE";
	/**
	 * Evaluated once at class initialization, so a later change of the storage root is not picked
	 * up; there is no trailing separator, so callers add File.separator before a file name, as
	 * CAMERA_TMP_IMAGE_PATH does.
	 */
	public static final String MAIN_DIR = Environment.getExternalStorageDirectory() + File.separator + MAIN_DIR_NAME;

	/**
	 * Built from exactly the same parts as MAIN_DIR, so the two strings are equal.
	 */
	public static final String EDITOR_DIR = Environment.getExternalStorageDirectory() + File.separator + MAIN_DIR_NAME;


	/**
	 * For a storage root R this is R/FACECAM_PE/camera_tmp.jpg, one fixed file name.
	 */
	public static final String CAMERA_TMP_IMAGE_PATH = MAIN_DIR + File.separator + "camera_tmp.jpg";

	/**
	 * Unlike MAIN_DIR this ends with File.separator, so TMP_DIR + "a.jpg" gives
	 * R/FACECAM_PE/TMP/a.jpg with no extra separator.
	 */
	public static final String TMP_DIR = MAIN_DIR + File.separator + "TMP" + File.separator;

	/**
	 * Enum constants compare by identity and their declaration order fixes ordinal(), so inserting
	 * a value in the middle renumbers every later one.
	 */
	public enum EDIT_MODE{CROP, IMAGE, GPU};

	/**
	 * Flip directions are plain ints 0 and 1 rather than an enum, so any other int matches neither
	 * direction.
	 */
	public static final int FLIP_HORIZONTAL = 0;
	public static final int FLIP_VERTICAL = 1;


	/**
	 * Nine constants; adding one means checking every switch over this enum for a missing case.
	 */
	public enum COMING_SITE{HOME, IMAGE, GRID,BOX,IMAGE_EDITOR, WS, HOME_IMAGE_EDITOR,ALIENS, HOME_IMAGE_EDITOR_CAM};
	/**
	 * Same names as two menu tags above, but a separate type, so a CAPTURE_SITE value never equals
	 * those strings.
	 */
	public enum CAPTURE_SITE{GALLERY, CAMERA};

	/**
	 * Keys whose values equal their constant names; using the constant instead of the literal
	 * keeps writers and readers of a key in step.
	 */
	public static final String PATH_KEY = "PATH_KEY";
	public static final String PHOTO_ID = "PHOTO_ID";
	/**
	 * RATE_MAX_COUNT is exactly three RATE_STEP units: 5, 10, 15.
	 */
	public static final String RATE_COUNT_KEY = "RATE_COUNT";
	public static final int RATE_MAX_COUNT = 15;
	public static final int RATE_STEP = 5;

	//MENU
	public static final int[] FILTER_MENU =	{
		R.drawable.ic_emoji_p3,
	};


	/**
	 * 57 ids, ic_emoji_p0 through ic_emoji_p56, so index i holds p i; final fixes only the array
	 * reference, and its elements can still be overwritten for every reader, so treat it as
	 * read-only.
	 */
	public static final int[] STICKER_EMOJI_PEOPLE_ITEMS =	{
		R.drawable.ic_emoji_p0, R.drawable.ic_emoji_p1, R.drawable.ic_emoji_p2, R.drawable.ic_emoji_p3, R.drawable.ic_emoji_p4,
		R.drawable.ic_emoji_p5, R.drawable.ic_emoji_p6, R.drawable.ic_emoji_p7, R.drawable.ic_emoji_p8, R.drawable.ic_emoji_p9,
		R.drawable.ic_emoji_p10, R.drawable.ic_emoji_p11, R.drawable.ic_emoji_p12, R.drawable.ic_emoji_p13,R.drawable.ic_emoji_p14, 
		R.drawable.ic_emoji_p15, R.drawable.ic_emoji_p16, R.drawable.ic_emoji_p17, R.drawable.ic_emoji_p18, R.drawable.ic_emoji_p19,
		R.drawable.ic_emoji_p20, R.drawable.ic_emoji_p21, R.drawable.ic_emoji_p22, R.drawable.ic_emoji_p23, R.drawable.ic_emoji_p24, 
		R.drawable.ic_emoji_p25, R.drawable.ic_emoji_p26, R.drawable.ic_emoji_p27, R.drawable.ic_emoji_p28, R.drawable.ic_emoji_p29, 
		R.drawable.ic_emoji_p30, R.drawable.ic_emoji_p31, R.drawable.ic_emoji_p32, R.drawable.ic_emoji_p33, R.drawable.ic_emoji_p34, 
		R.drawable.ic_emoji_p35, R.drawable.ic_emoji_p36, R.drawable.ic_emoji_p37, R.drawable.ic_emoji_p38, R.drawable.ic_emoji_p39,
		R.drawable.ic_emoji_p40, R.drawable.ic_emoji_p41, R.drawable.ic_emoji_p42, R.drawable.ic_emoji_p43, R.drawable.ic_emoji_p44,
		R.drawable.ic_emoji_p45, R.drawable.ic_emoji_p46, R.drawable.ic_emoji_p47, R.drawable.ic_emoji_p48, R.drawable.ic_emoji_p49,
		R.drawable.ic_emoji_p50, R.drawable.ic_emoji_p51, R.drawable.ic_emoji_p52, R.drawable.ic_emoji_p53, R.drawable.ic_emoji_p54, R.drawable.ic_emoji_p55,R.drawable.ic_emoji_p56
	};

	/**
	 * 36 ids numbered from ac1 rather than ac0, so index i holds ac(i+1): index 0 is ic_emoji_ac1.
	 */
	public static final int[] STICKER_EMOJI_ACTIVITY_ITEMS =	{
		R.drawable.ic_emoji_ac1, R.drawable.ic_emoji_ac2, R.drawable.ic_emoji_ac3, R.drawable.ic_emoji_ac4, R.drawable.ic_emoji_ac5, 
		R.drawable.ic_emoji_ac6, R.drawable.ic_emoji_ac7,R.drawable.ic_emoji_ac8, R.drawable.ic_emoji_ac9, R.drawable.ic_emoji_ac10,
		R.drawable.ic_emoji_ac11, R.drawable.ic_emoji_ac12, R.drawable.ic_emoji_ac13, R.drawable.ic_emoji_ac14, R.drawable.ic_emoji_ac15,
		R.drawable.ic_emoji_ac16, R.drawable.ic_emoji_ac17, R.drawable.ic_emoji_ac18, R.drawable.ic_emoji_ac19, R.drawable.ic_emoji_ac20,
		R.drawable.ic_emoji_ac21, R.drawable.ic_emoji_ac22, R.drawable.ic_emoji_ac23, R.drawable.ic_emoji_ac24, R.drawable.ic_emoji_ac25,
		R.drawable.ic_emoji_ac26, R.drawable.ic_emoji_ac27, R.drawable.ic_emoji_ac28, R.drawable.ic_emoji_ac29, R.drawable.ic_emoji_ac30,
		R.drawable.ic_emoji_ac31, R.drawable.ic_emoji_ac32, R.drawable.ic_emoji_ac33, R.drawable.ic_emoji_ac34, R.drawable.ic_emoji_ac35, R.drawable.ic_emoji_ac36
	};

	/**
	 * 14 ids, food0 to food13; the trailing comma is legal Java and adds no element.
	 */
	public static final int[] STICKER_EMOJI_FOOD_ITEMS =	{
		R.drawable.ic_emoji_food0, R.drawable.ic_emoji_food1, R.drawable.ic_emoji_food2, R.drawable.ic_emoji_food3, R.drawable.ic_emoji_food4, 
		R.drawable.ic_emoji_food5, R.drawable.ic_emoji_food6,R.drawable.ic_emoji_food7, R.drawable.ic_emoji_food8, R.drawable.ic_emoji_food9,
		R.drawable.ic_emoji_food10, R.drawable.ic_emoji_food11, R.drawable.ic_emoji_food12,R.drawable.ic_emoji_food13,
	};

	/**
	 * 14 ids, nat0 to nat13, index i holding nat i.
	 */
	public static final int[] STICKER_EMOJI_NATURE_ITEMS =	{
		R.drawable.ic_emoji_nat0, R.drawable.ic_emoji_nat1, R.drawable.ic_emoji_nat2, R.drawable.ic_emoji_nat3, R.drawable.ic_emoji_nat4, 
		R.drawable.ic_emoji_nat5, R.drawable.ic_emoji_nat6, R.drawable.ic_emoji_nat7, R.drawable.ic_emoji_nat8, R.drawable.ic_emoji_nat9,
		R.drawable.ic_emoji_nat10, R.drawable.ic_emoji_nat11, R.drawable.ic_emoji_nat12,R.drawable.ic_emoji_nat13
	};


	/**
	 * 14 ids, em0 to em13, index i holding em i.
	 */
	public static final int[] STICKER_EMOJI_EMOTION_ITEMS =	{
		R.drawable.ic_emoji_em0, R.drawable.ic_emoji_em1, R.drawable.ic_emoji_em2, R.drawable.ic_emoji_em3, R.drawable.ic_emoji_em4, 
		R.drawable.ic_emoji_em5, R.drawable.ic_emoji_em6, R.drawable.ic_emoji_em7, R.drawable.ic_emoji_em8, R.drawable.ic_emoji_em9,
		R.drawable.ic_emoji_em10, R.drawable.ic_emoji_em11, R.drawable.ic_emoji_em12,R.drawable.ic_emoji_em13
	};


	/**
	 * 17 ids, celeb0 to celeb16; the trailing comma adds no element.
	 */
	public static final int[] STICKER_EMOJI_CELEB_ITEMS =		{
		R.drawable.ic_emoji_celeb0, R.drawable.ic_emoji_celeb1, R.drawable.ic_emoji_celeb2, R.drawable.ic_emoji_celeb3, R.drawable.ic_emoji_celeb4, 
		R.drawable.ic_emoji_celeb5, R.drawable.ic_emoji_celeb6,R.drawable.ic_emoji_celeb7, R.drawable.ic_emoji_celeb8, R.drawable.ic_emoji_celeb9,
		R.drawable.ic_emoji_celeb10, R.drawable.ic_emoji_celeb11, R.drawable.ic_emoji_celeb12, R.drawable.ic_emoji_celeb13,R.drawable.ic_emoji_celeb14,
		R.drawable.ic_emoji_celeb15, R.drawable.ic_emoji_celeb16,
	};

	/**
	 * 35 ids, an0 to an34, index i holding an i.
	 */
	public static final int[] STICKER_EMOJI_ANIMAL_ITEMS =	{
		R.drawable.ic_emoji_an0, R.drawable.ic_emoji_an1, R.drawable.ic_emoji_an2, R.drawable.ic_emoji_an3, R.drawable.ic_emoji_an4,
		R.drawable.ic_emoji_an5, R.drawable.ic_emoji_an6, R.drawable.ic_emoji_an7, R.drawable.ic_emoji_an8, R.drawable.ic_emoji_an9,
		R.drawable.ic_emoji_an10, R.drawable.ic_emoji_an11, R.drawable.ic_emoji_an12, R.drawable.ic_emoji_an13,R.drawable.ic_emoji_an14, 
		R.drawable.ic_emoji_an15, R.drawable.ic_emoji_an16, R.drawable.ic_emoji_an17, R.drawable.ic_emoji_an18, R.drawable.ic_emoji_an19, 
		R.drawable.ic_emoji_an20, R.drawable.ic_emoji_an21, R.drawable.ic_emoji_an22, R.drawable.ic_emoji_an23, R.drawable.ic_emoji_an24, 
		R.drawable.ic_emoji_an25, R.drawable.ic_emoji_an26, R.drawable.ic_emoji_an27, R.drawable.ic_emoji_an28, R.drawable.ic_emoji_an29, 
		R.drawable.ic_emoji_an30, R.drawable.ic_emoji_an31, R.drawable.ic_emoji_an32, R.drawable.ic_emoji_an33, R.drawable.ic_emoji_an34
	};

	/**
	 * 12 ids numbered from s1, so index i holds s(i+1); index 11 is ic_s12.
	 */
	public static final int[] SNAP_ITEMS =	{
		R.drawable.ic_s1, R.drawable.ic_s2, R.drawable.ic_s3, R.drawable.ic_s4, R.drawable.ic_s5, R.drawable.ic_s6, R.drawable.ic_s7, R.drawable.ic_s8, R.drawable.ic_s9, R.drawable.ic_s10, R.drawable.ic_s11, R.drawable.ic_s12
	};

	/**
	 * 31 rule strings: the first is empty, and each of the others chains @-prefixed commands, some
	 * led by #unpack. Trailing spaces are part of the literals. Entries are looked up by position,
	 * so inserting one shifts every later index.
	 */
	public static final String[] FILTER_STR = {"", "@beautify face 1 780 1024", "#unpack @dynamic wave 1",
			"@dynamic wave 0.5", "@dynamic wave 0.3", "#unpack @dynamic wave 1.2",
			"@beautify face 2 @beautify bilateral 26 1.7 1 @curve RGB(0, 0)(86, 130)(255, 255)",
			"@beautify face 2 @curve R(0, 0)(154, 89)(255, 255)RGB(0, 0)(97, 138)(255, 255)",
			"@beautify face 2 @curve R(0, 0)(122, 143)(255, 255)G(0, 0)(100, 146)(255, 255)B(0, 0)(157, 137)(255, 255)RGB(0, 0)(87, 129)(255, 255) ",
			"@beautify face 1 @curve R(0, 0)(149, 106)(255, 255)G(0, 0)(151, 100)(255, 255)B(0, 0)(148, 103)(255, 255)RGB(0, 0)(71, 132)(255, 255) ",
			"@curve R(0, 0)(129, 113)(255, 255)G(0, 0)(167, 145)(255, 255)B(0, 0)(168, 145)(255, 255)RGB(0, 0)(76, 154)(255, 255) ",
			"@beautify face 1 @curve R(0, 0)(76, 138)(255, 255)RGB(0, 0)(89, 159)(255, 255)",
			"@beautify face 1 @curve R(0, 0)(137, 100)(255, 255)G(0, 0)(168, 129)(255, 255)B(0, 0)(100, 140)(255, 255)RGB(0, 0)(95, 176)(255, 255) ",
			"@curve G(0, 0)(151, 160)(255, 255)B(0, 0)(71, 168)(255, 255)RGB(0, 0)(71, 151)(255, 255) ",
			"@beautify face 1 @curve R(0, 0)(234, 180)(255, 255)G(0, 0)(153, 127)(255, 255)B(0, 0)(223, 207)(255, 255)RGB(0, 0)(109, 156)(255, 255) ",
			"@beautify face 1 @curve R(0, 0)(180, 81)(255, 255)G(0, 0)(196, 138)(255, 255)B(0, 0)(173, 103)(255, 255)RGB(0, 0)(95, 197)(255, 255) ",
			"@beautify face 1 @curve R(0, 0)(106, 146)(255, 255)G(0, 0)(108, 145)(255, 255)B(0, 0)(82, 145)(255, 255)RGB(0, 0)(102, 146)(255, 255)",
			"@beautify face 1  @curve R(0, 0)(210, 156)(255, 255)G(0, 0)(173, 146)(255, 255)B(0, 0)(188, 229)(255, 255)RGB(0, 0)(86, 165)(255, 255) ",
			"@beautify face 1 @adjust saturation 0 ", "@style crosshatch 0.006 0.003 ",
			"@beautify face 1 @curve R(0, 0)(122, 207)(255, 255)G(0, 0)(183, 184)(255, 255)B(0, 0)(154, 122)(255, 255)RGB(0, 0)(62, 168)(255, 255) ",
			"@beautify face 1  @curve G(0, 0)(215, 197)(255, 255)RGB(0, 0)(87, 146)(255, 255) ",
			"@beautify face 1 @curve R(0, 0)(164, 229)(255, 255)G(0, 0)(129, 188)(255, 255)B(0, 0)(205, 129)(255, 255)RGB(0, 0)(57, 117)(255, 255) ",
			"@beautify face 1 @curve R(0, 0)(148, 119)(255, 255)G(0, 0)(239, 221)(255, 255)B(0, 0)(184, 132)(255, 255)RGB(0, 0)(173, 208)(255, 255) ",
			"@beautify face 1 @curve R(0, 0)(38, 97)(208, 143)(255, 255)G(0, 0)(30, 63)(164, 109)(255, 255)B(0, 0)(86, 44)(114, 66)(130, 103)(255, 255)RGB(0, 0)(78, 119)(255, 255) ",
			"@beautify face 1 @curve R(0, 0)(194, 250)(255, 255)G(0, 0)(168, 200)(255, 255)B(0, 0)(208, 250)(255, 255)RGB(0, 0)(20, 30)(255, 255) ",
			"@beautify face 1 @curve R(0, 0)(95, 151)(255, 255)G(0, 0)(137, 165)(255, 255)B(0, 0)(173, 148)(255, 255)RGB(0, 0)(148, 121)(255, 255) ",
			"@beautify face 1 @curve R(0, 0)(43, 77)(56, 104)(100, 166)(255, 255)G(0, 0)(35, 53)(255, 255)B(0, 0)(110, 123)(255, 212)",
			"@beautify face 1 @curve R(0, 0)(199, 218)(255, 255)G(0, 0)(79, 62)(255, 255)B(0, 0)(105, 106)(255, 255)RGB(0, 0)(181, 151)(255, 255)",
			"@beautify face 1 @curve R(0, 0)(103, 58)(119, 92)(255, 255)G(0, 0)(240, 227)(255, 255)B(0, 0)(92, 156)(255, 255)RGB(0, 0)(105, 87)(255, 255) ",
			"@curve R(0, 0)(111, 153)(255, 255)G(0, 0)(178, 149)(255, 255)B(0, 0)(172, 127)(255, 255)RGB(0, 0)(132, 146)(255, 255) "};

	/**
	 * The version is text, so String.compareTo ranks "1.10.0" below "1.9.0"; compare parts
	 * numerically if ordering is needed.
	 */
	public static final String APP_SETUP = "SETUP" ;
	public static final String APP_SETUP_VERSION = "1.0.0" ;


	/**
	 * These three sit under a FACESTEAL folder rather than MAIN_DIR_NAME, each ends with
	 * File.separator, and CAMERA3D_DIR is the parent of both PHOTO_DIR and PHOTO_TMP_DIR.
	 */
	public static final String PHOTO_DIR = Environment.getExternalStorageDirectory() + File.separator + "FACESTEAL" + File.separator+ "RES" +  File.separator;
	/**
	 * PHOTO_TMP_DIR + "x.jpg" gives R/FACESTEAL/TMP/x.jpg.
	 */
	public static final String PHOTO_TMP_DIR = Environment.getExternalStorageDirectory() + File.separator + "FACESTEAL" + File.separator+ "TMP" +  File.separator;
	public static final String CAMERA3D_DIR = Environment.getExternalStorageDirectory() + File.separator + "FACESTEAL" + File.separator  ;
}
