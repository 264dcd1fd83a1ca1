/*
 * Drives an in-layout reader settings panel for brightness, font size, page-turn mode and page
 * background, writing changes to the page loader and the shared settings singleton. The
 * constructor binds views that already exist in the activity's layout, loads saved settings
 * (initData), paints the widgets from them (initWidget) and only then attaches listeners
 * (initClick). That order matters: initClick uses the background adapter that initWidget creates,
 * and painting before listeners exist keeps the initial setChecked calls from firing handlers.
 * show and dismiss toggle the panel's visibility with slide animations, and show re-applies night
 * colours and the page-mode selection each time.
 */
package com.alneno.spray.viewWidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.adlibrary.adsdk.advertising.AdFactory;
import com.alneno.spray.R;
import com.alneno.spray.actview.bkview.BkSettingtActview;
import com.alneno.spray.bookrdview.RderSetManager;
import com.alneno.spray.bookrdview.ScreenUtils;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.bookrdview.adapter.PageStyleAdapter;
import com.alneno.spray.bookrdview.page.PageStyle;
import com.alneno.spray.bookrdview.page.PgLoader;
import com.alneno.spray.bookrdview.page.PgMode;
import com.alneno.spray.utils.BrightnessUtils;

import java.util.Arrays;

public class ReadSettingDialog{

    /**
     * Default font size in sp, converted to pixels with ScreenUtils.spToPx before use; chosen when
     * AdFactory.isCPhone is false.
     */
    private static final int DEFAULT_TEXT_SIZE = 19;
    /**
     * Default font size in sp used instead of DEFAULT_TEXT_SIZE when AdFactory.isCPhone is true.
     */
    private static final int DEFAULT_TEXT_SIZE1 = 9;
    private final Activity mActivity;
    private final PgLoader mPageLoader;
    /**
     * Read from the settings singleton at construction and replaced by the argument of each show
     * call, so the panel's colours follow the caller rather than the stored setting after the
     * first show.
     */
    private boolean isNightMode;

    /**
     * Root of the panel; its visibility is what show, dismiss and isShowing act on.
     */
    private final RelativeLayout rtDia;
    private final ImageView mIvBrightnessMinus;
    private final SeekBar mSbBrightness;
    private final ImageView mIvBrightnessPlus;
    private final CheckBox mCbBrightnessAuto;
    private final LinearLayout reader_display_setting_light_layout;
    private final LinearLayout read_setting_ll_menu;
    private final LinearLayout lt_ziti;
    private final Button mTvFontMinus;
    private final TextView mTvFont;
    private final Button mTvFontPlus;
    private final CheckBox mCbFontDefault;
    private final RadioGroup mRgPageMode;
    private final RadioButton mRbSimulation;
    private final RadioButton mRbCover;
    private final RadioButton mRbSlide;
    private final RadioButton mRbScroll;
    private final RadioButton mRbNone;
    private final RecyclerView mRvBg;
    private final TextView mTvMore;

    private PageStyleAdapter mPageStyleAdapter;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;

    /**
     * Values below are read once in initData and only used to paint the widgets in initWidget;
     * later changes go straight to the widgets, the loader and the singleton, not back into these
     * fields, except mPageMode.
     */
    private boolean isBrightnessAuto;// 亮度自动调节
    private int mBrightness;// 亮度
    private int mTextSize;// 文字大小
    private boolean isTextDefault;// 文字默认大小
    /**
     * Kept in sync by the radio-group listener so initPageMode can highlight the current mode.
     */
    private PgMode mPageMode;// 翻页模式
    private PageStyle mPageStyle;

