package com.pelvavex.photosuit;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Screen state lives in numbered fields rather than arrays, so adding a category means adding a
 * field and updating every method that lists the fields by name.
 */
public class StickerActivity extends LocalBaseActivity  {

	ImageView previewImage;
	FrameLayout frameContainer;
	private ImageView colorFilterTarget;

	int categoryPageCount0;
	int categoryPageCount1;
	int categoryPageCount2;
	int categoryPageCount3;
	int categoryPageCount4;
	int categoryPageCount5;
	int categoryPageCount6;
	int categoryPageCount7;
	int categoryPageCount8;
	int categoryPageCount9;

	/**
	 * Shared accumulator for countDataFiles and its recursive calls. That method adds to it but
	 * does not clear it, so entries from earlier calls stay.
	 */
	ArrayList<File> collectedFiles = new ArrayList<File>();

	/**
	 * Indicators are numbered from 1 to 50, while loadingBar and categoryPageCount fields start at
	 * 0. hideOptionPanels dereferences all fifty, so each one must be bound before it runs.
	 */
	private View categoryIndicator1, categoryIndicator2, categoryIndicator3, categoryIndicator4, categoryIndicator5;
	private View categoryIndicator6, categoryIndicator7, categoryIndicator8, categoryIndicator9, categoryIndicator10;
	private View categoryIndicator11, categoryIndicator12, categoryIndicator13, categoryIndicator14, categoryIndicator15;
	private View categoryIndicator16, categoryIndicator17, categoryIndicator18, categoryIndicator19, categoryIndicator20;
	private View categoryIndicator21, categoryIndicator22, categoryIndicator23, categoryIndicator24, categoryIndicator25;
	private View categoryIndicator26, categoryIndicator27, categoryIndicator28, categoryIndicator29, categoryIndicator30;
	private View categoryIndicator31, categoryIndicator32, categoryIndicator33, categoryIndicator34, categoryIndicator35;
	private View categoryIndicator36, categoryIndicator37, categoryIndicator38, categoryIndicator39, categoryIndicator40;
	private View categoryIndicator41, categoryIndicator42, categoryIndicator43, categoryIndicator44, categoryIndicator45;
	private View categoryIndicator46, categoryIndicator47, categoryIndicator48, categoryIndicator49, categoryIndicator50;

	/**
	 * At most one of these flags is true once any activateOption method has run. A new flag must
	 * be set false in every activateOption method, or two categories can read as selected at once.
	 */
	boolean categorySelected1 = false;
	boolean categorySelected2 = false;
	boolean categorySelected3 = false;
	boolean categorySelected4 = false;
	boolean categorySelected5 = false;
	boolean categorySelected6 = false;
	boolean categorySelected7 = false;
	boolean categorySelected8 = false;
	boolean categorySelected9 = false;
	boolean categorySelected10 = false;
	boolean categorySelected11 = false;
	boolean categorySelected12 = false;
	boolean categorySelected13 = false;
	boolean categorySelected14 = false;
	boolean categorySelected15 = false;
	boolean categorySelected16 = false;
	boolean categorySelected17 = false;
	boolean categorySelected18 = false;
	boolean categorySelected19 = false;
	boolean categorySelected20 = false;
	boolean categorySelected21 = false;
	boolean categorySelected22 = false;
	boolean categorySelected23 = false;
	boolean categorySelected24 = false;
	boolean categorySelected25 = false;
	boolean categorySelected26 = false;
	boolean categorySelected27 = false;
	boolean categorySelected28 = false;
	boolean categorySelected29 = false;
	boolean categorySelected30 = false;
	boolean categorySelected31 = false;
	boolean categorySelected32 = false;
	boolean categorySelected33 = false;
	boolean categorySelected34 = false;
	boolean categorySelected35 = false;
	boolean categorySelected36 = false;
	boolean categorySelected37 = false;
	boolean categorySelected38 = false;
	boolean categorySelected39 = false;
	boolean categorySelected40 = false;
	boolean categorySelected41 = false;
	boolean categorySelected42 = false;
	boolean categorySelected43 = false;
	boolean categorySelected44 = false;
	boolean categorySelected45 = false;
	boolean categorySelected46 = false;
	boolean categorySelected47 = false;
	boolean categorySelected48 = false;
	private boolean categorySelected49 = false;
	boolean categorySelected50 = false;

