/*
 * Builds a toolbar header with a title, an optional relative-time subtitle, an avatar, a back
 * arrow and a dot, plus a search field that replaces the title. Each constructor ends in setUp.
 * setUp inflates the layout, lets ButterKnife fill the annotated view fields through
 * ToolbarHeaderView_ViewBinding, applies the values held in the fields, and wires the search
 * field's IME action and text watcher. Callers register listener objects through the setters, and
 * the bound click handlers and watchers read those listener fields when each event fires.
 * showSearch and hideSearch switch between the title state and the search state.
 */
package chat.stupid.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.KeyboardUtils;
import unnamed.ToastUtil;

public class ToolbarHeaderView extends RelativeLayout {

    /**
     * These fields have package access because the binding class assigns them directly. They stay
     * null until the bind call in setUp and become null again after unbind.
     */
    @BindView(R.id.tv_toolbar_view_tittle)
    TextView tv_title;

    @BindView(R.id.tv_toolbar_view_sub_tittle)
    RelativeTimeTextView tv_sub_title;

    @BindView(R.id.iv_toolbar_view_cancel)
    ImageView iv_cancel;

    @BindView(R.id.iv_toolbar_view_search)
    ImageView iv_search;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;

    @BindView(R.id.iv_toolbar_arrow)
    ImageView iv_toolbar_arrow;

    @BindView(R.id.rl_toolbar_view_dot)
    RelativeLayout toolbar_view_dot;

    @BindView(R.id.civ_toolbar_avatar)
    CircleImageView civ_toolbar_avatar;

    @BindView(R.id.ll_toolbar_view_search_holder)
    LinearLayout searchContainer;

    @BindView(R.id.et_toolbar_view_search)
    EditText et_search;

    /**
     * Each listener stays null until its setter runs, and every place that calls one checks for
     * null first, so an unset listener turns its event into a no-op.
     */
    private OnDotClickListener dotClickListener;
    private OnBackPressListener backPressListener;
    private OnSearchResultListener searchResultListener;
    private OnSearchResultKeyUpListener searchResultKeyUpListener;
    private OnCancelSearchListener cancelSearchListener;
    private OnSearchButtonClickListener searchButtonClickListener;
    private OnProfileClickListener profileClickListener;

    // Resource
    private int toolbarColor;
    private int titleColor;
    private String title;
    /**
     * -1 means no avatar. setUp hides the avatar view for it, and the XML constructor uses -1 as
     * the getResourceId default when thv_avatar is absent.
     */
    private int avatarResId = -1;
    private boolean showDot;
    private boolean showArrow;
    private boolean centerTitle;

    // State Variable
    private boolean isSearching = false;

    /**
     * This constructor reads no attributes, so setUp sees only field defaults: a null title, zero
     * color ints, no avatar, and the arrow, dot and centering all off.
     */
    public ToolbarHeaderView(Context context) {
        super(context);
        setUp();
    }
    public ToolbarHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The thv_* attributes must be read into fields before setUp, because setUp applies them
        // once, right after inflating. Defaults are a white title on play_back, no avatar, and
        // every flag false. The TypedArray goes back to the framework after recycle and must not
        // be read after that.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolbarHeaderView);

        title = a.getString(R.styleable.ToolbarHeaderView_thv_title);
        titleColor = a.getColor(R.styleable.ToolbarHeaderView_thv_title_color, getResources().getColor(R.color.white));
        toolbarColor = a.getColor(R.styleable.ToolbarHeaderView_thv_color, getResources().getColor(R.color.play_back));
        avatarResId = a.getResourceId(R.styleable.ToolbarHeaderView_thv_avatar, -1);
        showArrow = a.getBoolean(R.styleable.ToolbarHeaderView_thv_back_arrow, false);
        centerTitle = a.getBoolean(R.styleable.ToolbarHeaderView_thv_center_title, false);
        showDot = a.getBoolean(R.styleable.ToolbarHeaderView_thv_dot, false);

        a.recycle();