    public ReadSettingDialog( @NonNull Activity activity, PgLoader loader) {

        this.mActivity = activity;
        this.mPageLoader = loader;
        isNightMode = RderSetManager.getInstance().isNightMode();
        // The panel is not inflated here; every view must already be present in the activity's
        // content view, or findViewById returns null.
        rtDia = activity.findViewById(R.id.rt_settingdia);

        mIvBrightnessMinus = activity.findViewById(R.id.read_setting_iv_brightness_minus);
        mSbBrightness = activity.findViewById(R.id.read_setting_sb_brightness);
        mIvBrightnessPlus = activity.findViewById(R.id.read_setting_iv_brightness_plus);
        mCbBrightnessAuto = activity.findViewById(R.id.bookreader_light);
        reader_display_setting_light_layout = activity.findViewById(R.id.reader_display_setting_light_layout);
        read_setting_ll_menu = activity.findViewById(R.id.read_setting_ll_menu);

        lt_ziti = activity.findViewById(R.id.lt_ziti);
        mTvFontMinus = activity.findViewById(R.id.read_setting_tv_font_minus);
        mTvFont = activity.findViewById(R.id.read_setting_tv_font);
        mTvFontPlus = activity.findViewById(R.id.read_setting_tv_font_plus);
        mCbFontDefault = activity.findViewById(R.id.read_setting_cb_font_default);
        mRgPageMode = activity.findViewById(R.id.read_setting_rg_page_mode);
        mRbSimulation = activity.findViewById(R.id.read_setting_rb_simulation);
        mRbCover = activity.findViewById(R.id.read_setting_rb_cover);
        mRbSlide = activity.findViewById(R.id.read_setting_rb_slide);
        mRbScroll = activity.findViewById(R.id.read_setting_rb_scroll);
        mRbNone = activity.findViewById(R.id.read_setting_rb_none);
        mRvBg = activity.findViewById(R.id.read_setting_rv_bg);
        mTvMore = activity.findViewById(R.id.read_setting_tv_more);

        // initData must run before initWidget because initWidget reads the loaded fields, and
        // initWidget before initClick because initClick needs mPageStyleAdapter.
        initData();
        initWidget();
        initClick();

    }
    private Drawable  getDrawable(int id){
        return ContextCompat.getDrawable(mActivity,id);
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n","DefaultLocale"})
    private void initClick() {
        // 亮度调节
        mIvBrightnessMinus.setOnClickListener(v -> {
            // Any manual step turns auto brightness off first, even when the step is then refused
            // at the range limit.
            if (mCbBrightnessAuto.isChecked()) {
                setCheckBright(false);
            }
            int progress = mSbBrightness.getProgress();
            int morePro = progress - 1;
            // Lower bound is 0, so from progress 0 the click changes nothing else; from 5 it
            // applies and saves 4.
            if (morePro < 0)
                return;
            mSbBrightness.setProgress(morePro);
            BrightnessUtils.setBrightness(mActivity, morePro);
            RderSetManager.getInstance().setBrightness(morePro);
        });
        mIvBrightnessPlus.setOnClickListener(v -> {
            if (mCbBrightnessAuto.isChecked()) {
                setCheckBright(false);
            }
            int progress = mSbBrightness.getProgress();
            int morePro = progress + 1;
            // Upper bound is the SeekBar's max; at max the click is ignored after auto brightness
            // was switched off.
            if (morePro > mSbBrightness.getMax())
                return;

            mSbBrightness.setProgress(morePro);
            BrightnessUtils.setBrightness(mActivity, morePro);
            RderSetManager.getInstance().setBrightness(morePro);
        });

        mSbBrightness
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Brightness is applied and saved only when the drag ends;
                        // onProgressChanged is empty, so dragging gives no live preview.
                        int progress = seekBar.getProgress();
                        if (mCbBrightnessAuto.isChecked()) {
                            setCheckBright(false);
                        }
                        BrightnessUtils.setBrightness(mActivity, progress);
                        RderSetManager.getInstance().setBrightness(progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {

                    }
                });

        // 亮度调节监听
        reader_display_setting_light_layout.setOnClickListener(v ->
                setCheckBright(!mCbBrightnessAuto.isChecked()));
        // Fires on every checked change, including those made by setCheckBright. Checking it
        // applies the current system screen brightness to the window, and unchecking restores the
        // SeekBar value, so the slider position survives a round trip through auto mode.
        mCbBrightnessAuto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                BrightnessUtils.setBrightness(mActivity,
                        BrightnessUtils.getScreenBrightness(mActivity));
            } else {
                BrightnessUtils.setBrightness(mActivity, mSbBrightness.getProgress());
            }
            RderSetManager.getInstance().setAutoBrightness(isChecked);
        });


        mTvFontMinus.setOnClickListener(v -> {
            if (mCbFontDefault.isChecked()) {
                setCheckZiti(false);
            }
            // The displayed text is the source of the current size, so it must always hold a plain
            // integer; every writer here uses an integer string.
            int fontSize = Integer.parseInt(mTvFont.getText().toString());
            fontSize -= 1;
            // Sizes stop at 0; a click at 0 leaves the text and loader untouched. There is no
            // upper bound on the plus button.
            if (fontSize < 0)
                return;
            mTvFont.setText("" + fontSize);
            mPageLoader.setTextSize(fontSize);
        });
        mTvFontPlus.setOnClickListener(v -> {
            if (mCbFontDefault.isChecked()) {
                setCheckZiti(false);
            }
            int fontSize = Integer.parseInt(mTvFont.getText().toString());
            fontSize += 1;
            mTvFont.setText("" + fontSize);
            mPageLoader.setTextSize(fontSize);
        });
        // 字体默认大小
        lt_ziti.setOnClickListener(v -> setCheckZiti(!mCbFontDefault.isChecked()));
        // Only the checked case acts; unchecking keeps whatever size is shown. Example: with
        // default checked, pressing plus unchecks it and adds 1 to the shown pixel value, e.g.
        // spToPx(19) plus 1.
        mCbFontDefault.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                int defaultSize  ;
                if(AdFactory.isCPhone){
                    defaultSize = ScreenUtils.spToPx(DEFAULT_TEXT_SIZE1);
                }else {
                    defaultSize = ScreenUtils.spToPx(DEFAULT_TEXT_SIZE);
                }
                mTvFont.setText(String.format("%d", defaultSize));
                mPageLoader.setTextSize(defaultSize);
            }
        });

        // 切换阅读模式
        mRgPageMode.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked radio id to a mode; any id not matched, including the simulation
            // button, falls through to SIMULATION.
            PgMode pageMode;
            if (checkedId == R.id.read_setting_rb_cover) {
                pageMode = PgMode.COVER;
            } else if (checkedId == R.id.read_setting_rb_slide) {
                pageMode = PgMode.SLIDE;
            } else if (checkedId == R.id.read_setting_rb_scroll){
                pageMode = PgMode.SCROLL;
            } else if (checkedId == R.id.read_setting_rb_none) {
                pageMode = PgMode.NONE;
            } else {
                pageMode = PgMode.SIMULATION;
            }

            mPageLoader.setPageMode(pageMode);
            mPageMode = pageMode;
            // Passing false only restyles the buttons; the button is already checked by the user,
            // so no setChecked call is needed.
            initPageMode(false);
        });

        // 背景
        mPageStyleAdapter.setOnItemClickListener((view, position) -> mPageLoader.setPageStyle(PageStyle.values()[position]));

        mTvMore.setOnClickListener(v -> {
            // 更多设置
            Intent intent = new Intent(mActivity, BkSettingtActview.class);
            // Request code 1 identifies the result in the activity's onActivityResult; the panel
            // is hidden right after launching.
            mActivity.startActivityForResult(intent, 1);
            dismiss();
        });

    }



    private void initData() {
        // 初始化动画
        mBottomInAnim = AnimationUtils.loadAnimation(mActivity, R.anim.bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(mActivity, R.anim.bottom_out);
        // Overrides whatever duration the bottom_out resource declares.
        mBottomOutAnim.setDuration(200);

        RderSetManager settingManager = RderSetManager.getInstance();
        isBrightnessAuto = settingManager.isBrightnessAuto();
        mBrightness = settingManager.getBrightness();
        mTextSize = settingManager.getTextSize();
        isTextDefault = settingManager.isDefaultTextSize();
        mPageMode = settingManager.getPageMode();
        mPageStyle = settingManager.getPageStyle();
    }

    /**
     * isFromPause true also sets the radio button to match mPageMode, used when painting from
     * saved state. After initClick this can fire the radio-group listener if the selection
     * changes.
     */
    private void initPageMode(boolean isFromPause) {
        // All five buttons are first reset to the unselected background so that only the current
        // mode keeps a highlight after the switch below.
        if(isNightMode){
            mRbSimulation.setBackgroundResource(R.drawable.sett_selector_night);
            mRbCover.setBackgroundResource(R.drawable.sett_selector_night);
            mRbSlide.setBackgroundResource(R.drawable.sett_selector_night);
            mRbNone.setBackgroundResource(R.drawable.sett_selector_night);
            mRbScroll.setBackgroundResource(R.drawable.sett_selector_night);
        }else {
            mRbSimulation.setBackgroundResource(R.drawable.cbbox_bg);
            mRbCover.setBackgroundResource(R.drawable.cbbox_bg);
            mRbSlide.setBackgroundResource(R.drawable.cbbox_bg);
            mRbNone.setBackgroundResource(R.drawable.cbbox_bg);
            mRbScroll.setBackgroundResource(R.drawable.cbbox_bg);
        }
        switch (mPageMode) {
            case SIMULATION:
                if(isFromPause){
                    mRbSimulation.setChecked(true);
                }
                // In night mode the current mode gets a distinct background; in day mode it gets
                // the same cbbox_bg as the others.
                if(isNightMode){
                    mRbSimulation.setBackgroundResource(R.drawable.bk_shape_flipbg_select_night);
                }else {
                    mRbSimulation.setBackgroundResource(R.drawable.cbbox_bg);
                }
                break;
            case COVER:
                if(isFromPause){
                    mRbCover.setChecked(true);
                }
                if(isNightMode){
                    mRbCover.setBackgroundResource(R.drawable.bk_shape_flipbg_select_night);
                }else {
                    mRbCover.setBackgroundResource(R.drawable.cbbox_bg);
                }
                break;
            case SLIDE:
                if(isFromPause){
                    mRbSlide.setChecked(true);
                }
                if(isNightMode){
                    mRbSlide.setBackgroundResource(R.drawable.bk_shape_flipbg_select_night);
                }else {
                    mRbSlide.setBackgroundResource(R.drawable.cbbox_bg);
                }
                break;
            case NONE:
                if(isFromPause){
                    mRbNone.setChecked(true);
                }
                if(isNightMode){
                    mRbNone.setBackgroundResource(R.drawable.bk_shape_flipbg_select_night);
                }else {
                    mRbNone.setBackgroundResource(R.drawable.cbbox_bg);
                }
                break;
            case SCROLL:
                if(isFromPause){
                    mRbScroll.setChecked(true);
                }
                if(isNightMode){
                    mRbScroll.setBackgroundResource(R.drawable.bk_shape_flipbg_select_night);
                }else {
                    mRbScroll.setBackgroundResource(R.drawable.cbbox_bg);
                }
                break;

        }
    }

    @SuppressLint("SetTextI18n")
    private void initWidget() {
        // Colours go first so that initPageMode's backgrounds, set afterwards, are not overwritten
        // for the radio buttons.
        setNightMode();
        mSbBrightness.setProgress(mBrightness);
        mTvFont.setText("" + mTextSize);

        // Called before listeners exist, so only the widget and stored setting change; the window
        // brightness itself is not set here.
        setCheckBright(isBrightnessAuto);
        // When default size is on, this also pushes the default pixel size to the loader,
        // overriding the mTextSize just shown.
        setCheckZiti(isTextDefault);
        initPageMode(true);
        setUpAdapter();
    }

    /**
     * Sets the checkbox and saves the flag. Once listeners are attached, a change of checked state
     * also triggers the checkbox listener, which applies the brightness and saves the flag again.
     */
    private void setCheckBright(boolean checked) {
        if (checked) {
            mCbBrightnessAuto.setChecked(true);
            RderSetManager.getInstance().setAutoBrightness(true);
        } else {
            mCbBrightnessAuto.setChecked(false);
            RderSetManager.getInstance().setAutoBrightness(false);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setCheckZiti(boolean defaultTextSize) {
        // Saves nothing to the settings singleton; the default flag is only reflected in the
        // checkbox and, for true, in the size sent to the loader.
        if (defaultTextSize) {
            mCbFontDefault.setChecked(true);
            int defaultSize  ;
            if(AdFactory.isCPhone){
                defaultSize = ScreenUtils.spToPx(DEFAULT_TEXT_SIZE1);
            }else {
                defaultSize = ScreenUtils.spToPx(DEFAULT_TEXT_SIZE);
            }
            mTvFont.setText("" + defaultSize);
            mPageLoader.setTextSize(defaultSize);
        } else {
            mCbFontDefault.setChecked(false);
        }
    }


    /**
     * 日夜间模式
     */
    private void setNightMode() {
        // Night mode recolours the font buttons, the size label and all five mode buttons; day
        // mode resets only the menu background and the two font buttons.
        if (isNightMode) {
            read_setting_ll_menu.setBackgroundResource(R.color.dfcbkbg);

            mTvFontMinus.setBackgroundResource(R.drawable.sett_selector_night);
            mTvFontPlus.setBackgroundResource(R.drawable.sett_selector_night);
            mTvFontPlus.setTextColor(Color.parseColor("#999999"));
            mTvFontMinus.setTextColor(Color.parseColor("#999999"));
            mTvFont.setTextColor(Color.parseColor("#999999"));
            mRbCover.setTextColor(Color.parseColor("#999999"));
            mRbSlide.setTextColor(Color.parseColor("#999999"));
            mRbSimulation.setTextColor(Color.parseColor("#999999"));
            mRbNone.setTextColor(Color.parseColor("#999999"));
            mRbScroll.setTextColor(Color.parseColor("#999999"));
        } else {
            read_setting_ll_menu.setBackgroundResource(com.common.adlibrary.R.color.white);

            mTvFontPlus.setBackgroundResource(R.drawable.setting_btn_bg_selector);
            mTvFontMinus.setBackgroundResource(R.drawable.setting_btn_bg_selector);
            mTvFontPlus.setTextColor(Color.parseColor("#333333"));
            mTvFontMinus.setTextColor(Color.parseColor("#333333"));
        }
    }

    private void setUpAdapter() {
        // Five swatches, one per grid column below; their order sets the PageStyle index each
        // position selects.
        Drawable [] pageStyles = new Drawable[] {
                getDrawable(R.color.fvedbk1),
                getDrawable(R.color.fevcbg2),
                getDrawable(R.color.readerbkg3),
                getDrawable(R.color.readerbg4),
                getDrawable(R.color.readerbg5)};

        mPageStyleAdapter = new PageStyleAdapter();
        mRvBg.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mRvBg.setAdapter(mPageStyleAdapter);
        mPageStyleAdapter.refreshItems(Arrays.asList(pageStyles));
        // Marks the saved style as selected; it is read once in initData, so it reflects the style
        // at construction time.
        mPageStyleAdapter.setPageStyleChecked(mPageStyle);
    }


    public void dismiss() {
        // Visibility is set to GONE right after the out-animation is started on the same view.
        rtDia.startAnimation(mBottomOutAnim);
        rtDia.setVisibility(View.GONE);
    }

    public boolean isBrightFollowSystem() {
        // Null-guarded, though the constructor assigns this view before any caller can reach the
        // method.
        if (mCbBrightnessAuto == null) {
            return false;
        }
        return mCbBrightnessAuto.isChecked();
    }

    public boolean isShowing() {
        return rtDia.getVisibility() == View.VISIBLE;
    }
    public void setDateI18(){
        // Each label's current text is passed through StringUtils.convertCC and written back; this
        // runs on every show.
        mCbBrightnessAuto.setText(StringUtils.convertCC(mCbBrightnessAuto.getText().toString()));
        mCbFontDefault.setText(StringUtils.convertCC(mCbFontDefault.getText().toString()));
        mRbCover.setText(StringUtils.convertCC(mRbCover.getText().toString()));
        mRbSimulation.setText(StringUtils.convertCC(mRbSimulation.getText().toString()));
        mRbSlide.setText(StringUtils.convertCC(mRbSlide.getText().toString()));
        mRbScroll.setText(StringUtils.convertCC(mRbScroll.getText().toString()));
        mRbNone.setText(StringUtils.convertCC(mRbNone.getText().toString()));
        mTvMore.setText(StringUtils.convertCC(mTvMore.getText().toString()));
    }

    /**
     * Steps: make the panel visible, convert labels, store the night flag, recolour, re-select the
     * page mode from mPageMode, then play the slide-in animation.
     */
    public void show(boolean isNightMode ) {
        rtDia.setVisibility(View.VISIBLE);
        setDateI18();

        this.isNightMode = isNightMode;
        setNightMode();
        initPageMode(true);
        rtDia.startAnimation(mBottomInAnim);
    }
}
