/*
 * Custom title bar built in code: a RelativeLayout holding a bold title text, a hidden left
 * RtlButton, a hidden right Button and two hidden divider views. Button widths are bounded by
 * density-scaled limits of 60 and 120 dp. Each measure pass resets the bar height from a dimension
 * resource and recomputes the title's horizontal padding. That keeps the text centered and clear
 * of whichever buttons are visible. Callers set the title, show the left button and attach its
 * click listener through the public methods.
 */
package com.android.musiceffecttest;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MusicTitleView extends RelativeLayout {
    /**
     * The right button's width as recorded by updateTitlePadding. While it is 0, onLayout retries
     * the padding once the right button has text.
     */
    private int rightButtonWidth = 0;
    private boolean extraTitlePadding;
    private RtlButton leftButton;
    private View leftDivider;
    /**
     * Guards showLeftButton so its visibility change is applied only once.
     */
    boolean leftButtonShown = false;
    boolean rightButtonShown = false;
    /**
     * These pixel defaults are replaced in the constructor with density-scaled widths and the
     * title height dimension.
     */
    private int minButtonWidth = 66;
    private int maxButtonWidth = 99;
    private int titleHeight = 44;
    private float density;
    private String productModel = " ";
    private Button rightButton;
    private TextView titleText;
    Context mContext;
    private View rightDivider;
    /**
     * The largest right button width seen across measure passes; it only grows.
     */
    private int maxRightButtonWidth;
    View container;

    public MusicTitleView(Context context) {
        this( context, null );
    }

    public MusicTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setGravity( Gravity.CENTER_VERTICAL );
        setBackgroundResource( R.drawable.activity_title_bar_white);
        productModel = SystemProperties.get( "ro.product.model.bbk" );
        density = context.getResources().getDisplayMetrics().density;
        titleHeight = mContext.getResources().getDimensionPixelSize( R.dimen.bbkwindowTitleHeight );
        setMinimumHeight( titleHeight );
        // For example, density 3.0 gives a 180 px minimum and a 360 px maximum button width.
        minButtonWidth = (int) (density * 60.0f);
        maxButtonWidth = (int) (density * 120.0f);
        // The views must exist before initTitleClickListener attaches a listener to titleText.
        initViews();
        initTitleClickListener();
    }

    public static int getDensityDpi(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        int densityDpi = metrics.densityDpi;
        // Returns 241 for a screen 480 wide or 854 high, 242 for one 540 wide or 960 high, and the
        // real densityDpi otherwise. Because the checks use OR, a 720x960 screen still yields 242.
        return (widthPixels == 480 || heightPixels == 854) ? 241 : (widthPixels == 540 || heightPixels == 960) ? 242 : densityDpi;
    }

    private void initViews() {
        //-----add an titleText start-------
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);


        // The title spans the full bar width at titleHeight. updateTitlePadding later insets its
        // text so it does not run under the buttons.
        titleText = new TextView(new ContextThemeWrapper(mContext, R.style.Bbk_WindowTitle), null, 0);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        addView(titleText, params);
        //-----add an titleText end-------
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        // The 9 px left margin is not scaled by density.
        params.leftMargin = 9;
        //-----add an leftButton start-------
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        leftButton = new RtlButton(new ContextThemeWrapper(mContext, R.style.title_button_purple), null, 0);
        // Fixed ids let the dividers be placed relative to the buttons with END_OF and START_OF.
        leftButton.setId(100001);
        leftButton.setLabelFor(100001);
        leftButton.setMinWidth(minButtonWidth);
        leftButton.setMaxWidth(maxButtonWidth);
        addView(leftButton, params);
        leftButton.setVisibility(View.GONE);


        //-----add an leftButton end-------
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.rightMargin = 9;

        //-----add an rightButton start-------
        rightButton = new Button(new ContextThemeWrapper(mContext, R.style.title_button_purple), null, 0);
        rightButton.setId(100002);
        rightButton.setLabelFor(100002);
        rightButton.setMinWidth(minButtonWidth);
        rightButton.setMaxWidth(maxButtonWidth);
        rightButton.setBackgroundResource(R.drawable.btn_bbk_title_normal);
        addView(rightButton, params);
        rightButton.setVisibility(View.GONE);
        //----add an rightButton end--------
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule( RelativeLayout.ALIGN_PARENT_END );

        // A density of 242 from getDensityDpi gives a 15 px top margin and any other gives 20. An
        // XXXHIGH density then raises it to 30.
        if (getDensityDpi(mContext) == 242) {
            params.topMargin = 15;
        } else {
            params.topMargin = 20;
        }

        if (getDensityDpi(mContext) == DisplayMetrics.DENSITY_XXXHIGH) {
            params.topMargin = 30;
            // The right margin is 21 px for a Chinese locale and 30 px otherwise, at every
            // density.
            if (isChineseLocale( mContext )) {
                params.rightMargin = 21;
            } else {
                params.rightMargin = 30;
            }
        } else if (isChineseLocale( mContext )) {
            params.rightMargin = 21;
        } else {
            params.rightMargin = 30;
        }
        // Each divider is 2 px wide and full height; one sits just after the left button, the
        // other just before the right button.
        params = new LayoutParams(2, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.END_OF, leftButton.getId());

        leftDivider = new View(mContext);
        leftDivider.setBackgroundResource(R.drawable.bbk_title_left_line);
        addView(leftDivider, params);
        leftDivider.setVisibility(View.GONE);
        params = new LayoutParams(2, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.START_OF, rightButton.getId());
        rightDivider = new View(mContext);
        rightDivider.setBackgroundResource(R.drawable.bbk_title_right_line);
        addView(rightDivider, params);
        rightDivider.setVisibility(View.GONE);
    }

    public static boolean isChineseLocale(Context context) {
        // True when the first configured locale's language code ends with "zh".
        if (context.getResources().getConfiguration().getLocales().get(0).getLanguage().endsWith( "zh" )) {
            return true;
        }
        return false;
    }

    /**
     * Sets equal start and end padding so the title stays centered while leaving room for the
     * wider visible button. A left width of 0 (not yet laid out) falls back to the left button's
     * minimum width. For example, widths of 180 left and 240 right with a button visible give 242
     * px on both sides. With no button visible and a 180 minimum, the padding is 90 + 2 = 92.
     */
    private void updateTitlePadding() {
        int leftWidth = leftButton.getWidth();
        int rightWidth = rightButton.getWidth();
        rightButtonWidth = rightButton.getWidth();
        if (leftWidth == 0) {
            leftWidth = leftButton.getMinWidth();
        }
        // With extraTitlePadding set and no visible right button, the padding is half the left
        // width plus 12 px.
        if (extraTitlePadding && rightButton.getVisibility() != View.VISIBLE) {
            leftWidth /= 2;
            titleText.setPaddingRelative(leftWidth + 12, 0, leftWidth + 12, 0);
        } else if (leftButton.getVisibility() == View.VISIBLE || rightButton.getVisibility() == View.VISIBLE) {
            if (leftWidth >= rightWidth) {
                titleText.setPaddingRelative(leftWidth + 2, 0, leftWidth + 2, 0);
            } else {
                titleText.setPaddingRelative(rightWidth + 2, 0, rightWidth + 2, 0);
            }
        } else {
            leftWidth /= 2;
            titleText.setPaddingRelative(leftWidth + 2, 0, leftWidth + 2, 0);
        }

    }

    public void setTitle(String title) {
        getTitleView().setText( title );
    }

    public void showLeftButton() {
        // Shows the left button only the first time it is called; the left divider stays hidden.
        if (!leftButtonShown) {
            leftButton.setVisibility( View.VISIBLE );
            leftDivider.setVisibility( View.GONE );
            leftButtonShown = true;
        }
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public void setLeftButtonClickListener(OnClickListener listener) {
        // A null listener is ignored, so any listener already set is kept.
        if (listener != null) {
            leftButton.setOnClickListener( listener );
        }
    }

    public TextView getTitleView() {
        return titleText;
    }

    public Button getRightButton() {
        return rightButton;
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputes the padding after layout while no right width has been recorded and the right
        // button has text, because real widths are known only after layout.
        if (rightButtonWidth == 0 && !TextUtils.isEmpty( rightButton.getText() )) {
            updateTitlePadding();
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tracks the widest right button seen so far. If it is wider than the left button and the
        // title is longer than 5 characters, the right button is pinned to that width so it cannot
        // shrink between passes.
        if (maxRightButtonWidth < getRightButton().getWidth()) {
            maxRightButtonWidth = getRightButton().getWidth();
        }
        if (maxRightButtonWidth > getLeftButton().getWidth() && getTitleView().getText().length() > 5) {
            getRightButton().setWidth( maxRightButtonWidth );
        }
        // The height is reset from the dimension resource on every measure, overriding the
        // parent's height. This relies on layout params already being present.
        getLayoutParams().height = this.mContext.getResources().getDimensionPixelSize( R.dimen.bbkwindowTitleHeight );
        // Padding is updated before super.onMeasure so the title text is measured with it.
        updateTitlePadding();
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
    }

    public void initTitleClickListener() {
        // Clicks on the title text go to a TitleViewClickListener built with this view.
        titleText.setOnClickListener(new TitleViewClickListener(this));
    }
}