        setUp();
    }

    /**
     * Like the one-argument constructor, this one ignores attrs and defStyleAttr, so setUp applies
     * only the field defaults.
     */
    public ToolbarHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        // Inflation must come before ButterKnife.bind, because binding looks up each required
        // child ID and throws if one is missing. Every later line here uses the bound views.
        inflate(getContext(), R.layout.custom_toolbar_header_view, this);

        ButterKnife.bind(this);
        tv_title.setText(title);
        tv_title.setTextColor(titleColor);
        if(centerTitle) {
            tv_title.setGravity(Gravity.CENTER_HORIZONTAL);
        }else {
            tv_title.setGravity(Gravity.START);
        }
        rl_toolbar.setBackgroundColor(toolbarColor);
        if(avatarResId == -1) {
            civ_toolbar_avatar.setVisibility(GONE);
        }else{
            civ_toolbar_avatar.setVisibility(VISIBLE);
            civ_toolbar_avatar.setImageDrawable(getResources().getDrawable(avatarResId));
        }
        if(showArrow) {
            iv_toolbar_arrow.setVisibility(VISIBLE);
        }else{
            iv_toolbar_arrow.setVisibility(GONE);
        }
        if(showDot) {
            toolbar_view_dot.setVisibility(VISIBLE);
        }else{
            toolbar_view_dot.setVisibility(GONE);
        }

        // The IME search action submits the trimmed text only when it has at least two characters.
        // For example, " a " trims to "a", which has length 1, so a toast is shown and no listener
        // is called. Returning true consumes the search action, while any other action returns
        // false and keeps its default handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = et_search.getText().toString().trim();

                    if(keyword.length()<2) {
                        ToastUtil.show("Too short keyword, minimum 2 character.");
                    }else{
                        if(searchResultListener!=null) searchResultListener.onSearchSubmitted(keyword);
                    }

                    return true;
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every change, including programmatic ones such as the clear in
                // hideSearch. When the new text is empty, the listener gets onSearchKeyUp("")
                // first and then onSearchCleared.
                if(searchResultKeyUpListener!=null) {
                    searchResultKeyUpListener.onSearchKeyUp(s.toString());
                    if(s.length() == 0) {
                        searchResultKeyUpListener.onSearchCleared();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setOnDotClickListener(OnDotClickListener listener) {
        // Show dot when set listener to that
        toolbar_view_dot.setVisibility(VISIBLE);
        dotClickListener = listener;
    }

    @OnClick(R.id.rl_toolbar_view_dot)
    void onDotClick(View v) {
        if(dotClickListener!=null) {
            dotClickListener.onDotClicked(v);
        }
    }


    /**
     * The back click is bound to the rl_toolbar container rather than to iv_toolbar_arrow, so any
     * tap that reaches that container reports onBackPressed.
     */
    @OnClick(R.id.rl_toolbar)
    void onBackClick(View v) {
        if(backPressListener!=null) {
            backPressListener.onBackPressed(v);
        }
    }

    public void setTitleText(String title) {
        tv_title.setText(title);
    }

    public void setSubTitle(String subTitle) {
        tv_sub_title.setVisibility(VISIBLE);
        tv_sub_title.setText(subTitle);
    }

    /**
     * Puts the subtitle into relative-time mode: it shows the last_seen string as a prefix,
     * followed by the library's relative rendering of time.
     */
    public void setSubTime(long time){
        tv_sub_title.setVisibility(VISIBLE);
        tv_sub_title.setPrefix(getContext().getString(R.string.last_seen));
        tv_sub_title.setReferenceTime(time);
    }

    /**
     * Expects a color resource ID and resolves it here, unlike thv_title_color, which arrives
     * already resolved as a color int. A color int passed here would be looked up as if it were a
     * resource ID.
     */
    public void setTitleColor(int color) {
        tv_title.setTextColor(getResources().getColor(color));
    }

    /**
     * Takes a color resource ID, the same as setTitleColor.
     */
    public void setToolbarColor(int color) {
        rl_toolbar.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * Unlike setUp, this leaves the avatar's visibility unchanged, so an avatar hidden because
     * thv_avatar was missing stays hidden.
     */
    public void setToolBarAvatar(int resId) {
        civ_toolbar_avatar.setImageResource(resId);
    }

    /**
     * Registering a back listener also shows the arrow, overriding thv_back_arrow=false.
     */
    public void setOnBackPressListener(OnBackPressListener listener) {
        iv_toolbar_arrow.setVisibility(VISIBLE);
        backPressListener = listener;
    }

    public ImageView getAvatarImageView() {
        return civ_toolbar_avatar;
    }

    @OnClick(R.id.iv_toolbar_view_cancel)
    void onCancelClicked() {
        hideSearch();
    }

    /**
     * The soft keyboard opens only if the field actually takes focus.
     */
    public void showSearch() {
        tv_title.setVisibility(GONE);
        searchContainer.setVisibility(VISIBLE);
        et_search.setVisibility(VISIBLE);
        iv_cancel.setVisibility(VISIBLE);
        iv_search.setVisibility(GONE);
        isSearching = true;
        boolean keyboardRequest = et_search.requestFocus();
        if(keyboardRequest) {
            KeyboardUtils.showKeyboard(et_search);
        }
    }

    /**
     * Clearing the field runs the TextWatcher from setUp, so a key-up listener gets
     * onSearchKeyUp("") and onSearchCleared before onSearchHidden. The field becomes INVISIBLE
     * rather than GONE, so it keeps its layout space.
     */
    public void hideSearch() {
        tv_title.setVisibility(VISIBLE);
        searchContainer.setVisibility(VISIBLE);
        String lastKeyword = et_search.getText().toString();
        et_search.setText("");
        et_search.setVisibility(INVISIBLE);
        iv_cancel.setVisibility(GONE);
        iv_search.setVisibility(VISIBLE);
        KeyboardUtils.hideKeyboard(et_search);
        // onSearchHidden receives the text the field held before it was cleared above.
        if(cancelSearchListener!=null) {
            cancelSearchListener.onSearchHidden(lastKeyword);
        }
        isSearching = false;
    }

    public void setOnSearchResultListen(OnSearchResultListener listener) {
        searchResultListener = listener;
    }

    public void setOnSearchResultKeyUp(OnSearchResultKeyUpListener listener) {
        searchResultKeyUpListener = listener;
    }

    public void setOnCancelSearchListener(OnCancelSearchListener listener) {
        cancelSearchListener = listener;
    }

    public void setOnSerchButtonClickListener(OnSearchButtonClickListener listener) {
        searchButtonClickListener = listener;
    }

    public void setOnProfileClickListener(OnProfileClickListener listener) {
        // The avatar, title and subtitle all report the same event. Their click listeners read
        // profileClickListener at click time, so the assignment at the end still takes effect.
        // Calling this again replaces the listener, and passing null makes the taps do nothing.
        civ_toolbar_avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(profileClickListener!=null) profileClickListener.onProfileClicked();
            }
        });
        tv_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(profileClickListener!=null) profileClickListener.onProfileClicked();
            }
        });
        tv_sub_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(profileClickListener!=null) profileClickListener.onProfileClicked();
            }
        });
        profileClickListener = listener;
    }

    @OnClick(R.id.iv_toolbar_view_search)
    void onSearchClicked() {
        showSearch();
    }

    /******************************************************************
     * Listeners
     ******************************************************************/
    public interface OnDotClickListener {
        void onDotClicked(View v);
    }

    public interface OnBackPressListener {
        void onBackPressed(View v);
    }

    public interface OnSearchButtonClickListener {

    }

    public interface OnCancelSearchListener {
        /**
         * lastKeyword is the raw, untrimmed field text, which may be empty.
         */
        void onSearchHidden(String lastKeyword);
    }

    public interface OnSearchResultListener {
        /**
         * keyword is trimmed and has at least two characters.
         */
        void onSearchSubmitted(String keyword);
    }

    public interface OnProfileClickListener {
        void onProfileClicked();
    }

    public interface OnSearchResultKeyUpListener {
        /**
         * Receives the whole current text after each change, not only the key just typed.
         */
        void onSearchKeyUp(String lastKeyword);
        void onSearchCleared();
    }
}
