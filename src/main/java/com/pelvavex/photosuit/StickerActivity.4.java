package com.pelvavex.photosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.android.volley.VolleyError;
import com.pelvavex.photosuit.dm.ImageLoader;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

/**
 * Sticker picker screen. It binds fixed layout slots: 50 category tabs, a grid of 12 sticker
 * images with their frames and progress bars, previous and next page buttons, and 10 page dots.
 * Category names come from the sticker folder under AppConstants.ROOT_PATH and are shown in sorted
 * order.
 */
public class StickerActivity extends LocalBaseActivity {

    FrameLayout downloadMoreFrame;
    ImageView downloadMoreImage;
    View downloadMoreIndicator;
    ImageView nextImage;
    /**
     * Twelve frames pair with image01 to image12 and the twelve progress bars, so one page holds
     * at most 12 stickers.
     */
    FrameLayout imageFrame01, imageFrame02, imageFrame03, imageFrame04, imageFrame05, imageFrame06, imageFrame07, imageFrame08, imageFrame09, imageFrame10, imageFrame11, imageFrame12;
    HorizontalScrollView stickerScroll;
    String stickerPath;
    ImageLoader imageLoader;
    int currentCategory;
    int currentPage;
    private ImageView image01, image02, image03, image04, image05, image06, image07, image08, image09, image10, image11, image12;
    private ImageView previousImage;
    private FrameLayout prevButton, nextButton;
    private ImageView categoryImage1, categoryImage2, categoryImage3, categoryImage4, categoryImage5, categoryImage6, categoryImage7, categoryImage8, categoryImage9, categoryImage10, categoryImage11, categoryImage12, categoryImage13, categoryImage14, categoryImage15, categoryImage16, categoryImage17, categoryImage18, categoryImage19, categoryImage20, categoryImage21, categoryImage22, categoryImage23, categoryImage24, categoryImage25, categoryImage26, categoryImage27, categoryImage28, categoryImage29, categoryImage30, categoryImage31, categoryImage32, categoryImage33, categoryImage34, categoryImage35, categoryImage36, categoryImage37, categoryImage38, categoryImage39, categoryImage40, categoryImage41, categoryImage42, categoryImage43, categoryImage44, categoryImage45, categoryImage46, categoryImage47, categoryImage48, categoryImage49, categoryImage50;
    private TextView categoryText1, categoryText2, categoryText3, categoryText4, categoryText5, categoryText6, categoryText7, categoryText8, categoryText9, categoryText10, categoryText11, categoryText12, categoryText13, categoryText14, categoryText15, categoryText16, categoryText17, categoryText18, categoryText19, categoryText20, categoryText21, categoryText22, categoryText23, categoryText24, categoryText25, categoryText26, categoryText27, categoryText28, categoryText29, categoryText30, categoryText31, categoryText32, categoryText33, categoryText34, categoryText35, categoryText36, categoryText37, categoryText38, categoryText39, categoryText40, categoryText41, categoryText42, categoryText43, categoryText44, categoryText45, categoryText46, categoryText47, categoryText48, categoryText49, categoryText50;
    private View categoryIndicator1, categoryIndicator2, categoryIndicator3, categoryIndicator4, categoryIndicator5, categoryIndicator6, categoryIndicator7, categoryIndicator8, categoryIndicator9, categoryIndicator10, categoryIndicator11, categoryIndicator12, categoryIndicator13, categoryIndicator14, categoryIndicator15, categoryIndicator16, categoryIndicator17, categoryIndicator18, categoryIndicator19, categoryIndicator20, categoryIndicator21, categoryIndicator22, categoryIndicator23, categoryIndicator24, categoryIndicator25, categoryIndicator26, categoryIndicator27, categoryIndicator28, categoryIndicator29, categoryIndicator30, categoryIndicator31, categoryIndicator32, categoryIndicator33, categoryIndicator34, categoryIndicator35, categoryIndicator36, categoryIndicator37, categoryIndicator38, categoryIndicator39, categoryIndicator40, categoryIndicator41, categoryIndicator42, categoryIndicator43, categoryIndicator44, categoryIndicator45, categoryIndicator46, categoryIndicator47, categoryIndicator48, categoryIndicator49, categoryIndicator50;
    private FrameLayout categoryFrame1, categoryFrame2, categoryFrame3, categoryFrame4, categoryFrame5, categoryFrame6, categoryFrame7;
    private FrameLayout categoryFrame33, categoryFrame34, categoryFrame35, categoryFrame36, categoryFrame37, categoryFrame38, categoryFrame39, categoryFrame40, categoryFrame41, categoryFrame42, categoryFrame43, categoryFrame44, categoryFrame45, categoryFrame46, categoryFrame47, categoryFrame48, categoryFrame49, categoryFrame50;
    private ProgressBar loadingBar0, loadingBar1, loadingBar2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        context = this;
        Intent intent = getIntent();
        // The extra is optional. Without it, imagePath keeps whatever value it already had.
        if (intent.hasExtra("image_path")) {
            imagePath = intent.getStringExtra("image_path");
        }
        // A failure to get the loader is only printed, and setup goes on.
        try {
            imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stickerScroll = (HorizontalScrollView) findViewById(R.id.sticker_horizontal);
        downloadMoreFrame = (FrameLayout) findViewById(R.id.sticker_frm_download_more);
        // The download-more frame shares categoryClickListener with all 50 category frames, so
        // that listener has to tell them apart by the clicked view.
        downloadMoreFrame.setOnClickListener(categoryClickListener);
        downloadMoreImage = (ImageView) findViewById(R.id.sticker_img_download_more);
        downloadMoreIndicator = findViewById(R.id.sticker_indicator_download_more);
        // Each block adds one slot to categoryImageList, categoryTextList and categoryFrameList in
        // tab order. Index i in those lists is therefore tab i + 1, and the loops below rely on
        // that. If any list already held entries, every index would shift by that many.
        categoryImage1 = (ImageView) findViewById(R.id.sticker_img_category_1);
        categoryImageList.add(categoryImage1);
        categoryText1 = (TextView) findViewById(R.id.sticker_txt_category_1);
        categoryTextList.add(categoryText1);
        // Indicators are kept only as fields and are never added to a list, so index-based code
        // cannot reach them.
        categoryIndicator1 = findViewById(R.id.sticker_indicator_category_1);
        categoryFrame1 = (FrameLayout) findViewById(R.id.sticker_frm_category_1);
        categoryFrameList.add(categoryFrame1);
        categoryFrame1.setOnClickListener(categoryClickListener);
        categoryImage2 = (ImageView) findViewById(R.id.sticker_img_category_2);
        categoryImageList.add(categoryImage2);
        categoryText2 = (TextView) findViewById(R.id.sticker_txt_category_2);
        categoryTextList.add(categoryText2);
        categoryIndicator2 = findViewById(R.id.sticker_indicator_category_2);
        categoryFrame2 = (FrameLayout) findViewById(R.id.sticker_frm_category_2);
        categoryFrameList.add(categoryFrame2);
        categoryFrame2.setOnClickListener(categoryClickListener);
        categoryImage3 = (ImageView) findViewById(R.id.sticker_img_category_3);
        categoryImageList.add(categoryImage3);
        categoryText3 = (TextView) findViewById(R.id.sticker_txt_category_3);
        categoryTextList.add(categoryText3);
        categoryIndicator3 = findViewById(R.id.sticker_indicator_category_3);
        categoryFrame3 = (FrameLayout) findViewById(R.id.sticker_frm_category_3);
        categoryFrameList.add(categoryFrame3);
        categoryFrame3.setOnClickListener(categoryClickListener);
        categoryImage4 = (ImageView) findViewById(R.id.sticker_img_category_4);
        categoryImageList.add(categoryImage4);
        categoryText4 = (TextView) findViewById(R.id.sticker_txt_category_4);
        categoryTextList.add(categoryText4);
        categoryIndicator4 = findViewById(R.id.sticker_indicator_category_4);
        categoryFrame4 = (FrameLayout) findViewById(R.id.sticker_frm_category_4);
        categoryFrameList.add(categoryFrame4);
        categoryFrame4.setOnClickListener(categoryClickListener);
        categoryImage5 = (ImageView) findViewById(R.id.sticker_img_category_5);
        categoryImageList.add(categoryImage5);
        categoryText5 = (TextView) findViewById(R.id.sticker_txt_category_5);
        categoryTextList.add(categoryText5);
        categoryIndicator5 = findViewById(R.id.sticker_indicator_category_5);
        categoryFrame5 = (FrameLayout) findViewById(R.id.sticker_frm_category_5);
        categoryFrameList.add(categoryFrame5);
        categoryFrame5.setOnClickListener(categoryClickListener);
        categoryImage6 = (ImageView) findViewById(R.id.sticker_img_category_6);
        categoryImageList.add(categoryImage6);
        categoryText6 = (TextView) findViewById(R.id.sticker_txt_category_6);
        categoryTextList.add(categoryText6);
        categoryIndicator6 = findViewById(R.id.sticker_indicator_category_6);
        categoryFrame6 = (FrameLayout) findViewById(R.id.sticker_frm_category_6);
        categoryFrameList.add(categoryFrame6);
        categoryFrame6.setOnClickListener(categoryClickListener);
        categoryImage7 = (ImageView) findViewById(R.id.sticker_img_category_7);
        categoryImageList.add(categoryImage7);
        categoryText7 = (TextView) findViewById(R.id.sticker_txt_category_7);
        categoryTextList.add(categoryText7);
        categoryIndicator7 = findViewById(R.id.sticker_indicator_category_7);
        categoryFrame7 = (FrameLayout) findViewById(R.id.sticker_frm_category_7);
        categoryFrameList.add(categoryFrame7);
        categoryFrame7.setOnClickListener(categoryClickListener);
        categoryImage8 = (ImageView) findViewById(R.id.sticker_img_category_8);
        categoryImageList.add(categoryImage8);
        categoryText8 = (TextView) findViewById(R.id.sticker_txt_category_8);
        categoryTextList.add(categoryText8);
        categoryIndicator8 = findViewById(R.id.sticker_indicator_category_8);
        categoryFrame8 = (FrameLayout) findViewById(R.id.sticker_frm_category_8);
        categoryFrameList.add(categoryFrame8);
        categoryFrame8.setOnClickListener(categoryClickListener);
        categoryImage9 = (ImageView) findViewById(R.id.sticker_img_category_9);
        categoryImageList.add(categoryImage9);
        categoryText9 = (TextView) findViewById(R.id.sticker_txt_category_9);
        categoryTextList.add(categoryText9);
        categoryIndicator9 = findViewById(R.id.sticker_indicator_category_9);
        categoryFrame9 = (FrameLayout) findViewById(R.id.sticker_frm_category_9);
        categoryFrameList.add(categoryFrame9);
        categoryFrame9.setOnClickListener(categoryClickListener);
        categoryImage10 = (ImageView) findViewById(R.id.sticker_img_category_10);
        categoryImageList.add(categoryImage10);
        categoryText10 = (TextView) findViewById(R.id.sticker_txt_category_10);
        categoryTextList.add(categoryText10);
        categoryIndicator10 = findViewById(R.id.sticker_indicator_category_10);
        categoryFrame10 = (FrameLayout) findViewById(R.id.sticker_frm_category_10);
        categoryFrameList.add(categoryFrame10);
        categoryFrame10.setOnClickListener(categoryClickListener);
        categoryImage11 = (ImageView) findViewById(R.id.sticker_img_category_11);
        categoryImageList.add(categoryImage11);
        categoryText11 = (TextView) findViewById(R.id.sticker_txt_category_11);
        categoryTextList.add(categoryText11);
        categoryIndicator11 = findViewById(R.id.sticker_indicator_category_11);
        categoryFrame11 = (FrameLayout) findViewById(R.id.sticker_frm_category_11);
        categoryFrameList.add(categoryFrame11);
        categoryFrame11.setOnClickListener(categoryClickListener);
        categoryImage12 = (ImageView) findViewById(R.id.sticker_img_category_12);
        categoryImageList.add(categoryImage12);
        categoryText12 = (TextView) findViewById(R.id.sticker_txt_category_12);
        categoryTextList.add(categoryText12);
        categoryIndicator12 = findViewById(R.id.sticker_indicator_category_12);
        categoryFrame12 = (FrameLayout) findViewById(R.id.sticker_frm_category_12);
        categoryFrameList.add(categoryFrame12);
        categoryFrame12.setOnClickListener(categoryClickListener);
        categoryImage13 = (ImageView) findViewById(R.id.sticker_img_category_13);
        categoryImageList.add(categoryImage13);
        categoryText13 = (TextView) findViewById(R.id.sticker_txt_category_13);
        categoryTextList.add(categoryText13);
        categoryIndicator13 = findViewById(R.id.sticker_indicator_category_13);
        categoryFrame13 = (FrameLayout) findViewById(R.id.sticker_frm_category_13);
        categoryFrameList.add(categoryFrame13);
        categoryFrame13.setOnClickListener(categoryClickListener);
        categoryImage14 = (ImageView) findViewById(R.id.sticker_img_category_14);
        categoryImageList.add(categoryImage14);
        categoryText14 = (TextView) findViewById(R.id.sticker_txt_category_14);
        categoryTextList.add(categoryText14);
        categoryIndicator14 = findViewById(R.id.sticker_indicator_category_14);
        categoryFrame14 = (FrameLayout) findViewById(R.id.sticker_frm_category_14);
        categoryFrameList.add(categoryFrame14);
        categoryFrame14.setOnClickListener(categoryClickListener);
        categoryImage15 = (ImageView) findViewById(R.id.sticker_img_category_15);
        categoryImageList.add(categoryImage15);
        categoryText15 = (TextView) findViewById(R.id.sticker_txt_category_15);
        categoryTextList.add(categoryText15);
        categoryIndicator15 = findViewById(R.id.sticker_indicator_category_15);
        categoryFrame15 = (FrameLayout) findViewById(R.id.sticker_frm_category_15);
        categoryFrameList.add(categoryFrame15);
        categoryFrame15.setOnClickListener(categoryClickListener);
        categoryImage16 = (ImageView) findViewById(R.id.sticker_img_category_16);
        categoryImageList.add(categoryImage16);
        categoryText16 = (TextView) findViewById(R.id.sticker_txt_category_16);
        categoryTextList.add(categoryText16);
        categoryIndicator16 = findViewById(R.id.sticker_indicator_category_16);
        categoryFrame16 = (FrameLayout) findViewById(R.id.sticker_frm_category_16);
        categoryFrameList.add(categoryFrame16);
        categoryFrame16.setOnClickListener(categoryClickListener);
        categoryImage17 = (ImageView) findViewById(R.id.sticker_img_category_17);
        categoryImageList.add(categoryImage17);
        categoryText17 = (TextView) findViewById(R.id.sticker_txt_category_17);
        categoryTextList.add(categoryText17);
        categoryIndicator17 = findViewById(R.id.sticker_indicator_category_17);
        categoryFrame17 = (FrameLayout) findViewById(R.id.sticker_frm_category_17);
        categoryFrameList.add(categoryFrame17);
        categoryFrame17.setOnClickListener(categoryClickListener);
        categoryImage18 = (ImageView) findViewById(R.id.sticker_img_category_18);
        categoryImageList.add(categoryImage18);
        categoryText18 = (TextView) findViewById(R.id.sticker_txt_category_18);
        categoryTextList.add(categoryText18);
        categoryIndicator18 = findViewById(R.id.sticker_indicator_category_18);
        categoryFrame18 = (FrameLayout) findViewById(R.id.sticker_frm_category_18);
        categoryFrameList.add(categoryFrame18);
        categoryFrame18.setOnClickListener(categoryClickListener);
        categoryImage19 = (ImageView) findViewById(R.id.sticker_img_category_19);
        categoryImageList.add(categoryImage19);
        categoryText19 = (TextView) findViewById(R.id.sticker_txt_category_19);
        categoryTextList.add(categoryText19);
        categoryIndicator19 = findViewById(R.id.sticker_indicator_category_19);
        categoryFrame19 = (FrameLayout) findViewById(R.id.sticker_frm_category_19);
        categoryFrameList.add(categoryFrame19);
        categoryFrame19.setOnClickListener(categoryClickListener);
        categoryImage20 = (ImageView) findViewById(R.id.sticker_img_category_20);
        categoryImageList.add(categoryImage20);
        categoryText20 = (TextView) findViewById(R.id.sticker_txt_category_20);
        categoryTextList.add(categoryText20);
        categoryIndicator20 = findViewById(R.id.sticker_indicator_category_20);
        categoryFrame20 = (FrameLayout) findViewById(R.id.sticker_frm_category_20);
        categoryFrameList.add(categoryFrame20);
        categoryFrame20.setOnClickListener(categoryClickListener);
        categoryImage21 = (ImageView) findViewById(R.id.sticker_img_category_21);
        categoryImageList.add(categoryImage21);
        categoryText21 = (TextView) findViewById(R.id.sticker_txt_category_21);
        categoryTextList.add(categoryText21);
        categoryIndicator21 = findViewById(R.id.sticker_indicator_category_21);
        categoryFrame21 = (FrameLayout) findViewById(R.id.sticker_frm_category_21);
        categoryFrameList.add(categoryFrame21);
        categoryFrame21.setOnClickListener(categoryClickListener);
        categoryImage22 = (ImageView) findViewById(R.id.sticker_img_category_22);
        categoryImageList.add(categoryImage22);
        categoryText22 = (TextView) findViewById(R.id.sticker_txt_category_22);
        categoryTextList.add(categoryText22);
        categoryIndicator22 = findViewById(R.id.sticker_indicator_category_22);
        categoryFrame22 = (FrameLayout) findViewById(R.id.sticker_frm_category_22);
        categoryFrameList.add(categoryFrame22);
        categoryFrame22.setOnClickListener(categoryClickListener);
        categoryImage23 = (ImageView) findViewById(R.id.sticker_img_category_23);
        categoryImageList.add(categoryImage23);
        categoryText23 = (TextView) findViewById(R.id.sticker_txt_category_23);
        categoryTextList.add(categoryText23);
        categoryIndicator23 = findViewById(R.id.sticker_indicator_category_23);
        categoryFrame23 = (FrameLayout) findViewById(R.id.sticker_frm_category_23);
        categoryFrameList.add(categoryFrame23);
        categoryFrame23.setOnClickListener(categoryClickListener);
        categoryImage24 = (ImageView) findViewById(R.id.sticker_img_category_24);
        categoryImageList.add(categoryImage24);
        categoryText24 = (TextView) findViewById(R.id.sticker_txt_category_24);
        categoryTextList.add(categoryText24);
        categoryIndicator24 = findViewById(R.id.sticker_indicator_category_24);
        categoryFrame24 = (FrameLayout) findViewById(R.id.sticker_frm_category_24);
        categoryFrameList.add(categoryFrame24);
        categoryFrame24.setOnClickListener(categoryClickListener);
        categoryImage25 = (ImageView) findViewById(R.id.sticker_img_category_25);
        categoryImageList.add(categoryImage25);
        categoryText25 = (TextView) findViewById(R.id.sticker_txt_category_25);
        categoryTextList.add(categoryText25);
        categoryIndicator25 = findViewById(R.id.sticker_indicator_category_25);
        categoryFrame25 = (FrameLayout) findViewById(R.id.sticker_frm_category_25);
        categoryFrameList.add(categoryFrame25);
        categoryFrame25.setOnClickListener(categoryClickListener);
        categoryImage26 = (ImageView) findViewById(R.id.sticker_img_category_26);
        categoryImageList.add(categoryImage26);
        categoryText26 = (TextView) findViewById(R.id.sticker_txt_category_26);
        categoryTextList.add(categoryText26);
        categoryIndicator26 = findViewById(R.id.sticker_indicator_category_26);
        categoryFrame26 = (FrameLayout) findViewById(R.id.sticker_frm_category_26);
        categoryFrameList.add(categoryFrame26);
        categoryFrame26.setOnClickListener(categoryClickListener);
        categoryImage27 = (ImageView) findViewById(R.id.sticker_img_category_27);
        categoryImageList.add(categoryImage27);
        categoryText27 = (TextView) findViewById(R.id.sticker_txt_category_27);
        categoryTextList.add(categoryText27);
        categoryIndicator27 = findViewById(R.id.sticker_indicator_category_27);
        categoryFrame27 = (FrameLayout) findViewById(R.id.sticker_frm_category_27);
        categoryFrameList.add(categoryFrame27);
        categoryFrame27.setOnClickListener(categoryClickListener);
        categoryImage28 = (ImageView) findViewById(R.id.sticker_img_category_28);
        categoryImageList.add(categoryImage28);
        categoryText28 = (TextView) findViewById(R.id.sticker_txt_category_28);
        categoryTextList.add(categoryText28);
        categoryIndicator28 = findViewById(R.id.sticker_indicator_category_28);
        categoryFrame28 = (FrameLayout) findViewById(R.id.sticker_frm_category_28);
        categoryFrameList.add(categoryFrame28);
        categoryFrame28.setOnClickListener(categoryClickListener);
        categoryImage29 = (ImageView) findViewById(R.id.sticker_img_category_29);
        categoryImageList.add(categoryImage29);
        categoryText29 = (TextView) findViewById(R.id.sticker_txt_category_29);
        categoryTextList.add(categoryText29);
        categoryIndicator29 = findViewById(R.id.sticker_indicator_category_29);
        categoryFrame29 = (FrameLayout) findViewById(R.id.sticker_frm_category_29);
        categoryFrameList.add(categoryFrame29);
        categoryFrame29.setOnClickListener(categoryClickListener);
        categoryImage30 = (ImageView) findViewById(R.id.sticker_img_category_30);
        categoryImageList.add(categoryImage30);
        categoryText30 = (TextView) findViewById(R.id.sticker_txt_category_30);
        categoryTextList.add(categoryText30);
        categoryIndicator30 = findViewById(R.id.sticker_indicator_category_30);
        categoryFrame30 = (FrameLayout) findViewById(R.id.sticker_frm_category_30);
        categoryFrameList.add(categoryFrame30);
        categoryFrame30.setOnClickListener(categoryClickListener);
        categoryImage31 = (ImageView) findViewById(R.id.sticker_img_category_31);
        categoryImageList.add(categoryImage31);
        categoryText31 = (TextView) findViewById(R.id.sticker_txt_category_31);
        categoryTextList.add(categoryText31);
        categoryIndicator31 = findViewById(R.id.sticker_indicator_category_31);
        categoryFrame31 = (FrameLayout) findViewById(R.id.sticker_frm_category_31);
        categoryFrameList.add(categoryFrame31);
        categoryFrame31.setOnClickListener(categoryClickListener);
        categoryImage32 = (ImageView) findViewById(R.id.sticker_img_category_32);
        categoryImageList.add(categoryImage32);
        categoryText32 = (TextView) findViewById(R.id.sticker_txt_category_32);
        categoryTextList.add(categoryText32);
        categoryIndicator32 = findViewById(R.id.sticker_indicator_category_32);
        categoryFrame32 = (FrameLayout) findViewById(R.id.sticker_frm_category_32);
        categoryFrameList.add(categoryFrame32);
        categoryFrame32.setOnClickListener(categoryClickListener);
        categoryImage33 = (ImageView) findViewById(R.id.sticker_img_category_33);
        categoryImageList.add(categoryImage33);
        categoryText33 = (TextView) findViewById(R.id.sticker_txt_category_33);
        categoryTextList.add(categoryText33);
        categoryIndicator33 = findViewById(R.id.sticker_indicator_category_33);
        categoryFrame33 = (FrameLayout) findViewById(R.id.sticker_frm_category_33);
        categoryFrameList.add(categoryFrame33);
        categoryFrame33.setOnClickListener(categoryClickListener);
        categoryImage34 = (ImageView) findViewById(R.id.sticker_img_category_34);
        categoryImageList.add(categoryImage34);
        categoryText34 = (TextView) findViewById(R.id.sticker_txt_category_34);
        categoryTextList.add(categoryText34);
        categoryIndicator34 = findViewById(R.id.sticker_indicator_category_34);
        categoryFrame34 = (FrameLayout) findViewById(R.id.sticker_frm_category_34);
        categoryFrameList.add(categoryFrame34);
        categoryFrame34.setOnClickListener(categoryClickListener);
        categoryImage35 = (ImageView) findViewById(R.id.sticker_img_category_35);
        categoryImageList.add(categoryImage35);
        categoryText35 = (TextView) findViewById(R.id.sticker_txt_category_35);
        categoryTextList.add(categoryText35);
        categoryIndicator35 = findViewById(R.id.sticker_indicator_category_35);
        categoryFrame35 = (FrameLayout) findViewById(R.id.sticker_frm_category_35);
        categoryFrameList.add(categoryFrame35);
        categoryFrame35.setOnClickListener(categoryClickListener);
        categoryImage36 = (ImageView) findViewById(R.id.sticker_img_category_36);
        categoryImageList.add(categoryImage36);
        categoryText36 = (TextView) findViewById(R.id.sticker_txt_category_36);
        categoryTextList.add(categoryText36);
        categoryIndicator36 = findViewById(R.id.sticker_indicator_category_36);
        categoryFrame36 = (FrameLayout) findViewById(R.id.sticker_frm_category_36);
        categoryFrameList.add(categoryFrame36);
        categoryFrame36.setOnClickListener(categoryClickListener);
        categoryImage37 = (ImageView) findViewById(R.id.sticker_img_category_37);
        categoryImageList.add(categoryImage37);
        categoryText37 = (TextView) findViewById(R.id.sticker_txt_category_37);
        categoryTextList.add(categoryText37);
        categoryIndicator37 = findViewById(R.id.sticker_indicator_category_37);
        categoryFrame37 = (FrameLayout) findViewById(R.id.sticker_frm_category_37);
        categoryFrameList.add(categoryFrame37);
        categoryFrame37.setOnClickListener(categoryClickListener);
        categoryImage38 = (ImageView) findViewById(R.id.sticker_img_category_38);
        categoryImageList.add(categoryImage38);
        categoryText38 = (TextView) findViewById(R.id.sticker_txt_category_38);
        categoryTextList.add(categoryText38);
        categoryIndicator38 = findViewById(R.id.sticker_indicator_category_38);
        categoryFrame38 = (FrameLayout) findViewById(R.id.sticker_frm_category_38);
        categoryFrameList.add(categoryFrame38);
        categoryFrame38.setOnClickListener(categoryClickListener);
        categoryImage39 = (ImageView) findViewById(R.id.sticker_img_category_39);
        categoryImageList.add(categoryImage39);
        categoryText39 = (TextView) findViewById(R.id.sticker_txt_category_39);
        categoryTextList.add(categoryText39);
        categoryIndicator39 = findViewById(R.id.sticker_indicator_category_39);
        categoryFrame39 = (FrameLayout) findViewById(R.id.sticker_frm_category_39);
        categoryFrameList.add(categoryFrame39);
        categoryFrame39.setOnClickListener(categoryClickListener);
        categoryImage40 = (ImageView) findViewById(R.id.sticker_img_category_40);
        categoryImageList.add(categoryImage40);
        categoryText40 = (TextView) findViewById(R.id.sticker_txt_category_40);
        categoryTextList.add(categoryText40);
        categoryIndicator40 = findViewById(R.id.sticker_indicator_category_40);
        categoryFrame40 = (FrameLayout) findViewById(R.id.sticker_frm_category_40);
        categoryFrameList.add(categoryFrame40);
        categoryFrame40.setOnClickListener(categoryClickListener);
        categoryImage41 = (ImageView) findViewById(R.id.sticker_img_category_41);
        categoryImageList.add(categoryImage41);
        categoryText41 = (TextView) findViewById(R.id.sticker_txt_category_41);
        categoryTextList.add(categoryText41);
        categoryIndicator41 = findViewById(R.id.sticker_indicator_category_41);
        categoryFrame41 = (FrameLayout) findViewById(R.id.sticker_frm_category_41);
        categoryFrameList.add(categoryFrame41);
        categoryFrame41.setOnClickListener(categoryClickListener);
        categoryImage42 = (ImageView) findViewById(R.id.sticker_img_category_42);
        categoryImageList.add(categoryImage42);
        categoryText42 = (TextView) findViewById(R.id.sticker_txt_category_42);
        categoryTextList.add(categoryText42);
        categoryIndicator42 = findViewById(R.id.sticker_indicator_category_42);
        categoryFrame42 = (FrameLayout) findViewById(R.id.sticker_frm_category_42);
        categoryFrameList.add(categoryFrame42);
        categoryFrame42.setOnClickListener(categoryClickListener);
        categoryImage43 = (ImageView) findViewById(R.id.sticker_img_category_43);
        categoryImageList.add(categoryImage43);
        categoryText43 = (TextView) findViewById(R.id.sticker_txt_category_43);
        categoryTextList.add(categoryText43);
        categoryIndicator43 = findViewById(R.id.sticker_indicator_category_43);
        categoryFrame43 = (FrameLayout) findViewById(R.id.sticker_frm_category_43);
        categoryFrameList.add(categoryFrame43);
        categoryFrame43.setOnClickListener(categoryClickListener);
        categoryImage44 = (ImageView) findViewById(R.id.sticker_img_category_44);
        categoryImageList.add(categoryImage44);
        categoryText44 = (TextView) findViewById(R.id.sticker_txt_category_44);
        categoryTextList.add(categoryText44);
        categoryIndicator44 = findViewById(R.id.sticker_indicator_category_44);
        categoryFrame44 = (FrameLayout) findViewById(R.id.sticker_frm_category_44);
        categoryFrameList.add(categoryFrame44);
        categoryFrame44.setOnClickListener(categoryClickListener);
        categoryImage45 = (ImageView) findViewById(R.id.sticker_img_category_45);
        categoryImageList.add(categoryImage45);
        categoryText45 = (TextView) findViewById(R.id.sticker_txt_category_45);
        categoryTextList.add(categoryText45);
        categoryIndicator45 = findViewById(R.id.sticker_indicator_category_45);
        categoryFrame45 = (FrameLayout) findViewById(R.id.sticker_frm_category_45);
        categoryFrameList.add(categoryFrame45);
        categoryFrame45.setOnClickListener(categoryClickListener);
        categoryImage46 = (ImageView) findViewById(R.id.sticker_img_category_46);
        categoryImageList.add(categoryImage46);
        categoryText46 = (TextView) findViewById(R.id.sticker_txt_category_46);
        categoryTextList.add(categoryText46);
        categoryIndicator46 = findViewById(R.id.sticker_indicator_category_46);
        categoryFrame46 = (FrameLayout) findViewById(R.id.sticker_frm_category_46);
        categoryFrameList.add(categoryFrame46);
        categoryFrame46.setOnClickListener(categoryClickListener);
        categoryImage47 = (ImageView) findViewById(R.id.sticker_img_category_47);
        categoryImageList.add(categoryImage47);
        categoryText47 = (TextView) findViewById(R.id.sticker_txt_category_47);
        categoryTextList.add(categoryText47);
        categoryIndicator47 = findViewById(R.id.sticker_indicator_category_47);
        categoryFrame47 = (FrameLayout) findViewById(R.id.sticker_frm_category_47);
        categoryFrameList.add(categoryFrame47);
        categoryFrame47.setOnClickListener(categoryClickListener);
        categoryImage48 = (ImageView) findViewById(R.id.sticker_img_category_48);
        categoryImageList.add(categoryImage48);
        categoryText48 = (TextView) findViewById(R.id.sticker_txt_category_48);
        categoryTextList.add(categoryText48);
        categoryIndicator48 = findViewById(R.id.sticker_indicator_category_48);
        categoryFrame48 = (FrameLayout) findViewById(R.id.sticker_frm_category_48);
        categoryFrameList.add(categoryFrame48);
        categoryFrame48.setOnClickListener(categoryClickListener);
        categoryImage49 = (ImageView) findViewById(R.id.sticker_img_category_49);
        categoryImageList.add(categoryImage49);
        categoryText49 = (TextView) findViewById(R.id.sticker_txt_category_49);
        categoryTextList.add(categoryText49);
        categoryIndicator49 = findViewById(R.id.sticker_indicator_category_49);
        categoryFrame49 = (FrameLayout) findViewById(R.id.sticker_frm_category_49);
        categoryFrameList.add(categoryFrame49);
        categoryFrame49.setOnClickListener(categoryClickListener);
        categoryImage50 = (ImageView) findViewById(R.id.sticker_img_category_50);
        categoryImageList.add(categoryImage50);
        categoryText50 = (TextView) findViewById(R.id.sticker_txt_category_50);
        categoryTextList.add(categoryText50);
        categoryIndicator50 = findViewById(R.id.sticker_indicator_category_50);
        categoryFrame50 = (FrameLayout) findViewById(R.id.sticker_frm_category_50);
        categoryFrameList.add(categoryFrame50);
        categoryFrame50.setOnClickListener(categoryClickListener);
        // Previous and next share pageClickListener, so the listener has to branch on which frame
        // was clicked.
        nextImage = (ImageView) findViewById(R.id.sticker_img_next);
        nextButton = (FrameLayout) findViewById(R.id.sticker_frm_next);
        nextButton.setOnClickListener(pageClickListener);
        previousImage = (ImageView) findViewById(R.id.sticker_img_previous);
        prevButton = (FrameLayout) findViewById(R.id.sticker_frm_previous);
        prevButton.setOnClickListener(pageClickListener);
        imageFrame01 = (FrameLayout) findViewById(R.id.frmImage01);
        imageFrame02 = (FrameLayout) findViewById(R.id.frmImage02);
        imageFrame03 = (FrameLayout) findViewById(R.id.frmImage03);
        imageFrame04 = (FrameLayout) findViewById(R.id.frmImage04);
        imageFrame05 = (FrameLayout) findViewById(R.id.frmImage05);
        imageFrame06 = (FrameLayout) findViewById(R.id.frmImage06);
        imageFrame07 = (FrameLayout) findViewById(R.id.frmImage07);
        imageFrame08 = (FrameLayout) findViewById(R.id.frmImage08);
        imageFrame09 = (FrameLayout) findViewById(R.id.frmImage09);
        imageFrame10 = (FrameLayout) findViewById(R.id.frmImage10);
        imageFrame11 = (FrameLayout) findViewById(R.id.frmImage11);
        imageFrame12 = (FrameLayout) findViewById(R.id.frmImage12);
        image01 = (ImageView) findViewById(R.id.image01);
        // All twelve grid images share imageClickListener, so the tapped sticker has to be found
        // from the view itself.
        image01.setOnClickListener(imageClickListener);
        image02 = (ImageView) findViewById(R.id.image02);
        image02.setOnClickListener(imageClickListener);
        image03 = (ImageView) findViewById(R.id.image03);
        image03.setOnClickListener(imageClickListener);
        image04 = (ImageView) findViewById(R.id.image04);
        image04.setOnClickListener(imageClickListener);
        image05 = (ImageView) findViewById(R.id.image05);
        image05.setOnClickListener(imageClickListener);
        image06 = (ImageView) findViewById(R.id.image06);
        image06.setOnClickListener(imageClickListener);
        image07 = (ImageView) findViewById(R.id.image07);
        image07.setOnClickListener(imageClickListener);
        image08 = (ImageView) findViewById(R.id.image08);
        image08.setOnClickListener(imageClickListener);
        image09 = (ImageView) findViewById(R.id.image09);
        image09.setOnClickListener(imageClickListener);
        image10 = (ImageView) findViewById(R.id.image10);
        image10.setOnClickListener(imageClickListener);
        image11 = (ImageView) findViewById(R.id.image11);
        image11.setOnClickListener(imageClickListener);
        image12 = (ImageView) findViewById(R.id.image12);
        image12.setOnClickListener(imageClickListener);
        loadingBar0 = (ProgressBar) findViewById(R.id.progressBar01);
        // All twelve bars start hidden. Nothing in setup shows them.
        loadingBar0.setVisibility(View.GONE);
        loadingBar1 = (ProgressBar) findViewById(R.id.progressBar02);
        loadingBar1.setVisibility(View.GONE);
        loadingBar2 = (ProgressBar) findViewById(R.id.progressBar03);
        loadingBar2.setVisibility(View.GONE);
        loadingBar3 = (ProgressBar) findViewById(R.id.progressBar04);
        loadingBar3.setVisibility(View.GONE);
        loadingBar4 = (ProgressBar) findViewById(R.id.progressBar05);
        loadingBar4.setVisibility(View.GONE);
        loadingBar5 = (ProgressBar) findViewById(R.id.progressBar06);
        loadingBar5.setVisibility(View.GONE);
        loadingBar6 = (ProgressBar) findViewById(R.id.progressBar07);
        loadingBar6.setVisibility(View.GONE);
        loadingBar7 = (ProgressBar) findViewById(R.id.progressBar08);
        loadingBar7.setVisibility(View.GONE);
        loadingBar8 = (ProgressBar) findViewById(R.id.progressBar09);
        loadingBar8.setVisibility(View.GONE);
        loadingBar9 = (ProgressBar) findViewById(R.id.progressBar10);
        loadingBar9.setVisibility(View.GONE);
        loadingBar10 = (ProgressBar) findViewById(R.id.progressBar11);
        loadingBar10.setVisibility(View.GONE);
        loadingBar11 = (ProgressBar) findViewById(R.id.progressBar12);
        loadingBar11.setVisibility(View.GONE);
        // Ten page dots. resetDots runs after the tabs are set up.
        dot1 = (ImageView) findViewById(R.id.dot1);
        dot2 = (ImageView) findViewById(R.id.dot2);
        dot3 = (ImageView) findViewById(R.id.dot3);
        dot4 = (ImageView) findViewById(R.id.dot4);
        dot5 = (ImageView) findViewById(R.id.dot5);
        dot6 = (ImageView) findViewById(R.id.dot6);
        dot7 = (ImageView) findViewById(R.id.dot7);
        dot8 = (ImageView) findViewById(R.id.dot8);
        dot9 = (ImageView) findViewById(R.id.dot9);
        dot10 = (ImageView) findViewById(R.id.dot10);
        // The same folder is built again before the count below, so both places must change
        // together.
        stickerPath = AppConstants.ROOT_PATH + "sticker/";
        stickerDir = new File(stickerPath);
        // The sticker list and categories are read from the folder before categoryKeys and
        // categoryValues are used just below.
        stickerFiles = listStickerFiles(stickerDir);
        loadCategories();

        if (categoryKeys != null) {
            // Plain String.compareTo gives a case-sensitive, character-by-character order, not a
            // numeric one. For example, "10_food" sorts before "2_animals" because '1' < '2'.
            // Numeric prefixes need equal width, such as "02_", to come out in number order.
            Collections.sort(categoryKeys, new Comparator<String>() {
                @Override
                public int compare(final String object1, final String object2) {
                    return object1.compareTo(object2);
                }
            });
        }

        // With more than two categories, download-more is hidden here. The sticker-count check
        // near the end of onCreate sets its visibility again, and that later call decides what
        // shows.
        if (categoryKeys.size() > 2) {
            downloadMoreFrame.setVisibility(View.GONE);
        }
        // Only 50 tab slots exist. Keys past index 49 are never shown, and slots with no key are
        // removed with GONE so the strip leaves no gaps.
        for (int i = 0; i < 50; i++) {
            if (categoryKeys.size() > i) {
                // Keys without an underscore leave the tab text as the layout set it. The frame is
                // still made visible.
                if (categoryKeys.get(i).contains("_")) {

                    // The label is everything after the first underscore. For example,
                    // "03_sea_life" becomes "sea_life" and then "Sea_life". Only the first
                    // character is upper-cased, and later underscores stay.
                    String temp = categoryKeys.get(i).substring(categoryKeys.get(i).indexOf("_") + 1);

                    // This step needs at least one character after the underscore. A key such as
                    // "03_" gives an empty temp, and substring(0, 1) then throws
                    // StringIndexOutOfBoundsException.
                    temp = temp.substring(0, 1).toUpperCase() + temp.substring(1);

                    categoryTextList.get(i).setText(temp);
                }
                categoryFrameList.get(i).setVisibility(View.VISIBLE);
            } else {
                categoryFrameList.get(i).setVisibility(View.GONE);
            }
        }
        // Thumbnail i goes into the i-th tab image, while the labels come from the sorted
        // categoryKeys. A label and its thumbnail only match when categoryValues is in that same
        // sorted order.
        for (int i = 0; i < 50; i++) {
            if (categoryValues.size() > i) {
                // A final copy of i is needed because the anonymous listener captures it. The
                // callback fires later, after the loop has moved on.
                final int index = i;
                imageLoader.loadImage(categoryValues.get(i), new ImageLoader.ImageListener() {
                    @Override
                    public void onErrorResponse(final VolleyError volleyError) {
                    }

                    @Override
                    public void onResponse(ImageLoader.ImageContainer imagecontainer, boolean flag1) {
                        // Responses that carry no bitmap are skipped, so only a real bitmap
                        // replaces the tab image.
                        if (imagecontainer.getBitmap() != null) {
                            if (categoryImageList.get(index) != null) {
                                Bitmap bitmap = imagecontainer.getBitmap();
                                categoryImageList.get(index).setImageBitmap(bitmap);
                            }
                        }
                    }
                });
            }
        }

        // The first tab starts as the selected one. Exactly one flag is true, and the other 49 are
        // cleared in case any were set before.
        categorySelected1 = true;
        categorySelected2 = false;
        categorySelected3 = false;
        categorySelected4 = false;
        categorySelected5 = false;
        categorySelected6 = false;
        categorySelected7 = false;
        categorySelected8 = false;
        categorySelected9 = false;
        categorySelected10 = false;
        categorySelected11 = false;
        categorySelected12 = false;
        categorySelected13 = false;
        categorySelected14 = false;
        categorySelected15 = false;
        categorySelected16 = false;
        categorySelected17 = false;
        categorySelected18 = false;
        categorySelected19 = false;
        categorySelected20 = false;
        categorySelected21 = false;
        categorySelected22 = false;
        categorySelected23 = false;
        categorySelected24 = false;
        categorySelected25 = false;
        categorySelected26 = false;
        categorySelected27 = false;
        categorySelected28 = false;
        categorySelected29 = false;
        categorySelected30 = false;
        categorySelected31 = false;
        categorySelected32 = false;
        categorySelected33 = false;
        categorySelected34 = false;
        categorySelected35 = false;
        categorySelected36 = false;
        categorySelected37 = false;
        categorySelected38 = false;
        categorySelected39 = false;
        categorySelected40 = false;
        categorySelected41 = false;
        categorySelected42 = false;
        categorySelected43 = false;
        categorySelected44 = false;
        categorySelected45 = false;
        categorySelected46 = false;
        categorySelected47 = false;
        categorySelected48 = false;
        categorySelected49 = false;
        categorySelected50 = false;
        showSelectedTab(-2);
        resetDots();
        stickerPath = AppConstants.ROOT_PATH + "sticker/";
        File file = new File(stickerPath);
        // The collected list is emptied before countDataFiles walks the folder.
        collectedFiles.clear();
        // The stored size is compared with this count to decide whether the download-more entry is
        // shown.
        int stickerSize = countDataFiles(file);
        Log.e(logTag, "--==stickerSize==--" + stickerSize);
        // The default is 0 when nothing has been stored yet. A folder with zero counted files then
        // matches and takes the "equal" branch below.
        int sharedSticker = AppUtils.getIntPreference(StickerActivity.this, "sticker_shared_size", 0);
        Log.e(logTag, "--==stickerSSSize==--" + sharedSticker);
        // The preference is read again here. It returns the same value as sharedSticker unless it
        // changes in between.
        if (stickerSize == AppUtils.getIntPreference(StickerActivity.this, "sticker_shared_size", 0)) {
            Log.e(logTag, "--==stickerSizeINN==--" + stickerSize);
            // Counts match: download-more is hidden, mode is set to 0, and a FileSizeTask is
            // started only when a network is available. Offline, nothing more happens.
            downloadMoreFrame.setVisibility(View.GONE);
            // mode is assigned only in this branch. In the other branches it keeps its earlier
            // value.
            mode = 0;
            if (AppUtils.isNetworkAvailable(StickerActivity.this))
                new FileSizeTask().execute();
        } else {
            // Any mismatch, whether fewer or more files than stored, makes download-more visible.
            // The two inner branches differ only in what they log.
            if (stickerSize < AppUtils.getIntPreference(StickerActivity.this, "sticker_shared_size", 0)) {
                Log.e(logTag, "--==stickerSizeOUT=<<<=--" + stickerSize);
                downloadMoreFrame.setVisibility(View.VISIBLE);
            } else {
                Log.e(logTag, "--==stickerSizeOUT==--" + stickerSize);
                downloadMoreFrame.setVisibility(View.VISIBLE);
            }
        }

        // Banner and interstitial ads start only when a network is available at creation. Nothing
        // here retries them if the connection comes back later.
        if (AppUtils.isNetworkAvailable(StickerActivity.this)) {
            startBannerAds();
            showInterstitialIfNeeded();
        }
    }
}