	/**
	 * Twelve bars, loadingBar0 to loadingBar11, all tinted in applyThemeColor. Each must be bound
	 * before that call.
	 */
	private ProgressBar loadingBar0, loadingBar1, loadingBar2, loadingBar3, loadingBar4;
	private ProgressBar loadingBar5, loadingBar6, loadingBar7, loadingBar8, loadingBar9;
	private ProgressBar loadingBar10, loadingBar11;

	// Collects sub-directories and ".data" files recursively; returns the running total
	public final int countDataFiles(File directory) {
		// listFiles gives null when the path is not a directory or cannot be read. In that case,
		// and for an empty directory, nothing is added and the current list size is returned.
		File [] files = directory.listFiles();
		if(files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
		       // A directory is added before its contents and counts toward the returned size. For
		       // example, an empty list plus a folder holding sub/ (with a.data and b.txt) and
		       // c.data yields sub, a.data and c.data: 3 entries.
		       if (files[i].isDirectory()) {
		          collectedFiles.add(files[i]);
		          // The child call's return value is dropped. Its files go straight into the same
		          // shared list.
		          countDataFiles(files[i]);
		         } 
		       else {
		          // The suffix test is case-sensitive, so "x.DATA" is skipped. A file named
		          // exactly ".data" is collected.
		          if(files[i].getName().endsWith(".data")) {
		              collectedFiles.add(files[i]);
		            }
		          }
		       }
		  }
		// The size covers everything already in the list, including earlier calls. Scanning the
		// same folder twice returns 3, then 6.
		return collectedFiles.size();
		}

	/**
	 * Tints the two image views with a fixed blue and the loading spinners with the stored theme
	 * color. The stored color falls back to the same blue when none is saved. Any failure stops
	 * the remaining steps, and they are not retried.
	 */
	private void applyThemeColor()
	{
		try
		{
			// The image views always get this fixed value. A stored theme color does not affect
			// them.
			final int colorPick = Color.parseColor("#50B6FF");
			previewImage.setColorFilter(colorPick,PorterDuff.Mode.MULTIPLY);
			colorFilterTarget.setColorFilter(colorPick,PorterDuff.Mode.MULTIPLY);
			
			// Color.parseColor throws IllegalArgumentException for a malformed string. A bad
			// stored value therefore leaves every loading bar untinted, while both image views are
			// already tinted.
			final int animLoaderTint = Color.parseColor(AppUtils.getString(this,"APP_COLOR_THEME", "#50B6FF"));
			// Bars are tinted in order. If one is null, the NullPointerException skips every later
			// bar, and earlier bars keep their new tint.
			loadingBar0.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar1.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar2.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar3.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar4.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar5.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar6.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar7.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar8.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar9.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar10.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			loadingBar11.getIndeterminateDrawable().setColorFilter(animLoaderTint, PorterDuff.Mode.MULTIPLY);
			
		}catch(Exception e) {
			// Failures are only logged. The activity keeps running with whatever tint was applied
			// before the exception.
			e.printStackTrace();
		}
	}

	/**
	 * INVISIBLE keeps each indicator's layout space, unlike GONE, so hiding them does not shift
	 * neighbouring views. There is no null check or catch here: one unbound indicator throws and
	 * leaves all later ones visible.
	 */
	private void hideOptionPanels(){
		categoryIndicator1.setVisibility(View.INVISIBLE);
		categoryIndicator2.setVisibility(View.INVISIBLE);
		categoryIndicator3.setVisibility(View.INVISIBLE);
		categoryIndicator4.setVisibility(View.INVISIBLE);
		categoryIndicator5.setVisibility(View.INVISIBLE);
		categoryIndicator6.setVisibility(View.INVISIBLE);
		categoryIndicator7.setVisibility(View.INVISIBLE);
		categoryIndicator8.setVisibility(View.INVISIBLE);
		categoryIndicator9.setVisibility(View.INVISIBLE);
		categoryIndicator10.setVisibility(View.INVISIBLE);
		categoryIndicator11.setVisibility(View.INVISIBLE);
		categoryIndicator12.setVisibility(View.INVISIBLE);
		categoryIndicator13.setVisibility(View.INVISIBLE);
		categoryIndicator14.setVisibility(View.INVISIBLE);
		categoryIndicator15.setVisibility(View.INVISIBLE);
		categoryIndicator16.setVisibility(View.INVISIBLE);
		categoryIndicator17.setVisibility(View.INVISIBLE);
		categoryIndicator18.setVisibility(View.INVISIBLE);
		categoryIndicator19.setVisibility(View.INVISIBLE);
		categoryIndicator20.setVisibility(View.INVISIBLE);
		categoryIndicator21.setVisibility(View.INVISIBLE);
		categoryIndicator22.setVisibility(View.INVISIBLE);
		categoryIndicator23.setVisibility(View.INVISIBLE);
		categoryIndicator24.setVisibility(View.INVISIBLE);
		categoryIndicator25.setVisibility(View.INVISIBLE);
		categoryIndicator26.setVisibility(View.INVISIBLE);
		categoryIndicator27.setVisibility(View.INVISIBLE);
		categoryIndicator28.setVisibility(View.INVISIBLE);
		categoryIndicator29.setVisibility(View.INVISIBLE);
		categoryIndicator30.setVisibility(View.INVISIBLE);
		categoryIndicator31.setVisibility(View.INVISIBLE);
		categoryIndicator32.setVisibility(View.INVISIBLE);
		categoryIndicator33.setVisibility(View.INVISIBLE);
		categoryIndicator34.setVisibility(View.INVISIBLE);
		categoryIndicator35.setVisibility(View.INVISIBLE);
		categoryIndicator36.setVisibility(View.INVISIBLE);
		categoryIndicator37.setVisibility(View.INVISIBLE);
		categoryIndicator38.setVisibility(View.INVISIBLE);
		categoryIndicator39.setVisibility(View.INVISIBLE);
		categoryIndicator40.setVisibility(View.INVISIBLE);
		categoryIndicator41.setVisibility(View.INVISIBLE);
		categoryIndicator42.setVisibility(View.INVISIBLE);
		categoryIndicator43.setVisibility(View.INVISIBLE);
		categoryIndicator44.setVisibility(View.INVISIBLE);
		categoryIndicator45.setVisibility(View.INVISIBLE);
		categoryIndicator46.setVisibility(View.INVISIBLE);
		categoryIndicator47.setVisibility(View.INVISIBLE);
		categoryIndicator48.setVisibility(View.INVISIBLE);
		categoryIndicator49.setVisibility(View.INVISIBLE);
		categoryIndicator50.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * MULTIPLY with opaque white leaves every channel as it was (0x80 times 0xFF / 0xFF stays
	 * 0x80). This undoes the blue from applyThemeColor while still keeping a filter set.
	 */
	private void resetPrimaryIconTint()
	{
		final int colorPick = Color.parseColor("#FFFFFF");
		previewImage.setColorFilter(colorPick, PorterDuff.Mode.MULTIPLY);
	}
	
	/**
	 * Resets only colorFilterTarget, independently of resetPrimaryIconTint. applyThemeColor tints
	 * both views, so restoring both takes both calls.
	 */
	private void resetSecondaryIconTint()
	{
		final int colorPick = Color.parseColor("#FFFFFF");
		colorFilterTarget.setColorFilter(colorPick, PorterDuff.Mode.MULTIPLY);
	}

	// Each activateOptionNN marks only its own category as selected, then shows the tab
	final void activateOption01(int position){
		// All fifty flags are written, not just the previously selected one, so the
		// single-selection rule holds whatever the prior state was. The flags are set before
		// showSelectedTab so that it sees the new selection.
		categorySelected1 =true;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49 = false;
		categorySelected50 =false;
		// position is passed on unchanged. Nothing here checks that it matches this method's
		// option number.
		showSelectedTab(position);
	}
	
	/**
	 * Same pattern as activateOption01, with only categorySelected2 set true.
	 */
	final void activateOption02(int position){
		categorySelected1 =false;
		categorySelected2 =true;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49 = false;
		categorySelected50 =false;
		showSelectedTab(position);
	}
	
	
	final void activateOption03(int position){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =true;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49 = false;
		categorySelected50 =false;
		showSelectedTab(position);
	}
	
	
	final void activateOption04(int position){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =true;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49 = false;
		categorySelected50 =false;
		showSelectedTab(position);
	}
	
	final void activateOption05(int position){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =true;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49 = false;
		categorySelected50 =false;
		showSelectedTab(position);
	}
	
	final void activateOption06(int position){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =true;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10=false;
		categorySelected11=false;
		categorySelected12=false;
		categorySelected13=false;
		categorySelected14=false;
		categorySelected15=false;
		categorySelected16=false;
		categorySelected17=false;
		categorySelected18=false;
		categorySelected19=false;
		categorySelected20=false;
		categorySelected21=false;
		categorySelected22=false;
		categorySelected23=false;
		categorySelected24=false;
		categorySelected25=false;
		categorySelected26=false;
		categorySelected27=false;
		categorySelected28=false;
		categorySelected29=false;
		categorySelected30=false;
		categorySelected31=false;
		categorySelected32=false;
		categorySelected33=false;
		categorySelected34=false;
		categorySelected35=false;
		categorySelected36=false;
		categorySelected37=false;
		categorySelected38=false;
		categorySelected39=false;
		categorySelected40=false;
		categorySelected41=false;
		categorySelected42=false;
		categorySelected43=false;
		categorySelected44=false;
		categorySelected45=false;
		categorySelected46=false;
		categorySelected47=false;
		categorySelected48=false;
		categorySelected49= false;
		categorySelected50=false;
		showSelectedTab(position);
	}
	
	
	final void activateOption07(int position){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =true;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49= false;
		categorySelected50 =false;
		showSelectedTab(position);
	}
	
	final void activateOption08(int position){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =true;
		categorySelected9 =false;
		categorySelected10=false;
		categorySelected11=false;
		categorySelected12=false;
		categorySelected13=false;
		categorySelected14=false;
		categorySelected15=false;
		categorySelected16=false;
		categorySelected17=false;
		categorySelected18=false;
		categorySelected19=false;
		categorySelected20=false;
		categorySelected21=false;
		categorySelected22=false;
		categorySelected23=false;
		categorySelected24=false;
		categorySelected25=false;
		categorySelected26=false;
		categorySelected27=false;
		categorySelected28=false;
		categorySelected29=false;
		categorySelected30=false;
		categorySelected31=false;
		categorySelected32=false;
		categorySelected33=false;
		categorySelected34=false;
		categorySelected35=false;
		categorySelected36=false;
		categorySelected37=false;
		categorySelected38=false;
		categorySelected39=false;
		categorySelected40=false;
		categorySelected41=false;
		categorySelected42=false;
		categorySelected43=false;
		categorySelected44=false;
		categorySelected45=false;
		categorySelected46=false;
		categorySelected47=false;
		categorySelected48=false;
		categorySelected49= false;
		categorySelected50=false;
		showSelectedTab(position);
	}
	
	
	final void activateOption09(int position){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =true;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49= false;
		categorySelected50 =false;
		showSelectedTab(position);
	}
	
	final void activateOption10(int position){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =true;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49= false;
		categorySelected50 =false;
		showSelectedTab(position);
	}
	
	
	final void activateOption11(int position){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =true;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49 = false;
		categorySelected50 =false;
		showSelectedTab(position);
	}
	
	final void activateOption12(int position){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =true;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49=false;
		categorySelected50 =false;
		showSelectedTab(position);
	}
	
	
	final void activateOption13(int position){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =true;
		categorySelected14 =false;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49= false;
		categorySelected50 =false;
		showSelectedTab(position);
	}
	
	final void activateOption14(int position){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =true;
		categorySelected15 =false;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49= false;
		categorySelected50 =false;
		showSelectedTab(position);
	}
	
	/**
	 * Same pattern, with only categorySelected15 set true. Any flag missing from one of these
	 * lists keeps its old value after that option is chosen.
	 */
	final void activateOption15(int position){
		categorySelected1 =false;
		categorySelected2 =false;
		categorySelected3 =false;
		categorySelected4 =false;
		categorySelected5 =false;
		categorySelected6 =false;
		categorySelected7 =false;
		categorySelected8 =false;
		categorySelected9 =false;
		categorySelected10 =false;
		categorySelected11 =false;
		categorySelected12 =false;
		categorySelected13 =false;
		categorySelected14 =false;
		categorySelected15 =true;
		categorySelected16 =false;
		categorySelected17 =false;
		categorySelected18 =false;
		categorySelected19 =false;
		categorySelected20 =false;
		categorySelected21 =false;
		categorySelected22 =false;
		categorySelected23 =false;
		categorySelected24 =false;
		categorySelected25 =false;
		categorySelected26 =false;
		categorySelected27 =false;
		categorySelected28 =false;
		categorySelected29 =false;
		categorySelected30 =false;
		categorySelected31 =false;
		categorySelected32 =false;
		categorySelected33 =false;
		categorySelected34 =false;
		categorySelected35 =false;
		categorySelected36 =false;
		categorySelected37 =false;
		categorySelected38 =false;
		categorySelected39 =false;
		categorySelected40 =false;
		categorySelected41 =false;
		categorySelected42 =false;
		categorySelected43 =false;
		categorySelected44 =false;
		categorySelected45 =false;
		categorySelected46 =false;
		categorySelected47 =false;
		categorySelected48 =false;
		categorySelected49= false;
		categorySelected50 =false;
		showSelectedTab(position);
	}
	
}
